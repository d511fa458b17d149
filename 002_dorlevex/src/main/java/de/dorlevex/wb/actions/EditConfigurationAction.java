/*
 * Opens a configuration file in a configuration editor frame, read-only or editable as given at
 * construction, after checking admin access on that file; the explorer panel shows a wait cursor
 * meanwhile and is restored in finally.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.config.ConfigEditorFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action implementation for editing a configuration file
 */
public class EditConfigurationAction implements ActionListener {
	private String fileName;
	private boolean readOnly;
	
	public EditConfigurationAction(String fileName, boolean readOnly) {
        this.fileName = fileName;
        this.readOnly = readOnly;
	}
	
    @Override
	public void actionPerformed(ActionEvent event) {
    	try {
    		 IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    		 // A denied check throws before the frame is created, so it ends in the error dialog
    		 // naming the file.
    		 if (!IOlapGUI.getInstance().getRepositoryService().checkAccess("admin", fileName)) throw new Exception(I18N.get("error.access")); 
    		 ConfigEditorFrame editorFrame = new ConfigEditorFrame(fileName, readOnly);
    		 Workbench.showFrame(editorFrame);
    	} catch (Exception e) {
    		IOlapGUI.getInstance().showError(I18N.get("error.configuration.open", fileName), e);
    	} finally {
    		IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getDefaultCursor());
    	}
    }
}
