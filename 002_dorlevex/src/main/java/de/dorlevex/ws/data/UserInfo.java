/*
 * User record sent by addUser and updateUser and returned by listUsers; each public field has a
 * plain getter and setter.
 */
package de.dorlevex.ws.data;

/**
 * User account.
 */
public class UserInfo {

	public String name;
	/**
	 * The group is held by its name as a string, not as a GroupInfo.
	 */
	public String groupName;
	public String comment;
	public String password;
	public String[] roles;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String[] getRoles() {
		return roles;
	}

	public void setRoles(String[] roles) {
		this.roles = roles;
	}
}
