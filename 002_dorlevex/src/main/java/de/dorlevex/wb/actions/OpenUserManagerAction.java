/*
 * Creates a user manager frame and shows it through the workbench whenever the action fires; the
 * label and icon load from resources in the constructor, and any exception surfaces in a localized
 * error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.usermanager.UserManagerFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the usermanager
 */
public class OpenUserManagerAction extends AbstractAction {
    public OpenUserManagerAction() {
        super(I18N.get("menu.tools.usermanager"), IOlapGUI.loadIcon("icon_usermanager.gif"));
    }

    /**
     * Fixed serialization version, since AbstractAction is Serializable.
     */
    public static final long serialVersionUID = 22L;
    
    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            UserManagerFrame userManagerFrame = new UserManagerFrame();
            Workbench.showFrame(userManagerFrame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.usermanager.open"), e);
        }
    }
}
