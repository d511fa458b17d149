/*
 * Licence record returned by listLicenses; only licensecode and users have getters, and the other
 * fields are read directly.
 */
package de.dorlevex.ws.data;

/**
 * Licence installed on the server.
 */
public class LicenseInfo {

	public String licensenumber;
	public String licensecode;
	public String type;
	public boolean named;
	public int size;
	public String expires;
	public String[] users;

	public String getLicensecode() {
		return licensecode;
	}

	public String[] getUsers() {
		return users;
	}
}
