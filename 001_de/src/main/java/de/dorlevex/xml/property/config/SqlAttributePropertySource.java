/*
 * Presents one SQL attribute of an SQL key loader as editable properties in general, link, SQL and
 * visualization groups. It serves as both a dimension-scoped and a database-scoped source. The
 * dimension name comes from the constructor, and the database name is read from the owning loader
 * on every call. When the attribute's name is cleared or changed, postChange builds a removal or
 * rename visitor for this dimension. It applies that visitor to the whole configuration through
 * ConfigRefactorer, so references to the attribute elsewhere follow.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAttributeVisitor;
import de.dorlevex.xml.refactor.RenameAttributeVisitor;

public class SqlAttributePropertySource extends BasicPropertySource implements PropertySourceWithDimension, PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.sqlAttribute.groupGeneral";
	private static final String GROUPNAME_LINK = "property.config.sqlAttribute.groupLink";
	private static final String GROUPNAME_SQL = "property.config.sqlAttribute.groupSql";
	private static final String GROUPNAME_VISUALIZATION = "property.config.sqlAttribute.groupVisualization";
	public static final String PROPERTYNAME_NAME = "property.config.sqlAttribute.name";
	public static final String PROPERTYNAME_TYPE = "property.config.sqlAttribute.type";
	public static final String PROPERTYNAME_DIMENSION_ATTRIBUTE = "property.config.sqlAttribute.targetAttribute";
	public static final String PROPERTYNAME_RELINK_ATTRIBUTE = "property.config.sqlAttribute.relinkAttribute";
	public static final String PROPERTYNAME_EXPRESSION = "property.config.sqlAttribute.sqlExpression";
	public static final String PROPERTYNAME_UNIQUE = "property.config.sqlAttribute.unique";
	public static final String PROPERTYNAME_FORMAT = "property.config.sqlAttribute.format";
	public static final String PROPERTYNAME_TRIM = "property.config.sqlAttribute.trim";
	public static final String PROPERTYNAME_NULL_VALUE = "property.config.sqlAttribute.nullValue";
	public static final String PROPERTYNAME_IGNORE_MISSING_TARGETS = "property.config.sqlAttribute.ignoreMissingTargets";
	public static final String PROPERTYNAME_DISTINCT = "property.config.sqlAttribute.distinct";
	public static final String PROPERTYNAME_DESCRIPTION = "property.config.sqlAttribute.description";
	public static final String PROPERTYNAME_VISIBLE = "property.config.sqlAttribute.visible";

	/**
	 * Changing this property is the only edit that postChange turns into refactoring across the
	 * configuration.
	 */
	public static final PropertySource.Property PROPERTY_NAME = new PropertySource.Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_NAME, null, 50);
	public static final PropertySource.Property PROPERTY_TYPE = new PropertySource.Property("type", GROUPNAME_GENERAL, PROPERTYNAME_TYPE, PropertySource.TYPE_PREV_DIMENSION_OR_NULL, null, 50);
	public static final PropertySource.Property PROPERTY_DESCRIPTION = new PropertySource.Property("description", GROUPNAME_GENERAL, PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING, null,
			150);
	/**
	 * A three-way string choice rather than a boolean, so "auto" can be stored alongside an
	 * explicit true or false.
	 */
	public static final PropertySource.Property PROPERTY_UNIQUE = new PropertySource.Property("unique", GROUPNAME_GENERAL, PROPERTYNAME_UNIQUE, PropertySource.TYPE_CHOICE, new String[] { "auto",
			"true", "false" }, 25);
	public static final PropertySource.Property PROPERTY_VISIBLE = new PropertySource.Property("visible", GROUPNAME_VISUALIZATION, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN,
			null, 50);
	/**
	 * The link group: the dimension attribute, the relink attribute and ignoreMissingTargets sit
	 * together in the editor under GROUPNAME_LINK.
	 */
	public static final PropertySource.Property PROPERTY_DIMENSION_ATTRIBUTE = new PropertySource.Property("dimensionAttribute", GROUPNAME_LINK, PROPERTYNAME_DIMENSION_ATTRIBUTE,
			PropertySource.TYPE_STRING, null, 50);
	public static final PropertySource.Property PROPERTY_RELINK_ATTRIBUTE = new PropertySource.Property("relinkAttribute", GROUPNAME_LINK, PROPERTYNAME_RELINK_ATTRIBUTE,
			PropertySource.TYPE_NAME, null, 50);
	public static final PropertySource.Property PROPERTY_IGNORE_MISSING_TARGETS = new PropertySource.Property("ignoreMissingTargets", GROUPNAME_LINK, PROPERTYNAME_IGNORE_MISSING_TARGETS,
			PropertySource.TYPE_BOOLEAN);
	/**
	 * Together with trim, format, nullValue and distinct, this makes up the SQL group, and the
	 * expression itself is stored as an SQL-typed value.
	 */
	public static final PropertySource.Property PROPERTY_EXPRESSION = new PropertySource.Property("expression", GROUPNAME_SQL, PROPERTYNAME_EXPRESSION, PropertySource.TYPE_SQL, null, 150);
	public static final PropertySource.Property PROPERTY_TRIM = new PropertySource.Property("trim", GROUPNAME_SQL, PROPERTYNAME_TRIM, PropertySource.TYPE_BOOLEAN, null, 25);
	public static final PropertySource.Property PROPERTY_FORMAT = new PropertySource.Property("format", GROUPNAME_SQL, PROPERTYNAME_FORMAT, PropertySource.TYPE_STRING, null, 50);
	public static final PropertySource.Property PROPERTY_NULL_VALUE = new PropertySource.Property("nullValue", GROUPNAME_SQL, PROPERTYNAME_NULL_VALUE, PropertySource.TYPE_STRING, null, 50);
	public static final PropertySource.Property PROPERTY_DISTINCT = new PropertySource.Property("distinct", GROUPNAME_SQL, PROPERTYNAME_DISTINCT, PropertySource.TYPE_BOOLEAN);

	/**
	 * The whole configuration, needed so that renaming or removing this attribute reaches every
	 * place that refers to it.
	 */
	private ConfigurationType _config;
	/**
	 * Kept only to supply the database name; the attribute itself is the object edited through the
	 * base class.
	 */
	private SqlkeyloaderType _sqlKeyLoader;
	private final String dimensionName;

	/**
	 * The attribute goes to the base class as the edited object. The configuration, owning loader
	 * and dimension name are kept for postChange, getDatabaseName and getDimensionName.
	 */
	public SqlAttributePropertySource(final ConfigurationType config, final SqlkeyloaderType sqlKeyLoader, final SqlattributeType sqlAttribute, final String dimensionName) {
		super(sqlAttribute);
		this._config = config;
		this._sqlKeyLoader = sqlKeyLoader;
		this.dimensionName = dimensionName;
	}

	@Override
	public PropertySource.Property[] getProperties() {
		// Each call returns a fresh thirteen-entry array. The order mixes groups: type and the two
		// link attributes come before the SQL expression, and description and visible come last.
		return new PropertySource.Property[] { PROPERTY_NAME, PROPERTY_TYPE, PROPERTY_DIMENSION_ATTRIBUTE, PROPERTY_RELINK_ATTRIBUTE, PROPERTY_EXPRESSION, PROPERTY_UNIQUE, PROPERTY_TRIM,
																					 PROPERTY_FORMAT, PROPERTY_NULL_VALUE, PROPERTY_IGNORE_MISSING_TARGETS, PROPERTY_DISTINCT, PROPERTY_DESCRIPTION, PROPERTY_VISIBLE };
	}

	@Override
	public String getDatabaseName() {
		// Unlike the link sources, the database name is a string read from the owning loader, not
		// from a DatabaseType. It therefore follows any change to the loader's database, and a
		// null loader throws NullPointerException.
		return this._sqlKeyLoader.getDatabase();
	}

	@Override
	public void postChange(final PropertySource.Property property, final Object oldValue, final Object newValue) {
		// Only a name edit has effects beyond this attribute, and all other properties fall
		// through.
		if (property.getName().equals(PROPERTYNAME_NAME)) {
			// A name cleared to null removes the attribute under its old name in this dimension;
			// any other value renames it. For example, "city" to null removes attribute city,
			// while "city" to "town" renames every reference within this dimension. Both values
			// are cast to String.
			if (newValue == null) {
				final RemoveAttributeVisitor v = new RemoveAttributeVisitor(this.dimensionName, (String) oldValue);
				ConfigRefactorer.refactor(_config, v);
			} else {
				final RenameAttributeVisitor v = new RenameAttributeVisitor(this.dimensionName, (String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(_config, v);
			}
		}
	}

	/**
	 * Returns the name fixed at construction, and the refactoring visitors in postChange use that
	 * same value.
	 */
	@Override
	public String getDimensionName() {
		return dimensionName;
	}
}
