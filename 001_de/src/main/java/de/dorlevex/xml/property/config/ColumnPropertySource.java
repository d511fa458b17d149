/*
 * Exposes a column of a database configuration as two editable properties, its name and its type.
 * The column is handed to the BasicPropertySource base, and the owning database is kept to report
 * its name.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ColumnType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;

public class ColumnPropertySource extends BasicPropertySource implements PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.column.groupGeneral";

	private static final String PROPERTYNAME_NAME = "property.config.column.name";

	private static final String PROPERTYNAME_TYPE = "property.config.column.type";

	public static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_STRING, null, 100);

	/**
	 * Public, like PROPERTY_NAME, so other classes can use these descriptors. The choice offers
	 * exactly four values: string, int, double and date.
	 */
	public static final Property PROPERTY_TYPE = new Property("type", GROUPNAME_GENERAL, PROPERTYNAME_TYPE, PropertySource.TYPE_CHOICE, new String[] { "string", "int", "double", "date" }, 50);

	private final DatabaseType database;

	public ColumnPropertySource(DatabaseType database, ColumnType column) {
		super(column);
		this.database = database;
	}

	public Property[] getProperties() {
		return new Property[] { PROPERTY_NAME, PROPERTY_TYPE };
	}

	/**
	 * Reads the name on each call instead of caching it, so it follows any later rename of the
	 * database.
	 */
	public String getDatabaseName() {
		return database.getName();
	}

}
