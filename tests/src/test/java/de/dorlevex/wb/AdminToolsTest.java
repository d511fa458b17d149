/*
 * Drives the workbench's administration tools through their Swing components and then checks what
 * the server holds. Each test opens a tool from the main menu, finds its components by type, sets
 * fields and selections on the event thread through onEventThread, and presses toolbar buttons
 * named by their text keys. It then reads the result back through the server clients: sessions
 * that still answer, stored users, groups and roles, licences, and the crontab saved in the
 * repository. The helpers session, user and group add or look up server data, and licences reaches
 * the server's licence list directly by reflection. Some tests remove what they added, so that row
 * counts seen by later tests stay as expected.
 */
package de.dorlevex.wb;

import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.gui.component.ListDialog;
import de.dorlevex.server.Accounts;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.automation.AutomationManagerFrame;
import de.dorlevex.wb.automation.SendPanel;
import de.dorlevex.wb.automation.TouchPanel;
import de.dorlevex.wb.license.AddLicenseDialog;
import de.dorlevex.wb.license.AssignUsersDialog;
import de.dorlevex.wb.license.CodeEditor;
import de.dorlevex.wb.license.LicenseManagerFrame;
import de.dorlevex.wb.session.SessionManagerFrame;
import de.dorlevex.wb.usermanager.CheckBoxList;
import de.dorlevex.wb.usermanager.GroupWrapper;
import de.dorlevex.wb.usermanager.RolePanel;
import de.dorlevex.wb.usermanager.RoleToolBar;
import de.dorlevex.wb.usermanager.UserManagerFrame;
import de.dorlevex.wb.usermanager.UserPanel;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.data.UserInfo;
import de.dorlevex.xml.data.cron.CrontabType;
import de.dorlevex.xml.data.cron.SendType;
import de.dorlevex.xml.data.cron.TouchType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.Test;

/**
 * The session, user, licence and automation managers, opened from the main
 * window on the stand-in.
 */
class AdminToolsTest extends ToolsHelper {

	/**
	 * Adds a power user and starts a session of it.
	 */
	private static LicenseServiceImpl session(String name) throws Exception {
		// Adds a power user with the password "pw" and logs in as that user. The returned client
		// holds that session, so a test can call it later to find out whether the session still
		// lives.
		UserInfo user = new UserInfo();
		user.name = name;
		user.password = "pw";
		user.roles = new String[] { Accounts.POWER_USER };
		users().addUser(user);
		LicenseServiceImpl session = new LicenseServiceImpl(WorkbenchTestHarness.getURL(), name, "pw");
		session.ping();
		session.startSessionExt(1, "en", false, 310);
		return session;
	}

	@Test
	void sessionManagerKillsOnlyTheSelectedSessions() throws Exception {
		// Maps each user name to its session client. Together with the admin session of the
		// workbench this makes four sessions, which is why the table below is awaited at four
		// rows.
		Map<String, LicenseServiceImpl> others = new HashMap<String, LicenseServiceImpl>();
		for (String name : new String[] { "bob", "carol", "dave" }) {
			others.put(name, session(name));
		}
		SessionManagerFrame frame = menu("menu.tools.sessionmanager", SessionManagerFrame.class);
		JTable table = waitFor(() -> first(frame, JTable.class, t -> t.getRowCount() == 4));
		// The first and the last of the other sessions, with a session between them.
		List<Object> killed = onEventThread(() -> {
			// Collects the rows that are not the admin's, three of four. If admin is row 1, rows
			// is [0, 2, 3]: rows 0 and 3 get selected and row 2 is the one left between them.
			List<Integer> rows = new ArrayList<Integer>();
			for (int row = 0; row < 4; row++) {
				if (!"admin".equals(table.getValueAt(row, 1))) {
					rows.add(row);
				}
			}
			// setRowSelectionInterval replaces any selection and addRowSelectionInterval extends
			// it. This gives two rows that are not next to each other, so killing the whole span
			// between them would also hit the middle session and fail the checks below.
			table.setRowSelectionInterval(rows.get(0), rows.get(0));
			table.addRowSelectionInterval(rows.get(2), rows.get(2));
			// The user names are read here, on the event thread and before the kill changes the
			// table.
			return List.of(table.getValueAt(rows.get(0), 1), table.getValueAt(rows.get(2), 1));
		});
		click(frame, "sessionmanager.toolbar.kill");
		for (Map.Entry<String, LicenseServiceImpl> other : others.entrySet()) {
			if (killed.contains(other.getKey())) {
				// A killed session's own client is refused with a message ending in "Invalid
				// session".
				SOAPException e = assertThrows(SOAPException.class, other.getValue()::listSessions);
				assertTrue(e.getMessage().endsWith("Invalid session"));
			} else {
				// The surviving session still sees two sessions: its own and the admin's, since
				// the other two were killed.
				assertEquals(2, other.getValue().listSessions().length);
			}
		}
	}

