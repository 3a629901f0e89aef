import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. The first start makes the sound, the canvas and the menus and shows the start
 * prompt; a later start resumes the game canvas.
 */
public final class Game extends MIDlet {
	public static Game midlet;
	public static GameMain canvas;
	public static Sound sound;

	public final void startApp() {
		midlet = this;
		if (canvas == null) {
			sound = new Sound();
			canvas = new GameMain();
			// MenuRouter reads the canvas size and the menus when it loads, so they come first.
			Menus.init();
			GameMain.setScreen(100);
			MenuRouter.activate(new int[]{0, 1});
			Display.getDisplay(this).setCurrent(canvas);
		} else {
			GameMain.resume();
		}
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}

	public static final void exit() {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
