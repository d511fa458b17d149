/*
 * Builds a vertical toolbar with add, assign users and delete buttons for the license manager
 * panel. Each action opens its dialog or calls the service, then calls panel.refresh() so the
 * table reloads from the server, except when assign finds no selection or delete is not confirmed.
 * Any exception in an action is shown as a localized error dialog.
 */
package de.dorlevex.wb.license;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

/**
 * UI Actions add, remove assignments
 */
public class LicenseManagerToolbar extends BasicToolBar {

	private static final long serialVersionUID = 22L;

	public LicenseManagerToolbar(final LicenseManagerPanel panel) {
		super(JToolBar.VERTICAL);
		JButton button;
		// ADD
		button = createButton("icon_add.gif", I18N
				.get("licensemanager.toolbar.add"));
		add(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					RepositoryService repositoryService = IOlapGUI
							.getInstance().getRepositoryService();
					LicenseService licenseService = IOlapGUI.getInstance()
							.getLicenseService();
					AddLicenseDialog addLicenseDialog = new AddLicenseDialog(
							IOlapGUI.getInstance().getContentFrame(),
							repositoryService, licenseService);
					// The panel is refreshed right after setVisible(true) returns, whether or not
					// a license was added.
					addLicenseDialog.setVisible(true);
					panel.refresh();
				} catch (Exception e1) {
					IOlapGUI.getInstance().showError(
							I18N.get("licensemanager.error.open"), e1);
				}
			}
		});
		// ASSIGN USERS
		button = createButton("icon_user.gif", I18N
				.get("licensemanager.toolbar.assign"));
		add(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Get selected license
					LicenseInfo license = panel.getSelectedLicense();
					// With no row selected getSelectedLicense returns null and the button does
					// nothing.
					if (license != null) {
						// Open assignment dialog
						AssignUsersDialog assignUsersDialog = new AssignUsersDialog(
								IOlapGUI.getInstance().getContentFrame(),
								license);
						// The dialog gets the LicenseInfo object itself; after it is shown,
						// assignUsers sends that object's user list to the server and the table
						// reloads.
						assignUsersDialog.setVisible(true);
						// Commit username assignments
						panel.assignUsers(license);
						// Refresh UI
						panel.refresh();
					}
				} catch (Exception e1) {
					IOlapGUI.getInstance().showError(
							I18N.get("licensemanager.error.assignment"), e1);
				}
			}
		});
		// REMOVE
		button = createButton("icon_delete.gif", I18N
				.get("licensemanager.toolbar.delete"));
		add(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					int hasConfirmed = JOptionPane
							.showConfirmDialog(
									panel,
									I18N.get("licensemanager.confirm.delete"));
					// Only a Yes answer, which equals OK_OPTION, deletes; No, Cancel or closing
					// the dialog leaves every license in place.
					if (hasConfirmed == JOptionPane.OK_OPTION) {
						panel.deleteSelectedLicenses();
						// Refresh UI
						panel.refresh();
					}
				} catch (Exception e1) {
					IOlapGUI.getInstance().showError(
							I18N.get("licensemanager.error.delete"), e1);
				}
			}
		});
	}

}
