/*
 * Every test class uses these helpers. The MIDlet lives on between tests, so each test first
 * returns to the main menu or to play, while the game's own thread runs the frames that these
 * calls sleep or poll through.
 */
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.microemu.app.Headless;

// Starts the game's MIDlet once in this JVM in MicroEmulator's Headless mode and drives it as a user would.
final class Phone {

	// The screens seen from the start until the main menu first showed.
	static final List<Integer> startScreens = new ArrayList<Integer>();

	// Brings the game to the main menu, first item highlighted: at the first call through the start,
	// answering Yes to sound.
	static void mainMenu() throws Exception {
		if (ProjectMain.canvas == null) {
			// Uses an in-memory record store, the system class loader and a 240 by 320 screen, the
			// size the game draws for.
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "ProjectMain"});
			watchScreensUntil(1);
			// Select on the sound question chooses its first item, Yes.
			press(-5);
			watchScreensUntil(4);
		}
		else {
			// Later calls jump to screen 3 and wait for screen 4, the main menu.
			GameCanvas.setScreen(3);
			waitFor(() -> GameCanvas.getScreen() == 4, "main menu");
		}
	}

	// Play from the main menu, until the level's banner has ended.
	static void play() throws Exception {
		mainMenu();
		press(-5);
		waitFor(() -> GameCanvas.getScreen() == 6 && ScreenRenderer.currentMenu == 7, "play");
	}

	// Waits for the next target and hits it with its key, or with another key when wrong; true when it was a bonus one.
	static boolean whack(boolean wrong) throws Exception {
		waitFor(() -> GameLogic.cell >= 0, "a target");
		boolean bonus = GameLogic.highlight;
		// A wrong key is the next cell's digit, wrapping from cell 8 to '1'.
		press('1' + (GameLogic.cell + (wrong ? 1 : 0)) % 9);
		return bonus;
	}

	// A key pressed and released, then two frames for the game to take it.
	static void press(int key) throws Exception {
		ProjectMain.canvas.keyPressed(key);
		ProjectMain.canvas.keyReleased(key);
		Thread.sleep(140);
	}

	static void tap(int x, int y) throws Exception {
		ProjectMain.canvas.pointerPressed(x, y);
		// The pointer stays down across a frame before its release.
		Thread.sleep(140);
		ProjectMain.canvas.pointerReleased(x, y);
		Thread.sleep(140);
	}

	static void waitFor(BooleanSupplier condition, String what) throws Exception {
		// Polls every 2 ms and fails after 20 seconds, naming the screen shown at that moment.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(2)) {
			assertTrue("timed out waiting for " + what + ", on screen " + GameCanvas.getScreen(), System.currentTimeMillis() < end);
		}
	}

	private static void watchScreensUntil(int screen) throws Exception {
		waitFor(() -> {
			int now = GameCanvas.getScreen();
			// Only changes are recorded, so a screen that stays up for several frames appears
			// once.
			if (startScreens.isEmpty() || startScreens.get(startScreens.size() - 1) != now) {
				startScreens.add(now);
			}
			return now == screen;
		}, "screen " + screen);
	}
}
