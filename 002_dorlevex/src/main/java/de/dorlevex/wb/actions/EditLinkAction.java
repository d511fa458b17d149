/*
 * Opens a link file in a link editor frame, showing a wait cursor on the explorer panel until the
 * attempt ends; the frame is built here without a prior access check in this action.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.link.LinkEditorFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action implementation for editing a link
 */
public class EditLinkAction implements ActionListener {
	private String _fileName;
	
	public EditLinkAction(String fileName) {
        _fileName = fileName;
	}
	
    @Override
	public void actionPerformed(ActionEvent event) {
    	try {
    		 IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
             LinkEditorFrame editorFrame = new LinkEditorFrame(_fileName);
    		 Workbench.showFrame(editorFrame);
    	} catch (Exception e) {
    		// Failures reuse the query-open message key, filled with the link file name.
    		IOlapGUI.getInstance().showError(I18N.get("error.query.open", _fileName), e);
    	} finally {
    		IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getDefaultCursor());
    	}
    }
}
