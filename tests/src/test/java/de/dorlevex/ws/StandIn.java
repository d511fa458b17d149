package de.dorlevex.ws;

import de.dorlevex.server.Server;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.clients.RepositoryServiceImpl;
import de.dorlevex.ws.clients.UserServiceImpl;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the server stand-in with a new data folder and the administrator
 * admin:secret for the tests of a class.
 */
abstract class StandIn {

	static Server server;

	static String url;

	@BeforeAll
	static void startServer() throws IOException {
		server = new Server(0, Files.createTempDirectory("iolap").toFile(), "admin:secret");
		server.start();
		url = "http://127.0.0.1:" + server.getPort() + "/iolapWS";
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/**
	 * Logs in as ServerWrapper.login does behind the licence check: ping, then
	 * start the session.
	 */
	static LicenseServiceImpl login(String user, String password) throws IOException, SOAPException {
		LicenseServiceImpl license = new LicenseServiceImpl(url, user, password);
		license.ping();
		license.startSessionExt(0, "en", false, 310);
		return license;
	}

	static RepositoryServiceImpl repository(LicenseServiceImpl license, String user, String password) throws IOException {
		return new RepositoryServiceImpl(url, user, password, license.getCookies());
	}

	static UserServiceImpl users(LicenseServiceImpl license, String user, String password) throws IOException {
		return new UserServiceImpl(url, user, password, license.getCookies());
	}
}
