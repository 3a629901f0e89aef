/**
 * Holds the score and bonus that Save writes; reset sets both to zero.
 */
public final class Score {
	private static int score = 0;
	private static int bonus = 0;

	public static final void reset() {
		score = 0;
		bonus = 0;
	}

	public static final int getScore() {
		return score;
	}

	public static final int getBonus() {
		return bonus;
	}
}
