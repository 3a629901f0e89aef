/**
 * Builds the four menus and starts levels.
 */
public final class Menus {
	/**
	 * Indexed by Counters.difficulty in drawStatus, and also used as the entries of the difficulty
	 * menu.
	 */
	public static final String[] difficulties = new String[]{"Easy", "Normal", "Hard"};

	/**
	 * Reads Game.sound for the options values, so the sound must exist first.
	 */
	public static final void init() {
		GameMain.mainMenu = new ListMenu(new String[]{"New game", "End game", "Options", "Exit"});
		GameMain.optionsMenu = new ListMenu(new String[]{"Sound", "Volume", "Vibration"});
		GameMain.optionsMenu.setValue(0, Game.sound.isEnabled() ? GameMain.texts.get("ON") : GameMain.texts.get("OFF"));
		GameMain.optionsMenu.setValue(1, new StringBuffer().append("").append(Game.sound.getVolume(0)).toString());
		GameMain.optionsMenu.setValue(2, GameMain.vibration ? GameMain.texts.get("ON") : GameMain.texts.get("OFF"));
		GameMain.difficultyMenu = new ListMenu(difficulties);
		GameMain.shopMenu = new ListMenu(new String[]{"Main menu"});
	}

	/**
	 * Forgets the last game's level.
	 */
	public static final void reset() {
		GameMap.select(0, 0);
		GameMain.levelData = null;
	}

	/**
	 * The level data is the stage's row of ParamTable.
	 */
	public static final void startLevel(int region, int stage, int score) {
		// Levels count from 1, five per region: region 1, stage 1 gives 1 * 5 + 1 + 1 = 7.
		Counters.level = region * 5 + stage + 1;
		GameMain.levelData = new int[5];
		for (int i = 0; i < 5; i++) {
			// Rows are chosen by stage alone, so region does not change the data.
			GameMain.levelData[i] = ParamTable.get(stage, i);
		}
		HudOverlay.resetTimer();
		GameMain.setScreen(115);
		MenuRouter.showScreen(115);
	}
}
