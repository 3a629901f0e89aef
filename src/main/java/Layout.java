/**
 * Sizes shared by the lists and the shop panel.
 */
public final class Layout {
	public static final int listWidth = 160;
	public static final int barHeight = 24;
	private static int panelX = 0;
	private static int panelY = 0;
	private static int panelWidth = 0;
	private static int panelHeight = 0;

	/**
	 * Lays the shop panel out for the current screen size, above the bottom bar.
	 */
	public static final void prepare() {
		panelX = 10;
		panelY = 10;
		panelWidth = GameMain.width - 20;
		panelHeight = GameMain.height - 20 - barHeight;
	}

	public static final int getPanelX() {
		return panelX;
	}

	public static final int getPanelY() {
		return panelY;
	}

	public static final int getPanelWidth() {
		return panelWidth;
	}

	public static final int getPanelHeight() {
		return panelHeight;
	}
}
