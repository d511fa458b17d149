/*
 * Toggles the log window by casting the shared GUI instance to Workbench; if that instance is not
 * a Workbench, the ClassCastException is caught and shown as the log-open error.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for open or hide the log window.
 */
public class OpenLogAction extends AbstractAction {
    public OpenLogAction() {
        super(I18N.get("menu.tools.log"), IOlapGUI.loadIcon("icon_log_view.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            ((Workbench) IOlapGUI.getInstance()).toggleLog();
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.log.open"), e);
        }
    }
}
