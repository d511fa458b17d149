/*
 * Tests the main window and what its actions do to it. This covers the window size recalled from
 * WorkbenchPropertyStorage, closing internal frames, showing and hiding the log and chat, the
 * system info dialog, the checking options and the property editor. Most steps run on the event
 * thread through onEventThread, and effects that arrive later are awaited with waitFor. Toggle
 * actions are run twice, or reversed at the end, so the window ends in the state it started in.
 */
package de.dorlevex.wb;

import static de.dorlevex.wb.WorkbenchTestHarness.find;
import static de.dorlevex.wb.WorkbenchTestHarness.mainWindow;
import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.SimpleInternalFrame;
import de.dorlevex.gui.property.table.single.SinglePropertyTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.actions.CloseAction;
import de.dorlevex.wb.actions.CloseAllAction;
import de.dorlevex.wb.actions.OpenChatAction;
import de.dorlevex.wb.actions.OpenInfoAction;
import de.dorlevex.wb.actions.OpenLogAction;
import de.dorlevex.wb.chat.ChatPanel;
import de.dorlevex.wb.file.FileInfoFrame;
import de.dorlevex.wb.log.LogPanel;
import de.dorlevex.ws.data.ChatMessage;
import de.dorlevex.xml.data.access.GrantType;
import de.dorlevex.xml.property.access.GrantPropertySource;

import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main window: its size, frames, log, chat, info, options and property editor.
 */
