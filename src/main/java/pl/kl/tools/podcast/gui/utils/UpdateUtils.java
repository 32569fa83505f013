/*
 * Compares the running version with the newest one listed on a download page, and opens links in
 * the desktop browser. Both values are encoded as a version times MULTIPLIER plus the build
 * number, so getUpdateBuild and getCurrentAppVersion can be compared directly as numbers. The page
 * address comes from the "chapters.download.url" system property, with a fixed default.
 */
package pl.kl.tools.podcast.gui.utils;

import java.awt.Desktop;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.kl.tools.podcast.ChapterCreator;

public class UpdateUtils {
	
	private static final Pattern BUILD = Pattern.compile("(.*)<p class=\"downloadlink\">Wersja (.*), build (\\d+): <a href");

	public static final Pattern APP_BUILD = Pattern.compile("(ChaptersCreator) (.*) \\(build (\\d+).*");

	/**
	 * Example: version 3.3 with build 1544 encodes to about 3301544.
	 */
	public static final int MULTIPLIER = 1000000;

	public static double getUpdateBuild() throws IOException {
		URL url = new URL(getDownloadUrl());
		InputStream inputStream = url.openStream();
		byte[] b = new byte[8];
		StringBuilder sb = new StringBuilder();
		int read;
		try (inputStream) {
			// The whole page is collected in 8-byte chunks, and each chunk is decoded with the
			// default charset.
			while ((read = inputStream.read(b)) != -1) {
				sb.append(new String(b, 0, read));
			}
		}
		Matcher matcher = BUILD.matcher(sb.toString());
		double version = 0.0;
		int build = 0;
		// Among all the download-link entries, the one with the highest build wins and its version
		// is encoded. If nothing matches, the result is 0.0.
		while (matcher.find()) {
			int foundBuild = Integer.parseInt(matcher.group(3));
			if (foundBuild > build) {
				build = foundBuild;
				version = Double.parseDouble(matcher.group(2)) * MULTIPLIER + foundBuild;
			}
		}
		return version;
	}
	
	public static String getDownloadUrl() {
		return System.getProperty("chapters.download.url", "https://chapters.example/pl/index.php?p=dl");
	}

	public static double getCurrentAppVersion() {
		Matcher matcher = APP_BUILD.matcher(ChapterCreator.TITLE);
		if (matcher.find()) {
			return Double.parseDouble(matcher.group(2)) * MULTIPLIER + Double.parseDouble(matcher.group(3));
		} else {
			// If the title does not match, only the bare build number is returned, without the
			// version part.
			return Double.parseDouble(ChapterCreator.BUILD);
		}
	}

	public static void goToUrl(String url) throws IOException {
		try {
			goToUrl(new URI(url));
		} catch (URISyntaxException e) {
			// A malformed address is rethrown as an IOException, so callers handle a single
			// exception type.
			throw new IOException("Cannot use this URL: "+url);
		}
	}
	
	public static void goToUrl(URI uri) throws IOException {
		Desktop desk = Desktop.getDesktop();		
		desk.browse(uri);
	}
}
