/*
 * Callback told when a license is installed, with a flag.
 */
package de.dorlevex.wb.license;

public interface LicenseManagerListener {

	public abstract void licenseInstalled(boolean inProcess);
	
}
