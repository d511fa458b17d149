/*
 * Creates a fresh model query frame each time it fires and passes it to the workbench to show; the
 * label and icon come from resources, and failures appear in a localized error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.modelquery.ModelQueryFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the ModelQueryFrame
 */
public class OpenModelQueryAction extends AbstractAction {
    public OpenModelQueryAction() {
        super(I18N.get("menu.tools.modelquery"), IOlapGUI.loadIcon("icon_modelquery.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            ModelQueryFrame frame = new ModelQueryFrame();
            Workbench.showFrame(frame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.modelquery.open"), e);
        }
    }
}
