/*
 * Wraps java.nio.file copy and symbolic-link calls and turns any thrown error into a false result.
 */
package de.dorlevex.util.file;

import java.io.File;
import java.nio.file.Files;

/**
 * Methods related to the java.nio.file package.
 */
public class FileUtils7 {

	public static boolean copyFile(File source, File target) {
		try {
			Files.copy(source.toPath(), target.toPath());
			return target.exists();
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean linkFile(File source, File target) {
		try {
			// The link is created at target and points to source.
			Files.createSymbolicLink(target.toPath(), source.toPath());
			return target.exists();
		} catch (Throwable e) {
			return false;
		}
	}
}
