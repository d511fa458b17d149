/*
 * Redoes the last change in the selected internal frame by scanning the desktop's components for
 * selected BasicInternalFrames; each one first stops any edit in progress and then redoes.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for redo
 */
public class RedoAction extends AbstractAction {
	public RedoAction() {
        super(I18N.get("menu.edit.redo"), IOlapGUI.loadIcon("icon_redo.gif"));
	}
	
	/**
	 * Serialization version for this Serializable action.
	 */
	public static final long serialVersionUID = 22L;

    @Override
	public void actionPerformed(ActionEvent event) {

        try {
        	Component[] components = Workbench.getDesktopPanel().getComponents();
        	// Every selected frame is handled, not just the first, and components that are not
        	// BasicInternalFrames are skipped.
        	for (int n=0; n<components.length; n++) {
	        	if (components[n] instanceof BasicInternalFrame) {
	        		BasicInternalFrame frame = (BasicInternalFrame)components[n];
	        		if (frame.isSelected()) {
        				frame.stopEditing();
	        			frame.redo();
	        		}
	        	}
        	}
        } catch (Exception e) {
        	IOlapGUI.getInstance().showError(I18N.get("error.redo"), e);
        }
    }
}
