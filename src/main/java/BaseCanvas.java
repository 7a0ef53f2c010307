/*
 * Canvas base that switches every subclass to full-screen mode when it is constructed.
 */
import javax.microedition.lcdui.Canvas;

abstract class BaseCanvas extends Canvas {

	BaseCanvas() {
		setFullScreenMode(true);
	}
}
