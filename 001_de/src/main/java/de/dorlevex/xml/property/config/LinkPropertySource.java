/*
 * Presents one link between tables as editable properties. The general group holds name, join
 * direction, mandatory and active; the SQL group holds a WHERE expression. The link object is
 * edited through the base class. The DatabaseType passed in serves only to report the database
 * name, which lets callers that handle any PropertySourceWithDatabase work with this link. No
 * refactoring follows an edit here.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;

public class LinkPropertySource extends BasicPropertySource implements PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.link.groupGeneral";
	private static final String GROUPNAME_SQL = "property.config.link.groupSql";
	private static final String PROPERTYNAME_NAME = "property.config.link.name";
	private static final String PROPERTYNAME_DIRECTION = "property.config.link.direction";
	private static final String PROPERTYNAME_WHERE_EXPRESSION = "property.config.link.sqlWhere";
	private static final String PROPERTYNAME_MANDATORY = "property.config.link.mandatory";
	private static final String PROPERTYNAME_ACTIVE = "property.config.link.active";

	private static final PropertySource.Property PROPERTY_NAME = new PropertySource.Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_STRING);
	/**
	 * The join direction can only be one of these six strings; the three "outer" entries are
	 * outer-join forms of right, left and both.
	 */
	private static final PropertySource.Property PROPERTY_DIRECTION = new PropertySource.Property("direction", GROUPNAME_GENERAL, PROPERTYNAME_DIRECTION, PropertySource.TYPE_CHOICE,
			new String[] { "right", "left", "both", "outer right", "outer left", "outer both" });
	private static final PropertySource.Property PROPERTY_MANDATORY = new PropertySource.Property("mandatory", GROUPNAME_GENERAL, PROPERTYNAME_MANDATORY, PropertySource.TYPE_BOOLEAN);
	private static final PropertySource.Property PROPERTY_ACTIVE = new PropertySource.Property("active", GROUPNAME_GENERAL, PROPERTYNAME_ACTIVE, PropertySource.TYPE_BOOLEAN);

	private static final PropertySource.Property PROPERTY_WHERE_EXPRESSION = new PropertySource.Property("whereExpression", GROUPNAME_SQL, PROPERTYNAME_WHERE_EXPRESSION,
			PropertySource.TYPE_SQL);
	/**
	 * The null initialiser is always overwritten by the constructor, so a null here only means the
	 * caller passed null.
	 */
	private DatabaseType _database = null;

	public LinkPropertySource(final LinkType link, final DatabaseType database) {
		super(link);
		this._database = database;
	}

	@Override
	public PropertySource.Property[] getProperties() {
		// Each call returns a new array of five entries. The WHERE expression comes third even
		// though it belongs to the SQL group, not the general group.
		return new PropertySource.Property[] { PROPERTY_NAME, PROPERTY_DIRECTION, PROPERTY_WHERE_EXPRESSION, PROPERTY_MANDATORY, PROPERTY_ACTIVE };
	}

	@Override
	public String getDatabaseName() {
		// The name comes from the DatabaseType object itself and is read on every call; a null
		// database throws NullPointerException.
		return this._database.getName();
	}
}
