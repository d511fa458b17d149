/*
 * Describes a table element as a name string and a schema string in one general group. It also
 * reports the name of the database object passed in alongside the table.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;

public class TablePropertySource extends BasicPropertySource implements PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.table.groupGeneral";

	private static final String PROPERTYNAME_NAME = "property.config.table.name";

	private static final String PROPERTYNAME_SCHEMA = "property.config.table.schema";

	/**
	 * The database given with the table, kept only so getDatabaseName can report its name.
	 */
	private final DatabaseType database;

	public TablePropertySource(DatabaseType database, TableType table) {
		super(table);
		this.database = database;
	}

	/**
	 * Builds new Property instances on every call instead of sharing static ones, so descriptors
	 * from two calls are always distinct objects.
	 */
	public Property[] getProperties() {
		return new Property[] { new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_STRING), new Property("schema", GROUPNAME_GENERAL, PROPERTYNAME_SCHEMA, PropertySource.TYPE_STRING) };
	}

	/**
	 * Reads the name from the database object given at construction, not from the table element.
	 */
	public String getDatabaseName() {
		return database.getName();
	}
}
