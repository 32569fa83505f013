package pl.kl.tools.podcast.gui;

import javax.swing.JFrame;

import pl.kl.tools.podcast.ChapterCreator;

public class ChapterCreatorFrame extends JFrame {

	public ChapterCreatorFrame() {
		super(ChapterCreator.TITLE);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(800, 600);
		setLocationRelativeTo(null);
	}
}
