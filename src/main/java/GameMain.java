/*
 * The canvas keeps the game's state in static fields that the other classes read and change.
 * groupOf turns a key code into one of 14 groups. A press marks that group in keys, stores its
 * code, and passes both arrays to MenuRouter.handleInput; a release only clears the flag. paint
 * draws the current screen's text and soft-key labels above the keypad, then the side panel,
 * HudOverlay and the keypad. The keypad exists only when the canvas reports pointer events.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The game canvas. Its static fields hold the game's state. Key codes become the key groups of
 * MenuRouter, and the current screen is painted as plain text above the touch keypad.
 */
public final class GameMain extends Canvas {
	public static int width;
	public static int height;
	public static int halfWidth;
	/**
	 * The screens are the cases of paint: 100 start prompt, 101 title, 102 main menu, 103 note,
	 * 108 shop, 109 map, 111 options, 112 difficulty, 115 level.
	 */
	public static int currentScreen;
	/**
	 * Written only by setScreen, so closeDialog can go back to it.
	 */
	public static int previousScreen;
	public static ListMenu mainMenu;
	public static ListMenu optionsMenu;
	public static ListMenu difficultyMenu;
	public static ListMenu shopMenu;
	public static Note note = new Note();
	public static Hashtable texts = new Hashtable();
	public static boolean continueGame = false;
	public static boolean menuUsed = false;
	public static boolean ignoreSelection = false;
	public static boolean inProgress = false;
	public static boolean canLeave = false;
	public static boolean gameStarted = false;
	public static boolean vibration = false;
	/**
	 * Five stage parameters from Menus.startLevel; stopGame and Menus.reset set it back to null.
	 */
	public static int[] levelData;
	private static boolean sidePanel = false;

	public ScoreScreen scoreScreen;
	public VirtualKeypad keypad;
	/**
	 * Both arrays are indexed by key group; keyReleased clears only the flag, so keyCodes keeps
	 * the last code of each group.
	 */
	private boolean[] keys = new boolean[14];
	private int[] keyCodes = new int[14];

	static {
		texts.put("ON", "On");
		texts.put("OFF", "Off");
	}

	GameMain() {
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		halfWidth = width / 2;
		// With pointer events the keypad takes the bottom 120 pixels, and height is the area above.
		if (hasPointerEvents()) {
			// On a 240x320 screen the keypad starts at y 200, and height becomes 200.
			keypad = new VirtualKeypad(width, height, height - 120, false, -6, -7);
			height -= 120;
		}
		scoreScreen = new ScoreScreen();
	}

	/**
	 * previousScreen takes the old value even when screen is the same, so two calls with one
	 * screen lose the screen beneath.
	 */
	public static final void setScreen(int screen) {
		previousScreen = currentScreen;
		currentScreen = screen;
		requestRepaint();
	}

	public static final long now() {
		return System.currentTimeMillis();
	}

	public static final void requestRepaint() {
		Game.canvas.repaint();
	}

	public static final void vibrate() {
		Display.getDisplay(Game.midlet).vibrate(200);
	}

	/**
	 * Makes the game canvas current again and repaints it, keypad included.
	 */
	public static final void resume() {
		Display.getDisplay(Game.midlet).setCurrent(Game.canvas);
		if (Game.canvas.keypad != null) {
			Game.canvas.keypad.needsRedraw = true;
		}
		requestRepaint();
	}

	public static final void openSidePanel() {
		sidePanel = true;
		requestRepaint();
	}

	public static final void closeSidePanel() {
		sidePanel = false;
		requestRepaint();
	}

	/**
	 * Back to the screen under the dialog; previousScreen still names it.
	 */
	public static final void closeDialog() {
		// previousScreen is left as it is, so a second call stays on the same screen.
		currentScreen = previousScreen;
		requestRepaint();
	}

	/**
	 * A new game on that screen. Nothing is left to collect before leaving.
	 */
	public final void startGame(int screen) {
		setScreen(screen);
		inProgress = true;
		HudOverlay.resetTimer();
		note.refresh();
		Items.collected = true;
		canLeave = true;
	}

	public final void stopGame() {
		inProgress = false;
		gameStarted = false;
		levelData = null;
	}

