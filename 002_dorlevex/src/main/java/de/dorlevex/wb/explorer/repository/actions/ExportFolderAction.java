/*
 * Exports a repository folder to a local directory chosen in a directories-only chooser. It reuses
 * the file export's title key and leaves the copy to the workbench.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

public class ExportFolderAction implements ActionListener {
	private String _folderName;

	public ExportFolderAction(String folderName) {
		_folderName = folderName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			JFileChooser dialog = new JFileChooser();
			dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			dialog.setDialogTitle(I18N.get("repository.title.exportfile", _folderName));
			int res = dialog.showDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("button.export"));
			// Any result other than approval, such as cancel or a chooser error, skips the export
			// without showing a message.
			if (res == JFileChooser.APPROVE_OPTION) {
				Workbench.exportFolder(dialog.getSelectedFile(), _folderName);
			}
		} catch (Exception ex) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.export"), ex);
		}
	}
}
