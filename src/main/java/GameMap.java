/**
 * The map of screen 109: regions 0..5, each with stages 0..4 under a cursor. From the top: a
 * header, the map, a 30-pixel strip, a 16-pixel strip and the bottom bar.
 */
public final class GameMap {
	public static int width = GameMain.width;
	public static int mapHeight = GameMain.height - 24 - 30 - 16 - Layout.barHeight;
	private static int region = 0;
	private static int stage = 0;
	private static int cursor = 0;

	public static final int getX() {
		return 0;
	}

	public static final int getY() {
		return 0;
	}

	public static final int getHeaderHeight() {
		return 24;
	}

	public static final int getMapY() {
		return getY() + getHeaderHeight();
	}

	public static final void select(int stage, int region) {
		GameMap.stage = stage;
		GameMap.region = region;
		cursor = stage;
	}

	public static final int getRegion() {
		return region;
	}

	public static final int getCursor() {
		return cursor;
	}

	public static final void setCursor(int cursor) {
		GameMap.cursor = cursor < 0 ? 0 : cursor > 4 ? 4 : cursor;
	}

	/**
	 * The stage under the cursor.
	 */
	public static final int getStage() {
		return cursor;
	}

	/**
	 * The map opens with the cursor on the stage it had when it was left.
	 */
	public static final void enter() {
		cursor = stage;
	}

	public static final void leave() {
		stage = cursor;
	}
}
