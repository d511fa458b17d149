/*
 * Shows the server's licenses in a table with a toolbar on the right. refresh() works on a new
 * thread: it shows a status label, builds a LicenseModel that fetches the list, fixes column
 * widths and swaps in the table and toolbar. The toolbar calls back into the delete, selection and
 * assignment methods, which index the model's LicenseInfo array by row number.
 */
package de.dorlevex.wb.license;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.SizeKeepingTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.interfaces.LicenseService;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Lists the licenses and offers adding, assigning users and deleting.
 */
public class LicenseManagerPanel extends JPanel {

	private static final long serialVersionUID = 22L;

	private JTable _table;

	public LicenseManagerPanel() {
		super(new BorderLayout());
		_table = new SizeKeepingTable();
		// Fetch licenses
		refresh();
	}

	public void deleteSelectedLicenses() throws SOAPException {
		LicenseService licenseService = IOlapGUI.getInstance()
				.getLicenseService();
		LicenseModel model = (LicenseModel) _table.getModel();
		LicenseInfo[] licenses = model.getLicenses();
		// Walks from the first to the last selected row and skips unselected ones, so selecting
		// rows 1 and 3 removes only licenses[1] and licenses[3] by license code; with no selection
		// both indices are -1 and nothing is removed.
		int min = _table.getSelectionModel().getMinSelectionIndex();
		int max = _table.getSelectionModel().getMaxSelectionIndex();
		if (min == -1 || max == -1)
			return;
		for (int n = min; n <= max; n++) {
			if (!_table.getSelectionModel().isSelectedIndex(n))
				continue;
			licenseService.removeLicense(licenses[n].licensecode);
		}
	}

	public LicenseInfo getSelectedLicense() throws SOAPException {
		LicenseModel model = (LicenseModel) _table.getModel();
		LicenseInfo[] licenses = model.getLicenses();
		// getSelectedRow gives the lowest selected index, so with several rows selected only the
		// first one's license is returned; with none, null.
		int row = _table.getSelectedRow();
		if (row == -1) {
			return null;
		}
		return licenses[row];
	}

	public void assignUsers(LicenseInfo license) throws SOAPException {
		LicenseService licenseService = IOlapGUI.getInstance()
				.getLicenseService();
		// Sends the license's current user list under its license code, so whatever users the
		// LicenseInfo holds at this point are what the service receives.
		licenseService
				.assignUsers(license.getLicensecode(), license.getUsers());
	}

	public void refresh() {
		new Thread() {
			public void run() {
				try {
					showStatus(I18N.get("message.synchronize"));
					// Set model and adjust columns
					LicenseModel model = new LicenseModel();
					_table.setModel(model);
					// Columns 0 to 4 get fixed widths; columns 5 and 6 share the remaining width.
					_table.getColumnModel().getColumn(0).setMinWidth(75);
					_table.getColumnModel().getColumn(0).setMaxWidth(75);
					_table.getColumnModel().getColumn(1).setMinWidth(75);
					_table.getColumnModel().getColumn(1).setMaxWidth(75);
					_table.getColumnModel().getColumn(2).setMinWidth(75);
					_table.getColumnModel().getColumn(2).setMaxWidth(75);
					_table.getColumnModel().getColumn(3).setMinWidth(45);
					_table.getColumnModel().getColumn(3).setMaxWidth(45);
					_table.getColumnModel().getColumn(4).setMinWidth(100);
					_table.getColumnModel().getColumn(4).setMaxWidth(100);
					removeAll();
					JScrollPane scrollPane = new JScrollPane(_table);
					add(scrollPane, BorderLayout.CENTER);
					LicenseManagerToolbar toolbar = new LicenseManagerToolbar(
							LicenseManagerPanel.this);
					add(toolbar, BorderLayout.EAST);
					updateUI();
				} catch (Throwable e) {
					IOlapGUI.getInstance().showError(
							I18N.get("licensemanager.error.display"), e);
					showStatus(I18N.get("licensemanager.error.display"));
				}
			}
		}.start();
	}

	private void showStatus(String message) {
		removeAll();
		JLabel label = new JLabel(message);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		add(label, BorderLayout.CENTER);
		updateUI();
	}

}
