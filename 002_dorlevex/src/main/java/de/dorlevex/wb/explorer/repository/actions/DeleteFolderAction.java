/*
 * Deletes a repository folder once the user answers YES in a dialog parented to the desktop panel,
 * then reloads the explorer tree.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DeleteFolderAction implements ActionListener {
	private String _folderName;

	public DeleteFolderAction(String folderName) {
		_folderName = folderName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			// Any other answer, including closing the dialog, skips both the delete and the
			// refresh.
			if (JOptionPane.showConfirmDialog(Workbench.getDesktopPanel(), I18N.get("repository.confirm.deletefolder", _folderName)) == JOptionPane.YES_OPTION) {
				RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
				// The folder path is passed exactly as stored, without splitting it into parent
				// and name.
				rs.deleteFolder(_folderName);
				Workbench.refreshRepository();
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.deletefolder"), e);
		}
	}
}
