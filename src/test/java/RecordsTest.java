/*
 * Checks the high-score table both through the record store "records" and through a ScoreScreen,
 * including one made fresh to load what was stored.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class RecordsTest extends Phone {
	// the records of a mode as the record store "records" holds them
	static int[] stored(int mode) throws Exception {
		RecordStore store = RecordStore.openRecordStore("records", true);
		if (store.getNumRecords() == 0) {
			// No record yet means no scores.
			return new int[0];
		}
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		store.closeRecordStore();
		int[] records = null;
		// Earlier modes are read and dropped, since the record holds mode 0's count and scores
		// before mode 1's.
		for (int m = 0; m <= mode; m++) {
			records = new int[in.readInt()];
			for (int i = 0; i < records.length; i++) {
				records[i] = in.readInt();
			}
		}
		return records;
	}

	@Test
	public void endingALevelAddsTheScoreAndShowsTheRecords() throws Exception {
		Counters.gameMode = 1;
		Game.canvas.scoreScreen.setMode(1);
		int before = stored(0).length;
		GameMain.gameStarted = true;
		show(115);
		// The right soft key on screen 115 is expected to end the game, store one more mode-0
		// score and show the score screen.
		press(RIGHT_SOFT);
		assertFalse(GameMain.gameStarted);
		assertEquals(before + 1, stored(0).length);
		assertShown(Game.canvas.scoreScreen);
		Game.canvas.scoreScreen.keyPressed(LEFT_SOFT);
		assertEquals(102, GameMain.currentScreen);
		assertShown(Game.canvas);
	}

	@Test
	public void recordsKeepTheFiveBestAcrossARestart() throws Exception {
		ScoreScreen records = new ScoreScreen();
		records.setMode(1);
		int[] scores = {10, 50, 30, 20, 40};
		for (int i = 0; i < 5; i++) {
			assertTrue(records.isNewRecord(scores[i]));
			records.addRecord(scores[i]);
		}
		assertFalse(records.isNewRecord(10));
		// The table is full with 10 last, so 45 takes a place and 10 drops out.
		records.addRecord(45);
		assertArrayEquals(new int[]{50, 45, 40, 30, 20}, stored(1));
		// A fresh ScoreScreen loads the stored table, whose fifth score is 20.
		records = new ScoreScreen();
		records.setMode(1);
		assertFalse(records.isNewRecord(20));
		assertTrue(records.isNewRecord(21));
	}

	@Test
	public void scoreScreenTakesTapsThroughTheKeypad() throws Exception {
		ScoreScreen records = Game.canvas.scoreScreen;
		records.setMode(1);
		for (int i = 0; i < 5; i++) {
			records.addRecord(100);
		}
		javax.microedition.lcdui.Display.getDisplay(Game.midlet).setCurrent(records);
		assertShown(records);
		// Per the asserts, taps at (40, 260) and (200, 260) act as LEFT and RIGHT, switching to
		// mode 0 and back to mode 1, and (200, 220) acts as a soft key.
		records.pointerPressed(40, 260);
		assertTrue(records.isNewRecord(100));
		records.pointerPressed(200, 260);
		assertFalse(records.isNewRecord(100));
		records.pointerPressed(120, 100);
		records.pointerPressed(120, 260);
		assertFalse(records.isNewRecord(100));
		records.pointerPressed(200, 220);
		assertEquals(102, GameMain.currentScreen);
	}
}
