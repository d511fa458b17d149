/*
 * Decrypts a repository file with a password the user enters, once the repository service confirms
 * "admin" access to that file.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DecryptAction implements ActionListener {
	private String _fileName;

	public DecryptAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
			// The access check comes before the prompt, so a user without access never sees the
			// password dialog.
			if (!rs.checkAccess("admin", _fileName)) {
				throw new Exception(I18N.get("error.access"));
			}
			String password = JOptionPane.showInputDialog(I18N.get("dialog.password"), "");
			if (password == null) {
				return;
			}
			rs.decryptResource(_fileName, password);
		} catch (Exception e) {
			// A failed access check and a decryption error both end in the same error.access
			// message.
			IOlapGUI.getInstance().showError(I18N.get("error.access"), e);
		}
	}
}
