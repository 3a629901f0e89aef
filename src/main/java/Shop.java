public final class Shop {
	/**
	 * Opens the shop over the note, as button 5 does.
	 */
	public static final void open() {
		Layout.prepare();
		GameMain.setScreen(108);
		GameMain.shopMenu.open();
		MenuRouter.showScreen(108);
		Game.sound.play(17, 1);
	}
}
