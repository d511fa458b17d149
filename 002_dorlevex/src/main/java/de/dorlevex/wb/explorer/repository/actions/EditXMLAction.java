/*
 * Works like the access-checked text editor action, but the file goes to the XML editor frame
 * instead.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.xmledit.XMLEditorFrame;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditXMLAction implements ActionListener {
	private String _fileName;

	public EditXMLAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
			// Without "admin" access the frame is never constructed, and the denial appears under
			// the error.openwindow message.
			if (!rs.checkAccess("admin", _fileName)) {
				throw new Exception(I18N.get("error.access"));
			}
			XMLEditorFrame frame = new XMLEditorFrame(_fileName);
			Workbench.showFrame(frame);
		} catch (Exception e2) {
			IOlapGUI.getInstance().showError(I18N.get("error.openwindow"), e2);
		}
	}
}
