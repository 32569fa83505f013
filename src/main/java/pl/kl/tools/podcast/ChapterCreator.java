/*
 * Starts the desktop application. It sets the file encoding property, creates a logs directory,
 * loads logging settings from a classpath resource, installs the FlatLaf Darcula look and feel,
 * and then builds and shows the main frame on the Swing event thread. The title and build
 * constants are also parsed by the version and update helpers.
 */
package pl.kl.tools.podcast;

import com.formdev.flatlaf.FlatDarculaLaf;

import java.io.File;
import java.io.IOException;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import pl.kl.tools.podcast.gui.ChapterCreatorFrame;

public class ChapterCreator {

	/**
	 * Must keep the form matched by UpdateUtils.APP_BUILD, which is "ChaptersCreator <version>
	 * (build <n>", because the version number is parsed out of this text.
	 */
	public static final String TITLE = "ChaptersCreator 3.3 (build 1544)";

	public static final String BUILD = "1544";

	public static void main(String[] args) throws UnsupportedLookAndFeelException, IOException {
		System.setProperty("file.encoding", "UTF-8");
		initializeLogging();
		UIManager.setLookAndFeel(new FlatDarculaLaf());
		SwingUtilities.invokeLater(() -> {
			Logger log = Logger.getGlobal();
			log.info("ChaptersCreator is starting...");
			ChapterCreatorFrame frame = new ChapterCreatorFrame();
			frame.setVisible(true);
		});
	}

	private static void initializeLogging() throws SecurityException, IOException {
		File logDir = new File("logs");
		if (!logDir.exists()) {
			logDir.mkdirs();
		}
		// The resource name is resolved relative to this class's package. The logs directory is
		// created first, relative to the working directory.
		LogManager.getLogManager().readConfiguration(ChapterCreator.class.getResourceAsStream("logging.properties"));
	}
}