	/**
	 * Linear search by name. It returns null when no user has that name, which lets a test wait
	 * for a removal to reach the server.
	 */
	private static UserInfo user(String name) throws SOAPException {
		for (UserInfo user : users().listUsers()) {
			if (user.name.equals(name)) {
				return user;
			}
		}
		return null;
	}

	/**
	 * Linear search by name over the server's groups. It returns null when none matches.
	 */
	private static GroupInfo group(String name) throws SOAPException {
		for (GroupInfo group : users().listGroups()) {
			if (group.name.equals(name)) {
				return group;
			}
		}
		return null;
	}

	/**
	 * The text fields of the details: name, group, comment (and the two passwords of a user).
	 */
	private static List<JTextField> fields(UserPanel panel) {
		// The details hold the password fields too, because JPasswordField is a JTextField. The
		// tests rely on this order: index 0 is the name, 2 the comment, and 3 and 4 the two
		// passwords.
		return WorkbenchTestHarness.find(panel, JTextField.class);
	}

	private static void select(JTree tree, String name) throws Exception {
		waitFor(() -> {
			for (int row = 0; row < tree.getRowCount(); row++) {
				// Matches nodes by the text the tree renders for them. The lambda yields null
				// while no row matches and true once the row has been selected, and that selection
				// is what the next toolbar action works on.
				if (tree.convertValueToText(tree.getPathForRow(row).getLastPathComponent(), false, false, false, row, false).equals(name)) {
					tree.setSelectionRow(row);
					return true;
				}
			}
			return null;
		});
	}

