/*
 * Declares the remote operations on the server's roles, groups and users, and each of them can
 * fail with a SOAPException. The list methods return arrays of info objects. The add methods take
 * a whole info object and the remove methods take only a name. The update methods take the old
 * name together with the new info object.
 */
package de.dorlevex.ws.interfaces;

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.data.UserInfo;

/**
 * Users, groups and roles of the server.
 */
public interface UserService {

	public abstract void ping() throws SOAPException;

	public abstract RoleInfo[] listRoles() throws SOAPException;

	public abstract void addRole(RoleInfo role) throws SOAPException;

	public abstract void removeRole(String name) throws SOAPException;

	public abstract GroupInfo[] listGroups() throws SOAPException;

	public abstract void addGroup(GroupInfo group) throws SOAPException;

	public abstract void updateGroup(String oldName, GroupInfo group) throws SOAPException;

	public abstract void removeGroup(String name) throws SOAPException;

	public abstract UserInfo[] listUsers() throws SOAPException;

	public abstract void addUser(UserInfo user) throws SOAPException;

	public abstract void updateUser(String oldName, UserInfo user) throws SOAPException;

	public abstract void removeUser(String name) throws SOAPException;

}
