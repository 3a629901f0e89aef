/**
 * Holds a 5 by 5 table of integer parameters, filled by init and accessed by index through get and
 * set, plus a fixed transition function nextState.
 */
public final class ParamTable {
    /**
     * Each entry is 0 until init runs; init rewrites all 25, discarding earlier set values.
     */
    private static int [][] table = new int[5][5];

    public static final void init() {
        table[0][0] = 0;
        table[0][1] = 100;
        table[0][2] = 0;
        table[0][3] = 260;
        table[0][4] = 120;
        table[1][0] = 0;
        table[1][1] = 100;
        table[1][2] = 1;
        table[1][3] = 1000;
        table[1][4] = 60;
        table[2][0] = 1;
        table[2][1] = 100;
        table[2][2] = 0;
        table[2][3] = 1500;
        table[2][4] = 100;
        table[3][0] = 1;
        table[3][1] = 100;
        table[3][2] = 0;
        table[3][3] = 100;
        table[3][4] = 150;
        table[4][0] = 0;
        table[4][1] = 600;
        table[4][2] = 0;
        table[4][3] = 1000;
        table[4][4] = 80;
    }

    /**
     * Both indices must be 0..4, for set and get alike, or the access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final void set(int i, int j, int value) {
    	table[i][j] = value;
    }
    
    public static final int get(int i, int j) {
    	
    	return table[i][j];
    }
    
    /**
     * State 0 goes to 0, 3 or 4 for inputs 0, 1 or 2, and state 1 goes to 1 or 2 for inputs 0 or
     * 1; every other pair gives -1, e.g. nextState(1, 2).
     */
    public static final int nextState(int state, int input) {
        int retval = -1;

		switch(state) {             
			case 0:               
				if(input == 0) {                   				
					retval = 0;               
				} else if(input == 1) {                   				
					retval = 3;               
				} else if(input == 2) {            				
					retval = 4;                   
				}                
				break;              
			case 1:               
				if(input == 0) {                   				
					retval = 1;               
				} else if(input == 1) {                   				
					retval = 2;               
				}                
				break;              
			case 2:               
				break;              
			case 3:               
				break;              
			case 4:               
				break;
			default:               
				retval = -1;               
				break;        
		}
		return retval;
    }
}
