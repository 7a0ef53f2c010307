/*
 * Draws the play screen from GameLogic's state: a 240 by 240 board of nine holes with the target
 * rising from one of them, then the level, lives and score in the bar below.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class HudRenderer {

	private static String banner;

	public static void clear() {
		banner = null;
	}

	public static void load(int step) {
		if (step == 0) {
			banner = "LEVEL " + GameLogic.level;
		}
	}

	// The 3x3 board of 80-pixel cells, the target and the bottom bar.
	public static void paint(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(0x2a6a2a);
		g.fillRect(0, 0, 240, 240);
		for (int c = 0; c < 9; c++) {
			// Cells run row by row, so cell 4, key '5', has its center at (120, 120).
			int x = c % 3 * 80 + 40;
			int y = c / 3 * 80 + 40;
			g.setColor(0x183018);
			g.fillArc(x - 32, y + 10, 64, 20, 0, 360);
			if (c == GameLogic.cell) {
				// The target pops up over its first frames along the quarter sine wave.
				int r = 28;
				if (TrigTables.sinTable != null) {
					// Index (age+1)*32 reaches 128, the sine of a quarter turn, at age 3, so r
					// goes 10, 19, 25, then 28. Without the table the target is full size at once.
					r = r * TrigTables.sinTable[Math.min((GameLogic.age + 1) * 32, 128)] >> 16;
				}
				g.setColor(GameLogic.highlight ? 0xffd020 : 0xa0602a);
				// The circle's bottom stays at y + 20, so it grows upward out of the shadow.
				g.fillArc(x - r, y + 20 - 2 * r, 2 * r, 2 * r, 0, 360);
			}
		}
		g.setColor(0);
		g.fillRect(0, 240, 240, 80);
		g.setColor(0xffffff);
		g.drawString("Level " + GameLogic.level, 6, 250, Graphics.TOP | Graphics.LEFT);
		g.drawString("Lives " + GameLogic.lives, 234, 250, Graphics.TOP | Graphics.RIGHT);
		g.drawString("Score " + GameLogic.stats[14], 6, 280, Graphics.TOP | Graphics.LEFT);
	}

	// Menu 6's level banner, or menu 7's BONUS while a bonus target is up, at ScreenRenderer's cursor.
	public static void paintOverlay(Graphics g) {
		String s = ScreenRenderer.currentMenu == 6 ? banner
				: ScreenRenderer.currentMenu == 7 && GameLogic.highlight ? "BONUS" : null;
		if (s != null) {
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
			g.setColor(0xffffff);
			g.drawString(s, ScreenRenderer.cursorX, ScreenRenderer.cursorY, Graphics.TOP | Graphics.LEFT);
		}
	}
}
