/*
 * Opens the given repository file in an image viewer frame shown through the workbench. A failure
 * while building or showing the frame is reported as a window-opening error.
 */
package de.dorlevex.wb.explorer.repository.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.file.DisplayImageFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DisplayImageAction implements ActionListener {
	private String _fileName;

	public DisplayImageAction(String fileName) {
		_fileName = fileName;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			DisplayImageFrame frame = new DisplayImageFrame(_fileName);
			Workbench.showFrame(frame);
		} catch (Exception e2) {
			IOlapGUI.getInstance().showError(I18N.get("error.openwindow"), e2);
		}
	}
}
