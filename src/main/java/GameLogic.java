/**
 * Runs the game: each frame update reads the last digit stored by onKey, scores a hit on the
 * target's cell, costs a life for a wrong key or a target left up too long, and raises a new
 * random target after a short wait. load starts a game or the next level and saves the score so
 * that retry can restore it. Its statics are shared with HudRenderer, ScreenRenderer and
 * GameCanvas, which setScreen tells of pauses, ends of level and lost lives.
 */
final class GameLogic {

	public static int level;
	// [14] is the score.
	public static int[] stats = new int[15];
	public static boolean started;
	public static boolean running;
	public static boolean completed;
	// Hits of the level.
	public static int result;
	public static int endReason;
	public static boolean specialEnd;
	// True while the target up is a bonus one.
	public static boolean highlight;
	static int lives;
	// Cell of the target up, 0 to 8 for the keys '1' to '9', or -1.
	static int cell = -1;
	// Frames the target has been up.
	static int age;
	// Targets of the level still to show.
	static int left;
	private static int key = -1;
	private static int wait;
	private static int levelScore;
	private static int bannerTicks;

	public static void onKey(int k) {
		if (running && k >= '1' && k <= '9') {
			// Only the latest digit before a frame counts; '1' becomes cell 0.
			key = k - '1';
		}
	}

	public static void clear() {
		cell = -1;
		highlight = false;
		running = false;
	}

	public static void load(int step) {
		if (step != 0) {
			return;
		}
		if (!started) {
			level = 1;
			stats[14] = 0;
			lives = 3;
			started = true;
		}
		else if (completed) {
			level++;
		}
		levelScore = stats[14];
		completed = false;
		bannerTicks = 0;
		retry();
	}

	// Starts the level again, its score as at its start.
	public static void retry() {
		stats[14] = levelScore;
		// Level 1 shows 6 targets, level 10 shows 15.
		left = 5 + level;
		result = 0;
		cell = -1;
		highlight = false;
		key = -1;
		// Five frames pass before the first target rises.
		wait = 5;
		running = true;
	}

	public static void finish() {
		InputManager.playSound(5, 1);
	}

	public static void update(boolean input) {
		// Either soft key, 0x40 or 0x80, leaves play for screen 7 from any frame, the banner
		// included.
		if (input && (InputManager.actionFlags & 0xc0) != 0) {
			GameCanvas.setScreen(7);
			return;
		}
		if (ScreenRenderer.currentMenu == 6) {
			// The banner lasts 30 frames, and its sound plays on its first frame only after level
			// 1. Clearing key drops any digit pressed while the banner showed.
			if (bannerTicks == 0 && level > 1) {
				InputManager.playSound(9, 1);
			}
			if (++bannerTicks >= 30) {
				ScreenRenderer.showMenu(7);
				InputManager.playSound(8, 1);
				key = -1;
			}
			return;
		}
		if (ScreenRenderer.currentMenu != 7) {
			// Back from a pause or a lost life: keys pressed meanwhile do not count.
			ScreenRenderer.showMenu(7);
			key = -1;
		}
		int k = key;
		key = -1;
		// With no target up cell is -1, so any digit pressed then counts as a wrong key and costs
		// a life.
		if (k >= 0 && k != cell) {
			lose(2);
		}
		else if (cell >= 0) {
			if (k == cell) {
				// At level 3 a hit scores 30, or 60 on a bonus target.
				stats[14] += highlight ? 20 * level : 10 * level;
				result++;
				InputManager.playSound(6, 1);
				cell = -1;
				highlight = false;
				wait = 5;
			}
			else if (++age >= Math.max(5, 24 - level / 2)) {
				lose(1);
			}
		}
		else if (left == 0) {
			completed = true;
			running = false;
			InputManager.playSound(10, 1);
			GameCanvas.setScreen(10);
		}
		else if (--wait <= 0) {
			// nextRandom never returns a negative value, so the cell is 0 to 8; about one target
			// in four is a bonus.
			cell = TrigTables.nextRandom() % 9;
			highlight = TrigTables.nextRandom() % 4 == 0;
			age = 0;
			left--;
			InputManager.playSound(highlight ? 1 : 7, 1);
		}
	}

	// A dropped target (1) or a wrong key (2) costs a life; the last one ends the game (4).
	private static void lose(int reason) {
		InputManager.playSound(reason == 2 ? 3 : 2, 1);
		cell = -1;
		highlight = false;
		wait = 5;
		// Three lives give two lost-life ends, reason 1 or 2, before the third ends with 4.
		if (--lives > 0) {
			endReason = reason;
		}
		else {
			endReason = 4;
			// specialEnd tells whether the last life went on a wrong key.
			specialEnd = reason == 2;
		}
		GameCanvas.setScreen(10);
	}
}
