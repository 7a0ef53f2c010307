/**
 * Holds the sound mode; setting mode 1 also stops whatever sound is playing.
 */
final class AudioManager {

	// 1 while the more-games page is open: the game is silent. 3 lets sound play again.
	public static int mode = 3;

	public static void setMode(int m) {
		mode = m;
		if (m == 1) {
			InputManager.stopSound();
		}
	}
}
