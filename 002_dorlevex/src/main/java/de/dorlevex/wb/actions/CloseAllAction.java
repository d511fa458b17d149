/*
 * Closes every internal frame on the workbench desktop, then clears the desktop panel, repaints it
 * and refreshes the menu; failures are reported through the shared error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action implementation for closing all frames
 */
public class CloseAllAction implements ActionListener {
    @Override
	public void actionPerformed(ActionEvent event) {
        try {
        	Component[] components = Workbench.getDesktopPanel().getComponents();
        	for (int n=0; n<components.length; n++) {
	        	// Only BasicInternalFrame children get close(); any other desktop components are
	        	// dropped by removeAll below without it.
	        	if (components[n] instanceof BasicInternalFrame) {
	        		BasicInternalFrame frame = (BasicInternalFrame)components[n];
	        		frame.close();
	        	}
        	}
        	Workbench.getDesktopPanel().removeAll();
        	Workbench.getDesktopPanel().updateUI();
        	Workbench.refreshMenu();
        } catch (Exception e) {
        	IOlapGUI.getInstance().showError(I18N.get("error.close"), e); 
        }
    }
}
