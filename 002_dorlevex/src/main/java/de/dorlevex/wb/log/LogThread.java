/*
 * Polls the query service for the entries of the current log listener and merges them into the
 * tree it was given. While no listener id is set it only sleeps; createLogListener and
 * destroyLogListener set and reset that id. Each entry becomes a node keyed by its id in _nodes
 * and is placed under its parent's node or under the root. A repeated id rewrites the existing
 * node's text.
 */
package de.dorlevex.wb.log;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.LogEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class LogThread extends Thread {

	private static final int UPDATE_PAUSE = 2000;
	private static final int IDLE_PAUSE = 5000;

	private static DateFormat _dateFormat = new SimpleDateFormat("HH:mm:ss:SSS");

	private JTree _tree;
	private JScrollPane _scroller;
	private JLabel _activityLabel;
	/**
	 * Maps entry ids to their tree nodes, so updates and child entries can find them; clear
	 * empties it together with the model.
	 */
	private Map<String, DefaultMutableTreeNode> _nodes = new HashMap<String, DefaultMutableTreeNode>();

	/**
	 * -1 means no listener exists on the server.
	 */
	private long _logId = -1L;

	public LogThread(JTree tree, JScrollPane scroller, JLabel activityLabel) {
		_tree = tree;
		_scroller = scroller;
		_activityLabel = activityLabel;
		setDaemon(true);
		setName("LogThread");
	}

	public void run() {
		setPriority(MIN_PRIORITY);
		while (!isInterrupted()) {
			try {
				if (_logId == -1L) {
					sleep(IDLE_PAUSE);
					continue;
				}
				boolean nodesAdded = false;
				LogEntry[] entries = null;
				try {
					entries = IOlapGUI.getInstance().getQueryService().getLogEntries(_logId);
				} catch (SOAPException ex) {
					Workbench.getInstance().showError("Unable to load log-entries", ex);
				}
				if (entries != null && entries.length > 0) {
					_activityLabel.setText(I18N.get("message.synchronize"));
				}
				DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) _tree.getModel().getRoot();
				// Read before any change so the view can be returned to the same offset after the
				// tree grows.
				final int position = _scroller.getVerticalScrollBar().getValue();
				for (int n = 0; entries != null && n < entries.length; n++) {
					if (entries[n] == null || entries[n].serverity == null
							|| entries[n].serverity.equalsIgnoreCase("PROGRESS")) {
						continue;
					}
					// A known id only has its text replaced; no second node is made.
					DefaultMutableTreeNode existingNode = _nodes.get(entries[n].id);
					if (existingNode != null) {
						existingNode.setUserObject(createLogText(entries[n]));
						continue;
					}
					DefaultMutableTreeNode parentNode = null;
					if (entries[n].parentid != null) {
						parentNode = _nodes.get(entries[n].parentid);
						// When the parent has not been seen yet, a placeholder under the root is
						// registered under the parent id. Later children join it, and once the
						// parent's own entry arrives, the lookup above gives the placeholder its
						// real text.
						if (parentNode == null) {
							parentNode = new DefaultMutableTreeNode(
								"<Unknown>");
							_nodes.put(entries[n].parentid, parentNode);
							rootNode.add(parentNode);
						}
					} else {
						parentNode = rootNode;
					}
					if (parentNode != null) {
						String logText = createLogText(entries[n]);
						if (logText == null || logText.length() == 0) {
							logText = "<no message>";
						}
						DefaultMutableTreeNode logNode = new DefaultMutableTreeNode(logText);
						parentNode.add(logNode);
						_nodes.put(entries[n].id, logNode);
						nodesAdded = true;
					}
				}
				_tree.expandPath(new TreePath(new Object[] { rootNode }));
				_activityLabel.setText("");
				if (nodesAdded) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							_tree.updateUI();
							_tree.invalidate();
							if (_scroller.getVerticalScrollBar().getValue() != position) {
								_scroller.getVerticalScrollBar().setValue(position);
							}
						}
					});
					// Polls sooner after new nodes arrive: every 2 s instead of 5 s.
					sleep(UPDATE_PAUSE);
				} else {
					sleep(IDLE_PAUSE);
				}
			} catch (Throwable ex) {
				ex.printStackTrace(System.err);
				try {
					sleep(IDLE_PAUSE);
				} catch (Exception ex2) {
				}
			}
		}
		destroyLogListener();
		System.out.println("Log-Thread terminated");
	}

	public void clear() {
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
		DefaultTreeModel model = new DefaultTreeModel(rootNode);
		_tree.setModel(model);
		_nodes.clear();
	}

	private String createLogText(LogEntry entry) {
		// timestamp is a string of milliseconds since the epoch; a non-numeric value throws, and
		// the loop's Throwable handler catches it, ending that batch.
		Date date = new Date(Long.parseLong(entry.timestamp));
		return _dateFormat.format(date) + " [" + entry.serverity + "]: " + entry.message;
	}

	public void createLogListener(int level, boolean global) throws SOAPException {
		destroyLogListener();
		// Level 0 is NONE in the toolbar list, so that level only drops the old listener and
		// leaves the thread idle.
		if (level > 0) {
			_logId = IOlapGUI.getInstance().getQueryService().createLogListener(level, global);
		}
	}

	protected void finalize() throws Throwable {
		destroyLogListener();
	}

	/**
	 * Resets the id in finally, so even a failed server call leaves the thread idle instead of
	 * polling the old id.
	 */
	void destroyLogListener() {
		if (_logId == -1)
			return;
		try {
			IOlapGUI.getInstance().getQueryService().destroyLogListener(_logId);
		} catch (SOAPException ex) {
			ex.printStackTrace();
		} finally {
			_logId = -1;
		}
	}

}
