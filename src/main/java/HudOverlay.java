/*
 * Static overlay state: a position, twenty flags, an item list, counters and a start time that
 * resetTimer sets from GameMain.now(); paint draws nothing.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class HudOverlay {
    /**
     * Minus binds tighter than shift, so (240 - 30) >> 1 gives 105.
     */
    private static final int centerX = GameMain.width - 30 >> 1;
    private static boolean[] flags = new boolean[20];
    private static Vector items = new Vector();
    private static int offset = -10;
    private static boolean shown = false;
    private static boolean fading = false;
    private static boolean locked = false;
    private static boolean finished = false;
    private static int counter = 0;
    private static long startTime = 0L;
    private static int frame = 0;

    public static final void resetTimer() {
    	startTime = GameMain.now();
    }

    public static final void paint(Graphics g) {    	
    }
}
