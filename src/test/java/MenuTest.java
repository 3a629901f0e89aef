/*
 * Drives the menus through Phone's show and press on one running MIDlet, which every test shares
 * with its static fields. Each test checks the screen number and the state each key changes.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends Phone {
	@Test
	public void startPromptLeadsToTheTitle() {
		Game.sound.setVolume(100);
		show(100);
		// Continue is expected to set continueGame and bring the volume back to 50; New game
		// leaves continueGame false and the volume at 100.
		press(LEFT_SOFT);
		assertEquals(101, GameMain.currentScreen);
		assertTrue(GameMain.continueGame);
		assertEquals(50, Game.sound.getVolume(0));
		Game.sound.setVolume(100);
		show(100);
		press(RIGHT_SOFT);
		assertEquals(101, GameMain.currentScreen);
		assertFalse(GameMain.continueGame);
		assertEquals(100, Game.sound.getVolume(0));
	}

	@Test
	public void titleSavesAndOpensTheMainMenu() throws Exception {
		show(101);
		Items.collected = true;
		GameMain.levelData = new int[5];
		// The title's left soft key changes nothing; the right one clears the quest flag and the
		// level data and writes the save record.
		press(LEFT_SOFT);
		assertEquals(101, GameMain.currentScreen);
		press(RIGHT_SOFT);
		assertEquals(102, GameMain.currentScreen);
		assertFalse(Items.collected);
		assertNull(GameMain.levelData);
		RecordStore store = RecordStore.openRecordStore("save", false);
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();
	}

	@Test
	public void mainMenuEntries() {
		show(102);
		press(UP);
		assertEquals(0, GameMain.mainMenu.getSelected());
		press(DOWN);
		press(DOWN);
		// Two downs reach Options, and the menu's selection is back at 0 afterwards.
		press(FIRE);
		assertEquals(111, GameMain.currentScreen);
		assertEquals(0, GameMain.mainMenu.getSelected());

		show(102);
		GameMain.inProgress = true;
		press(DOWN);
		press(FIRE);
		assertFalse(GameMain.inProgress);

		ParamTable.set(0, 0, 7);
		// The next FIRE opens the difficulty menu and is expected to set mode 1 and level 1, and
		// to clear both the row-0 value 7 and the score.
		press(FIRE);
		assertEquals(112, GameMain.currentScreen);
		assertEquals(1, Counters.gameMode);
		assertEquals(1, Counters.level);
		assertEquals(0, ParamTable.get(0, 0));
		assertEquals(0, Score.getScore());
	}

	@Test
	public void exitEndsTheMidlet() {
		show(102);
		press(DOWN);
		press(DOWN);
		press(DOWN);
		press(FIRE);
		assertNotSame(Game.midlet, MIDletBridge.getCurrentMIDlet());
		// Exit ends the MIDlet, so start launches it again for the tests that follow.
		start();
		assertSame(Game.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void optionsChangeAndShowTheSettings() {
		show(111);
		press(RIGHT);
		assertFalse(Game.sound.isEnabled());
		press(LEFT);
		assertTrue(Game.sound.isEnabled());
		Game.sound.setVolume(100);
		press(DOWN);
		press(RIGHT);
		assertEquals(100, Game.sound.getVolume(0));
		// Two lefts take the volume from 100 to 50; the four lefts after that bring it to 0 and no
		// lower.
		press(LEFT);
		press(LEFT);
		assertEquals(50, Game.sound.getVolume(0));
		press(DOWN);
		press(RIGHT);
		assertTrue(GameMain.vibration);
		press(UP);
		press(LEFT);
		press(LEFT);
		press(LEFT);
		press(LEFT);
		assertEquals(0, Game.sound.getVolume(0));
		press(LEFT_SOFT);
		assertEquals(102, GameMain.currentScreen);
		Game.sound.setVolume(100);
		GameMain.vibration = false;
	}

	@Test
	public void difficultyChoiceStartsTheGame() {
		show(112);
		press(LEFT_SOFT);
		assertEquals(102, GameMain.currentScreen);
		show(112);
		press(DOWN);
		press(DOWN);
		press(DOWN);
		press(FIRE);
		assertEquals(2, Counters.difficulty);
		assertEquals(103, GameMain.currentScreen);
		assertTrue(GameMain.gameStarted);
		// Only button 7 is on: the note's right soft key does not open the map.
		press(RIGHT_SOFT);
		assertEquals(103, GameMain.currentScreen);
	}

	@Test
	public void keypadCellsPressKeys() {
		show(100);
		// On a 240x320 screen the asserts treat (200, 220) as the right soft key, (40, 220) as the
		// left, (120, 220) as UP, (120, 260) as FIRE and (120, 300) as DOWN; (120, 100) is above
		// the keypad.
		tap(200, 220);
		assertEquals(101, GameMain.currentScreen);
		tap(200, 220);
		assertEquals(102, GameMain.currentScreen);
		tap(120, 100);
		tap(120, 300);
		assertEquals(1, GameMain.mainMenu.getSelected());
		tap(120, 220);
		assertEquals(0, GameMain.mainMenu.getSelected());
		tap(120, 300);
		tap(120, 300);
		tap(120, 260);
		assertEquals(111, GameMain.currentScreen);
		tap(40, 220);
		assertEquals(102, GameMain.currentScreen);
	}
}
