/*
 * Holds one server profile (name, web service and frontend addresses, credentials, proxy) and
 * turns it into a set of logged-in web service clients. login resolves the password, sets the
 * proxy, opens the license service, picks a session role, starts a session, then builds the
 * repository, query and user clients that share the license service's cookies. The service,
 * session and cookie getters return null until login has got that far. Ordering and hashing use
 * the lower-cased toString text.
 */
package de.dorlevex.wb.login;

import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.clients.QueryServiceImpl;
import de.dorlevex.ws.clients.RepositoryServiceImpl;
import de.dorlevex.ws.clients.UserServiceImpl;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.ws.interfaces.UserService;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ServerWrapper implements Comparable<ServerWrapper> {

	private String _name;
	private String _url;
	private String _frontendURL;
	private String _user;
	private String _password;
	private String _proxyHost;
	private String _proxyPort;

	private RepositoryService _repositoryService = null;
	private LicenseService _licenseService = null;
	private QueryService _queryService = null;
	private UserService _userService = null;
	/**
	 * The password actually sent at login, either the stored one or one typed into the dialog, so
	 * a prompted password is never written back into _password.
	 */
	private String _usedPassword;
	private String _sessionId;
	private Cookies _cookies;

	/**
	 * Text fields start as empty strings, but the proxy fields take the proxyHost/proxyPort system
	 * properties, falling back to http.proxyHost/http.proxyPort, and may stay null.
	 */
	public ServerWrapper() {
		_name = "";
		_url = "";
		_frontendURL = "";
		_user = "";
		_password = "";
		String proxyHost = System.getProperty("proxyHost");
		if (proxyHost == null) {
			proxyHost = System.getProperty("http.proxyHost");
		}
		_proxyHost = proxyHost;
		String proxyPort = System.getProperty("proxyPort");
		if (proxyPort == null) {
			proxyPort = System.getProperty("http.proxyPort");
		}
		_proxyPort = proxyPort;
	}

	public ServerWrapper(String name, String url, String frontendURL,
			String user, String password, String proxyHost, String proxyPort) {
		_name = name;
		_url = url;
		_frontendURL = frontendURL;
		_user = user;
		_password = password;
		_proxyHost = proxyHost;
		_proxyPort = proxyPort;
	}

	/**
	 * Copies only the profile settings, not the services, session id, cookies or used password of
	 * a logged-in instance.
	 */
	public ServerWrapper copy() {
		return new ServerWrapper(_name, _url, _frontendURL, _user, _password,
				_proxyHost, _proxyPort);
	}

	public String toString() {
		return _name + " [" + _user + "@" + _url + "]";
	}

	public void login(JDialog dialog) throws Exception {
		try {
			String usedServer = composeWebServiceURL();
			_usedPassword = _password;
			// A null stored password means ask at each login; the dialog can still yield null,
			// which is rejected below.
			if (_usedPassword == null) {
				PasswordDialog passwordDialog = new PasswordDialog(dialog);
				passwordDialog.setVisible(true);
				_usedPassword = passwordDialog.getPassword();
			}

			if (_usedPassword == null) {
				throw new Exception(I18N.get("login.error.missingpassword"));
			}

			// The proxy goes into JVM-wide system properties for both http and https; a blank host
			// leaves existing settings alone, while a null port clears the port properties.
			if (_proxyHost != null && _proxyHost.trim().length() > 0) {
				System.setProperty("http.proxyHost", _proxyHost);
				System.setProperty("https.proxyHost", _proxyHost);
				if (_proxyPort != null) {
					System.setProperty("http.proxyPort", _proxyPort);
					System.setProperty("https.proxyPort", _proxyPort);
				} else {
					System.clearProperty("http.proxyPort");
					System.clearProperty("https.proxyPort");
				}
			}

			_licenseService = new LicenseServiceImpl(usedServer, _user,
					_usedPassword);

			_licenseService.ping();
			// Cookies from this first ping are handed to the other clients so they join the
			// license service's session.
			_cookies = ((LicenseServiceImpl) _licenseService).getCookies();
			// Session type: 0 = administrator, 1 = power user, 3 = manager
			byte type = 0;
			// Roles are tested from highest down, so a user who is both power user and manager
			// gets type 1; a user with none of the three is refused.
			if (_licenseService.isAdministrator()) {
				type = 0;
			} else if (_licenseService.isPowerUser()) {
				type = 1;
			} else if (_licenseService.isManager()) {
				type = 3;
			} else {
				throw new Exception(I18N.get("login.error.access"));
			}
			try {
				_licenseService.checkLicenses();
				_sessionId = _licenseService.startSessionExt(type, Locale
						.getDefault().toString(), false,
						310);
			} catch (Exception e) {
				// Server errors are recognised by lower-cased substrings of the message; on an
				// account in use the user may confirm, and the session is retried with the forcing
				// flag set to true.
				if (e.getMessage().toLowerCase().indexOf("userlimit reached") != -1) {
					throw new Exception(I18N.get("login.error.userlimit"));
				}
				if (e.getMessage().toLowerCase().indexOf("already in use") != -1) {
					int i = JOptionPane.showConfirmDialog(dialog, I18N.get("login.error.accountinuse.text", _user),
							I18N.get("login.error.accountinuse"),
							JOptionPane.YES_NO_OPTION);
					if (i == JOptionPane.YES_OPTION) {
						// Start the session even though the account is in use.
						_sessionId = _licenseService.startSessionExt(
								0, Locale
										.getDefault().toString(), true,
								310);
					} else {
						throw e;
					}
				} else {
					throw e;
				}
			}
			// The repository and user clients are pinged to confirm the shared cookies work; the
			// query client is not.
			_repositoryService = new RepositoryServiceImpl(usedServer, _user,
					_usedPassword, _cookies);
			_repositoryService.ping();

			_queryService = new QueryServiceImpl(usedServer, _user,
					_usedPassword, _cookies);

			_userService = new UserServiceImpl(usedServer, _user,
					_usedPassword, _cookies);
			_userService.ping();
		} catch (SOAPException e) {
			e.printStackTrace();
			// Failures are mapped by their nested cause to localized messages for an unknown host,
			// a failed connection or an "Unauthorized" reply; anything else is rethrown unchanged.
			if (e.getNested() instanceof UnknownHostException) {
				throw new Exception(I18N.get("login.error.host", _url));
			} else if (e.getNested() instanceof ConnectException) {
				throw new Exception(I18N.get("login.error.connect"));
			} else if (e.getMessage().equals("Unauthorized")) {
				throw new Exception(I18N.get("login.error.wrongpassword"));
			} else {
				throw e;
			}
		}
	}

	public boolean hasFrontendURL() {
		if (_frontendURL != null && _frontendURL.trim().length() > 0) {
			return true;
		} else
			return false;
	}

	public String composeFrontendURL() {
		String result = null;
		if (_frontendURL != null && _frontendURL.trim().length() > 0) {
			result = _frontendURL;
			if (result.indexOf("://") == -1) {
				result = "http://" + result;
			}
			int pos = result.indexOf("//");
			if (result.indexOf("/", pos + 2) == -1) {
				result = result + "/iolap";
			}
		}
		if (result == null) {
			String backendURL = composeWebServiceURL();
			int index = backendURL.lastIndexOf("/");
			result = backendURL.substring(0, index) + "/iolap";
		}
		return result;
	}

	public String composeWebServiceURL() {
		String usedServer = _url;
		if (_url.indexOf("://") == -1) {
			usedServer = "http://" + usedServer;
		}
		int pos = usedServer.indexOf("//");
		if (usedServer.indexOf("/", pos + 2) == -1) {
			usedServer = usedServer + "/iolapWS";
		}
		return usedServer;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getURL() {
		return _url;
	}

	public void setURL(String url) {
		_url = url;
	}

	public String getFrontendURL() {
		return _frontendURL;
	}

	public void setFrontendURL(String url) {
		_frontendURL = url;
	}

	public String getUserName() {
		return _user;
	}

	public void setUserName(String userName) {
		_user = userName;
	}

	public String getPassword() {
		return _password;
	}

	public void setPassword(String password) {
		_password = password;
	}

	public String getUsedPassword() {
		return _usedPassword;
	}

	public String getProxyHost() {
		return _proxyHost;
	}

	public void setProxyHost(String host) {
		_proxyHost = host;
	}

	public String getProxyPort() {
		return _proxyPort;
	}

	public void setProxyPort(String port) {
		_proxyPort = port;
	}

	public RepositoryService getRepositoryService() {
		return _repositoryService;
	}

	public QueryService getQueryService() {
		return _queryService;
	}

	public LicenseService getLicenseService() {
		return _licenseService;
	}

	public UserService getUserService() {
		return _userService;
	}

	public String getSessionId() {
		return _sessionId;
	}

	/**
	 * Reads the cookies live from the license service, so it needs a prior login that created that
	 * service.
	 */
	public Cookies getCookies() {
		return _licenseService.getCookies();
	}

	/**
	 * Uses the same lower-cased text as compareTo, so profiles differing only in case hash alike.
	 */
	public int hashCode() {
		return toString().toLowerCase().hashCode();
	}

	public int compareTo(ServerWrapper o) {
		return toString().toLowerCase()
				.compareTo(o.toString().toLowerCase());
	}
}