class MainWindowTest {

	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
		// Two stored files that the frame tests open info frames for.
		WorkbenchTestHarness.store("/main/a.txt", "a");
		WorkbenchTestHarness.store("/main/b.txt", "b");
	}

	@Test
	void mainWindowTakesTheRememberedSize() throws Exception {
		WorkbenchPropertyStorage storage = WorkbenchPropertyStorage.getInstance();
		storage.setProperty("de.dorlevex.wb.mainWindow.state", "0");
		storage.setProperty("de.dorlevex.wb.mainWindow.left", "10");
		storage.setProperty("de.dorlevex.wb.mainWindow.top", "20");
		storage.setProperty("de.dorlevex.wb.mainWindow.width", "900");
		storage.setProperty("de.dorlevex.wb.mainWindow.height", "700");
		// recallSize reads the values just stored; the result is awaited since the window may take
		// the size later. Width, height and top are checked.
		onEventThread(() -> ((WorkbenchFrame) mainWindow()).recallSize());
		waitFor(() -> new Dimension(900, 700).equals(mainWindow().getSize()) && mainWindow().getY() == 20);
	}

	@Test
	void closeClosesTheSelectedFrameAndCloseAllTheRest() throws Exception {
		onEventThread(() -> {
			try {
				// The frame shown last, b.txt, becomes the selected one. A failure to open is
				// turned into an assertion failure.
				Workbench.showFrame(new FileInfoFrame("/main/a.txt"));
				Workbench.showFrame(new FileInfoFrame("/main/b.txt"));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			assertEquals(I18N.get("fileinfo.title", "/main/b.txt"), Workbench.getSelectedFrame().getTitle());
			// Close removes only the selected frame, leaving one; Close All removes the rest and
			// clears the selection.
			new CloseAction().actionPerformed(null);
			assertEquals(1, Workbench.getDesktopPanel().getAllFrames().length);
			new CloseAllAction().actionPerformed(null);
			assertEquals(0, Workbench.getDesktopPanel().getAllFrames().length);
			assertNull(Workbench.getSelectedFrame());
		});
	}

	@Test
	void logIsShownAndHidden() throws Exception {
		onEventThread(() -> {
			// The log panel sits in a SimpleInternalFrame found as its ancestor. OpenLogAction
			// toggles it, so two runs restore whatever state it started in.
			SimpleInternalFrame log = (SimpleInternalFrame) SwingUtilities.getAncestorOfClass(SimpleInternalFrame.class,
					find(mainWindow(), LogPanel.class).get(0));
			boolean shown = log.isVisible();
			new OpenLogAction().actionPerformed(null);
			assertNotEquals(shown, log.isVisible());
			new OpenLogAction().actionPerformed(null);
			assertEquals(shown, log.isVisible());
		});
	}

	@Test
	void chatMessageComesBackToTheSender() throws Exception {
		ChatPanel chat = onEventThread(() -> find(mainWindow(), ChatPanel.class).get(0));
		onEventThread(() -> {
			// The chat is opened only if hidden, since OpenChatAction toggles it, as the end of
			// this test shows.
			if (!chat.isVisible()) {
				new OpenChatAction().actionPerformed(null);
			}
			JTextField field = find(chat, JTextField.class).get(0);
			field.setText("hello");
			// postActionEvent sends the text as pressing Enter would.
			field.postActionEvent();
		});
		waitFor(() -> chat.getListModel().size() > 0 && chat.getListModel().lastElement().contains("hello"));
		// a message that this chat did not send comes with the timer's next poll, and is listed on the event thread
		List<Boolean> added = new CopyOnWriteArrayList<Boolean>();
		// Records, for each entry added to the list, whether it was added on the event thread.
		onEventThread(() -> chat.getListModel().addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
				added.add(SwingUtilities.isEventDispatchThread());
			}

			public void intervalRemoved(ListDataEvent e) {
			}

			public void contentsChanged(ListDataEvent e) {
			}
		}));
		ChatMessage polled = new ChatMessage();
		polled.user = WorkbenchTestHarness.USER;
		polled.message = "polled";
		// Sent through the licence service and not through this chat, so it reaches the list by
		// polling. Exactly one addition is expected, and on the event thread.
		IOlapGUI.getInstance().getLicenseService().sendChatMessage(polled);
		waitFor(() -> chat.getListModel().lastElement().contains("polled"));
		assertEquals(List.of(true), added);
		onEventThread(() -> new OpenChatAction().actionPerformed(null));
		assertFalse(onEventThread(chat::isVisible));
	}

	@Test
	void systemInfoShowsTheSession() throws Exception {
		String[] shown = new String[1];
		// The handler collects every label's text and hides the dialog so that the info action
		// returns.
		WorkbenchTestHarness.onNextDialog(dialog -> {
			StringBuilder text = new StringBuilder();
			find(dialog, JLabel.class).forEach(l -> text.append(l.getText()).append('\n'));
			shown[0] = text.toString();
			dialog.setVisible(false);
		});
		onEventThread(() -> new OpenInfoAction().actionPerformed(null));
		assertTrue(shown[0].contains(IOlapGUI.getInstance().getSessionId()), shown[0]);
		assertTrue(shown[0].contains(VersionInfo.getVersion()), shown[0]);
	}

	@Test
	void checkingOptionsSwitchTheChecks() throws Exception {
		onEventThread(() -> {
			for (int m = 0; m < mainWindow().getJMenuBar().getMenuCount(); m++) {
				// Walks every menu to find the two options by their text. Each is clicked twice so
				// it ends where it began; the first click must switch its check off, so both start
				// switched on.
				for (JMenuItem item : find(mainWindow().getJMenuBar().getMenu(m).getPopupMenu(), JMenuItem.class)) {
					if (item.getText().equals(I18N.get("menu.options.checksql"))) {
						item.doClick();
						assertFalse(IOlapGUI.getInstance().checkSQLExpressions());
						item.doClick();
						assertTrue(IOlapGUI.getInstance().checkSQLExpressions());
					} else if (item.getText().equals(I18N.get("menu.options.checkexpressions"))) {
						item.doClick();
						assertFalse(IOlapGUI.getInstance().checkExpressions());
						item.doClick();
					}
				}
			}
			assertTrue(IOlapGUI.getInstance().checkExpressions());
		});
	}

	@Test
	void propertyEditorShowsTheSelectedElement() throws Exception {
		GrantType grant = new GrantType();
		grant.setUser("anna");
		onEventThread(() -> IOlapGUI.getInstance().showProperties(new GrantPropertySource(grant), null));
		waitFor(() -> !find(mainWindow(), SinglePropertyTable.class).isEmpty());
		assertTrue(onEventThread(() -> {
			SinglePropertyTable table = find(mainWindow(), SinglePropertyTable.class).get(0);
			boolean found = false;
			for (int row = 0; row < table.getRowCount(); row++) {
				// The value is looked for in the table's last column of each row.
				found |= "anna".equals(String.valueOf(table.getValueAt(row, table.getColumnCount() - 1)));
			}
			return found;
		}));
		// Clears the property editor so that later tests start without it.
		onEventThread(() -> IOlapGUI.getInstance().showProperties(null, null));
	}
}
