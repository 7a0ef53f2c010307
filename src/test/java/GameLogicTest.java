/*
 * Plays levels through Phone and checks scoring, lost lives, the life-lost menu's Continue and
 * Retry, the move to the next level, the game's end, and the end after level 53.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameLogicTest {

	@Test
	public void aHitScoresAndAWrongKeyCostsALife() throws Exception {
		Phone.play();
		assertEquals(1, GameLogic.level);
		// At level 1 a hit scores 10, or 20 on a bonus target.
		assertEquals(Phone.whack(false) ? 20 : 10, GameLogic.stats[14]);
		Phone.whack(true);
		assertEquals(2, GameLogic.lives);
		assertEquals(12, GameCanvas.getScreen());
		assertEquals(10, ScreenRenderer.currentMenu);
	}

	@Test
	public void lifeLostMenuContinuesOrRetriesTheLevel() throws Exception {
		Phone.play();
		int score = Phone.whack(false) ? 20 : 10;
		Phone.whack(true);
		Phone.press(-5);
		assertEquals(6, GameCanvas.getScreen());
		assertEquals(score, GameLogic.stats[14]);
		Phone.whack(true);
		// y 174 is the second row of the life-lost menu, Retry. The score goes back to its
		// level-start value, 0, and the level again has 5 + 1 targets.
		Phone.tap(120, 130 + 34 + 10);
		assertEquals(6, GameCanvas.getScreen());
		assertEquals(0, GameLogic.stats[14]);
		assertEquals(6, GameLogic.left);
		assertEquals(1, GameLogic.lives);
	}

	@Test
	public void allTargetsDoneShowsTheResultAndSelectLoadsTheNextLevel() throws Exception {
		Phone.play();
		while (GameCanvas.getScreen() == 6) {
			Phone.whack(false);
		}
		assertEquals(5, ScreenRenderer.currentMenu);
		assertEquals(6, ScreenRenderer.menuValues[15]);
		int score = GameLogic.stats[14];
		// Six hits at level 1 score at least 60.
		assertTrue(score >= 60);
		Phone.press(-5);
		Phone.waitFor(() -> GameCanvas.getScreen() == 6, "level 2");
		assertEquals(2, GameLogic.level);
		assertEquals(score, GameLogic.stats[14]);
	}

	@Test
	public void theLastLifeLostByADropEndsTheGame() throws Exception {
		Phone.play();
		GameLogic.lives = 1;
		// With no key pressed the target drops after 24 frames, ending the last life.
		Phone.waitFor(() -> GameCanvas.getScreen() == 10, "the target to drop");
		assertEquals(8, ScreenRenderer.currentMenu);
		Phone.press(-5);
		assertEquals(9, GameCanvas.getScreen());
		Phone.press(-5);
		Phone.waitFor(() -> GameCanvas.getScreen() == 4, "main menu");
	}

	@Test
	public void afterLevel53AllLevelsAreDone() throws Exception {
		Phone.play();
		GameLogic.level = 53;
		// With left at 1, a single hit finishes level 53.
		GameLogic.left = 1;
		Phone.whack(false);
		Phone.waitFor(() -> ScreenRenderer.currentMenu == 5, "the level's end");
		Phone.press(-5);
		assertEquals(2, ScreenRenderer.currentMenu);
		Phone.press(-5);
		Phone.waitFor(() -> GameCanvas.getScreen() == 4, "main menu");
	}
}
