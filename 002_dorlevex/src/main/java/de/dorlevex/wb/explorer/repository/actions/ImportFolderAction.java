/*
 * Imports local files or directories, several at once, into the repository folder given at
 * construction, then refreshes the tree.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public class ImportFolderAction implements ActionListener {
	private String _folderName;

	public ImportFolderAction(String folderName) {
		super();
		_folderName = folderName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			JFileChooser dialog = new JFileChooser();
			dialog.setDialogTitle(I18N.get("repository.title.import", _folderName));
			dialog.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			dialog.setMultiSelectionEnabled(true);
			int res = dialog.showDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("button.import"));
			if (res == JFileChooser.APPROVE_OPTION) {
				File[] filelist = dialog.getSelectedFiles();
				// The value returned by each importFile call becomes the input for the next one,
				// starting from false. With three picks a, b and c, b receives a's result and c
				// receives b's.
				boolean replace = false;
				for (int n = 0; n < filelist.length; n++) {
					replace = Workbench.importFile(_folderName, filelist[n], replace);
				}
			}
			// The refresh runs even when the chooser was cancelled.
			Workbench.refreshRepository();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.import"), e);
		}
	}
}
