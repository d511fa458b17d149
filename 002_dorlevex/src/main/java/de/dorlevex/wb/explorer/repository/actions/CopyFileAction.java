/*
 * Copies one repository file beside itself under a name the user types. FileUtils splits the
 * stored path into its folder and last name, and the dialog suggests "Copy_of_" plus that name.
 * The copy is then requested from the repository service, and the explorer tree is refreshed.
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

public class CopyFileAction implements ActionListener {
	private String _fileName;

	public CopyFileAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			String parentfolder = FileUtils.getFolder(_fileName);
			String filename = FileUtils.getFileName(_fileName);
			String newfilename = JOptionPane.showInputDialog(I18N.get("dialog.newfilename"), "Copy_of_" + filename); 
			// Only Cancel returns null; an empty entry still goes on to the service as a path
			// ending in '/'.
			if (newfilename == null) {
				return;
			}
			RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
			rs.copyResource(parentfolder + "/" + filename, parentfolder + "/" + newfilename);
			Workbench.refreshRepository();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.createfile"), e);
		}
	}
}
