/*
 * Asks the repository service to unlock a file as soon as the action fires, with no confirmation
 * and no tree refresh. A failure is shown under the unlock error message.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UnlockAction implements ActionListener {
	private String _fileName;

	public UnlockAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
			rs.unlockResource(_fileName);
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.unlock"), e);
		}
	}
}
