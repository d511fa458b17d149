package de.dorlevex.wb.query;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.interfaces.RepositoryService;

import javax.swing.JOptionPane;

/**
 * Asks for the repository path to save a file under.
 */
public class SaveAsHelper {

	/**
	 * @param fileName the current path, offered to the user
	 * @param extension appended when the new path lacks it; null for none
	 * @return the new path, or null if the user cancelled
	 */
	public static String saveAs(String fileName, String extension) throws Exception {
		String newPath = JOptionPane.showInputDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("dialog.newfilename"), fileName);
		if (newPath == null || newPath.trim().length() == 0) {
			return null;
		}
		newPath = newPath.trim();
		if (extension != null && !newPath.endsWith(extension)) {
			newPath = newPath + extension;
		}
		RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
		if (!newPath.equals(fileName) && rs.resourceExists(newPath)
				&& JOptionPane.showConfirmDialog(IOlapGUI.getInstance().getContentPanel(), I18N.get("confirm.replaceresource"), null, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return null;
		}
		if (!rs.checkAccess("admin", newPath)) {
			throw new Exception(I18N.get("error.access"));
		}
		return newPath;
	}
}
