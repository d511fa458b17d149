/*
 * Deletes one repository file after a confirmation dialog, then refreshes the tree. Unlike its
 * sibling listeners it extends AbstractAction, so it carries its own label, icon and mnemonic for
 * use in menus.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class DeleteFileAction extends AbstractAction {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 22L;

	private String _filename;

	public DeleteFileAction(String fileName) {
		super(I18N.get("repository.menu.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
		_filename = fileName;
		// The mnemonic is the Delete key code, boxed as an Integer because action values are
		// stored as objects.
		putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_DELETE));
	}

	public void actionPerformed(ActionEvent event) {
		try {
			// Only YES proceeds; NO, CANCEL or closing the dialog leaves the file and the tree
			// untouched.
			if (JOptionPane.showConfirmDialog(Workbench.getDesktopPanel(), I18N.get("repository.confirm.deletefile", _filename)) == JOptionPane.YES_OPTION) {
				RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
				rs.deleteResource(_filename);
				Workbench.refreshRepository();
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("repository.error.deletefile"), e);
		}
	}
}
