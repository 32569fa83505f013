/*
 * Main window that, once first shown, checks in the background for a newer published build and
 * asks whether to open the download page. The check runs off the event thread and hands the dialog
 * back to it. Failures in either step are only logged.
 */
package pl.kl.tools.podcast.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pl.kl.tools.podcast.ChapterCreator;
import pl.kl.tools.podcast.gui.utils.UpdateUtils;

public class ChapterCreatorFrame extends JFrame {

	private static final Logger LOG = Logger.getLogger(ChapterCreatorFrame.class.getName());

	public ChapterCreatorFrame() {
		super(ChapterCreator.TITLE);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(800, 600);
		setLocationRelativeTo(null);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				// A new thread keeps the network check from blocking the event thread.
				// windowOpened fires only on the first showing.
				new Thread(ChapterCreatorFrame.this::checkForUpdate).start();
			}
		});
	}

	private void checkForUpdate() {
		try {
			// The comparison is strict, so equal numbers offer nothing; 3401600 against 3301544
			// offers the update.
			if (UpdateUtils.getUpdateBuild() > UpdateUtils.getCurrentAppVersion()) {
				// Dialogs must be built on the event thread.
				SwingUtilities.invokeLater(this::offerUpdate);
			}
		} catch (IOException e) {
			LOG.warning("Cannot check for updates: " + e);
		}
	}

	private void offerUpdate() {
		int answer = JOptionPane.showConfirmDialog(this, "A new version is available. Open the download page?", getTitle(), JOptionPane.YES_NO_OPTION);
		if (answer == JOptionPane.YES_OPTION) {
			try {
				UpdateUtils.goToUrl(UpdateUtils.getDownloadUrl());
			} catch (IOException e) {
				LOG.warning("Cannot open the download page: " + e);
			}
		}
	}
}
