package de.dorlevex.wb.license;

import de.dorlevex.soap.client.SOAPException;

public interface ILicenseService {
	
	/**
	 * Unlocks license info.
	 */
	public abstract String unlockLicense(String productId) throws SOAPException;
	
	/**
	 * Requests evaluation.
	 * V stands for version.
	 */
	public abstract void requestEvaluationLicenseV(String company, String mail, int version) throws SOAPException;
	
}
