/*
 * Read-only table model over a license list fetched once from the license service at construction.
 * Each row is one LicenseInfo and seven columns show its fields, some formatted for display. Rows
 * keep the array order that LicenseManagerPanel uses to map selected rows back to licenses.
 */
package de.dorlevex.wb.license;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.interfaces.LicenseService;

import javax.swing.table.AbstractTableModel;

/**
 * Revealing license details on server.
 */
public class LicenseModel extends AbstractTableModel {

	private static final long serialVersionUID = 22L;

	private LicenseInfo[] _licenses;

	public LicenseModel() {
		try {
			LicenseService licenseService = IOlapGUI.getInstance()
					.getLicenseService();
			_licenses = licenseService.listLicenses();
		} catch (SOAPException e) {
			IOlapGUI.getInstance().showError(
					I18N.get("licensemanager.error.display"), e);
		}
	}

	public LicenseInfo[] getLicenses() {
		return _licenses;
	}

	public int getColumnCount() {
		return 7;
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return I18N.get("licensemanager.column.license");
		case 1:
			return I18N.get("licensemanager.column.licensecode");
		case 2:
			return I18N.get("licensemanager.column.usertype");
		case 3:
			return I18N.get("licensemanager.column.licensetype");
		case 4:
			return I18N.get("licensemanager.column.size");
		case 5:
			return I18N.get("licensemanager.column.expires");
		case 6:
			return I18N.get("licensemanager.column.users");
		}
		return null;
	}

	public int getRowCount() {
		return _licenses.length;
	}

	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0:
			return _licenses[row].licensenumber;
		case 1:
			// Only the first four characters of the code are shown, followed by ..., so ABCD1234
			// displays as ABCD...; the full code stays in LicenseInfo for removal.
			return _licenses[row].licensecode.subSequence(0, 4) + "...";
		case 2:
			return _licenses[row].type;
		case 3:
			return _licenses[row].named ? "Named" : "Concurrent";
		case 4:
			int size = _licenses[row].size;
			// A size equal to Integer.MAX_VALUE is shown as the text CPU instead of a number.
			if (size == Integer.MAX_VALUE)
				return "CPU";
			return new Integer(_licenses[row].size);
		case 5:
			return _licenses[row].expires;
		case 6:
			return concat(_licenses[row].users);
		}
		return null;
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * Joins values with commas and no spaces, so u1 and u2 become u1,u2; a null array gives an
	 * empty string.
	 */
	private String concat(String[] values) {
		if (values == null)
			return "";
		StringBuffer buffer = new StringBuffer();
		for (int n = 0; n < values.length; n++) {
			if (n > 0) {
				buffer.append(",");
			}
			buffer.append(values[n]);
		}
		return buffer.toString();
	}
}
