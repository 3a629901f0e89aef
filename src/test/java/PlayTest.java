/*
 * Plays through the note, shop, map, side panel and dialog screens with Phone's helpers, checking
 * screen numbers and shared state, then reads the save record back field by field.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class PlayTest extends Phone {
	// a game just started from the difficulty menu, on screen 103 with button 7
	static void newGame() {
		show(112);
		press(FIRE);
	}

	@Test
	public void fireLeavesTheStartOnceNothingIsLeftToCollect() {
		newGame();
		// With collected cleared, FIRE and the right soft key stay on the note; after a fresh
		// start, where startGame sets collected, the same keys reach the map.
		Items.collected = false;
		press(FIRE);
		press(RIGHT_SOFT);
		assertEquals(103, GameMain.currentScreen);
		newGame();
		press(FIRE);
		press(RIGHT_SOFT);
		assertEquals(109, GameMain.currentScreen);
	}

	@Test
	public void noteTurnsItsPageIntoTheShop() {
		newGame();
		press(FIRE);
		press(FIRE);
		// Two page turns reach state 3 and open the shop; its left soft key returns to the note on
		// page 0.
		assertEquals(3, GameMain.note.getState());
		assertEquals(108, GameMain.currentScreen);
		press(LEFT_SOFT);
		assertEquals(103, GameMain.currentScreen);
		assertEquals(0, GameMain.note.getState());
		press(LEFT_SOFT);
		assertEquals(108, GameMain.currentScreen);
	}

	@Test
	public void shopReturnsToTheMainMenu() {
		newGame();
		press(FIRE);
		press(LEFT_SOFT);
		press(UP);
		// UP and DOWN on the one-entry shop list stay on it, and FIRE on Main menu leaves the game
		// in progress.
		press(DOWN);
		assertEquals(108, GameMain.currentScreen);
		press(FIRE);
		assertEquals(102, GameMain.currentScreen);
		assertTrue(GameMain.inProgress);
	}

	@Test
	public void mapMovesOverRegionsAndStagesAndStartsALevel() {
		GameMap.select(0, 0);
		show(109);
		// LEFT and UP at region 0, stage 0 stay there; seven RIGHTs and seven DOWNs stop at region
		// 5, stage 4; pound goes back to region 0.
		press(LEFT);
		press(UP);
		assertEquals(0, GameMap.getRegion());
		assertEquals(0, GameMap.getStage());
		for (int i = 0; i < 7; i++) {
			press(RIGHT);
		}
		for (int i = 0; i < 7; i++) {
			press(DOWN);
		}
		assertEquals(5, GameMap.getRegion());
		assertEquals(4, GameMap.getStage());
		press(Canvas.KEY_POUND);
		assertEquals(0, GameMap.getRegion());
		press(RIGHT);
		press(DOWN);
		// Region 1, stage 1 starts level 1 * 5 + 1 + 1 = 7, with stage 1's row as the level data.
		press(FIRE);
		assertEquals(115, GameMain.currentScreen);
		assertEquals(7, Counters.level);
		assertEquals(ParamTable.get(1, 3), GameMain.levelData[3]);
		show(109);
		press(RIGHT_SOFT);
		assertEquals(103, GameMain.currentScreen);
	}

	@Test
	public void sidePanelTakesTheKeysUntilItCloses() {
		show(103);
		// While the panel is active the soft keys do nothing; FIRE closes it.
		MenuRouter.activate(new int[]{31});
		press(LEFT_SOFT);
		press(RIGHT_SOFT);
		assertEquals(103, GameMain.currentScreen);
		press(FIRE);
		press(RIGHT_SOFT);
		assertEquals(109, GameMain.currentScreen);
	}

	@Test
	public void dialogGoesBackToTheScreenBeneath() {
		show(109);
		GameMain.setScreen(115);
		MenuRouter.activate(new int[]{33});
		press(RIGHT_SOFT);
		// setScreen(115) from 109 leaves previousScreen at 109, so the dialog closes onto the map;
		// opened from the note, it closes onto 103.
		assertEquals(109, GameMain.currentScreen);
		press(RIGHT_SOFT);
		assertEquals(103, GameMain.currentScreen);
		GameMain.setScreen(115);
		MenuRouter.activate(new int[]{33});
		press(RIGHT_SOFT);
		assertEquals(103, GameMain.currentScreen);
		press(RIGHT_SOFT);
		assertEquals(109, GameMain.currentScreen);
	}

	@Test
	public void saveWritesSettingsAndProgress() throws Exception {
		GameMain.vibration = true;
		Counters.difficulty = 2;
		Save.save();
		GameMain.vibration = false;
		RecordStore store = RecordStore.openRecordStore("save", false);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		store.closeRecordStore();
		assertEquals(Game.sound.isEnabled(), in.readBoolean());
		assertEquals(Game.sound.getVolume(0), in.readInt());
		assertTrue(in.readBoolean());
		// The fields come back in the order Save writes them.
		assertEquals(Counters.gameMode, in.readInt());
		assertEquals(Counters.level, in.readInt());
		assertEquals(2, in.readInt());

		Items.collected = true;
		// A bonus item leaves collected set; only the quest item clears it.
		Items.remove(new int[]{Items.bonusItem});
		assertTrue(Items.collected);
		Items.remove(new int[]{Items.questItem});
		assertFalse(Items.collected);
	}
}