	// key group of a key code, -1 for none
	private int groupOf(int keyCode) {
		// The explicit cases and the digit range come before getGameAction, so a digit key keeps
		// its own group. KEY_NUM5 gives 53 - 49 + 2 = 6, the group FIRE also maps to, and UP,
		// LEFT, RIGHT and DOWN share the groups of digits 2, 4, 6 and 8.
		switch (keyCode) {
			case -6: return 0;
			case -7: return 1;
			case KEY_STAR: return 11;
			case KEY_NUM0: return 12;
			case KEY_POUND: return 13;
		}
		if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9) {
			return keyCode - KEY_NUM1 + 2;
		}
		switch (getGameAction(keyCode)) {
			case UP: return 3;
			case LEFT: return 5;
			case FIRE: return 6;
			case RIGHT: return 7;
			case DOWN: return 9;
		}
		return -1;
	}

	public final void keyPressed(int keyCode) {
		int group = groupOf(keyCode);
		// Keys with no group (-1) are ignored and cause no repaint.
		if (group >= 0) {
			keys[group] = true;
			keyCodes[group] = keyCode;
			MenuRouter.handleInput(keys, keyCodes);
			repaint();
		}
	}

	public final void keyReleased(int keyCode) {
		int group = groupOf(keyCode);
		if (group >= 0) {
			keys[group] = false;
		}
	}

	public final void pointerPressed(int x, int y) {
		keypad.onPress(x, y);
	}

	public final void pointerReleased(int x, int y) {
		keypad.onRelease(x, y);
	}

	// level, difficulty and score, one line each from y
	private static void drawStatus(Graphics g, int x, int y) {
		g.drawString(new StringBuffer().append("Level ").append(Counters.level).toString(), x, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(Menus.difficulties[Counters.difficulty], x, y + 16, Graphics.TOP | Graphics.LEFT);
		g.drawString(new StringBuffer().append("Score ").append(Score.getScore()).toString(), x, y + 32, Graphics.TOP | Graphics.LEFT);
	}

	public final void paint(Graphics g) {
		String text = null;
		String left = null;
		String right = null;
		// Only the area above the keypad is cleared; the keypad paints its own part last.
		g.setClip(0, 0, width, height);
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.setColor(0xFFFFFF);
		// Each case either sets the top text and the soft-key labels or paints its menu; a screen
		// with no case shows only the overlays.
		switch (currentScreen) {
			case 100:
				text = "Continue or start a new game?";
				left = "Continue";
				right = "New game";
				break;
			case 101:
				text = "Title";
				right = "Menu";
				break;
			case 102:
				mainMenu.paint(g);
				break;
			case 103:
				text = new StringBuffer().append("Note, page ").append(note.getState()).toString();
				drawStatus(g, 10, 40);
				left = "Shop";
				right = "Map";
				break;
			case 108:
				g.setColor(0x404040);
				// Layout.prepare, called by Shop.open, sizes this panel; before that call its size
				// is zero.
				g.fillRect(Layout.getPanelX(), Layout.getPanelY(), Layout.getPanelWidth(), Layout.getPanelHeight());
				shopMenu.paint(g);
				text = "Shop";
				left = "Back";
				break;
			case 109:
				text = new StringBuffer().append("Region ").append(GameMap.getRegion() + 1).toString();
				for (int i = 0; i < 5; i++) {
					g.drawString(new StringBuffer().append(i == GameMap.getCursor() ? "> " : "  ").append("Stage ").append(i + 1).toString(),
							20, GameMap.getMapY() + i * 18, Graphics.TOP | Graphics.LEFT);
				}
				g.drawString("Fire: start", halfWidth, GameMap.getMapY() + GameMap.mapHeight + 8, Graphics.TOP | Graphics.HCENTER);
				right = "Back";
				break;
			case 111:
			case 112:
				(currentScreen == 111 ? optionsMenu : difficultyMenu).paint(g);
				left = "Back";
				break;
			case 115:
				text = new StringBuffer().append("Level ").append(Counters.level).toString();
				right = "End";
				break;
		}
		g.setColor(0xFFFFFF);
		if (text != null) {
			g.drawString(text, halfWidth, 4, Graphics.TOP | Graphics.HCENTER);
		}
		if (left != null) {
			g.drawString(left, 4, height - 4, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (right != null) {
			g.drawString(right, width - 4, height - 4, Graphics.BOTTOM | Graphics.RIGHT);
		}
		// Drawn after the labels, so it covers any left label, and before HudOverlay and the
		// keypad.
		if (sidePanel) {
			g.setColor(0x404040);
			g.fillRect(0, 0, width / 3, height);
			g.setColor(0xFFFFFF);
			drawStatus(g, 4, 4);
		}
		HudOverlay.paint(g);
		if (keypad != null) {
			keypad.paint(g);
		}
	}
}
