/*
 * Opens a repository file in the text editor frame, but only after the repository service grants
 * "admin" access to it.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.textedit.TextEditorFrame;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditTextAction implements ActionListener {
	private String _fileName;

	public EditTextAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
			// A denied check is thrown as an exception, so it is reported through the same
			// open-window error dialog as frame failures.
			if (!rs.checkAccess("admin", _fileName)) {
				throw new Exception(I18N.get("error.access"));
			}
			TextEditorFrame frame = new TextEditorFrame(_fileName);
			Workbench.showFrame(frame);
		} catch (Exception e2) {
			IOlapGUI.getInstance().showError(I18N.get("error.openwindow"), e2);
		}
	}
}
