/*
 * Renames a repository folder in place, first checking that no resource with the new name already
 * sits in the same parent.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.file.FileUtils;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class RenameFolderAction implements ActionListener {
	private String _folderName;

	public RenameFolderAction(String folderName) {
		_folderName = folderName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			String parentFolder = FileUtils.getFolder(_folderName);
			String folderName = FileUtils.getFileName(_folderName);
			// The dialog starts with the folder's current last name; the target is built as the
			// parent part plus '/' plus the entered name.
			String newfoldername = JOptionPane.showInputDialog(I18N.get("dialog.newfoldername"), folderName); 
			if (newfoldername == null) {
				return;
			}
			RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
			// Submitting the unchanged name fails this check, because the folder itself already
			// exists under that path.
			if (rs.resourceExists(parentFolder + "/" + newfoldername)) {
				throw new Exception(I18N.get("repository.error.folderexists", newfoldername));
			}
			// The source is the stored path as given, while the target is rebuilt from the parent
			// part.
			rs.renameFolder(_folderName, parentFolder + "/" + newfoldername);
			Workbench.refreshRepository();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.renamefolder"), e);
		}
	}
}
