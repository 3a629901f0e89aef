/*
 * A second canvas that shows and keeps a high-score table for each of two modes. The constructor
 * loads the store if it has a record, laid out per mode as an int count followed by that many
 * scores. addRecord writes the same layout back through Save.write after each insert. setMode
 * picks the table that isNewRecord, addRecord and paint use. The left and right keys switch the
 * table on screen, and a soft key returns to the main menu on the game canvas.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The five best scores of each of two modes, best first, kept in the record store "records".
 */
public final class ScoreScreen extends Canvas {
	private int[][] records = new int[2][5];
	private int[] count = new int[2];
	private int mode = 0;

	ScoreScreen() {
		setFullScreenMode(true);
		try {
			RecordStore store = RecordStore.openRecordStore("records", true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int m = 0; m < 2; m++) {
					count[m] = in.readInt();
					for (int i = 0; i < count[m]; i++) {
						records[m][i] = in.readInt();
					}
				}
			}
			store.closeRecordStore();
		} catch (Exception e) {}
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * True while a place is free, or when the score beats the fifth.
	 */
	public final boolean isNewRecord(int score) {
		// With [50, 45, 40, 30, 20] a score of 20 is not a record and 21 is.
		return count[mode] < 5 || score > records[mode][4];
	}

	public final void addRecord(int score) {
		// The new score takes the free place, or the fifth, and moves up past every lower one.
		int i = count[mode] < 5 ? count[mode]++ : 4;
		// The strict comparison keeps equal scores below earlier ones. Adding 45 to [50, 40, 30,
		// 20, 10] starts at i = 4, shifts 20, 30 and 40 down, stops under 50, and gives [50, 45,
		// 40, 30, 20].
		for (; i > 0 && records[mode][i - 1] < score; i--) {
			records[mode][i] = records[mode][i - 1];
		}
		records[mode][i] = score;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int m = 0; m < 2; m++) {
				out.writeInt(count[m]);
				for (i = 0; i < count[m]; i++) {
					out.writeInt(records[m][i]);
				}
			}
			Save.write("records", bytes.toByteArray());
		} catch (Exception e) {}
	}

	/**
	 * Repaints the records and the keypad.
	 */
	public final void refresh() {
		if (Game.canvas.keypad != null) {
			Game.canvas.keypad.needsRedraw = true;
		}
		repaint();
	}

	public final void keyPressed(int keyCode) {
		if (keyCode == -6 || keyCode == -7) {
			GameMain.setScreen(102);
			GameMain.mainMenu.open();
			MenuRouter.showScreen(102);
			// Makes the game canvas current again and marks its keypad for redraw.
			GameMain.resume();
		} else if (getGameAction(keyCode) == LEFT) {
			mode = 0;
		} else if (getGameAction(keyCode) == RIGHT) {
			mode = 1;
		}
		repaint();
	}

	public final void pointerPressed(int x, int y) {
		Game.canvas.keypad.onPress(x, y);
	}

	public final void pointerReleased(int x, int y) {
		Game.canvas.keypad.onRelease(x, y);
	}

	public final void paint(Graphics g) {
		g.setClip(0, 0, GameMain.width, GameMain.height);
		g.setColor(0);
		g.fillRect(0, 0, GameMain.width, GameMain.height);
		g.setColor(0xFFFFFF);
		g.drawString(new StringBuffer().append("Records, mode ").append(mode + 1).toString(), GameMain.halfWidth, 4, Graphics.TOP | Graphics.HCENTER);
		for (int i = 0; i < count[mode]; i++) {
			g.drawString(new StringBuffer().append(i + 1).append(". ").append(records[mode][i]).toString(), 40, 30 + i * 18, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString("Back", 4, GameMain.height - 4, Graphics.BOTTOM | Graphics.LEFT);
		if (Game.canvas.keypad != null) {
			Game.canvas.keypad.paint(g);
		}
	}
}
