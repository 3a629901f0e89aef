/*
 * Writes two booleans and six ints in a fixed order into one byte array and stores it through
 * write, which ScoreScreen also uses. Readers must follow the same order, and any exception is
 * dropped.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Writes the settings and the progress to the record store "save".
 */
public final class Save {
	public static final void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeBoolean(Game.sound.isEnabled());
			out.writeInt(Game.sound.getVolume(0));
			out.writeBoolean(GameMain.vibration);
			out.writeInt(Counters.gameMode);
			out.writeInt(Counters.level);
			out.writeInt(Counters.difficulty);
			out.writeInt(Score.getScore());
			out.writeInt(Score.getBonus());
			write("save", bytes.toByteArray());
		} catch (Exception e) {}
	}

	/**
	 * Keeps data as the only record of the store.
	 */
	static final void write(String name, byte[] data) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, true);
		// A new store's first record gets ID 1, which the update branch and every reader rely on.
		if (store.getNumRecords() == 0) {
			store.addRecord(data, 0, data.length);
		} else {
			store.setRecord(1, data, 0, data.length);
		}
		store.closeRecordStore();
	}
}
