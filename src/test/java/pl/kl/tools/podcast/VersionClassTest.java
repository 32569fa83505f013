/*
 * Pins down VersionClass.generateOutput. With no argument it returns the archive name, with
 * "build" or "version" one value, and with an unknown word an empty string. With "update" and a
 * path it rewrites that download page in place. Update tests write the page to a temporary file
 * and read it back.
 */
package pl.kl.tools.podcast;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VersionClassTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void printsArchiveBuildAndVersion() throws IOException {
		assertEquals("ChaptersCreator33.zip", VersionClass.generateOutput(new String[0]));
		assertEquals("1544", VersionClass.generateOutput(new String[] { "build" }));
		assertEquals("3.3", VersionClass.generateOutput(new String[] { "version" }));
		assertEquals("", VersionClass.generateOutput(new String[] { "release" }));
	}

	@Test
	public void updateRewritesOnlyTheCurrentVersionsBuild() throws IOException {
		File page = folder.newFile();
		Files.write(page.toPath(), List.of(line("3.3, build 1500"), line("3.2, build 1400")));
		// Only the 3.3 line gets the current build 1544; the 3.2 line keeps 1400.
		VersionClass.generateOutput(new String[] { "update", page.getPath() });
		assertEquals(List.of(line("3.3, build 1544"), line("3.2, build 1400")), Files.readAllLines(page.toPath()));
	}

	@Test
	public void updateKeepsTextBeforeTheParagraphInPlace() throws IOException {
		File page = folder.newFile();
		// The leading tab and list tag must survive, so matching cannot assume the paragraph
		// starts the line.
		Files.write(page.toPath(), List.of("\t<li>" + line("3.3, build 1500")));
		VersionClass.generateOutput(new String[] { "update", page.getPath() });
		assertEquals(List.of("\t<li>" + line("3.3, build 1544")), Files.readAllLines(page.toPath()));
	}

	@Test
	public void updateLeavesPageWithoutCurrentVersionUntouched() throws IOException {
		File page = folder.newFile();
		Files.write(page.toPath(), List.of(line("3.2, build 1400")));
		// Any rewrite would replace this fixed timestamp, so an unchanged value proves the file
		// was not written.
		page.setLastModified(1000);
		VersionClass.generateOutput(new String[] { "update", page.getPath() });
		assertEquals(1000, page.lastModified());
	}

	/**
	 * Builds one paragraph in the page's download-link format around the given version text.
	 */
	private static String line(String version) {
		return "<p class=\"downloadlink\">Wersja " + version + ": <a href=\"ChaptersCreator.zip\">ChaptersCreator</a></p>";
	}
}
