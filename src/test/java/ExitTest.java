/*
 * Goes from the main menu to the best scores and back, toggles sound, then wraps upward onto Exit
 * and waits for the MIDlet to end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

// Exit ends the MIDlet, so this test has a JVM of its own (surefire does not reuse forks).
public class ExitTest {

	@Test
	public void mainMenuScoreAndBackSoundToggleAndExit() throws Exception {
		Phone.mainMenu();
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(15, ScreenRenderer.currentMenu);
		Phone.press(-7);
		assertEquals(3, ScreenRenderer.currentMenu);
		assertEquals(1, ScreenRenderer.highlight);
		boolean sound = InputManager.isSoundOn();
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(!sound, InputManager.isSoundOn());
		// Up three times from Sound goes to Score, then Play, then wraps to the last item, Exit,
		// whether More games is shown or not.
		Phone.press(-1);
		Phone.press(-1);
		Phone.press(-1);
		Phone.press(-5);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != GameCanvas.midlet, "the MIDlet to end");
		assertNotSame(GameCanvas.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
