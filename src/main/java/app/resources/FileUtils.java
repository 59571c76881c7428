/*
 * Static file helpers: directory creation and a copy that overwrites its target.
 */
package app.resources;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileUtils {

	public static void createDirectory(String path) {
		new File(path).mkdirs();
	}

	/**
	 * Replaces any file already at the target path.
	 */
	public static void copyFile(String from, String to) {
		try {
			Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// The failure is only logged, never rethrown, so callers cannot tell a failed copy
			// from a finished one.
			Log.e("FileUtils", "copy " + from + " to " + to + " failed", e);
		}
	}
}
