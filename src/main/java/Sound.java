/*
 * Plays a MIDI resource named by number, so id 17 loads /17.mid, and caches the realized Player
 * per id for later plays. Each play stops the player, sets its loop count and the stored volume,
 * and starts it. Both enabled and the static muted flag block play.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays /<id>.mid. Each Player is made once and kept. Errors from a machine without audio are
 * dropped.
 */
public final class Sound {
	public static boolean muted = false;
	private Hashtable players = new Hashtable();
	private boolean enabled = true;
	private int volume = 50;

	public final void play(int id, int loops) {
		if (!enabled || muted) {
			return;
		}
		try {
			Player player = (Player) players.get(new Integer(id));
			if (player == null) {
				player = Manager.createPlayer(getClass().getResourceAsStream(new StringBuffer().append("/").append(id).append(".mid").toString()), "audio/midi");
				player.realize();
				players.put(new Integer(id), player);
			}
			player.stop();
			player.setLoopCount(loops);
			((VolumeControl) player.getControl("VolumeControl")).setLevel(volume);
			player.start();
		} catch (Exception e) {}
	}

	public final void stop(int id) {
		try {
			((Player) players.get(new Integer(id))).stop();
		} catch (Exception e) {}
	}

	public final void setVolume(int volume) {
		// Clamped to 0..100, the range VolumeControl.setLevel takes.
		this.volume = volume < 0 ? 0 : volume > 100 ? 100 : volume;
	}

	public final int getVolume(int id) {
		// The id is not used; one volume serves all sounds.
		return volume;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// The loop runs only when disabling, and then stops every cached player.
		for (Enumeration e = players.keys(); !enabled && e.hasMoreElements();) {
			stop(((Integer) e.nextElement()).intValue());
		}
	}
}
