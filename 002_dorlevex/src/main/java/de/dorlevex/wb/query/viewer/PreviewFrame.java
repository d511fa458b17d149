/*
 * Internal frame that previews a query or its result in an embedded browser panel. When a preview
 * frame for the same file name is already open, that frame is shown instead and construction stops
 * before any content is built. Otherwise a preview panel is created for the file's folder, and the
 * result is shown when present, with the query run ad hoc otherwise. Iconifying the frame stops
 * page loading.
 */
package de.dorlevex.wb.query.viewer;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class PreviewFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	public PreviewFrame(String queryXML, String resultXML, String fileName) throws Exception {

		super(IOlapGUI.loadIcon("icon_preview.gif"), fileName);

		if (Workbench.showExistingFrame(fileName, PreviewFrame.class)) {
			return;
		}

		final PreviewPanel previewPanel = new PreviewPanel(IOlapGUI.getInstance().getRepositoryService(), getFolderFromFileName(fileName));

		setContentPane(previewPanel);

		// A non-null result takes priority; the query XML is used only when no result is given.
		if (resultXML != null) {
			previewPanel.showResult(resultXML);
		} else {
			previewPanel.adhocQuery(fileName, queryXML);
		}

		setSize(800, 600);

		addInternalFrameListener(new InternalFrameListener() {
			public void internalFrameOpened(InternalFrameEvent e) {
			}

			// Stops any page loading while the frame is minimised.
			public void internalFrameIconified(InternalFrameEvent e) {
				previewPanel.stop();
			}

			public void internalFrameDeiconified(InternalFrameEvent e) {
			}

			public void internalFrameDeactivated(InternalFrameEvent e) {
			}

			public void internalFrameClosing(InternalFrameEvent e) {
			}

			public void internalFrameClosed(InternalFrameEvent e) {
			}

			public void internalFrameActivated(InternalFrameEvent e) {
			}
		});
	}

	/**
	 * Returns everything before the last slash, for example "reports/sales/q1.xml" gives
	 * "reports/sales", and a name without a slash gives "".
	 */
	private String getFolderFromFileName(String fileName) {
		int index = fileName.lastIndexOf("/");
		if (index == -1) {
			return "";
		}
		return fileName.substring(0, index);
	}
}
