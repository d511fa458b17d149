/*
 * Closes whichever internal frame the workbench reports as selected, first through the frame's own
 * close method and then by marking it closed; any exception is shown as a localized error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action implementation for closing an internal frame
 */
public class CloseAction implements ActionListener {
    @Override
	public void actionPerformed(ActionEvent event) {
        try {
        	BasicInternalFrame frame = Workbench.getSelectedFrame();
        	if (frame != null) {
        		frame.close();
        		frame.setClosed(true);
        	}
        } catch (Exception e) {
        	IOlapGUI.getInstance().showError(I18N.get("error.close"), e); 
        }
    }
}
