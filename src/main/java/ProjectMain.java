/*
 * MIDlet entry point: the first startApp builds the game canvas, and every later one shows that
 * same canvas again. quit ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ProjectMain extends MIDlet {

	public static GameCanvas canvas;

	public void startApp() {
		if (canvas == null) {
			canvas = new GameCanvas(this);
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void quit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
