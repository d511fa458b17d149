/*
 * Reads the logo16.png classpath resource fully into a byte array and returns null if reading
 * throws an IOException.
 */
package de.dorlevex.wb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LogoLoader {

	public final static String FILENAME_LOGO16 = "/logo16.png";

	public static byte[] getLogo16() {
		return getResource(FILENAME_LOGO16);
	}

	private static byte[] getResource(String name) {
		try {
			InputStream in = LogoLoader.class.getResourceAsStream(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies one byte per read until read returns -1 at the end of the stream.
			while (true) {
				int c = in.read();
				if (c == -1)
					break;
				out.write(c);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
}
