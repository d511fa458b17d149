/*
 * Menu action with a localized label and icon that creates an automation manager frame and hands
 * it to the workbench to show; any exception while building or showing it is reported in an error
 * dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.automation.AutomationManagerFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the automation manager
 */
public class OpenAutomationManagerEditorAction extends AbstractAction {
    public OpenAutomationManagerEditorAction() {
        super(I18N.get("menu.tools.automationmanager"), IOlapGUI.loadIcon("icon_crontab.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            AutomationManagerFrame frame = new AutomationManagerFrame();
            Workbench.showFrame(frame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.automationmanager.open"), e);
        }
    }
}
