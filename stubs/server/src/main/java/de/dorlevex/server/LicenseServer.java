package de.dorlevex.server;

// Stand-in for the analytics server: its license service. It is a licence server that always
// refuses: checkLicenses fails, and no licence code can be installed. It also starts, lists and
// ends sessions, answers the role checks of the logged in user and passes chat messages on.

import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.ChatMessage;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.data.SessionInfo;
import de.dorlevex.ws.interfaces.LicenseService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LicenseServer implements LicenseService {

	private final Server _server;

	private final Accounts _accounts;

	public LicenseServer(Server server) {
		_server = server;
		_accounts = server.getAccounts();
	}

	/**
	 * Not a remote method: the server holds no client cookies.
	 */
	public Cookies getCookies() {
		return null;
	}

	public void ping() {
	}

	public boolean isAdministrator() {
		return _accounts.rolesOf(Server.current().getUser()).contains(Accounts.ADMIN);
	}

	public boolean isPowerUser() {
		return _accounts.rolesOf(Server.current().getUser()).contains(Accounts.POWER_USER);
	}

	public boolean isManager() {
		return _accounts.rolesOf(Server.current().getUser()).contains(Accounts.MANAGER);
	}

	public void checkLicenses() throws SOAPException {
		throw new SOAPException("No valid licence for " + Server.current().getUser());
	}

	/**
	 * Starts the session; another session of the same account fails it unless
	 * force ends that one.
	 */
	public String startSessionExt(int type, String locale, boolean force, int clientVersion) throws SOAPException {
		Session current = Server.current();
		synchronized (_server) {
			for (Session session : _server.getSessions()) {
				if (session != current && session.getUser().equals(current.getUser())) {
					if (!force) {
						throw new SOAPException("Account " + current.getUser() + " is already in use");
					}
					_server.end(session);
				}
			}
			_server.end(current);
			current.begin(Server.randomId(), locale);
		}
		_server.getLog().add(current, "INFO", "Session " + current.getId() + " of " + current.getUser() + " started");
		return current.getId();
	}

	public void endSession() {
		_server.end(Server.current());
	}

	public SessionInfo[] listSessions() {
		List<SessionInfo> result = new ArrayList<SessionInfo>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (Session session : _server.getSessions()) {
			SessionInfo info = new SessionInfo();
			info.id = session.getId();
			info.user = session.getUser();
			info.lastactivity = format.format(new Date(session.getLastActivity()));
			info.language = session.getLanguage();
			result.add(info);
		}
		return result.toArray(new SessionInfo[0]);
	}

	public void killSession(String sessionId) throws SOAPException {
		for (Session session : _server.getSessions()) {
			if (sessionId.equals(session.getId())) {
				_server.end(session);
				return;
			}
		}
		throw new SOAPException("Unknown session " + sessionId);
	}

	public LicenseInfo[] listLicenses() {
		synchronized (_accounts) {
			return _accounts.licenses.toArray(new LicenseInfo[0]);
		}
	}

	public void addLicense(String licenseCode) throws SOAPException {
		throw new SOAPException("Invalid licence code");
	}

	public void removeLicense(String licenseCode) throws SOAPException {
		synchronized (_accounts) {
			_accounts.licenses.remove(license(licenseCode));
			_accounts.save();
		}
	}

	public void assignUsers(String licenseCode, String[] users) throws SOAPException {
		synchronized (_accounts) {
			license(licenseCode).users = users;
			_accounts.save();
		}
	}

	private LicenseInfo license(String licenseCode) throws SOAPException {
		return Accounts.get(_accounts.licenses, l -> l.licensecode, licenseCode, "Licence");
	}

	/**
	 * Passes the message on to every session, the sender's too.
	 */
	public void sendChatMessage(ChatMessage message) {
		message.user = Server.current().getUser();
		message.timestamp = System.currentTimeMillis();
		for (Session session : _server.getSessions()) {
			session.post(message);
		}
	}

	public ChatMessage[] getChatMessages() {
		return Server.current().takeChat();
	}

	public String getBasicRoleName() {
		return Accounts.BASIC;
	}

	public String getPowerUserRoleName() {
		return Accounts.POWER_USER;
	}

	public String getAdminRoleName() {
		return Accounts.ADMIN;
	}
}
