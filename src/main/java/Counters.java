/**
 * Shared game mode, level and difficulty that GameMain draws and Save writes.
 */
public final class Counters {
	public static int gameMode = 0;
	public static int level = 0;
	public static int difficulty = 0;
}
