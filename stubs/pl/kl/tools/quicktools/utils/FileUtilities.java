// Stand-in for FileUtilities of the maker's quicktools library, which no registry serves:
// only the members this program calls, reading and writing text files as UTF-8 lines.
package pl.kl.tools.quicktools.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class FileUtilities {

	public static List<String> readTextFile(File file) throws IOException {
		return Files.readAllLines(file.toPath());
	}

	public static void writeTextFile(File file, List<String> lines) throws IOException {
		Files.write(file.toPath(), lines);
	}
}
