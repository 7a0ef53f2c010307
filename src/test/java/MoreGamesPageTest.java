/*
 * Checks the More games page from the main menu and its url request, as seen in MicroEmulator's
 * messages. It also checks that an empty or unreadable list removes the item.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.microemu.app.ui.Message;

public class MoreGamesPageTest {

	@Test
	public void moreGamesListsTheGamesAsksForTheUrlAndGoesBack() throws Exception {
		List<String> said = new Vector<String>();
		Message.addListener((level, title, text, error) -> said.add(text));
		Phone.mainMenu();
		// Up twice from Play wraps to Exit, then reaches More games, the fourth item.
		Phone.press(-1);
		Phone.press(-1);
		Phone.press(-5);
		assertEquals(8, GameCanvas.getScreen());
		assertEquals(-1, InputManager.current);
		Phone.press(-2);
		Phone.press(-5);
		Phone.waitFor(() -> said.toString().contains("http://localhost/games/teapot-orbit"), "the url");
		Phone.press(-7);
		Phone.waitFor(() -> GameCanvas.getScreen() == 4, "main menu");
		assertEquals(InputManager.isSoundOn() ? 0 : -1, InputManager.current);
	}

	@Test
	public void noGamesHideTheMoreGamesItem() throws Exception {
		Phone.mainMenu();
		MoreGamesPage page = new MoreGamesPage();
		page.load("no bar here\n".getBytes("UTF-8"));
		assertFalse(page.isAvailable());
		// Null data is caught inside load and adds nothing.
		page.load(null);
		assertFalse(page.isAvailable());
		// Sets GameCanvas's private flag by reflection so that menu 3 is built without More games.
		Field ok = GameCanvas.class.getDeclaredField("moreGamesOk");
		ok.setAccessible(true);
		ok.setBoolean(null, page.isAvailable());
		ScreenRenderer.showMenu(3);
		assertEquals(Arrays.toString(new int[] { 5, 15, 16, 4 }), Arrays.toString(ScreenRenderer.itemIds));
		page.load("A|http://localhost/a\n".getBytes("UTF-8"));
		assertTrue(page.isAvailable());
	}
}
