/*
 * Shows the query service's task list in a table inside an internal frame and lets the toolbar
 * refresh the list or kill selected tasks. reload fetches the list on a background thread and
 * shows a status label meanwhile. It then rebuilds the content on the event thread with the table,
 * a fresh toolbar and a task count. killTasks sends one kill per selected row and then reloads.
 */
package de.dorlevex.wb.task;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.util.SizeKeepingTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.TaskInfo;
import de.dorlevex.ws.interfaces.QueryService;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class TaskManagerFrame extends BasicInternalFrame {

    private static final long serialVersionUID = 22L;

    private JTable _table = new SizeKeepingTable();
    
    private JLabel _countLabel = new JLabel();
    
    private JPanel _contentPanel;
    
    private JPanel _countPanel;

    public TaskManagerFrame() throws SOAPException {
        super(IOlapGUI.loadIcon("icon_processmanager.gif"), I18N.get("taskmanager.title"));
        // When showExistingFrame reports true, the constructor returns with no content set and no
        // task list fetched.
        if (Workbench.showExistingFrame(getTitle()))
        	return;
        _table.setFocusable(false);
        _contentPanel = new JPanel(new BorderLayout());
        setContentPane(_contentPanel);
        _countPanel = new JPanel(new BorderLayout());
        _countPanel.add(_countLabel, BorderLayout.WEST);
        _countPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY));
        setSize(600, 400);
        // The frame is shown first, and reload's thread fills in its content.
        show();
        reload();
    }

    public void reload() throws SOAPException {
    	new Thread() {
        	public void run() {
        		try {
                    // Queued before the remote call, so the status label appears while listTasks
                    // runs.
                    SwingUtilities.invokeLater(() -> showStatus(I18N.get("message.synchronize")));
	        		TaskInfo[] tasks = IOlapGUI.getInstance().getQueryService().listTasks();
	        		// invokeAndWait holds the worker until the table is built, so a failure during
	        		// the build also reaches the catch below.
	        		SwingUtilities.invokeAndWait(() -> {
    	        		TaskTableModel model = new TaskTableModel(tasks);
    	        		_table.setModel(model);
    	        		_countLabel.setText(I18N.get("taskmanager.status.tasks", Integer.toString(tasks.length)));
                        _contentPanel.removeAll();
                        _contentPanel.add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
                        // A new toolbar is created on each reload because removeAll dropped the
                        // previous one.
                        _contentPanel.add(new TaskManagerToolBar(TaskManagerFrame.this), BorderLayout.EAST);
                        _contentPanel.add(_countPanel, BorderLayout.SOUTH);
                        _contentPanel.updateUI();
	        		});
        		}
        		catch (Throwable e) {
        			IOlapGUI.getInstance().showError(I18N.get("processmanager.error.displaylist"), e);
                    SwingUtilities.invokeLater(() -> showStatus(I18N.get("processmanager.error.displaylist")));
        		}
        	}
        }.start();
    }

    private void showStatus(String text) {
    	_contentPanel.removeAll();
    	JLabel label = new JLabel(text);
    	label.setHorizontalAlignment(JLabel.CENTER);
		_contentPanel.add(label, BorderLayout.CENTER);
		_contentPanel.updateUI();
    }

    public void killTasks() throws SOAPException {
    	TaskTableModel model = (TaskTableModel)_table.getModel();
        QueryService queryService = IOlapGUI.getInstance().getQueryService();
		// The selection may have gaps, so the loop walks from the lowest to the highest selected
		// index and skips unselected rows. Selecting rows 1 and 3 kills tasks[1] and tasks[3]
		// only. The selection index is used directly as an index into the model's array.
		int min = _table.getSelectionModel().getMinSelectionIndex();
		int max = _table.getSelectionModel().getMaxSelectionIndex();
		// With nothing selected both indexes are -1 and no kill is sent, but the list is still
		// reloaded.
		if (min != -1 && max != -1) {
			TaskInfo[] tasks = model.getTasks();
			for (int n=min; n<=max; n++) {
				if (!_table.getSelectionModel().isSelectedIndex(n))
					continue;
				long killId = tasks[n].id;
				queryService.killTask(killId);
			}
		}
		reload();
    }
}
