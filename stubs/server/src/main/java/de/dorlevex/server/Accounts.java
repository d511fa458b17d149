package de.dorlevex.server;

// Stand-in for the analytics server: its accounts (roles, groups, users) and installed licences,
// kept in one file of the data folder. Passwords are kept as salted SHA-256 hashes.

import de.dorlevex.soap.client.SOAPClient;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.data.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import org.w3c.dom.Element;

public class Accounts {

	public static final String ADMIN = "Administrator";

	public static final String POWER_USER = "PowerUser";

	public static final String MANAGER = "Manager";

	public static final String BASIC = "User";

	/**
	 * What the file holds.
	 */
	public static class Stored {

		public RoleInfo[] roles;

		public GroupInfo[] groups;

		public UserInfo[] users;

		public LicenseInfo[] licenses;
	}

	private final File _file;

	final List<RoleInfo> roles = new ArrayList<RoleInfo>();

	final List<GroupInfo> groups = new ArrayList<GroupInfo>();

	final List<UserInfo> users = new ArrayList<UserInfo>();

	final List<LicenseInfo> licenses = new ArrayList<LicenseInfo>();

	/**
	 * Reads the accounts, or on the first start creates the built-in roles and
	 * the administrator "user:password".
	 */
	public Accounts(File file, String admin) throws IOException {
		_file = file;
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				Stored stored = (Stored) SOAPClient.read(SOAPClient.readBody(in), Stored.class);
				roles.addAll(Arrays.asList(stored.roles));
				groups.addAll(Arrays.asList(stored.groups));
				users.addAll(Arrays.asList(stored.users));
				licenses.addAll(Arrays.asList(stored.licenses));
			}
		} else {
			if (admin == null || admin.indexOf(':') < 1) {
				throw new IllegalArgumentException("The first start needs an administrator: --admin user:password");
			}
			for (String name : new String[] { BASIC, POWER_USER, MANAGER, ADMIN }) {
				RoleInfo role = new RoleInfo();
				role.name = name;
				role.comment = "Built-in role";
				roles.add(role);
			}
			UserInfo user = new UserInfo();
			user.name = admin.substring(0, admin.indexOf(':'));
			user.password = hash(admin.substring(admin.indexOf(':') + 1), null);
			user.roles = new String[] { ADMIN };
			users.add(user);
			save();
		}
	}

	synchronized void save() {
		Stored stored = new Stored();
		stored.roles = roles.toArray(new RoleInfo[0]);
		stored.groups = groups.toArray(new GroupInfo[0]);
		stored.users = users.toArray(new UserInfo[0]);
		stored.licenses = licenses.toArray(new LicenseInfo[0]);
		try (OutputStream out = new FileOutputStream(_file)) {
			Element body = SOAPClient.createBody();
			SOAPClient.write(body, "accounts", Stored.class, stored);
			SOAPClient.writeEnvelope(body, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The user named by a HTTP basic authorization header, or null if the
	 * header or the password is wrong.
	 */
	public synchronized String authenticate(String authorization) {
		if (authorization == null || !authorization.startsWith("Basic ")) {
			return null;
		}
		String[] pair;
		try {
			pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
		} catch (IllegalArgumentException e) {
			return null;
		}
		UserInfo user = find(users, u -> u.name, pair[0]);
		return user != null && pair.length == 2 && matches(pair[1], user.password) ? user.name : null;
	}

	/**
	 * The roles of the user, its group and the group's parents.
	 */
	public synchronized Set<String> rolesOf(String name) {
		Set<String> result = new HashSet<String>();
		UserInfo user = find(users, u -> u.name, name);
		if (user != null) {
			result.addAll(Arrays.asList(user.roles));
			Set<String> seen = new HashSet<String>();
			for (GroupInfo group = find(groups, g -> g.name, user.groupName); group != null && seen.add(group.name); group = find(groups, g -> g.name, group.parentName)) {
				result.addAll(Arrays.asList(group.roles));
			}
		}
		return result;
	}

	/**
	 * The element of the list with the name, or null.
	 */
	static <T> T find(List<T> list, Function<T, String> key, String name) {
		for (T item : list) {
			if (name != null && name.equals(key.apply(item))) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The element of the list with the name; fails if there is none.
	 */
	static <T> T get(List<T> list, Function<T, String> key, String name, String kind) throws SOAPException {
		T item = find(list, key, name);
		if (item == null) {
			throw new SOAPException(kind + " " + name + " not found");
		}
		return item;
	}

	/**
	 * Hashes the password as "salt$hash"; a null salt takes a new one.
	 */
	static String hash(String password, String salt) {
		if (salt == null) {
			salt = Server.randomId().substring(0, 16);
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
			return salt + "$" + Base64.getEncoder().encodeToString(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static boolean matches(String password, String hash) {
		return hash != null && hash.indexOf('$') > 0 && hash.equals(hash(password, hash.substring(0, hash.indexOf('$'))));
	}
}
