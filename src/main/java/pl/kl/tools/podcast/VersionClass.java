/*
 * A command-line helper that prints version data taken from the application title. With no
 * argument it prints an archive name, and "build" or "version" print those parts. With "update" it
 * rewrites a download page file so that the line for the current version shows the current build.
 * The title is split with UpdateUtils.APP_BUILD, and the page lines are matched with VERSION_LINE.
 */
package pl.kl.tools.podcast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.kl.tools.podcast.gui.utils.UpdateUtils;
import pl.kl.tools.quicktools.utils.FileUtilities;

public class VersionClass {
	
	private static final Pattern VERSION_LINE = Pattern.compile("(\\<p class=\"downloadlink\"\\>.+ )(.*), build (\\d+)");

	public static void main(String[] args) throws IOException {
		System.out.println(generateOutput(args));
	}
	
	public static String generateOutput(String[] args) throws IOException {
		Matcher matcher = UpdateUtils.APP_BUILD.matcher(ChapterCreator.TITLE);
		if (matcher.find()) {
			if (args.length <= 0) {
				// Example: the title "ChaptersCreator 3.3 (build 1544)" gives "ChaptersCreator"
				// and "3.3", so the result is "ChaptersCreator33.zip".
				return matcher.group(1) + matcher.group(2).replace(".", "") + ".zip";
			} else {
				if ("build".equals(args[0])) {
					return ChapterCreator.BUILD;
				} else if ("version".equals(args[0])) {
					return matcher.group(2);
				} else if ("update".equals(args[0])) {
					// "update" reads the page path from args[1], and after rewriting the file it
					// falls through to return an empty string.
					updateDownloadFile(args[1], matcher.group(2), ChapterCreator.BUILD);
				}
			}
		}
		// Also returned when the title does not match or the argument is not recognised.
		return "";
	}

	private static void updateDownloadFile(String downloadFile, String versionString, String build) throws IOException {
		List<String> endLines = new ArrayList<>();
		List<String> lines = FileUtilities.readTextFile(new File(downloadFile));
		boolean modified = false;
		for (String line : lines) {
			Matcher matcher = VERSION_LINE.matcher(line);
			if (matcher.find()) {
				StringBuffer sb = new StringBuffer();
				// Only a line naming the current version gets its build replaced. Lines for other
				// versions are copied unchanged.
				if (matcher.group(2).equals(versionString)) {
					modified = true;
					// Group 1 keeps the prefix up to the version, and appendTail keeps the text
					// after the match, such as the link.
					matcher.appendReplacement(sb, "$1"+versionString+", build "+build);
					matcher.appendTail(sb);
					endLines.add(sb.toString());
				} else {
					endLines.add(line);
				}
			} else {
				endLines.add(line);
			}
		}
		// The file is written back only if at least one line changed.
		if (modified) {
			FileUtilities.writeTextFile(new File(downloadFile), endLines);
		}
	}
}
