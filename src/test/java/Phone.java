import javax.microedition.lcdui.Display;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game under MicroEmulator's Headless, once for all tests, and presses its keys.
 */
public class Phone {
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	@BeforeClass
	public static void start() {
		if (Game.canvas == null || MIDletBridge.getCurrentMIDlet() != Game.midlet) {
			Headless.main(new String[]{"--resizableDevice", "240", "320", "--rms", "memory", "--appclassloader", "system", "Game"});
		}
	}

	static void press(int keyCode) {
		Game.canvas.keyPressed(keyCode);
		Game.canvas.keyReleased(keyCode);
	}

	static void tap(int x, int y) {
		Game.canvas.pointerPressed(x, y);
		Game.canvas.pointerReleased(x, y);
	}

	static void show(int screen) {
		GameMain.setScreen(screen);
		if (screen == 100) {
			MenuRouter.activate(new int[]{0, 1});
		} else {
			MenuRouter.showScreen(screen);
		}
	}

	// waits up to two seconds for the event thread to show a Displayable
	static void assertShown(Object displayable) throws InterruptedException {
		for (int i = 0; i < 100 && Display.getDisplay(Game.midlet).getCurrent() != displayable; i++) {
			Thread.sleep(20);
		}
		Assert.assertSame(displayable, Display.getDisplay(Game.midlet).getCurrent());
	}
}
