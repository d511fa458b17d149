/*
 * Opens a new TaskManagerFrame through the workbench; it shares the icon and the error message key
 * with the process manager action, while its menu label comes from its own resource key.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.task.TaskManagerFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the taskmanager
 */
public class OpenTaskManagerAction extends AbstractAction {
    public OpenTaskManagerAction() {
        super(I18N.get("menu.tools.taskmanager"), IOlapGUI.loadIcon("icon_processmanager.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            TaskManagerFrame taskManagerFrame = new TaskManagerFrame();
            Workbench.showFrame(taskManagerFrame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.processmanager.open"), e);
        }
    }
}
