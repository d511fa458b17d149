/*
 * Creates the internal frame that hosts a LicenseManagerPanel, with title and icon loaded from
 * resources.
 */
package de.dorlevex.wb.license;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.RepositoryService;

/**
 * Frame hosting the license manager.
 */
public class LicenseManagerFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	public LicenseManagerFrame(RepositoryService repositoryService, LicenseService licenseService)
			throws SOAPException {
		super(IOlapGUI.loadIcon("icon_licensemanager.gif"), I18N.get("licensemanager.title"));
		// Reuse frame if already opened
		if (Workbench.showExistingFrame(getTitle())) {
			return;
		}
		LicenseManagerPanel panel = new LicenseManagerPanel();
		setContentPane(panel);
		setSize(600, 400);
	}
}
