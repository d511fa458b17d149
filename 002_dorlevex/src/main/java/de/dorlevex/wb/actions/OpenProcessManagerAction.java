/*
 * Labelled as the process manager, yet it opens a TaskManagerFrame, the same frame class the task
 * manager action opens; failures use the process manager's error message key. The label and icon
 * are loaded once, in the constructor.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.task.TaskManagerFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the processmanager
 */
public class OpenProcessManagerAction extends AbstractAction {
    public OpenProcessManagerAction() {
        super(I18N.get("menu.tools.processmanager"), IOlapGUI.loadIcon("icon_processmanager.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            // The task manager lists and stops the server's processes.
            TaskManagerFrame processManagerFrame = new TaskManagerFrame();
            Workbench.showFrame(processManagerFrame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.processmanager.open"), e);
        }
    }
}
