/*
 * Group record sent by addGroup and updateGroup and returned by listGroups; each public field also
 * has a plain getter and setter.
 */
package de.dorlevex.ws.data;

/**
 * Group of users.
 */
public class GroupInfo {

	public String name;
	public String comment;
	public String parentName;
	public String[] roles;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String[] getRoles() {
		return roles;
	}

	/**
	 * The passed array is kept, not copied, so later edits to it show through.
	 */
	public void setRoles(String[] roles) {
		this.roles = roles;
	}
}
