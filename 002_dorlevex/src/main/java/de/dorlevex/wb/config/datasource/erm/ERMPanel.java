/*
 * Hosts the ERM canvas in a scroll pane, with the toolbar on its east side. refresh rebuilds the
 * canvas on a worker thread: it stores the current layout, shows a sync message, builds a new ERM
 * that restores from the configuration, then puts in the scroll pane and toolbar. The zoom methods
 * scale the camera within fixed limits.
 */
package de.dorlevex.wb.config.datasource.erm;

import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;

import edu.umd.cs.piccolox.swing.PScrollPane;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseWheelListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Panel containing ERM and a tool bar.
 */
public class ERMPanel extends JPanel {
	
	public static final long serialVersionUID = 22L;
	
	private ConfigEditorPanel _editorPanel;
	private ERM _erm;
	/**
	 * Lets refresh return at once while a rebuild is running.
	 */
	private boolean _isRefreshing = false;

    /**
	 * Construct.
	 */
	public ERMPanel(ConfigEditorPanel editorPanel) {
		super(new BorderLayout());
		_editorPanel = editorPanel;
        refresh();
	}
	
	/**
	 * Persist data in ERM.
	 */
	public void stopEditing() {
		// Stores only when the canvas restored correctly, so a failed canvas never overwrites
		// saved positions.
		if (_erm != null && _erm.isValid()) {
			_erm.storeLayout();
		}
	}
	
	/**
	 * Refresh the panel.
	 */
	public void refresh() {
		if (_isRefreshing) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					_isRefreshing = true;
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// Runs on the event thread and blocks until it is done; the layout is saved
					// before the old canvas is removed, so the new ERM restores the latest
					// positions.
					SwingUtilities.invokeAndWait(() -> {
						stopEditing();
						removeAll();
						JLabel label = new JLabel(I18N.get("message.synchronize"));
						label.setHorizontalAlignment(SwingConstants.CENTER);
						label.setVerticalAlignment(SwingConstants.CENTER);
						add(label, BorderLayout.CENTER);
						ERMPanel.this.updateUI();
					});
					// The new canvas is built on the worker thread, between the two event-thread
					// steps.
					_erm = new ERM(_editorPanel, ERMPanel.this);
					SwingUtilities.invokeAndWait(() -> {
						removeAll();

						PScrollPane scrollPane = new PScrollPane(_erm);
						// Removes the scroll pane's wheel listeners so the wheel does not scroll
						// it; the canvas installs its own wheel zoom handler.
						MouseWheelListener[] listeners = scrollPane.getMouseWheelListeners();
						for (int n = 0; n < listeners.length; n++) {
							scrollPane.removeMouseWheelListener(listeners[n]);
						}
						add(scrollPane, BorderLayout.CENTER);
					
					
						ERMToolBar toolbar = new ERMToolBar(ERMPanel.this);
						add(toolbar, BorderLayout.EAST);
						ERMPanel.this.updateUI();
					});
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					_isRefreshing = false;
					setCursor(Cursor.getDefaultCursor());
				}
			}
		}.start();
	}
	
	public void zoomIn() {
		double currentScale = _erm.getCamera().getViewScale();
		// Grows the scale by 10% but never above 1.0; 0.95 becomes 1.0.
		double newScale = Math.min(currentScale * 1.1, 1.0);
		_erm.getCamera().setViewScale(newScale);
	}
	
	public void zoomOut() {
		double currentScale = _erm.getCamera().getViewScale();
		// Shrinks the scale by 10% but never below 0.1; 0.105 becomes 0.1.
		double newScale = Math.max(currentScale * 0.9, 0.1);
		_erm.getCamera().setViewScale(newScale);
	}

}
