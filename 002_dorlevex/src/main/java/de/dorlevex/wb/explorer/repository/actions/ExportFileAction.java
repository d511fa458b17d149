/*
 * Lets the user pick a local directory and passes it, together with the repository path, to the
 * workbench export. Cancelling the chooser does nothing.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Export file to filesystem.
 */
public class ExportFileAction implements ActionListener {
	private String _fileName;

	public ExportFileAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			JFileChooser dialog = new JFileChooser();
			// Only directories can be picked, because the file itself comes from the repository
			// and the choice only sets the target folder.
			dialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			dialog.setDialogTitle(I18N.get("repository.title.exportfile", _fileName));
			int res = dialog.showDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("button.export"));
			if (res == JFileChooser.APPROVE_OPTION) {
				File folder = dialog.getSelectedFile();
				Workbench.exportFile(folder, _fileName);
			}
		} catch (Exception ex) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.export"), ex);
		}
	}
}
