/*
 * Opens a folder editor frame on a chosen tab for a repository folder, after checking admin access
 * on the folder's .info entry; the explorer shows a wait cursor until the attempt ends.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.folder.FolderEditorFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action implementation for editing a folder
 */
public class EditFolderAction implements ActionListener {
    private String _folderName;
    /**
     * Index of the tab the editor opens on; the one-argument constructor uses 0.
     */
    private int _tab;
	
	public EditFolderAction(String folderName) {
        _folderName = folderName;
        _tab = 0;
	}

    public EditFolderAction(String folderName, int defaultTab) {
        _folderName = folderName;
        _tab = defaultTab;
    }

    @Override
	public void actionPerformed(ActionEvent event) {
    	try {
    		 IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    		 // Access is checked on folderName + "/.info", e.g. reports/.info for folder reports,
    		 // rather than on the folder path itself.
    		 if (!IOlapGUI.getInstance().getRepositoryService().checkAccess("admin", _folderName + "/.info")) throw new Exception(I18N.get("error.access"));
             FolderEditorFrame editorFrame = new FolderEditorFrame(_folderName, _tab);
    		 Workbench.showFrame(editorFrame);
    	} catch (Exception e) {
    		IOlapGUI.getInstance().showError(I18N.get("error.foldereditor.open", _folderName), e);
    	} finally {
    		IOlapGUI.getInstance().getExplorerPanel().setCursor(Cursor.getDefaultCursor());
    	}
    }
}
