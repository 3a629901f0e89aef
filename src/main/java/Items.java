/**
 * The items a game hands out. collected holds while the quest item is held.
 */
public final class Items {
	public static final int questItem = 1;
	public static final int bonusItem = 2;
	public static boolean collected = false;

	public static final void remove(int[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == questItem) {
				collected = false;
			}
		}
	}
}
