/*
 * Turns key events into action flags, records any press for poll, and repeats held arrow keys. It
 * plays one MIDI sound at a time from players built once from resources. actionFlags and soundOn
 * are read and written by ScreenRenderer, GameLogic and the canvas, and AudioManager mode 1
 * silences every sound.
 */
import java.io.ByteArrayInputStream;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class InputManager {

	// Flags of the keys -1 to -7: up, down, left, right, select, left soft, right soft.
	private static final int[] keyFlags = { 1, 2, 4, 8, 0x20, 0x40, 0x80 };

	public static int actionFlags;
	public static boolean soundOn;
	// Index of the sound last started, -1 when none is.
	static int current = -1;
	private static Player[] players;
	private static boolean pressed;
	private static int heldFlag;
	private static int heldFrames;

	// Nothing to set up here: the sounds are read through ResourceLoader.
	public static void init(MIDlet midlet) {
	}

	public static void setKey(int key, boolean down) {
		// Key -5 gives 0x20. Digit keys and other positive codes give no flag but still count as a
		// press.
		int flag = key < 0 && key >= -7 ? keyFlags[-key - 1] : 0;
		if (down) {
			pressed = true;
			actionFlags |= flag;
			heldFlag = flag;
			heldFrames = 0;
		}
		else if (flag == heldFlag) {
			heldFlag = 0;
		}
	}

	// True when a key was pressed since the last poll.
	public static boolean poll() {
		boolean was = pressed;
		pressed = false;
		return was;
	}

	// An arrow key held for 6 frames repeats its flag every 3 frames.
	public static void update() {
		// With an arrow held, its flag comes back at frames 6, 9, 12 and so on.
		if ((heldFlag & 15) != 0 && ++heldFrames >= 6 && (heldFrames - 6) % 3 == 0) {
			actionFlags |= heldFlag;
		}
	}

	public static void suspend() {
		heldFlag = 0;
	}

	public static boolean pause(int reason) {
		stopSound();
		return true;
	}

	public static boolean resume(int reason) {
		return true;
	}

	public static synchronized void loadSounds(String[] names, int count) {
		if (players != null) {
			// Players are built only once, whatever names later calls pass.
			return;
		}
		players = new Player[count];
		for (int i = 0; i < count; i++) {
			try {
				// A null from readBytes makes the stream constructor throw, and that slot stays
				// null, which playSound skips.
				Player p = Manager.createPlayer(new ByteArrayInputStream(ResourceLoader.readBytes("/" + names[i] + ".mid")), "audio/midi");
				p.realize();
				players[i] = p;
			}
			catch (Exception e) {
			}
		}
	}

	public static void playSound(int index, int loops) {
		if (!soundOn || AudioManager.mode == 1 || players == null || players[index] == null) {
			return;
		}
		// Stopping first keeps a single sound playing; current stays -1 if starting fails.
		stopSound();
		try {
			players[index].setLoopCount(loops);
			players[index].setMediaTime(0);
			players[index].start();
			current = index;
		}
		catch (Exception e) {
		}
	}

	public static void stopSound() {
		if (current >= 0) {
			try {
				players[current].stop();
			}
			catch (Exception e) {
			}
			current = -1;
		}
	}

	public static boolean isSoundOn() {
		return soundOn;
	}
}
