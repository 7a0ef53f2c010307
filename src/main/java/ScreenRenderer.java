/*
 * Keeps and draws the menus. showMenu picks a menu's item ids, and update turns action flags into
 * moves, choices and the next step of a message menu. setPressed turns a tap into the same flags
 * for the following frame. A chosen item goes to GameCanvas.setScreen or setState, switches sound,
 * or opens the best scores. It also keeps the five best scores and draws the loading bar, all in
 * statics shared with GameCanvas, GameLogic, HudRenderer and the tests.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ScreenRenderer {

	// Item rows start at this y and are this tall, on every menu.
	private static final int itemTop = 130;
	private static final int itemHeight = 34;

	public static int currentMenu = -1;
	public static int selection = -1;
	public static int mode;
	public static int scrollDirection;
	public static int[] menuValues = new int[16];
	static int cursorX;
	static int cursorY;
	private static Font font;
	// Ids of the current menu's items: the screen an item leads to (5 Play, 6 Resume, 8 More games,
	// 11 Main menu), 15 the best-score menu, 4 Exit, 16 Sound, 17 Yes, 18 No, and on menu 10 the
	// flags 0x20 Continue and 0x40 Retry. A menu with no items is a message.
	static int[] itemIds = new int[0];
	/**
	 * An index into itemIds, not an id.
	 */
	static int highlight;
	/**
	 * The menu to return to when the best scores are left.
	 */
	private static int previousMenu;
	/**
	 * A press stays pending until its release or a screen change.
	 */
	private static boolean pressed;
	private static int lastScore;
	/**
	 * Best first; 0 marks an empty row.
	 */
	private static final int[] scores = new int[5];

	public static void init(GameCanvas canvas) {
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}

	public static void clear() {
		mode = 0;
		currentMenu = -1;
		itemIds = new int[0];
	}

	// Steps 0 to 3 of loading a menu type; after step 3 its menu is current.
	public static void loadMenuStep(int menuType, int step, int selected) {
		if (step == 3) {
			// Menu type 2 gives the sound question, 1 the main menu, and anything else the level
			// banner.
			showMenu(menuType == 2 ? 0 : menuType == 1 ? 3 : 6);
			// An id that is not on the menu leaves the first item highlighted.
			highlightItem(selected);
		}
	}

	public static Object[] getMenuItems() {
		return new Object[] { font, "Select", "Back" };
	}

	public static void showMenu(int id) {
		currentMenu = id;
		highlight = 0;
		switch (id) {
		case 0:
			itemIds = new int[] { 17, 18 };
			break;
		case 1:
			itemIds = new int[] { 6, 15, 16, 11 };
			break;
		case 3:
			// More games is offered only when GameCanvas reports that its list loaded.
			itemIds = GameCanvas.getMoreGamesOk() ? new int[] { 5, 15, 16, 8, 4 } : new int[] { 5, 15, 16, 4 };
			break;
		case 10:
			itemIds = new int[] { 0x20, 0x40 };
			// The screen moves on to 12 only while it is still 10, so a later call leaves the
			// screen alone.
			if (GameCanvas.getScreen() == 10) {
				GameCanvas.setScreen(12);
			}
			break;
		default:
			itemIds = new int[0];
			break;
		}
	}

	private static void highlightItem(int id) {
		for (int i = 0; i < itemIds.length; i++) {
			// With a duplicate id the last match wins; no match leaves highlight unchanged.
			if (itemIds[i] == id) {
				highlight = i;
			}
		}
	}

	public static void update(int flags, boolean keyPressed) {
		// A scroll request is applied once, before this frame's flags.
		if (scrollDirection != 0) {
			move(scrollDirection);
			scrollDirection = 0;
		}
		if (itemIds.length == 0) {
			// On a message, any key or the select flag goes on.
			if ((flags & 0x20) != 0 || keyPressed) {
				next();
			}
			return;
		}
		// Up and down in the same frame cancel out, and select then chooses the item moved to.
		if ((flags & 1) != 0) {
			move(-1);
		}
		if ((flags & 2) != 0) {
			move(1);
		}
		if ((flags & 0x20) != 0) {
			choose(itemIds[highlight]);
		}
	}

	private static void move(int by) {
		// Adding the length keeps the sum positive: on 5 items, up from 0 gives (0 - 1 + 5) % 5 =
		// 4.
		highlight = (highlight + by + itemIds.length) % itemIds.length;
	}

	private static void choose(int id) {
		switch (id) {
		case 17:
		case 18:
			// Yes turns sound on and No turns it off, then the start goes on to screen 2.
			InputManager.soundOn = id == 17;
			GameCanvas.setScreen(2);
			break;
		case 15:
			// Saved so that next can come back here with Score highlighted.
			previousMenu = currentMenu;
			showMenu(15);
			break;
		case 16:
			InputManager.soundOn = !InputManager.soundOn;
			// Any playing sound stops either way; turning sound on does not restart it.
			InputManager.stopSound();
			break;
		case 4:
			GameCanvas.setState(4);
			break;
		default:
			// Every other id, 0x20 and 0x40 included, goes to setScreen unchanged.
			GameCanvas.setScreen(id);
			break;
		}
	}

	// A message menu goes on.
	private static void next() {
		switch (currentMenu) {
		case 5:
			// From level 53 on, the level's end leads to screen 9 instead of screen 5.
			GameCanvas.setScreen(GameLogic.level >= 53 ? 9 : 5);
			break;
		case 8:
		case 9:
			GameCanvas.setScreen(9);
			break;
		case 2:
		case 12:
		case 13:
			GameCanvas.setScreen(11);
			break;
		case 15:
			// Returns to the menu that opened the best scores, with Score highlighted.
			showMenu(previousMenu);
			highlightItem(15);
			break;
		}
	}

	public static void setPointer(int x, int y) {
		// A screen change passes (-1, -1): a press made before it is no tap on the new screen.
		if (x < 0) {
			pressed = false;
		}
	}

	// A release after a press is a tap at the press point: it raises the flag that the next frame
	// acts on, select for the item under it (0x20 or 0x40 on menu 10), select on a message menu.
	public static void setPressed(boolean down) {
		if (!down && pressed) {
			// Rows are 34 pixels tall from y 130, so a tap at y 174 gives (174 - 130) / 34 = 1,
			// the second item. Anything above 130 is row -1 and chooses nothing.
			int row = GameCanvas.pointerY < itemTop ? -1 : (GameCanvas.pointerY - itemTop) / itemHeight;
			if (itemIds.length == 0) {
				// Any tap on a message menu selects, wherever it lands.
				InputManager.actionFlags |= 0x20;
			}
			else if (row >= 0 && row < itemIds.length) {
				highlight = row;
				// On the life-lost menu the item's own flag is raised instead of select: 0x20 for
				// Continue or 0x40 for Retry.
				InputManager.actionFlags |= currentMenu == 10 ? itemIds[row] : 0x20;
			}
		}
		pressed = down;
	}

	public static void setCursor(int x, int y) {
		cursorX = x;
		cursorY = y;
	}

	// Puts a score above 0 into the table of the 5 best; selection is its row when marked.
	public static void setScore(int score, boolean mark) {
		// lastScore is kept even when the score does not enter, for the game-over message.
		lastScore = score;
		selection = -1;
		// Only a score above 0 enters; an equal score goes below the one already there.
		for (int r = 0; score > 0 && r < 5; r++) {
			if (score > scores[r]) {
				// Shifts rows r to 3 down by one and drops row 4. With 50, 30, 0, 0, 0, a score of
				// 40 stops at r = 1 and gives 50, 40, 30, 0, 0.
				System.arraycopy(scores, r, scores, r + 1, 4 - r);
				scores[r] = score;
				if (mark) {
					selection = r;
				}
				return;
			}
		}
	}

	private static String[] text() {
		switch (currentMenu) {
		case 0:
			return new String[] { "Sound?" };
		case 1:
			return new String[] { "Paused" };
		case 2:
			return new String[] { "All levels done!", "Score " + GameLogic.stats[14] };
		case 3:
			return new String[] { "WHACK!" };
		case 5:
			return new String[] { "Level " + GameLogic.level + " complete", "Hits " + menuValues[15] };
		case 8:
			return new String[] { "Game over" };
		case 9:
			return new String[] { "Game over", "Wrong key!" };
		case 10:
			return new String[] { "Life lost", "Lives " + GameLogic.lives };
		case 12:
			return new String[] { "Game over", "Score " + lastScore };
		case 13:
			return new String[] { "New best score!" };
		case 15:
			return new String[] { "Best scores" };
		}
		return new String[0];
	}

	private static String label(int id) {
		switch (id) {
		case 4:
			return "Exit";
		case 5:
			return "Play";
		case 6:
			return "Resume";
		case 8:
			return "More games";
		case 11:
			return "Main menu";
		case 15:
			return "Score";
		case 16:
			return InputManager.soundOn ? "Sound: on" : "Sound: off";
		case 17:
			return "Yes";
		case 18:
			return "No";
		case 0x20:
			return "Continue";
		}
		// Any other id, 0x40 among them, reads Retry.
		return "Retry";
	}

	// The current menu, full screen, or as a box over the game in mode 2.
	public static void paint(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setFont(font);
		g.setColor(0x102050);
		if (mode == 2) {
			// The game stays visible around the box.
			g.fillRect(10, 40, 220, 270);
		}
		else {
			g.fillRect(0, 0, 240, 320);
		}
		String[] lines = text();
		for (int i = 0; i < lines.length; i++) {
			g.setColor(0xffffff);
			g.drawString(lines[i], 120, 56 + i * 26, Graphics.TOP | Graphics.HCENTER);
		}
		if (currentMenu == 13 || currentMenu == 15) {
			for (int r = 0; r < 5; r++) {
				// The new score's row is marked only on the new-best menu.
				g.setColor(currentMenu == 13 && r == selection ? 0xffff00 : 0xffffff);
				g.drawString((r + 1) + ".  " + scores[r], 120, 110 + r * 26, Graphics.TOP | Graphics.HCENTER);
			}
		}
		for (int i = 0; i < itemIds.length; i++) {
			// Uses the same row geometry as setPressed, so taps land on the drawn items.
			int y = itemTop + i * itemHeight;
			if (i == highlight) {
				g.setColor(0xe0a000);
				g.fillRect(30, y + 2, 180, itemHeight - 4);
			}
			g.setColor(0xffffff);
			g.drawString(label(itemIds[i]), 120, y + 8, Graphics.TOP | Graphics.HCENTER);
		}
	}

	// The loading bar at tick of count.
	public static void paintMenu(Graphics g, int tick, int count) {
		// tick is clamped to 0 to count; with count 4 and tick 2 the bar fills 157 * 2 / 4 = 78
		// pixels.
		int done = tick < 0 ? 0 : tick > count ? count : tick;
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.setFont(font);
		g.drawString("Loading", 120, 130, Graphics.TOP | Graphics.HCENTER);
		g.drawRect(40, 160, 160, 12);
		g.fillRect(42, 162, 157 * done / count, 9);
	}
}
