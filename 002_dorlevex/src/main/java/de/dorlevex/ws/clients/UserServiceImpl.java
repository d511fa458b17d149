/*
 * Client stub for the user service that manages roles, groups and users. Each method sends the
 * operation name with type and value pairs through the inherited send, and list replies are parsed
 * into arrays of the data classes.
 */
package de.dorlevex.ws.clients;

import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPClient;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.data.UserInfo;
import de.dorlevex.ws.interfaces.UserService;

import java.io.IOException;

/**
 * SOAP client for the user service of the server.
 */
public class UserServiceImpl extends SOAPClient implements UserService {

	public UserServiceImpl(String url, String user, String password, Cookies cookies) throws IOException {
		// The Cookies passed here go to the superclass with the credentials, alongside the url
		// extended by /UserService.
		super(url + "/UserService", user, password, cookies);
	}

	public void ping() throws SOAPException {
		send("ping");
	}

	public RoleInfo[] listRoles() throws SOAPException {
		return parse(send("listRoles"), RoleInfo[].class);
	}

	public void addRole(RoleInfo role) throws SOAPException {
		// Whole RoleInfo, GroupInfo and UserInfo objects are passed with their own class tags,
		// while removals send just a name.
		send("addRole",
				RoleInfo.class, role);
	}

	public void removeRole(String name) throws SOAPException {
		send("removeRole",
				String.class, name);
	}

	public GroupInfo[] listGroups() throws SOAPException {
		return parse(send("listGroups"), GroupInfo[].class);
	}

	public void addGroup(GroupInfo group) throws SOAPException {
		send("addGroup",
				GroupInfo.class, group);
	}

	public void updateGroup(String oldName, GroupInfo group) throws SOAPException {
		// The old name is sent before the new GroupInfo, which can carry a different name;
		// updateUser uses the same order.
		send("updateGroup",
				String.class, oldName,
				GroupInfo.class, group);
	}

	public void removeGroup(String name) throws SOAPException {
		send("removeGroup",
				String.class, name);
	}

	public UserInfo[] listUsers() throws SOAPException {
		return parse(send("listUsers"), UserInfo[].class);
	}

	public void addUser(UserInfo user) throws SOAPException {
		send("addUser",
				UserInfo.class, user);
	}

	public void updateUser(String oldName, UserInfo user) throws SOAPException {
		send("updateUser",
				String.class, oldName,
				UserInfo.class, user);
	}

	public void removeUser(String name) throws SOAPException {
		send("removeUser",
				String.class, name);
	}
}
