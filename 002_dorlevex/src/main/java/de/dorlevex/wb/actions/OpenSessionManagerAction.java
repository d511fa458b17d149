/*
 * Creates a session manager frame on each invocation and shows it through the workbench, with a
 * localized menu label and icon set in the constructor; exceptions from either step are shown in a
 * localized error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.session.SessionManagerFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the sessionmanager
 */
public class OpenSessionManagerAction extends AbstractAction {
    public OpenSessionManagerAction() {
        super(I18N.get("menu.tools.sessionmanager"), IOlapGUI.loadIcon("icon_session.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            SessionManagerFrame sessionManagerFrame = new SessionManagerFrame();
            Workbench.showFrame(sessionManagerFrame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.sessionmanager.open"), e);
        }
    }
}
