/*
 * Keeps entry strings, one selected index and a parallel array of optional values. It paints them
 * as rows in a Layout.listWidth column centred on the screen, starting at y 40. selectNext and
 * selectPrevious stop at the ends instead of wrapping; close only makes paint draw nothing.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A list of entries, one selected, each with an optional value drawn at its right.
 */
public final class ListMenu {
	private String[] entries;
	private Object[] values;
	private int selected = 0;
	private boolean open = true;

	ListMenu(String[] entries) {
		this.entries = entries;
		this.values = new Object[entries.length];
	}

	public final int getX() {
		return (GameMain.width - Layout.listWidth) / 2;
	}

	public final int getY() {
		return 40;
	}

	public final int getHeight() {
		return entries.length * 20;
	}

	public final void open() {
		open = true;
	}

	public final void close() {
		open = false;
	}

	public final void selectNext() {
		if (selected < entries.length - 1) {
			selected++;
		}
	}

	public final void selectPrevious() {
		if (selected > 0) {
			selected--;
		}
	}

	public final int getSelected() {
		return selected;
	}

	public final boolean isEnabled(int entry) {
		return entry >= 0 && entry < entries.length;
	}

	public final void reset() {
		selected = 0;
	}

	public final void setValue(int entry, Object value) {
		values[entry] = value;
	}

	public final void paint(Graphics g) {
		if (!open) {
			return;
		}
		for (int i = 0; i < entries.length; i++) {
			int y = getY() + i * 20;
			g.setColor(i == selected ? 0x3050A0 : 0x202020);
			// Rows are 19 pixels high at 20-pixel steps, leaving a one-pixel gap; on a 240-wide
			// screen the column starts at x (240 - 160) / 2 = 40.
			g.fillRect(getX(), y, Layout.listWidth, 19);
			g.setColor(0xFFFFFF);
			g.drawString(entries[i], getX() + 4, y + 2, Graphics.TOP | Graphics.LEFT);
			if (values[i] != null) {
				g.drawString(values[i].toString(), getX() + Layout.listWidth - 4, y + 2, Graphics.TOP | Graphics.RIGHT);
			}
		}
	}
}
