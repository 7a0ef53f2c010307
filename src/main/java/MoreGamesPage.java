/*
 * Shows a list of games read from title|url lines and moves its blinking highlight with up and
 * down. Select asks the platform to open the chosen url, and the right soft key makes the page
 * inactive. The font and soft key labels come from setItems, which must run before paint.
 */
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class MoreGamesPage {

	private final Vector titles = new Vector();
	private final Vector urls = new Vector();
	private Font font;
	private String selectLabel;
	private String backLabel;
	private int index;
	private int blink;
	private boolean active;

	// The menu look: { Font, select label, back label }.
	public void setItems(Object[] items) {
		font = (Font)items[0];
		selectLabel = (String)items[1];
		backLabel = (String)items[2];
	}

	// UTF-8 text, one game a line as title|url.
	public void load(byte[] data) {
		String text;
		try {
			// Data that is null or not valid UTF-8 leaves the list unchanged.
			text = new String(data, "UTF-8");
		}
		catch (Exception e) {
			return;
		}
		for (int start = 0; start < text.length();) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			// trim also removes the carriage return left by CRLF line ends.
			String line = text.substring(start, end).trim();
			int bar = line.indexOf('|');
			// A line with no bar or with an empty title, such as "|x", is skipped; "A|b" adds
			// title "A" and url "b".
			if (bar > 0) {
				// Each call appends, so titles and urls stay matched by index.
				titles.addElement(line.substring(0, bar));
				urls.addElement(line.substring(bar + 1));
			}
			start = end + 1;
		}
	}

	public boolean isAvailable() {
		return titles.size() > 0;
	}

	public void open() {
		index = 0;
		active = true;
	}

	public boolean isActive() {
		return active;
	}

	public void handleKey(int key) {
		if (key == -1 || key == -2) {
			// Adding size - 1 steps back without a negative value: with 3 games, up from 0 gives
			// 2.
			index = (index + (key == -1 ? titles.size() - 1 : 1)) % titles.size();
		}
		else if (key == -5 || key == -6) {
			try {
				// If the platform request throws, the exception is ignored and the page stays
				// open.
				GameCanvas.midlet.platformRequest((String)urls.elementAt(index));
			}
			catch (Exception e) {
			}
		}
		else if (key == -7) {
			active = false;
		}
	}

	public void update() {
		blink++;
	}

	public void paint(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(0x102050);
		g.fillRect(0, 0, 240, 320);
		g.setFont(font);
		g.setColor(0xffffff);
		g.drawString("More games", 120, 30, Graphics.TOP | Graphics.HCENTER);
		for (int i = 0; i < titles.size(); i++) {
			// The highlighted game blinks.
			g.setColor(i == index && (blink & 4) == 0 ? 0xffd020 : 0xffffff);
			g.drawString((String)titles.elementAt(i), 120, 80 + i * 30, Graphics.TOP | Graphics.HCENTER);
		}
		g.setColor(0xffffff);
		g.drawString(selectLabel, 4, 316, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(backLabel, 236, 316, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
