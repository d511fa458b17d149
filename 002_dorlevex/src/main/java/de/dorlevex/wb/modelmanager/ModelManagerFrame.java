/*
 * Opens the model manager as a single internal frame and keeps its panel current from a background
 * thread that refreshes it once a minute until close interrupts the thread.
 */
package de.dorlevex.wb.modelmanager;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import java.awt.Cursor;

public class ModelManagerFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	private ModelManagerPanel _panel;
	private Thread _refreshThread;

	public ModelManagerFrame() {
		super(IOlapGUI.loadIcon("icon_cubes.gif"), I18N.get("modelmanager.title"));

		// Bring an already open model manager to front instead.
		if (Workbench.showExistingFrame(getTitle())) {
			return;
		}
		// Shows a wait cursor while the panel is built; the finally block restores the default
		// cursor even if building fails.
		IOlapGUI.getInstance().getContentPanel()
				.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			_panel = new ModelManagerPanel(this);
			setContentPane(_panel);
			setSize(600, 400);
			_refreshThread = new Thread() {
				public void run() {
					try {
						while (!isInterrupted()) {
							sleep(60000);
							// Each refresh failure is swallowed so one error does not end the
							// loop; only an interrupt stops it.
							try {
								_panel.refresh();
							} catch (Throwable t) {
								// Ignore.
							}
						}
					} catch (InterruptedException e) {
						// Stopped by close().
					}
				}
			};
			_refreshThread.start();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(
					I18N.get("modelmanager.error.open"), e);
		} finally {
			IOlapGUI.getInstance().getContentPanel()
					.setCursor(Cursor.getDefaultCursor());
		}
	}

	public void close() throws Exception {
		// Stops the refresh thread before the frame is closed.
		_refreshThread.interrupt();
		super.close();
	}

}
