/*
 * Vertical toolbar for the task manager with a refresh button that calls reload and a kill button
 * that calls killTasks on the given frame. Exceptions from either are reported through the GUI's
 * error dialog.
 */
package de.dorlevex.wb.task;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class TaskManagerToolBar extends BasicToolBar {

    private static final long serialVersionUID = 22L;

    public TaskManagerToolBar(final TaskManagerFrame frame) {
        super(SwingConstants.VERTICAL);
        JButton refreshButton = createButton("icon_refresh.gif", I18N.get("taskmanager.toolbar.refresh"));
        add(refreshButton);
        refreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					// Only exceptions thrown before reload's thread starts land here. Failures
					// inside that thread are reported by reload itself.
					frame.reload();
				}
				catch (Exception e) {
					IOlapGUI.getInstance().showError(I18N.get("taskmanager.error.displaylist"), e);
				}
			}
		});
        JButton killButton = createButton("icon_delete.gif", I18N.get("processmanager.toolbar.kill"));
        add(killButton);
        killButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					frame.killTasks();
				}
				catch (Exception e) {
					IOlapGUI.getInstance().showError(I18N.get("taskmanager.error.kill"), e);
				}
			}
		});
    }
}
