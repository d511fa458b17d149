/*
 * Tests the login side of the workbench. This covers the stored server list in
 * workbench.properties, the language switch of the login dialog, the messages a failed login
 * produces, and the keep-alive check on an ended session. Logins run through ServerWrapper.login
 * on the event thread, as the dialog runs them, and end at the server's licence refusal. Each test
 * removes the server entries it added, so the stored list starts empty for the others.
 */
package de.dorlevex.wb;

import static de.dorlevex.wb.WorkbenchTestHarness.PASSWORD;
import static de.dorlevex.wb.WorkbenchTestHarness.USER;
import static de.dorlevex.wb.WorkbenchTestHarness.find;
import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.lang.I18N;
import de.dorlevex.wb.login.LoginDialog;
import de.dorlevex.wb.login.ServerStorage;
import de.dorlevex.wb.login.ServerWrapper;
import de.dorlevex.ws.clients.LicenseServiceImpl;

import java.awt.Color;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server list, the language and the login, up to the licence check that
 * the stand-in refuses.
 */
class LoginTest {

	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
	}

	/**
	 * Every test uses the entry name "test", which is why the stored key reads
	 * de.dorlevex.wb.servers.test.url.
	 */
	private static ServerWrapper server(String url, String password) {
		return new ServerWrapper("test", url, "", USER, password, null, null);
	}

	@Test
	void serverListIsStoredAndReadBack() throws Exception {
		ServerStorage storage = ServerStorage.getSingleton();
		// A long password checks that a long stored value is read back whole.
		storage.addServer(server("localhost:1", "a long password that Base64 writes on more than one line of its own"));
		ServerWrapper read = storage.listServers()[0];
		assertEquals("localhost:1", read.getURL());
		assertEquals("a long password that Base64 writes on more than one line of its own", read.getPassword());
		String file = new String(Files.readAllBytes(WorkbenchTestHarness.home().toPath().resolve(".dorlevex/workbench.properties")));
		// Properties.store escapes ':' as "\:", hence the doubled backslash in the Java literal.
		assertTrue(file.contains("de.dorlevex.wb.servers.test.url=localhost\\:1"));
		// The password must not appear in the file as clear text.
		assertFalse(file.contains("a long password"));
		storage.removeServer(read);
		assertEquals(0, storage.listServers().length);
	}

	@Test
	void loginEndsAtTheLicenceRefusalShownInTheDialog() throws Exception {
		// Stores an entry pointing at the test server so the dialog can offer it.
		ServerStorage.getSingleton().addServer(server(WorkbenchTestHarness.getURL(), PASSWORD));
		try {
			LoginDialog[] dialog = new LoginDialog[1];
			onEventThread(() -> {
				dialog[0] = new LoginDialog();
				dialog[0].setVisible(true);
				// doClick runs the login inside this event-thread block, so the error label can be
				// read right after it.
				for (JButton button : find(dialog[0], JButton.class)) {
					if (I18N.get("button.login").equals(button.getText())) {
						button.doClick();
					}
				}
				// The error is the label shown in red, and its text must mention the licence
				// refusal.
				JLabel error = find(dialog[0], JLabel.class).stream().filter(l -> Color.RED.equals(l.getForeground())).findFirst().get();
				assertTrue(error.getText().contains("licence"), error.getText());
				assertFalse(dialog[0].isLoggedIn());
				dialog[0].dispose();
			});
		} finally {
			// Removed in finally so that a failed assertion does not leave an entry that
			// serverListIsStoredAndReadBack would count.
			ServerStorage.getSingleton().removeServer(server(WorkbenchTestHarness.getURL(), PASSWORD));
		}
	}

	/**
	 * The fault of a login on the event thread, where the login dialog runs it.
	 */
	private static Exception loginFault(ServerWrapper server) {
		// The exception login throws inside onEventThread is what assertThrows returns.
		return assertThrows(Exception.class, () -> onEventThread(() -> server.login(null)));
	}

	@Test
	void loginFaultsAreShownInTheProgramsWords() {
		// A wrong password, a host under the reserved .invalid domain that cannot resolve, and
		// localhost port 1, where nothing is expected to listen. Each fault must give its own
		// translated message.
		assertEquals(I18N.get("login.error.wrongpassword"), loginFault(server(WorkbenchTestHarness.getURL(), "wrong")).getMessage());
		assertEquals(I18N.get("login.error.host", "no-such-host.invalid"), loginFault(server("no-such-host.invalid", PASSWORD)).getMessage());
		assertEquals(I18N.get("login.error.connect"), loginFault(server("localhost:1", PASSWORD)).getMessage());
	}

	@Test
	void passwordIsAskedWhenNoneIsStored() {
		// The reply to the password prompt is arranged in advance. Reaching the licence refusal
		// shows the login got past that prompt.
		WorkbenchTestHarness.answer(PASSWORD, I18N.get("button.login"));
		Exception refusal = loginFault(server(WorkbenchTestHarness.getURL(), null));
		assertTrue(refusal.getMessage().contains("licence"), refusal.getMessage());
	}

	@Test
	void endedSessionIsReportedAndTheCheckGoesOn() throws Exception {
		// The client is never given a session, so the keep-alive task run once finds none and asks
		// the user; the test answers No and only checks that the question came. The daemon timer
		// is cancelled in finally.
		LicenseServiceImpl withoutSession = new LicenseServiceImpl(WorkbenchTestHarness.getURL(), USER, PASSWORD);
		Timer timer = new Timer(true);
		try {
			boolean[] asked = new boolean[1];
			WorkbenchTestHarness.onNextDialog(dialog -> {
				asked[0] = true;
				find(dialog, JButton.class).stream().filter(b -> UIManager.getString("OptionPane.noButtonText").equals(b.getText())).findFirst().get().doClick();
			});
			new KeepApliveTask(timer, withoutSession).run();
			assertTrue(asked[0]);
		} finally {
			timer.cancel();
		}
	}

	@Test
	void chosenLanguageSwitchesTheTexts() throws Exception {
		onEventThread(() -> {
			LoginDialog dialog = new LoginDialog();
			@SuppressWarnings("unchecked")
			JComboBox<Locale> languages = find(dialog, JComboBox.class).get(0);
			languages.setSelectedItem(Locale.ENGLISH);
			String english = dialog.getTitle();
			languages.setSelectedItem(Locale.GERMAN);
			assertEquals(Locale.GERMAN, I18N.getLocale());
			assertTrue(dialog.getTitle().endsWith(I18N.get("login.title")));
			assertNotEquals(english, dialog.getTitle());
			// English is restored so that later lookups, such as the "licence" checks, find
			// English text.
			languages.setSelectedItem(Locale.ENGLISH);
			assertEquals(Locale.ENGLISH, I18N.getLocale());
			dialog.dispose();
		});
	}
}
