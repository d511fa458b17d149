/*
 * Toggles the chat window through the workbench instance, with label and icon from localized
 * resources; a failure is shown under the model manager's open-error message key.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for open or hide the chat window.
 */
public class OpenChatAction extends AbstractAction {
    public OpenChatAction() {
        super(I18N.get("menu.tools.chat"), IOlapGUI.loadIcon("icon_chat.png"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            Workbench.getInstance().toggleChat();
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.modelmanager.open"), e);
        }
    }
}
