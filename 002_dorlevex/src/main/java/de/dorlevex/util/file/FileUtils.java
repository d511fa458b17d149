/*
 * Manipulates slash-separated path strings and moves or copies files. Most path helpers return
 * null for a null path. getAbsolutePath turns backslashes into slashes and resolves leading "../"
 * steps through getParentFolder. moveOrCopyFile tries a rename and falls back to copyFile, which
 * tries the java.nio copy first and then a channel transfer.
 */
package de.dorlevex.util.file;

import de.dorlevex.util.StringHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

	public static String getFolder(String path) {
		if (path == null) {
			return null;
		}
		String folder = getParentFolder(path);
		if (folder == null) {
			// Unlike getParentFolder, a path without a slash yields the empty string, so "a.txt"
			// gives "" rather than null.
			folder = "";
		}
		return folder;
	}

	public static String getAbsolutePath(String path, String startFolder) {
		if (path == null) {
			return null;
		}
		path = StringHelper.replace(path, "\\", "/");
		if (startFolder == null) {
			return path;
		}
		if (path.startsWith("/")) {
			return path;
		}
		if (path.startsWith("../")) {
			String parent = getParentFolder(startFolder);
			// Each "../" drops one folder, so "../b" from "x/y" recurses as ("b", "x") and gives
			// "x/b". A start folder without a slash yields a null parent, so the rest comes back
			// unchanged.
			return getAbsolutePath(path.substring(3), parent);
		} else {
			return startFolder + "/" + path;
		}
	}

	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		int pos = path.lastIndexOf("/");
		if (pos == -1) {
			return path;
		} else {
			return path.substring(pos + 1);
		}
	}

	public static boolean isVisible(String path) {
		if (path == null) {
			return false;
		}
		String name = getFileName(path);
		return !name.startsWith(".");
	}

	public static String getParentFolder(String path) {
		if (path == null) {
			return null;
		}
		int i = path.lastIndexOf("/");
		if (i == -1) {
			return null;
		} else {
			return path.substring(0, i);
		}
	}

	public static String cleanPath(String path) {
		if (path == null) {
			return null;
		}
		path = StringHelper.replace(path, "//", "/");
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}

	public static String removeExtension(String path) {
		if (path == null) {
			return null;
		}
		int point = path.lastIndexOf('.');
		if (point != -1) {
			path = path.substring(0, point);
		}
		return path;
	}

	public static String getExtension(String path) {
		if (path == null) {
			return null;
		}
		int point = path.lastIndexOf('.');
		if (point == -1) {
			return null;
		}
		return path.substring(point + 1);
	}

	public static boolean moveOrCopyFile(File source, File target) throws IOException {
		boolean moved = false;
		if (target.exists()) {
			System.out.println("Unable to move " + source + " to " + target + " (target already exists)");
		} else if (source.renameTo(target)) {
			// A rename that reports success is only counted as a move if the target exists
			// afterwards.
			if (target.exists()) {
				moved = true;
			} else {
				System.out.println("Target file " + target + " does not exist after move, trying to overwrite");
			}
		}
		// moved stays false when the target already existed, the rename failed or the target is
		// missing, and the copy runs in each of these cases.
		if (!moved) {
			copyFile(source, target);
		}
		return moved;
	}

	public static void copyFile(File source, File target) throws IOException {
		// A false result from the java.nio copy falls through to the manual channel copy below.
		if (FileUtils7.copyFile(source, target)) {
			return;
		}
		if (!target.exists()) {
			target.createNewFile();
		}
		FileChannel in = null;
		FileChannel out = null;
		try {
			in = new FileInputStream(source).getChannel();
			out = new FileOutputStream(target).getChannel();
			long size = in.size();
			long pos = 0;
			while (pos < size) {
				// transferFrom may move fewer bytes than asked, so the position advances by its
				// return value, in chunks of up to 64 KiB, until the source size is reached.
				pos += out.transferFrom(in, pos, 1024 * 64);
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}
}
