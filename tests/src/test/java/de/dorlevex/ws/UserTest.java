/*
 * Tests the user service: groups, users and roles, and how logins and role checks follow later
 * updates to them. Each test logs in as admin and builds the user client on that session's
 * cookies.
 */
package de.dorlevex.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.data.UserInfo;
import de.dorlevex.ws.interfaces.UserService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UserTest extends StandIn {

	private LicenseServiceImpl admin;

	private UserService users;

	@BeforeEach
	void login() throws Exception {
		admin = login("admin", "secret");
		users = users(admin, "admin", "secret");
	}

	@AfterEach
	void logout() throws Exception {
		admin.endSession();
	}

	@Test
	void addedUserLogsInWithTheRolesOfItsGroup() throws Exception {
		users.ping();
		GroupInfo group = new GroupInfo();
		group.name = "sales";
		// Carol gets the power user role only through her group, so she counts as a power user but
		// not an administrator.
		group.roles = new String[] { admin.getPowerUserRoleName() };
		users.addGroup(group);
		UserInfo carol = new UserInfo();
		carol.name = "carol";
		carol.groupName = "sales";
		carol.password = "pw";
		users.addUser(carol);
		LicenseServiceImpl license = new LicenseServiceImpl(url, "carol", "pw");
		license.ping();
		assertTrue(license.isPowerUser());
		assertFalse(license.isAdministrator());
		group.name = "marketing";
		users.updateGroup("sales", group);
		// Renaming the group updates carol's group name, and she keeps her role. The test expects
		// carol at index 1 of the list.
		assertEquals("marketing", users.listUsers()[1].groupName);
		assertTrue(license.isPowerUser());
	}

	@Test
	void unchangedPasswordIsKept() throws Exception {
		UserInfo dave = new UserInfo();
		dave.name = "dave";
		dave.password = "old";
		users.addUser(dave);
		for (UserInfo user : users.listUsers()) {
			if (user.name.equals("dave")) {
				user.name = "david";
				// The listed copy renames dave to david and leaves the password unchanged, so
				// david logs in with old.
				users.updateUser("dave", user);
			}
		}
		new LicenseServiceImpl(url, "david", "old").ping();
		dave.password = "new";
		// Updating david with the original object renames him back to dave and sets the password
		// new, so old is refused with Unauthorized.
		users.updateUser("david", dave);
		SOAPException e = assertThrows(SOAPException.class, () -> new LicenseServiceImpl(url, "dave", "old").ping());
		assertEquals("Unauthorized", e.getMessage());
		new LicenseServiceImpl(url, "dave", "new").ping();
		users.removeUser("dave");
		assertThrows(SOAPException.class, () -> new LicenseServiceImpl(url, "dave", "new").ping());
	}

	@Test
	void builtInRolesStay() throws Exception {
		RoleInfo role = new RoleInfo();
		role.name = "Auditor";
		users.addRole(role);
		// Adding a duplicate role fails, and the built-in admin role cannot be removed; four roles
		// remain after Auditor is removed.
		assertThrows(SOAPException.class, () -> users.addRole(role));
		users.removeRole("Auditor");
		assertThrows(SOAPException.class, () -> users.removeRole(admin.getAdminRoleName()));
		assertEquals(4, users.listRoles().length);
	}
}
