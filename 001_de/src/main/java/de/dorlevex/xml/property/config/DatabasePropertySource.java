/*
 * Exposes a database entry of the configuration as nine editable properties in three groups:
 * general (name), connection (datasource, driver, url, user, password) and tables (catalog,
 * schema, table names). The database object goes to the BasicPropertySource base and is also kept
 * for getDatabaseName. The whole configuration is kept so that a rename can be carried through it.
 * After a change, postChange may start a refactoring of the configuration with a
 * RenameDatabaseVisitor.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RenameDatabaseVisitor;

public class DatabasePropertySource extends BasicPropertySource implements PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.database.groupGeneral";

	private static final String GROUPNAME_CONNECTION = "property.config.database.groupConnection";

	private static final String GROUPNAME_TABLES = "property.config.database.groupTables";

	private static final String PROPERTYNAME_NAME = "property.config.database.name";

	private static final String PROPERTYNAME_DATASOURCE = "property.config.database.datasource";

	private static final String PROPERTYNAME_DRIVER = "property.config.database.driver";

	private static final String PROPERTYNAME_URL = "property.config.database.url";

	private static final String PROPERTYNAME_USER = "property.config.database.user";

	private static final String PROPERTYNAME_PASSWORD = "property.config.database.password";

	private static final String PROPERTYNAME_CATALOG = "property.config.database.catalog";

	private static final String PROPERTYNAME_SCHEMA = "property.config.database.schema";

	private static final String PROPERTYNAME_TABLE_NAMES = "property.config.database.tableNames";

	private static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_NAME);

	private static final Property PROPERTY_DATASOURCE = new Property("datasource", GROUPNAME_CONNECTION, PROPERTYNAME_DATASOURCE, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_DRIVER = new Property("driver", GROUPNAME_CONNECTION, PROPERTYNAME_DRIVER, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_URL = new Property("url", GROUPNAME_CONNECTION, PROPERTYNAME_URL, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_USER = new Property("user", GROUPNAME_CONNECTION, PROPERTYNAME_USER, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_PASSWORD = new Property("password", GROUPNAME_CONNECTION, PROPERTYNAME_PASSWORD, PropertySource.TYPE_PASSWORD);

	private static final Property PROPERTY_CATALOG = new Property("catalog", GROUPNAME_TABLES, PROPERTYNAME_CATALOG, PropertySource.TYPE_CATALOG);

	private static final Property PROPERTY_SCHEMA = new Property("schema", GROUPNAME_TABLES, PROPERTYNAME_SCHEMA, PropertySource.TYPE_SCHEMA);

	/**
	 * The table names are edited as one plain string, not as a list.
	 */
	private static final Property PROPERTY_TABLE_NAMES = new Property("tableNames", GROUPNAME_TABLES, PROPERTYNAME_TABLE_NAMES, PropertySource.TYPE_STRING);

	/**
	 * Held only for postChange, which passes it to ConfigRefactorer so that a rename reaches the
	 * configuration as a whole.
	 */
	private final ConfigurationType config;

	private final DatabaseType database;

	public DatabasePropertySource(ConfigurationType config, DatabaseType database) {
		super(database);
		this.config = config;
		this.database = database;
	}

	public Property[] getProperties() {
		// Returns a new array on each call, ordered by group: general, connection, tables.
		return new Property[] { PROPERTY_NAME, PROPERTY_DATASOURCE, PROPERTY_DRIVER, PROPERTY_URL, PROPERTY_USER, PROPERTY_PASSWORD, PROPERTY_CATALOG, PROPERTY_SCHEMA,
				PROPERTY_TABLE_NAMES };
	}

	public String getDatabaseName() {
		return database.getName();
	}

	/**
	 * Acts only when property.getName() equals the PROPERTYNAME_NAME key. It does nothing for any
	 * other property.
	 */
	@Override
	public void postChange(Property property, Object oldValue, Object newValue) {
		if (property.getName().equals(PROPERTYNAME_NAME)) {
			// Both values are cast to String, so a non-string old or new value raises a
			// ClassCastException. The visitor receives the old name first and the new name second.
			RenameDatabaseVisitor v = new RenameDatabaseVisitor((String) oldValue, (String) newValue);
			ConfigRefactorer.refactor(config, v);
		}
	}

}
