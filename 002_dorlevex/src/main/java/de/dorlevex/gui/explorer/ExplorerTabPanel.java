package de.dorlevex.gui.explorer;

import de.dorlevex.gui.component.Factory;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A tab of the explorer. It loads its tree in a thread of its own (rebuild) and shows a message
 * while it does, or when it fails.
 */
public abstract class ExplorerTabPanel extends JPanel {

	private static final long serialVersionUID = 22L;

	private ExplorerTree _tree = null;

	public ExplorerTabPanel() {
		super(new BorderLayout());
	}

	/**
	 * Reloads the tab
	 * @param manualRefresh true if the user asked for it
	 */
	public abstract void rebuild(boolean manualRefresh);

	/**
	 * @return the tree shown last, null if none
	 */
	public ExplorerTree getTree() {
		return _tree;
	}

	protected void showMessage(final String text) {
		show(new JLabel(text, JLabel.CENTER));
	}

	protected void showTree(final ExplorerTree tree) {
		_tree = tree;
		show(Factory.createStrippedScrollPane(tree));
	}

	private void show(final Component content) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				removeAll();
				add(content, BorderLayout.CENTER);
				revalidate();
				repaint();
			}
		});
	}
}
