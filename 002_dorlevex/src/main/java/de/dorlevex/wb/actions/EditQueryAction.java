/*
 * Opens a multiplequery file in a query editor frame, read-only or editable per the constructor
 * flag, with the explorer panel showing a wait cursor until the attempt succeeds or fails.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.query.QueryEditorFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action implementation for editing a multiplequery object
 */
public class EditQueryAction implements ActionListener {
	private String fileName;
	/**
	 * Passed straight to the editor frame.
	 */
	private boolean readOnly;
	
	public EditQueryAction(String fileName, boolean readOnly) {
        this.fileName = fileName;
        this.readOnly = readOnly;
	}
	
    @Override
	public void actionPerformed(ActionEvent event) {
    	try {
    		 IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
             QueryEditorFrame editorFrame = new QueryEditorFrame(fileName, readOnly);
    		 Workbench.showFrame(editorFrame);
    	} catch (Exception e) {
    		IOlapGUI.getInstance().showError(I18N.get("error.query.open", fileName), e);
    	} finally {
    		// Runs in finally so the cursor resets even when the editor frame cannot be built or
    		// shown.
    		IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getDefaultCursor());
    	}
    }
}
