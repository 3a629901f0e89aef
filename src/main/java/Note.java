/**
 * The note shown on screen 103. Its pages follow the states of ParamTable.nextState.
 */
public final class Note {
	private int state = 0;

	public final void refresh() {
		state = 0;
	}

	public final void turnPage(boolean back) {
		state = ParamTable.nextState(state, back ? 0 : 1);
	}

	public final int getState() {
		return state;
	}
}
