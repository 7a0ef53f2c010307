/*
 * Checks taps on menu items and messages, and the pause menu's Resume and Main menu. It also
 * checks game over with and without a new best score, and the best-score table's order and
 * marking.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScreenRendererTest {

	@Test
	public void tapOnAMainMenuItemChoosesIt() throws Exception {
		Phone.mainMenu();
		Phone.tap(120, 130 + 34 + 10);
		assertEquals(15, ScreenRenderer.currentMenu);
		// A tap anywhere on a message menu goes on, here back from the best scores.
		Phone.tap(120, 20);
		assertEquals(3, ScreenRenderer.currentMenu);
	}

	@Test
	public void pauseMenuResumesOrGoesToTheMainMenuWithScoreHighlighted() throws Exception {
		Phone.play();
		Phone.press(-6);
		assertEquals(1, ScreenRenderer.currentMenu);
		Phone.press(-5);
		assertEquals(6, GameCanvas.getScreen());
		Phone.press(-6);
		// Up from Resume wraps to the last pause item, Main menu.
		Phone.press(-1);
		Phone.press(-5);
		Phone.waitFor(() -> GameCanvas.getScreen() == 4, "main menu");
		assertEquals(15, ScreenRenderer.itemIds[ScreenRenderer.highlight]);
	}

	@Test
	public void gameOverMarksANewBestScoreElseShowsTheScore() throws Exception {
		Phone.play();
		GameLogic.lives = 1;
		// A score above every one in the table sends game over to the new-best menu with row 0
		// marked.
		GameLogic.stats[14] = Integer.MAX_VALUE;
		Phone.whack(true);
		assertEquals(9, ScreenRenderer.currentMenu);
		Phone.press(-5);
		assertEquals(13, ScreenRenderer.currentMenu);
		assertEquals(0, ScreenRenderer.selection);
		Phone.press(-5);
		Phone.waitFor(() -> GameCanvas.getScreen() == 4, "main menu");
		Phone.play();
		GameLogic.lives = 1;
		Phone.whack(true);
		Phone.press(-5);
		// A game lost with a lower score shows the plain game-over message.
		assertEquals(12, ScreenRenderer.currentMenu);
	}

	@Test
	public void bestScoresKeepTheFiveHighestInOrderAndMarkOnlyWhenAsked() throws Exception {
		Phone.mainMenu();
		ScreenRenderer.setScore(2100000000, true);
		int row = ScreenRenderer.selection;
		ScreenRenderer.setScore(2100000000, true);
		// An equal score goes below the earlier one.
		assertEquals(row + 1, ScreenRenderer.selection);
		ScreenRenderer.setScore(2100000001, false);
		assertEquals(-1, ScreenRenderer.selection);
		for (int i = 2; i <= 5; i++) {
			ScreenRenderer.setScore(2100000000 + i, true);
		}
		ScreenRenderer.setScore(2100000000, true);
		// Once five higher scores fill the table, this one does not enter.
		assertEquals(-1, ScreenRenderer.selection);
	}
}