	@Test
	void userManagerAddsEditsAndRemovesGroupsAndUsers() throws Exception {
		UserManagerFrame frame = menu("menu.tools.usermanager", UserManagerFrame.class);
		UserPanel panel = waitFor(() -> first(frame, UserPanel.class));
		JTree tree = onEventThread(() -> first(panel, JTree.class));
		click(panel, "usermanager.toolbar.addgroup");
		onEventThread(() -> fields(panel).get(0).setText("sales"));
		click(panel, "usermanager.toolbar.saveuser");
		// The new group is selected before adduser; the assertion below expects the new user's
		// group to be it.
		select(tree, "sales");
		click(panel, "usermanager.toolbar.adduser");
		CheckBoxList roles = waitFor(() -> first(panel, CheckBoxList.class));
		onEventThread(() -> {
			fields(panel).get(0).setText("erin");
			// Both password fields receive the same value, cast back from the JTextField list.
			for (JPasswordField password : new JPasswordField[] { (JPasswordField) fields(panel).get(3), (JPasswordField) fields(panel).get(4) }) {
				password.setText("pw");
			}
			// Selects the second role and sends a space key press straight to the list. The
			// assertion below expects exactly that role on the saved user.
			roles.setSelectedIndex(1);
			roles.dispatchEvent(new KeyEvent(roles, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
		});
		click(panel, "usermanager.toolbar.saveuser");
		UserInfo erin = user("erin");
		assertEquals("sales", erin.groupName);
		// The role's name is taken from the list entry's text on the event thread, because the
		// list is a Swing component.
		assertArrayEquals(new String[] { onEventThread(() -> roles.getModel().getElementAt(1).getText()) }, erin.roles);
		select(tree, "erin");
		onEventThread(() -> fields(panel).get(2).setText("field sales"));
		click(panel, "usermanager.toolbar.saveuser");
		assertEquals("field sales", user("erin").comment);
		select(tree, "erin");
		confirm(panel, "usermanager.toolbar.remove");
		// Removal is awaited rather than checked at once; user returns null once the user is gone.
		waitFor(() -> user("erin") == null);
		// The second tab holds the role panel. Its table is awaited until it is filled and
		// showing, and must list as many rows as the server has roles.
		onEventThread(() -> ((JTabbedPane) first(frame, JTabbedPane.class)).setSelectedIndex(1));
		JTable roleTable = waitFor(() -> first(first(frame, RolePanel.class), JTable.class, t -> t.getRowCount() > 0 && t.isShowing()));
		assertEquals(users().listRoles().length, roleTable.getRowCount());
		// the roles are shown anew on the event thread
		RolePanel rolePanel = onEventThread(() -> first(frame, RolePanel.class));
		RoleToolBar shown = onEventThread(() -> first(rolePanel, RoleToolBar.class));
		// One boolean is gathered per change to the panel. The assertion below needs at least one
		// entry and no false among them.
		List<Boolean> changes = WorkbenchTestHarness.changes(rolePanel);
		onEventThread(rolePanel::refresh);
		// A RoleToolBar other than the one found before shows that refresh rebuilt the panel's
		// components instead of keeping them.
		waitFor(() -> first(rolePanel, RoleToolBar.class, toolBar -> toolBar != shown));
		assertTrue(!changes.isEmpty() && !changes.contains(false), changes.toString());
	}

	@Test
	void roleRenamedToNoNameStaysOnTheServer() throws Exception {
		RoleInfo clerk = new RoleInfo();
		clerk.name = "clerk";
		// The role is added on the server directly, so the table lists it when the manager opens.
		users().addRole(clerk);
		UserManagerFrame frame = menu("menu.tools.usermanager", UserManagerFrame.class);
		onEventThread(() -> ((JTabbedPane) first(frame, JTabbedPane.class)).setSelectedIndex(1));
		JTable roleTable = waitFor(() -> first(first(frame, RolePanel.class), JTable.class, t -> t.getRowCount() > 0 && t.isShowing()));
		int row = onEventThread(() -> {
			for (int n = 0; n < roleTable.getRowCount(); n++) {
				if ("clerk".equals(roleTable.getValueAt(n, 0))) {
					return n;
				}
			}
			return -1;
		});
		// the server refuses a role without a name
		onEventThread(() -> roleTable.setValueAt("", row, 0));
		// After the refused rename the role still exists on the server under its old name, and the
		// table cell shows the old name again.
		assertTrue(Arrays.stream(users().listRoles()).anyMatch(r -> "clerk".equals(r.name)));
		assertEquals("clerk", onEventThread(() -> roleTable.getValueAt(row, 0)));
		// Removes the role so that role counts in other tests do not include it.
		users().removeRole("clerk");
	}

	@Test
	void groupMovesIntoAnotherGroupButNotIntoItsSubgroup() throws Exception {
		for (String name : new String[] { "north", "south" }) {
			GroupInfo group = new GroupInfo();
			group.name = name;
			// An empty role array is given to each new group.
			group.roles = new String[0];
			users().addGroup(group);
		}
		UserManagerFrame frame = menu("menu.tools.usermanager", UserManagerFrame.class);
		JTree tree = waitFor(() -> first(frame, JTree.class));
		select(tree, "north");
		// A TransferSupport built this way is not a drop and carries no drop location. The target
		// is the group selected just before, and the transferable wraps the group that is moved.
		TransferHandler.TransferSupport south = new TransferHandler.TransferSupport(tree, new GroupWrapper(group("south")));
		assertTrue(onEventThread(() -> tree.getTransferHandler().importData(south)));
		assertEquals("north", group("south").parentName);
		select(tree, "south");
		TransferHandler.TransferSupport north = new TransferHandler.TransferSupport(tree, new GroupWrapper(group("north")));
		// Moving the first group into the second, which is now its own subgroup, is refused:
		// importData returns false and the group stays at the top level with no parent.
		assertFalse(onEventThread(() -> tree.getTransferHandler().importData(north)));
		assertEquals(null, group("north").parentName);
	}

	@SuppressWarnings("unchecked")
	private static List<LicenseInfo> licences() throws Exception {
		// Reads the private licenses field of the server's Accounts object. field.get returns the
		// list object itself, so adding to or clearing it changes the server's licences without
		// going through the service.
		Field field = Accounts.class.getDeclaredField("licenses");
		field.setAccessible(true);
		return (List<LicenseInfo>) field.get(WorkbenchTestHarness.server().getAccounts());
	}

	@Test
	void licenceManagerDeletesOnlyTheSelectedLicencesAndAssignsUsers() throws Exception {
		// Each licence number is the first four characters of its code, for example "AAAA" for
		// "AAAA-1111".
		for (String code : new String[] { "AAAA-1111", "BBBB-2222", "CCCC-3333" }) {
			LicenseInfo licence = new LicenseInfo();
			licence.licensenumber = code.substring(0, 4);
			licence.licensecode = code;
			licences().add(licence);
		}
		LicenseManagerFrame frame = menu("menu.tools.licensemanager", LicenseManagerFrame.class);
		JTable table = waitFor(() -> first(frame, JTable.class, t -> t.getRowCount() == 3));
		onEventThread(() -> {
			table.setRowSelectionInterval(0, 0);
			table.addRowSelectionInterval(2, 2);
		});
		confirm(frame, "licensemanager.toolbar.delete");
		// Only the middle licence remains. This relies on the table listing the licences in the
		// order they were added.
		waitFor(() -> license().listLicenses().length == 1);
		assertEquals("BBBB-2222", license().listLicenses()[0].licensecode);
		JTable refreshed = waitFor(() -> first(frame, JTable.class, t -> t.getRowCount() == 1));
		onEventThread(() -> refreshed.setRowSelectionInterval(0, 0));
		// clickLater is used where the button opens a dialog, which the test then awaits as a
		// window.
		clickLater(frame, "licensemanager.toolbar.assign");
		AssignUsersDialog dialog = waitFor(() -> window(AssignUsersDialog.class));
		clickLater(dialog, "assignusersdialog.toolbar.assign");
		ListDialog list = waitFor(() -> window(ListDialog.class));
		// Assigns the admin user in the list dialog. OK closes the list and close closes the
		// assign dialog, after which the users field of the one licence is awaited.
		onEventThread(() -> first(list, JList.class).setSelectedValue("admin", false));
		click(list, "button.ok");
		click(dialog, "button.close");
		waitFor(() -> license().listLicenses()[0].users != null);
		assertArrayEquals(new String[] { "admin" }, license().listLicenses()[0].users);
		// Empties the server's licence list again so that later licence counts start from nothing.
		licences().clear();
	}

	@Test
	void licenceIsRefusedByServerAndVendor() throws Exception {
		LicenseManagerFrame frame = menu("menu.tools.licensemanager", LicenseManagerFrame.class);
		clickLater(frame, "licensemanager.toolbar.add");
		// The count is taken before the dialog shows, to compare against after the refused
		// install.
		int licences = license().listLicenses().length;
		AddLicenseDialog dialog = waitFor(() -> window(AddLicenseDialog.class));
		CodeEditor code = onEventThread(() -> first(dialog, CodeEditor.class));
		// The editor's code before unlock; the unlock below must leave it unchanged.
		String blank = onEventThread(code::getCode);
		// Of the dialog's text fields, only the one placed directly in its content pane gets the
		// product name.
		onEventThread(() -> first(dialog, JTextField.class, f -> f.getParent() == dialog.getContentPane()).setText("product 1"));
		click(dialog, "addlicense.unlock");
		assertEquals(blank, onEventThread(code::getCode));
		onEventThread(() -> {
			code.setCode("0123-4567-89AB-CDEF-0123-4567-89AB-CDEF");
			code.check();
		});
		click(dialog, "addlicense.install");
		// A refused install keeps the dialog open and adds no licence on the server.
		assertTrue(onEventThread(dialog::isShowing));
		assertEquals(licences, license().listLicenses().length);
		click(dialog, "button.close");
	}

	@Test
	void automationManagerEditsMovesDeletesAndSavesTasks() throws Exception {
		AutomationManagerFrame frame = menu("menu.tools.automationmanager", AutomationManagerFrame.class);
		JTabbedPane tabs = onEventThread(() -> first(frame, JTabbedPane.class));
		// One send task is added on the send tab, then two touch tasks on the touch tab.
		click(onEventThread(() -> first(tabs, SendPanel.class)), "automationmanager.toolbar.newtask");
		TouchPanel touch = onEventThread(() -> first(tabs, TouchPanel.class));
		click(touch, "automationmanager.toolbar.newtask");
		click(touch, "automationmanager.toolbar.newtask");
		JTable table = onEventThread(touch::getTable);
		onEventThread(() -> {
			// Edits the query cell of the second touch task through its editor's text field.
			// stopCellEditing commits the value, and the row is then selected for the move.
			table.editCellAt(1, 3);
			first((Container) table.getEditorComponent(), JTextField.class).setText("/reports/daily.query");
			table.getCellEditor().stopCellEditing();
			table.setRowSelectionInterval(1, 1);
		});
		// Moving up makes the edited task row 0, so row 1 is now the unedited task, and that one
		// is deleted.
		click(touch, "automationmanager.toolbar.movetaskup");
		onEventThread(() -> table.setRowSelectionInterval(1, 1));
		click(touch, "automationmanager.toolbar.deletetask");
		// an edit not yet confirmed is saved too
		onEventThread(() -> {
			// The pattern is typed into row 0's editor but editing is not stopped.
			table.editCellAt(0, 2);
			first((Container) table.getEditorComponent(), JTextField.class).setText("0 6 *");
		});
		assertTrue(onEventThread(frame::hasChanged));
		// Saves through the File menu, then waits until the frame no longer reports changes before
		// reading the repository.
		choose("menu.file", "menu.file.save");
		waitFor(() -> !frame.hasChanged());
		// Reads the crontab back from the repository and unmarshals it.
		CrontabType crontab = XMLHelper.unmarshal(WorkbenchTestHarness.repository().loadResource("/.crontab"), CrontabType.class);
		assertTrue(crontab.isActive());
		// Two entries remain: the send task first, then the moved touch task.
		assertEquals(2, crontab.getContent().size());
		assertTrue(crontab.getContent().get(0) instanceof SendType);
		// The moved touch task carries both the committed query and the pattern that was still in
		// its editor.
		assertEquals("/reports/daily.query", ((TouchType) crontab.getContent().get(1)).getQuery());
		assertEquals("0 6 *", ((TouchType) crontab.getContent().get(1)).getPattern());
	}
}
