package de.dorlevex.server;

// Stand-in for the analytics server: its user service, on the accounts of the data folder, so a
// user added here can log in.

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.data.UserInfo;
import de.dorlevex.ws.interfaces.UserService;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class UserServer implements UserService {

	private final Accounts _accounts;

	public UserServer(Accounts accounts) {
		_accounts = accounts;
	}

	public void ping() {
	}

	public RoleInfo[] listRoles() {
		synchronized (_accounts) {
			return _accounts.roles.toArray(new RoleInfo[0]);
		}
	}

	public void addRole(RoleInfo role) throws SOAPException {
		synchronized (_accounts) {
			unique(_accounts.roles, r -> r.name, role.name, null, "Role");
			_accounts.roles.add(role);
			_accounts.save();
		}
	}

	public void removeRole(String name) throws SOAPException {
		synchronized (_accounts) {
			if (Arrays.asList(Accounts.BASIC, Accounts.POWER_USER, Accounts.MANAGER, Accounts.ADMIN).contains(name)) {
				throw new SOAPException("The built-in role " + name + " can't be removed");
			}
			_accounts.roles.remove(Accounts.get(_accounts.roles, r -> r.name, name, "Role"));
			_accounts.save();
		}
	}

	public GroupInfo[] listGroups() {
		synchronized (_accounts) {
			return _accounts.groups.toArray(new GroupInfo[0]);
		}
	}

	public void addGroup(GroupInfo group) throws SOAPException {
		synchronized (_accounts) {
			unique(_accounts.groups, g -> g.name, group.name, null, "Group");
			group.roles = group.roles != null ? group.roles : new String[0];
			_accounts.groups.add(group);
			_accounts.save();
		}
	}

	public void updateGroup(String oldName, GroupInfo group) throws SOAPException {
		synchronized (_accounts) {
			GroupInfo old = Accounts.get(_accounts.groups, g -> g.name, oldName, "Group");
			unique(_accounts.groups, g -> g.name, group.name, old, "Group");
			group.roles = group.roles != null ? group.roles : new String[0];
			_accounts.groups.set(_accounts.groups.indexOf(old), group);
			for (GroupInfo child : _accounts.groups) {
				if (oldName.equals(child.parentName)) {
					child.parentName = group.name;
				}
			}
			for (UserInfo user : _accounts.users) {
				if (oldName.equals(user.groupName)) {
					user.groupName = group.name;
				}
			}
			_accounts.save();
		}
	}

	public void removeGroup(String name) throws SOAPException {
		synchronized (_accounts) {
			_accounts.groups.remove(Accounts.get(_accounts.groups, g -> g.name, name, "Group"));
			_accounts.save();
		}
	}

	/**
	 * The users; each password is its hash, which updateUser takes as "unchanged".
	 */
	public UserInfo[] listUsers() {
		synchronized (_accounts) {
			return _accounts.users.toArray(new UserInfo[0]);
		}
	}

	public void addUser(UserInfo user) throws SOAPException {
		synchronized (_accounts) {
			unique(_accounts.users, u -> u.name, user.name, null, "User");
			user.password = user.password != null ? Accounts.hash(user.password, null) : null;
			user.roles = user.roles != null ? user.roles : new String[0];
			_accounts.users.add(user);
			_accounts.save();
		}
	}

	public void updateUser(String oldName, UserInfo user) throws SOAPException {
		synchronized (_accounts) {
			UserInfo old = Accounts.get(_accounts.users, u -> u.name, oldName, "User");
			unique(_accounts.users, u -> u.name, user.name, old, "User");
			user.password = user.password == null || user.password.equals(old.password) ? old.password
					: Accounts.hash(user.password, null);
			user.roles = user.roles != null ? user.roles : new String[0];
			_accounts.users.set(_accounts.users.indexOf(old), user);
			_accounts.save();
		}
	}

	public void removeUser(String name) throws SOAPException {
		synchronized (_accounts) {
			_accounts.users.remove(Accounts.get(_accounts.users, u -> u.name, name, "User"));
			_accounts.save();
		}
	}

	/**
	 * Fails if the name is empty or another than the old item has it.
	 */
	private static <T> void unique(List<T> list, Function<T, String> key, String name, T old, String kind) throws SOAPException {
		if (name == null || name.isEmpty()) {
			throw new SOAPException(kind + " without a name");
		}
		T item = Accounts.find(list, key, name);
		if (item != null && item != old) {
			throw new SOAPException(kind + " " + name + " already exists");
		}
	}
}
