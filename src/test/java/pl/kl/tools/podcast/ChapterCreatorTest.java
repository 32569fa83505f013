/*
 * Smoke test: starting the application must show a frame titled ChapterCreator.TITLE and write the
 * startup message to logs/chapterscreator.log, relative to the working directory.
 */
package pl.kl.tools.podcast;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ChapterCreatorTest {

	@Test
	public void startShowsTitledFrameAndLogsToFile() throws Exception {
		ChapterCreator.main(new String[0]);
		// The empty task returns only after everything queued before it has run.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(frame -> frame.isShowing() && ChapterCreator.TITLE.equals(frame.getTitle())));
		assertTrue(Files.readString(Path.of("logs", "chapterscreator.log")).contains("ChaptersCreator is starting..."));
	}
}
