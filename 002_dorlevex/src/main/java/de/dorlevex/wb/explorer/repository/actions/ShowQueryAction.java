/*
 * Loads a repository file, turns its bytes into a string and passes it, together with the path, to
 * a new preview frame.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.query.viewer.PreviewFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowQueryAction implements ActionListener {
	private String _fileName;

	public ShowQueryAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent e) {
		byte[] data = null;
		try {
			data = IOlapGUI.getInstance().getRepositoryService().loadResource(_fileName);
			// The bytes are decoded with the platform's default charset.
			String query = new String(data);
			PreviewFrame frame = new PreviewFrame(query, null, _fileName);
			Workbench.showFrame(frame);
		} catch (Exception ex) {
			// Load failures and frame failures share the viewer.error.execute message.
			IOlapGUI.getInstance().showError(I18N.get("viewer.error.execute"), ex);
		}
	}
}
