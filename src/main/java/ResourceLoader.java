/*
 * Reads whole resources through the MIDlet's class as bytes or images. init must run first.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

final class ResourceLoader {

	private static Class owner;

	public static void init(MIDlet midlet) {
		owner = midlet.getClass();
	}

	// The whole resource, or null when it is missing or cannot be read.
	public static byte[] readBytes(String path) {
		try {
			InputStream in = owner.getResourceAsStream(path);
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			// read returns -1 at the end of the stream, which stops the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		}
		catch (Exception e) {
			return null;
		}
	}

	public static Image readImage(String path) {
		byte[] data = readBytes(path);
		try {
			// Unreadable image data gives null rather than an exception.
			return data == null ? null : Image.createImage(data, 0, data.length);
		}
		catch (Exception e) {
			return null;
		}
	}
}
