/*
 * Checks key handling in the running game: moving and choosing in menus, the soft keys for pause
 * and back, held-arrow repeat, hide and show during play, and when the theme sound plays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class InputManagerTest {

	@Test
	public void keysMoveAndChooseInMenus() throws Exception {
		Phone.mainMenu();
		boolean sound = InputManager.isSoundOn();
		Phone.press(-2);
		Phone.press(-2);
		// Two downs from Play reach Sound, item 2.
		assertEquals(2, ScreenRenderer.highlight);
		Phone.press(-5);
		assertEquals(!sound, InputManager.isSoundOn());
		Phone.press(-1);
		Phone.press(-1);
		Phone.play();
		// Left soft during play goes to screen 7, and right soft comes back to play.
		Phone.press(-6);
		assertEquals(7, GameCanvas.getScreen());
		Phone.press(-7);
		assertEquals(6, GameCanvas.getScreen());
	}

	@Test
	public void heldArrowRepeatsUntilReleased() throws Exception {
		Phone.mainMenu();
		ProjectMain.canvas.keyPressed(-2);
		// A second of holding covers many frames past the 6-frame delay, so repeats add to the
		// first move.
		Thread.sleep(1000);
		ProjectMain.canvas.keyReleased(-2);
		int moved = ScreenRenderer.highlight;
		assertTrue("moved " + moved, moved >= 2);
		Thread.sleep(500);
		// After the release, no further repeat moves the highlight.
		assertEquals(moved, ScreenRenderer.highlight);
	}

	@Test
	public void hideAndShowDuringPlayComesBackOnThePauseMenu() throws Exception {
		Phone.play();
		ProjectMain.canvas.hideNotify();
		Thread.sleep(300);
		assertEquals(6, GameCanvas.getScreen());
		ProjectMain.canvas.showNotify();
		Phone.waitFor(() -> GameCanvas.getScreen() == 7, "the pause menu");
		assertEquals(1, ScreenRenderer.currentMenu);
		// Shown again while the old loop still sleeps in its frame: one loop goes on.
		ProjectMain.canvas.hideNotify();
		ProjectMain.canvas.showNotify();
		Thread.sleep(300);
		// Counts the live threads inside GameCanvas.run, which must be exactly one.
		assertEquals(1, Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(frame -> frame.getClassName().equals("GameCanvas") && frame.getMethodName().equals("run"))).count());
	}

	@Test
	public void themePlaysOnTheMainMenuOnlyWithSoundOnAndStopsInPlay() throws Exception {
		Phone.mainMenu();
		Phone.press(-2);
		Phone.press(-2);
		if (!InputManager.isSoundOn()) {
			Phone.press(-5);
		}
		Phone.mainMenu();
		// With sound on, the main menu starts sound 0.
		assertEquals(0, InputManager.current);
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(-1, InputManager.current);
		Phone.mainMenu();
		// Turning sound off stops the sound, and the main menu does not start it while sound is
		// off.
		assertEquals(-1, InputManager.current);
		Phone.press(-2);
		Phone.press(-2);
		Phone.press(-5);
		Phone.mainMenu();
		assertEquals(0, InputManager.current);
		Phone.press(-5);
		Phone.waitFor(() -> GameCanvas.getScreen() == 6, "play");
		// Starting play stops the theme.
		assertEquals(-1, InputManager.current);
	}
}
