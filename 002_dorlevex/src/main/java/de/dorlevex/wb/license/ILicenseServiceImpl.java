/*
 * Implements the license service over SOAP, connecting to the URL from VersionInfo as guest and
 * sending each call by operation name with alternating type and value arguments.
 */
package de.dorlevex.wb.license;

import de.dorlevex.soap.client.SOAPClient;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.VersionInfo;

import java.io.IOException;

/**
 * SOAP client for the remote license service.
 */
public class ILicenseServiceImpl extends SOAPClient implements ILicenseService {

	public ILicenseServiceImpl() throws IOException {
		super(VersionInfo.getLicenseServiceURL(), "guest", "guest");
	}
	
	public void requestEvaluationLicenseV(String company, String mail, int version)
			throws SOAPException {
		send("requestEvaluationLicenseV",
				String.class, company,
				String.class, mail,
				Integer.class, new Integer(version));
	}

	public String unlockLicense(String productId) throws SOAPException {
		// The raw reply is turned into a String by parseString.
		return parseString(send("unlockLicense", String.class, productId));
	}
	
}
