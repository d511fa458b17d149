/*
 * Shows server log entries as a tree inside an internal frame, with a toolbar and a right-click
 * menu that act on it. The constructor builds the tree and starts a LogThread that fills it in the
 * background. The toolbar and popup menu call back into the panel to collapse, expand, clear, copy
 * and save. The thread reference is static, so destroyLogListener reaches the thread of the most
 * recently created panel.
 */
package de.dorlevex.wb.log;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.component.SimpleInternalFrame;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class LogPanel extends JPanel implements ClipboardOwner, MouseListener {

	private static final long serialVersionUID = 22L;

	/**
	 * Builds the panel before the toolbar because the toolbar takes the panel's thread and
	 * activity label, and its constructor already sets up the server listener.
	 */
	public static SimpleInternalFrame create() throws SOAPException {
		LogPanel panel = new LogPanel();
		LogToolbar toolBar = new LogToolbar(panel);
		return new SimpleInternalFrame(IOlapGUI.loadIcon("icon_log_view.gif"), I18N.get("log.title"), toolBar, panel);
	}

	/**
	 * Static and shared by all panels; each new panel overwrites it with its own thread.
	 */
	private static LogThread _thread;
	private JTree _tree;
	private JLabel _activityLabel;

	private LogPanel() throws SOAPException {
		setLayout(new BorderLayout());
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("ROOT");
		DefaultTreeModel model = new DefaultTreeModel(rootNode);
		_tree = new JTree(model);
		// The placeholder root stays hidden, so top-level log entries appear as the first visible
		// rows.
		_tree.setRootVisible(false);
		JScrollPane scrollPane = Factory.createStrippedScrollPane(_tree);
		add(scrollPane, BorderLayout.CENTER);
		_activityLabel = new JLabel();
		// The thread starts at once but only polls after the toolbar sets a listener id.
		_thread = new LogThread(_tree, scrollPane, _activityLabel);
		_thread.start();
		_tree.addMouseListener(this);
	}

	@Override
	protected void finalize() throws Throwable {
		_thread.interrupt();
		super.finalize();
	}

	public void saveLog(File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		PrintWriter writer = new PrintWriter(out);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) _tree.getModel().getRoot();
		saveLog(writer, root);
		writer.flush();
		out.flush();
		out.close();
	}

	/**
	 * Walks depth-first and writes each node on its own line before its children; the root itself
	 * is not written. Indentation is not kept, so the file loses the nesting.
	 */
	private void saveLog(PrintWriter out, DefaultMutableTreeNode node) {
		for (int n = 0; n < node.getChildCount(); n++) {
			DefaultMutableTreeNode subNode = (DefaultMutableTreeNode) node.getChildAt(n);
			out.println(subNode.getUserObject().toString());
			saveLog(out, subNode);
		}
	}

	public LogThread getThread() {
		return _thread;
	}

	public JLabel getActivityLabel() {
		return _activityLabel;
	}

	public void collapse() {
		// Walks from the last row upward, because collapsing a row removes the rows below it and
		// would shift indices that are still to be visited.
		for (int row = _tree.getRowCount() - 1; row >= 0; row--) {
			_tree.collapseRow(row);
		}
	}

	public void expand() {
		// getRowCount is read again on each pass, so children revealed by one expansion are
		// reached later in the same loop and the whole tree opens.
		for (int row = 0; row < _tree.getRowCount(); row++) {
			_tree.expandRow(row);
		}
	}

	public void clear() {
		_thread.clear();
	}

	public void copyToClipboard() {
		TreePath path = _tree.getSelectionPath();
		if (path != null) {
			String text = path.getLastPathComponent().toString();
			// Strips the time and severity prefix built by LogThread. For "10:15:02:007 [ERROR]:
			// disk full", index points at "]: " and index + 3 skips those three characters,
			// leaving "disk full". Text without the marker is copied whole.
			int index = text.indexOf("]: ");
			if (index != -1) {
				text = text.substring(index + 3);
			}
			StringSelection st = new StringSelection(text);
			Clipboard cp = Toolkit.getDefaultToolkit().getSystemClipboard();
			cp.setContents(st, LogPanel.this);
		}
	}

	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

	public void mouseClicked(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
		requestFocusInWindow();
		maybeShowPopup(event);
	}

	public void mouseReleased(MouseEvent event) {
		maybeShowPopup(event);
	}

	private void maybeShowPopup(MouseEvent event) {
		// Called on both press and release because platforms differ in which of them is the popup
		// trigger. The nearest row is selected first, so the copy item acts on the row under the
		// cursor.
		if (event.isPopupTrigger() && _tree.getRowCount() > 0) {
			_tree.setSelectionPaths(new TreePath[] { _tree.getClosestPathForLocation(event.getX(), event.getY()) });
			JPopupMenu popup = new LogPopupMenu(this);
			popup.show(event.getComponent(), event.getX(), event.getY());
		}
	}

	public static void destroyLogListener() {
		if (_thread != null) {
			_thread.destroyLogListener();
		}
	}

}
