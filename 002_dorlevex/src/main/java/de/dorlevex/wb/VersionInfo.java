/*
 * Supplies fixed build information through static getters: the project name, version, build date,
 * build number and license service address, all constant while the program runs.
 */
package de.dorlevex.wb;

import java.util.Date;

public class VersionInfo {

	private static Date buildDate = new Date(1372680579569L);
	private static String licenseServiceURL = "http://licenses.example/ls/LicenseService.wsdl";
	private static String project = "dorleVex Workbench";
	private static String version = "3.1";

	public static final Date getBuildDate() {
		return buildDate;
	}

	public static final int getBuildNumber() {
		return 518;
	}

	public static final String getLicenseServiceURL() {
		return licenseServiceURL;
	}

	public static final String getProject() {
		return project;
	}

	public static final String getVersion() {
		return version;
	}
}
