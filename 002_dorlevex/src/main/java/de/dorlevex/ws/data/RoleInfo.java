package de.dorlevex.ws.data;

/**
 * Role of users and groups.
 */
public class RoleInfo {

	public String name;
	public String comment;

	public String getName() {
		return name;
	}
}
