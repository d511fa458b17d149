/*
 * Handles a request to close a desktop internal frame in this order: finish pending edits, clear
 * the property view, offer to save unsaved changes, then hide and close the frame, detach it from
 * the desktop and refresh the menu. stopEditing, hasChanged, save and close are default hooks here
 * that subclasses override to take part; undo, redo and saveAs are empty hooks.
 */
package de.dorlevex.wb;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.GradientInternalFrame;
import de.dorlevex.lang.I18N;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class BasicInternalFrame extends GradientInternalFrame {

	public BasicInternalFrame(Icon icon, String title) {
		super(icon, title);
		// The listener holds this frame, so the hook calls it makes reach a subclass's overrides.
		addInternalFrameListener(new MyInternalFrameListener(this));
	}

	private class MyInternalFrameListener extends InternalFrameAdapter {

		private BasicInternalFrame _frame;

		public MyInternalFrameListener(BasicInternalFrame frame) {
			_frame = frame;
		}

		@Override
		public void internalFrameDeiconified(InternalFrameEvent e) {
			MessagePanel.moveAllToFront();
		}

		@Override
		public void internalFrameClosing(InternalFrameEvent event) {
			try {
				// A false result from stopEditing ends the close early and leaves the frame open.
				if (!_frame.stopEditing()) {
		            return;
		        }

		        IOlapGUI.getInstance().showProperties(null, null);

		        if (_frame.hasChanged()) {
		            int choice = JOptionPane.showConfirmDialog(
		                	IOlapGUI.getInstance().getContentPanel(),
		            		I18N.get("confirm.change", _frame.getTitle()));
		            // OK_OPTION has the same value as YES_OPTION, so Yes saves, and No falls
		            // through and closes without saving.
		            if (choice == JOptionPane.OK_OPTION){
		                _frame.save();
		            } else if (choice == JOptionPane.CANCEL_OPTION || choice == JOptionPane.CLOSED_OPTION) {
		                // Cancel or dismissing the dialog throws, and the rethrow below lets it
		                // leave the listener, so the close steps are skipped rather than reported
		                // as a save error.
		                throw new RuntimeException("");
		            }
		        }
		    } catch (RuntimeException e) {
		        throw e;
		    }
		    catch (Exception e) {
		        IOlapGUI.getInstance().showError(I18N.get("error.save"), e);
		        return;
		    }
		    try {
		    	_frame.setVisible(false);
		        _frame.close();
				Workbench.getDesktopPanel().remove(_frame);
		        Workbench.getDesktopPanel().updateUI();
		    	Workbench.refreshMenu();
		    } catch (Exception e) {
		        IOlapGUI.getInstance().showError(I18N.get("error.close"), e);
		        return;
		    }
		}
	}

	public boolean hasChanged() throws Exception {
		return false;
	}

	public boolean stopEditing() throws Exception {
		return true;
	}

	public boolean save() throws Exception {
		return false;
	}

	public boolean saveAs() throws Exception {
		return false;
	}

	public void close() throws Exception {
	}

	public void undo() throws Exception {
	}

	public void redo() throws Exception {
	}
}
