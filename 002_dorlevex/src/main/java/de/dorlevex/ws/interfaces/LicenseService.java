package de.dorlevex.ws.interfaces;

import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.ChatMessage;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.data.SessionInfo;

/**
 * Sessions, licences, roles of the logged in user and chat.
 */
public interface LicenseService {

	/**
	 * The cookies of the HTTP session, shared by all services.
	 */
	public abstract Cookies getCookies();

	public abstract void ping() throws SOAPException;

	public abstract boolean isAdministrator() throws SOAPException;

	public abstract boolean isPowerUser() throws SOAPException;

	public abstract boolean isManager() throws SOAPException;

	public abstract void checkLicenses() throws SOAPException;

	/**
	 * Starts the session of the logged in user and returns its id.
	 * Type: 0 = administrator, 1 = power user, 3 = manager.
	 * Force takes over a session of the same account.
	 */
	public abstract String startSessionExt(int type, String locale, boolean force, int clientVersion) throws SOAPException;

	public abstract void endSession() throws SOAPException;

	public abstract SessionInfo[] listSessions() throws SOAPException;

	public abstract void killSession(String sessionId) throws SOAPException;

	public abstract LicenseInfo[] listLicenses() throws SOAPException;

	public abstract void addLicense(String licenseCode) throws SOAPException;

	public abstract void removeLicense(String licenseCode) throws SOAPException;

	public abstract void assignUsers(String licenseCode, String[] users) throws SOAPException;

	public abstract void sendChatMessage(ChatMessage message) throws SOAPException;

	/**
	 * The messages this session has not received yet.
	 */
	public abstract ChatMessage[] getChatMessages() throws SOAPException;

	public abstract String getBasicRoleName() throws SOAPException;

	public abstract String getPowerUserRoleName() throws SOAPException;

	public abstract String getAdminRoleName() throws SOAPException;

}
