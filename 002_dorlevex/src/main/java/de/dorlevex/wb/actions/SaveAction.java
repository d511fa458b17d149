/*
 * Saves the workbench's selected frame, in place or under a new name depending on a flag fixed at
 * construction, and refreshes the repository view after a successful save.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for saving the selected frame, or saving it under
 * another name
 */
public class SaveAction extends AbstractAction {
	private boolean _saveAs;

	public SaveAction(boolean saveAs) {
        super(I18N.get(saveAs ? "menu.file.saveas" : "menu.file.save"), IOlapGUI.loadIcon(saveAs ? "icon_saveas.gif" : "icon_save.gif"));
        _saveAs = saveAs;
	}
	
	public static final long serialVersionUID = 22L;

    @Override
	public void actionPerformed(ActionEvent event) {
        try {
        	BasicInternalFrame frame = Workbench.getSelectedFrame();
        	// Short-circuit order matters: a pending cell edit is committed first, and if
        	// stopEditing refuses, nothing is saved. The repository is refreshed only when save or
        	// saveAs reports true.
        	if (frame != null && frame.stopEditing() && (_saveAs ? frame.saveAs() : frame.save())) {
        		Workbench.refreshRepository();
        	}
        } catch (Exception e) {
        	IOlapGUI.getInstance().showError(I18N.get("error.save"), e);
        }
    }
}
