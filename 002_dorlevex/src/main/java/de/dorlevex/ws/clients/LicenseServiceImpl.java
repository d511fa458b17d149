/*
 * Client stub for the license service. Each method names one remote operation and passes its
 * arguments to the inherited send as alternating type and value pairs. It then turns the reply
 * into the return type with parse or parseString. The methods share only the connection set up by
 * the constructor; no state is kept in this class.
 */
package de.dorlevex.ws.clients;

import de.dorlevex.soap.client.SOAPClient;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.ChatMessage;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.data.SessionInfo;
import de.dorlevex.ws.interfaces.LicenseService;

import java.io.IOException;

/**
 * SOAP client for the license service of the server.
 */
public class LicenseServiceImpl extends SOAPClient implements LicenseService {

	public LicenseServiceImpl(String url, String user, String password) throws IOException {
		// Only the service name is appended to the base url. Unlike the query, repository and user
		// clients, no Cookies object is passed in here.
		super(url + "/LicenseService", user, password);
	}

	public void ping() throws SOAPException {
		send("ping");
	}

	public boolean isAdministrator() throws SOAPException {
		// Results are read with the primitive class boolean.class, while arguments are tagged with
		// wrapper classes such as Integer.class.
		return parse(send("isAdministrator"), boolean.class);
	}

	public boolean isPowerUser() throws SOAPException {
		return parse(send("isPowerUser"), boolean.class);
	}

	public boolean isManager() throws SOAPException {
		return parse(send("isManager"), boolean.class);
	}

	public void checkLicenses() throws SOAPException {
		send("checkLicenses");
	}

	public String startSessionExt(int type, String locale, boolean force, int clientVersion) throws SOAPException {
		// The four pairs follow the Java parameter order. The int and boolean arguments are boxed
		// and tagged with Integer.class and Boolean.class.
		return parseString(send("startSessionExt",
				Integer.class, type,
				String.class, locale,
				Boolean.class, force,
				Integer.class, clientVersion));
	}

	public void endSession() throws SOAPException {
		send("endSession");
	}

	public SessionInfo[] listSessions() throws SOAPException {
		return parse(send("listSessions"), SessionInfo[].class);
	}

	public void killSession(String sessionId) throws SOAPException {
		send("killSession",
				String.class, sessionId);
	}

	public LicenseInfo[] listLicenses() throws SOAPException {
		return parse(send("listLicenses"), LicenseInfo[].class);
	}

	public void addLicense(String licenseCode) throws SOAPException {
		send("addLicense",
				String.class, licenseCode);
	}

	public void removeLicense(String licenseCode) throws SOAPException {
		send("removeLicense",
				String.class, licenseCode);
	}

	public void assignUsers(String licenseCode, String[] users) throws SOAPException {
		send("assignUsers",
				String.class, licenseCode,
				String[].class, users);
	}

	public void sendChatMessage(ChatMessage message) throws SOAPException {
		send("sendChatMessage",
				ChatMessage.class, message);
	}

	public ChatMessage[] getChatMessages() throws SOAPException {
		return parse(send("getChatMessages"), ChatMessage[].class);
	}

	public String getBasicRoleName() throws SOAPException {
		return parseString(send("getBasicRoleName"));
	}

	public String getPowerUserRoleName() throws SOAPException {
		return parseString(send("getPowerUserRoleName"));
	}

	public String getAdminRoleName() throws SOAPException {
		return parseString(send("getAdminRoleName"));
	}
}
