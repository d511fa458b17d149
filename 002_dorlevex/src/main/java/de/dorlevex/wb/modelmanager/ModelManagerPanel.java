/*
 * Shows the server's models in a table filled by a background thread, and lets the user refresh
 * the list, open info frames, start or stop models and open their configuration editors. refresh
 * builds a new table model off the event thread, then swaps it in and rebuilds the panel on the
 * Swing thread; while loading, the panel holds only a centered status label. Every action reads
 * model names from column 1 of the selected rows, so that column must stay the name column built
 * in refresh. startModels ends with refresh so the states shown follow the server.
 */
package de.dorlevex.wb.modelmanager;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.util.SizeKeepingTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.config.ConfigEditorFrame;
import de.dorlevex.wb.modelmanager.modelinfo.ConstDefaultTableModel;
import de.dorlevex.wb.modelmanager.modelinfo.ModelInfoFrame;
import de.dorlevex.ws.data.ModelInfo;
import de.dorlevex.ws.interfaces.QueryService;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Lists the models of the server with their state; starts and stops them,
 * opens their information and their configuration.
 */
public class ModelManagerPanel extends JPanel {

	private static final long serialVersionUID = 22L;

	/**
	 * The same table instance is kept across refreshes and only its model is replaced, so the
	 * renderer and the double-click listener installed in the constructor stay in place.
	 */
	private JTable _table = new SizeKeepingTable();

	public ModelManagerPanel(ModelManagerFrame frame) {
		super(new BorderLayout());
		_table.setDefaultRenderer(Object.class, new ModelCellRenderer());
		_table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double click opens info frames; single clicks just change the selection.
				if (e.getClickCount() == 2) {
					showInfo();
				}
			}
		});
		// Starts the first load at once; the table appears only after the background thread has
		// finished.
		refresh();
	}

	public void refresh() {
		// The service call runs on its own thread so the UI stays responsive, and Swing components
		// are touched only through invokeLater or invokeAndWait.
		new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(() -> showStatus(I18N.get("message.synchronize")));
					ModelInfo[] models = IOlapGUI.getInstance().getQueryService().listModels();
					ConstDefaultTableModel model = new ConstDefaultTableModel();
					model.setColumnIdentifiers(new String[] {
							I18N.get("modelmanager.column.state"),
							I18N.get("modelmanager.column.name"),
							I18N.get("modelmanager.column.progress"),
							I18N.get("modelmanager.column.message") });
					for (ModelInfo info : models) {
						// Temporary models of the configuration editors stay hidden.
						if (info.name.indexOf('~') == -1) {
							// State is boxed as an Integer for the cell renderer, and the progress
							// fraction becomes a truncated percentage: 0.456 gives 45.
							model.addRow(new Object[] { Integer.valueOf(info.state), info.name,
									Long.valueOf((long) (info.progress * 100)), info.lastMessage });
						}
					}
					// invokeAndWait blocks this thread until the table is installed, so a failure
					// on the Swing thread also reaches the catch below.
					SwingUtilities.invokeAndWait(() -> {
						_table.setModel(model);
						// Column 0 holds the state; capping it at 50 pixels leaves the width to
						// name and message.
						_table.getColumnModel().getColumn(0).setMaxWidth(50);
						// Drops the status label shown during loading, then adds the scroll pane
						// and a freshly built toolbar, whose buttons reflect the current role
						// checks.
						removeAll();
						add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
						add(createToolBar(), BorderLayout.EAST);
						updateUI();
					});
				} catch (Throwable e) {
					// After an error the status label replaces the table until a later refresh
					// succeeds.
					IOlapGUI.getInstance().showError(I18N.get("modelmanager.error.displayinfo"), e);
					SwingUtilities.invokeLater(() -> showStatus(I18N.get("modelmanager.error.displayinfo")));
				}
			}
		}.start();
	}

	/**
	 * Starts (or stops) the selected models.
	 */
	public void startModels(boolean start) {
		try {
			QueryService queryService = IOlapGUI.getInstance().getQueryService();
			// With no selection nothing is sent, but the list is still refreshed; an exception on
			// one model ends the loop, leaving later selected models untouched.
			for (String name : getSelectedModels()) {
				if (start) {
					queryService.startModel(name);
				} else {
					queryService.stopModel(name);
				}
			}
		} catch (Throwable e) {
			IOlapGUI.getInstance().showError(I18N.get(start ? "modelmanager.error.start" : "modelmanager.error.stop"), e);
		}
		// Runs after success and failure alike, so the table shows what the server now reports.
		refresh();
	}

	public void showInfo() {
		// Opens one info frame per selected row.
		for (String name : getSelectedModels()) {
			Workbench.showFrame(new ModelInfoFrame(name));
		}
	}

	public void editConfig() {
		try {
			for (String name : getSelectedModels()) {
				// The configuration resource is the model name plus ".config": model "Sales" opens
				// "Sales.config"; an exception stops the remaining frames from opening.
				Workbench.showFrame(new ConfigEditorFrame(name + ".config", false));
			}
		} catch (Throwable e) {
			IOlapGUI.getInstance().showError(I18N.get("modelmanager.error.open"), e);
		}
	}

	private String[] getSelectedModels() {
		int[] rows = _table.getSelectedRows();
		String[] names = new String[rows.length];
		for (int n = 0; n < rows.length; n++) {
			// Column 1 is the name column set up in refresh; selection row indices are used as
			// model row indices.
			names[n] = (String) _table.getModel().getValueAt(rows[n], 1);
		}
		return names;
	}

	private BasicToolBar createToolBar() {
		BasicToolBar toolBar = new BasicToolBar(SwingConstants.VERTICAL);
		addButton(toolBar, "icon_refresh.gif", "modelmanager.toolbar.refresh", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		addButton(toolBar, "icon_info.gif", "modelmanager.toolbar.info", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showInfo();
			}
		});
		// Start and stop appear for administrators and managers, configuration editing only for
		// administrators.
		if (Workbench.isAdministrator() || Workbench.isManager()) {
			addButton(toolBar, "icon_start.gif", "modelmanager.toolbar.start", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					startModels(true);
				}
			});
			addButton(toolBar, "icon_offline.gif", "modelmanager.toolbar.stop", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					startModels(false);
				}
			});
		}
		if (Workbench.isAdministrator()) {
			addButton(toolBar, "icon_edit.gif", "modelmanager.toolbar.editconfig", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					editConfig();
				}
			});
		}
		return toolBar;
	}

	private void addButton(BasicToolBar toolBar, String icon, String toolTip, ActionListener listener) {
		JButton button = toolBar.createButton(IOlapGUI.loadIcon(icon), I18N.get(toolTip));
		button.addActionListener(listener);
		toolBar.add(button);
	}

	/**
	 * Replaces the whole panel content, table and toolbar included, with a centered label; it
	 * touches Swing components, so refresh only calls it on the event thread.
	 */
	private void showStatus(String text) {
		removeAll();
		JLabel label = new JLabel(text);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		add(label, BorderLayout.CENTER);
		updateUI();
	}
}
