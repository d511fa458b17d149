/*
 * Opens an image from the repository in an internal frame, with scrolling once the image is larger
 * than the desktop.
 */
package de.dorlevex.wb.file;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Shows an image file of the repository.
 */
public class DisplayImageFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	public DisplayImageFrame(String fileName) throws SOAPException {
		super(IOlapGUI.loadIcon("icon_image.gif"), fileName);
		// If a frame with this title is already open, it is shown instead and this one stays
		// empty.
		if (Workbench.showExistingFrame(getTitle()))
			return;
		byte[] data = IOlapGUI.getInstance().getRepositoryService().loadResource(fileName);
		setContentPane(new JScrollPane(new JLabel(new ImageIcon(data))));
		pack();
		Dimension desktop = Workbench.getDesktopPanel().getSize();
		// Caps the packed size at the desktop size. For example, a 2000x500 packed frame on a
		// 1280x1024 desktop becomes 1280x500 and scrolls horizontally.
		setSize(Math.min(getWidth(), desktop.width), Math.min(getHeight(), desktop.height));
	}
}
