/*
 * Menu action with localized label and icon that creates a model manager frame on each invocation
 * and hands it to the workbench for display, reporting any exception in a localized error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.modelmanager.ModelManagerFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the modelmanager
 */
public class OpenModelManagerAction extends AbstractAction {
    public OpenModelManagerAction() {
        super(I18N.get("menu.tools.modelmanager"), IOlapGUI.loadIcon("icon_modelmanager.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            ModelManagerFrame modelManagerFrame = new ModelManagerFrame();
            Workbench.showFrame(modelManagerFrame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.modelmanager.open"), e);
        }
    }
}
