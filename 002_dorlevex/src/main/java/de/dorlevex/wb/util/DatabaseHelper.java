package de.dorlevex.wb.util;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.util.XMLHelper;

/**
 * Helper for database definitions of a configuration
 */
public class DatabaseHelper {

	/**
	 * Tests the connection of a database on the server: the server opens the
	 * connection and reads its schemas. Throws the server's error if the
	 * connection fails.
	 * 
	 * @param database the database to test
	 */
	public static void test(DatabaseType database) throws Exception {
		DatabaseType dbCopy = XMLHelper.copyObject(database);
		String databaseXML = XMLHelper.marshalToString(dbCopy);
		IOlapGUI.getInstance().getQueryService().listSchemas(databaseXML);
	}
}
