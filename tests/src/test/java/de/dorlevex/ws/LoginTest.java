/*
 * Tests run login and session calls against the server whose port and url the base class StandIn
 * supplies. The login path goes through ServerWrapper, and direct service calls go through
 * LicenseServiceImpl. The login and users helpers come from the same base class. The tests that
 * start sessions end them, because a second session for an account already in use is refused
 * unless forced.
 */
package de.dorlevex.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.login.ServerWrapper;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.data.ChatMessage;
import de.dorlevex.ws.data.UserInfo;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class LoginTest extends StandIn {

	@Test
	void loginStopsAtTheLicenceCheck() {
		// The right password passes authentication, but login then fails with the server's licence
		// message at the end of the exception text.
		ServerWrapper wrapper = new ServerWrapper("local", "127.0.0.1:" + server.getPort(), "", "admin", "secret", null, null);
		SOAPException e = assertThrows(SOAPException.class, () -> wrapper.login(null));
		assertTrue(e.getMessage().endsWith(": No valid licence for admin"), e.getMessage());
	}

	@Test
	void wrongPasswordIsRefused() {
		// A wrong password surfaces as the translated wrong-password message.
		ServerWrapper wrapper = new ServerWrapper("local", "127.0.0.1:" + server.getPort(), "", "admin", "wrong", null, null);
		Exception e = assertThrows(Exception.class, () -> wrapper.login(null));
		assertEquals(I18N.get("login.error.wrongpassword"), e.getMessage());
	}

	@Test
	void unreachableServerIsNamed() throws Exception {
		int port;
		// Binding to port 0 picks a free port, and closing the socket leaves nothing listening on
		// it, so the connection fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ServerWrapper wrapper = new ServerWrapper("local", "127.0.0.1:" + port, "", "admin", "secret", null, null);
		Exception e = assertThrows(Exception.class, () -> wrapper.login(null));
		assertEquals(I18N.get("login.error.connect"), e.getMessage());
	}

	@Test
	void licencesCanNotBeInstalled() throws Exception {
		// Installing, removing and checking licences are each refused, and the listing stays
		// empty.
		LicenseServiceImpl license = login("admin", "secret");
		assertThrows(SOAPException.class, () -> license.addLicense("1234-5678-9ABC-DEF0"));
		assertEquals(0, license.listLicenses().length);
		assertThrows(SOAPException.class, () -> license.removeLicense("1234-5678-9ABC-DEF0"));
		assertThrows(SOAPException.class, license::checkLicenses);
		license.endSession();
	}

	@Test
	void callsNeedAStartedSession() throws Exception {
		// Built without a session, this client can still ping and ask for its admin status, but
		// listing sessions is refused as an invalid session.
		LicenseServiceImpl license = new LicenseServiceImpl(url, "admin", "secret");
		license.ping();
		assertTrue(license.isAdministrator());
		SOAPException e = assertThrows(SOAPException.class, license::listSessions);
		assertTrue(e.getMessage().endsWith(": Invalid session"), e.getMessage());
		// The id returned on start matches the id of the single listed session, and its language
		// is the one passed in; after endSession the listing is refused again.
		String id = license.startSessionExt(0, "de_DE", false, 310);
		assertEquals("de_DE", license.listSessions()[0].language);
		assertEquals(id, license.listSessions()[0].id);
		license.endSession();
		assertThrows(SOAPException.class, license::listSessions);
	}

	@Test
	void accountInUseIsTakenOverByForce() throws Exception {
		LicenseServiceImpl first = login("admin", "secret");
		LicenseServiceImpl second = new LicenseServiceImpl(url, "admin", "secret");
		second.ping();
		// With the force flag false, the start is refused while the first session holds the
		// account; with it true, the first session becomes invalid and only the new one is listed.
		SOAPException e = assertThrows(SOAPException.class, () -> second.startSessionExt(0, "en", false, 310));
		assertTrue(e.getMessage().toLowerCase().contains("already in use"), e.getMessage());
		second.startSessionExt(0, "en", true, 310);
		e = assertThrows(SOAPException.class, first::listSessions);
		assertTrue(e.getMessage().endsWith(": Invalid session"), e.getMessage());
		assertEquals(1, second.listSessions().length);
		second.endSession();
	}

	@Test
	void chatReachesEachSessionOnce() throws Exception {
		LicenseServiceImpl admin = login("admin", "secret");
		UserInfo erin = new UserInfo();
		erin.name = "erin";
		erin.password = "pw";
		// The admin session adds a second account so that a second session can run alongside it.
		users(admin, "admin", "secret").addUser(erin);
		LicenseServiceImpl other = login("erin", "pw");
		ChatMessage message = new ChatMessage();
		message.message = "hello";
		admin.sendChatMessage(message);
		ChatMessage[] received = other.getChatMessages();
		// Received messages carry the sender's name, giving "admin: hello".
		assertEquals("admin: hello", received[0].user + ": " + received[0].message);
		// The sender also receives its own message once, and the other session's second fetch is
		// empty, so a message is returned only once to each session.
		assertEquals(1, admin.getChatMessages().length);
		assertEquals(0, other.getChatMessages().length);
		other.endSession();
		admin.endSession();
	}
}
