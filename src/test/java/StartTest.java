/*
 * Checks the start screens in order, and the sine table: 65536 is 1.0 at a quarter turn, and
 * entries 256 apart have opposite signs.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class StartTest {

	@Test
	public void startsThroughLoadingAndSoundQuestionToLogosAndMainMenu() throws Exception {
		Phone.mainMenu();
		assertEquals(Arrays.asList(0, 1, 2, 3, 4), Phone.startScreens);
		assertEquals(3, ScreenRenderer.currentMenu);
		assertEquals(512, TrigTables.sinTable.length);
		assertEquals(65536, TrigTables.sinTable[128]);
		assertEquals(-TrigTables.sinTable[129], TrigTables.sinTable[385]);
	}
}
