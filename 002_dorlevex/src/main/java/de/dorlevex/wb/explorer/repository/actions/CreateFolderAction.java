/*
 * Creates a subfolder inside the folder given at construction. The user names it, and the
 * repository is asked whether that path already exists; only if it does not is the folder created
 * and the tree refreshed.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class CreateFolderAction implements ActionListener {
	/**
	 * Parent folder path; the entered name is appended after a '/'.
	 */
	private String _folderName;

	public CreateFolderAction(String folderName) {
		super();
		this._folderName = folderName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			String newfoldername = JOptionPane.showInputDialog(I18N.get("dialog.newfoldername"));
			if (newfoldername == null) {
				return;
			}
			RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
			// An existing path is turned into an exception so that it reaches the same error
			// dialog as service failures.
			if (rs.resourceExists(_folderName + "/" + newfoldername)) {
				throw new Exception(I18N.get("repository.error.folderexists", newfoldername));
			}
			rs.createFolder(_folderName + "/" + newfoldername);
			Workbench.refreshRepository();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.createfolder"), e);
		}
	}
}
