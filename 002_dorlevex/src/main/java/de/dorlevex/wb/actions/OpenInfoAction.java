/*
 * Shows the system info dialog over the main content frame under the fixed label Info; exceptions
 * are not caught here and propagate to the caller.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.wb.info.SystemInfoDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for info display
 */
public class OpenInfoAction extends AbstractAction {
    public OpenInfoAction() {
        super("Info");
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SystemInfoDialog dialog = new SystemInfoDialog(IOlapGUI.getInstance().getContentFrame());
        dialog.setVisible(true);
    }
}
