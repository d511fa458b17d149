/*
 * Commits any pending edit of the workbench's selected frame, then asks that frame to undo its
 * last change; errors are shown in a dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for undo
 */
public class UndoAction extends AbstractAction {
	public UndoAction() {
        super(I18N.get("menu.edit.undo"));
	}
	
	public static final long serialVersionUID = 22L;

    @Override
	public void actionPerformed(ActionEvent event) {
        try {
        	BasicInternalFrame frame = Workbench.getSelectedFrame();
        	// With no selected frame the action does nothing.
        	if (frame != null) {
        		frame.stopEditing();
        		frame.undo();
        	}
        } catch (Exception e) {
        	IOlapGUI.getInstance().showError(I18N.get("error.undo"), e);
        }
    }
}
