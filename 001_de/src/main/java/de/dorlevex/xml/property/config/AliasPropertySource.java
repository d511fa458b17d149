/*
 * Exposes an alias of a database configuration as an editable property sheet. The
 * BasicPropertySource base receives the alias itself, while the owning database is kept only to
 * answer getDatabaseName. Three properties are offered, all in one general group: a name, a table
 * and an SQL where condition.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;

public class AliasPropertySource extends BasicPropertySource implements PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.alias.groupGeneral";

	private static final String PROPERTYNAME_NAME = "property.config.alias.name";

	private static final String PROPERTYNAME_TABLE = "property.config.alias.table";

	private static final String PROPERTYNAME_WHERE = "property.config.alias.where";

	private static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_NAME);

	private static final Property PROPERTY_TABLE = new Property("table", GROUPNAME_GENERAL, PROPERTYNAME_TABLE, PropertySource.TYPE_TABLE);

	private static final Property PROPERTY_WHERE = new Property("where", GROUPNAME_GENERAL, PROPERTYNAME_WHERE, PropertySource.TYPE_SQL);

	private final DatabaseType database;

	public AliasPropertySource(DatabaseType database, AliasType alias) {
		super(alias);
		this.database = database;
	}

	/**
	 * A fresh array is built on each call, so a caller can reorder or replace its entries without
	 * touching the shared static Property constants.
	 */
	public Property[] getProperties() {
		return new Property[] { PROPERTY_NAME, PROPERTY_TABLE, PROPERTY_WHERE };
	}

	public String getDatabaseName() {
		return database.getName();
	}

}
