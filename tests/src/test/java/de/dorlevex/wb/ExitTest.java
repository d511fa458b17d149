/*
 * Closes the main window as the user would and checks the effects of exit. The close operation
 * becomes EXIT_ON_CLOSE, the window geometry is written to workbench.properties under the user
 * home, and the server session ends.
 */
package de.dorlevex.wb;

import static de.dorlevex.wb.WorkbenchTestHarness.mainWindow;
import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.soap.client.SOAPException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Exit ends the session: this class runs after all others (see junit-platform.properties).
 */
@Order(Integer.MAX_VALUE)
class ExitTest {

	@Test
	void exitEndsTheSessionAndStoresTheWindowGeometry() throws Exception {
		WorkbenchTestHarness.open();
		onEventThread(() -> {
			// Known bounds are set first so the stored values can be checked: width 700 and top
			// 40.
			mainWindow().setBounds(30, 40, 700, 500);
			((WorkbenchFrame) mainWindow()).windowClosing(null);
		});
		assertEquals(JFrame.EXIT_ON_CLOSE, onEventThread(mainWindow()::getDefaultCloseOperation));
		Properties stored = new Properties();
		try (InputStream in = new FileInputStream(WorkbenchTestHarness.home().getPath() + "/.dorlevex/workbench.properties")) {
			stored.load(in);
		}
		assertEquals("700", stored.getProperty("de.dorlevex.wb.mainWindow.width"));
		assertEquals("40", stored.getProperty("de.dorlevex.wb.mainWindow.top"));
		// With the session ended, any repository call is refused with "Invalid session".
		SOAPException ended = assertThrows(SOAPException.class, () -> WorkbenchTestHarness.repository().listFolders("", "admin"));
		assertTrue(ended.getMessage().endsWith("Invalid session"), ended.getMessage());
	}
}
