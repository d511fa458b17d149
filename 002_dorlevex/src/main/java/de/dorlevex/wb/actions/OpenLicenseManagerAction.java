/*
 * Opens a license manager frame built from the repository and license services of the shared GUI
 * instance, showing it through the workbench; a construction or display failure ends in a
 * localized error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.license.LicenseManagerFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for opening the licensemanager
 */
public class OpenLicenseManagerAction extends AbstractAction {
    public OpenLicenseManagerAction() {
        super(I18N.get("menu.tools.licensemanager"), IOlapGUI.loadIcon("icon_licensemanager.gif"));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            // Both services are fetched from IOlapGUI at click time, not when the action is
            // constructed.
            LicenseManagerFrame licenseManagerFrame = new LicenseManagerFrame(IOlapGUI.getInstance().getRepositoryService(), IOlapGUI.getInstance().getLicenseService());
            Workbench.showFrame(licenseManagerFrame);
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("error.licensemanager.open"), e);
        }
    }
}
