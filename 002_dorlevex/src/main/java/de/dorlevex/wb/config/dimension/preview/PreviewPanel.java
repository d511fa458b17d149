/*
 * Shows a tree of the keys of the dimension selected in the config editor's dimension tree. start
 * reads the selection on the calling thread. A background thread then reloads the temporary model,
 * walks the keys from level 0 downward through CHILDREN queries, and hands the finished tree and
 * key count to the Swing event thread. The walk stops after MAX_KEYS keys in total, and _count
 * carries that running total through the recursive addKeys calls.
 */
package de.dorlevex.wb.config.dimension.preview;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.xml.data.config.DimensionType;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Preview of the keys of the dimension selected in the dimension tree, as the
 * temporary model of the edited configuration builds them.
 */
public class PreviewPanel extends JPanel {

	public static final long serialVersionUID = 22L;

	/**
	 * Upper bound for the whole tree, counted over all levels rather than per parent.
	 */
	private static final int MAX_KEYS = 1000;

	private ConfigEditorPanel _configEditor;

	private JTree _tree = new JTree(new DefaultMutableTreeNode());

	private JLabel _statusLabel = new JLabel();

	/**
	 * Running total of keys added in the current load; it is written only by the background thread
	 * while that thread holds the panel's lock.
	 */
	private int _count;

	public PreviewPanel(ConfigEditorPanel configEditor) {
		super(new BorderLayout());
		_configEditor = configEditor;
		_tree.setRootVisible(false);
		_tree.setShowsRootHandles(true);
		BasicToolBar toolbar = new BasicToolBar(JToolBar.VERTICAL);
		JButton startButton = toolbar.createButton(IOlapGUI.loadIcon("icon_start.gif"),
				I18N.get("configeditor.dimension.preview.start"));
		startButton.addActionListener(event -> start());
		toolbar.add(startButton);
		add(Factory.createStrippedScrollPane(_tree), BorderLayout.CENTER);
		add(toolbar, BorderLayout.EAST);
		add(_statusLabel, BorderLayout.SOUTH);
	}

	/**
	 * Loads the keys of the selected dimension in the background
	 */
	public void start() {
		DimensionType dimension = _configEditor.getDimensionPanel().getTree().getDimension();
		if (dimension == null) {
			_statusLabel.setText(I18N.get("configeditor.dimension.preview.nodimension"));
			return;
		}
		final String dimensionName = dimension.getName();
		_statusLabel.setText(I18N.get("message.synchronize"));
		new Thread() {
			public void run() {
				// Locking on the panel keeps two loads from sharing _count at once; a second start
				// waits until the first load has finished.
				synchronized (PreviewPanel.this) {
				try {
					_configEditor.getTempModelController().reloadOnChange();
					final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
					_count = 0;
					addKeys(root, _configEditor.getModelInformation().getModelName(), "LEVEL( " + dimensionName + ", 0 )");
					// Copied into a final local because the lambda runs later on the event thread,
					// when a following load may already be changing _count.
					final int count = _count;
					SwingUtilities.invokeLater(() -> {
						_tree.setModel(new DefaultTreeModel(root));
						_tree.expandRow(0);
						_statusLabel.setText(I18N.get("configeditor.dimension.preview.keys", Integer.toString(count)));
					});
				} catch (final Exception e) {
					SwingUtilities.invokeLater(() -> {
						_statusLabel.setText(I18N.get("configeditor.error.dimension"));
						IOlapGUI.getInstance().showError(I18N.get("configeditor.error.dimension"), e);
					});
				}
				}
			}
		}.start();
	}

	private void addKeys(DefaultMutableTreeNode parent, String modelName, String expression) throws SOAPException {
		if (_count >= MAX_KEYS) {
			return;
		}
		// Asks only for the keys left in the budget; for example, with 990 keys already counted,
		// 10 are requested.
		KeyInfo[] keys = IOlapGUI.getInstance().getQueryService().calcKeys(null, modelName, null, expression, MAX_KEYS - _count);
		for (KeyInfo key : keys) {
			if (_count >= MAX_KEYS) {
				return;
			}
			_count++;
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(
					key.defaultText != null ? key.defaultText + " [" + key.id + "]" : key.id);
			parent.add(node);
			// Recurses depth first into each key's children, so a large first branch can use up
			// the budget before its later siblings are added.
			addKeys(node, modelName, "CHILDREN( " + key.dimension + ":'" + key.id + "' )");
		}
	}
}
