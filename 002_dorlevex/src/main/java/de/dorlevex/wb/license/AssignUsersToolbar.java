/*
 * Builds a vertical toolbar whose two buttons act on the given AssignUsersPanel: one calls
 * assign() and the other calls removeSelectedAssignments(), so the panel holds all assignment
 * state.
 */
package de.dorlevex.wb.license;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class AssignUsersToolbar extends BasicToolBar {

	private static final long serialVersionUID = 22L;

	public AssignUsersToolbar(final AssignUsersPanel panel) {
		super(JToolBar.VERTICAL);
		JButton button;
		// ADD
		button = createButton("icon_add.gif", I18N.get("assignusersdialog.toolbar.assign"));
		add(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Any exception from the assignment is caught here and shown as a localized
					// error dialog instead of leaving the listener.
					panel.assign();
				} catch (Exception e1) {
					IOlapGUI.getInstance().showError(I18N.get("assignusersdialog.error.assignment"), e1);
				}
			}
		});
		// DELETE
		button = createButton("icon_delete.gif", I18N.get("assignusersdialog.toolbar.delete"));
		add(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				panel.removeSelectedAssignments();
			}
		});
	}
}
