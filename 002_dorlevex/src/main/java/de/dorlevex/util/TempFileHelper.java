/*
 * Finds the temporary folder once by creating and deleting a temp file and caching its parent. The
 * folder stays null if creation fails.
 */
package de.dorlevex.util;

import java.io.File;
import java.io.IOException;

public class TempFileHelper {
	private static File tmpFolder;

	public static File getTempFolder() {
		if (tmpFolder == null) {
			try {
				File f = File.createTempFile("tmp", "tmp");
				tmpFolder = f.getParentFile();
				f.delete();
			} catch (IOException ex) {
				// ignore
			}
		}
		return tmpFolder;
	}
}
