/*
 * Exposes one SQL dimension mapping of a fact map as seventeen editable properties in three
 * groups: general (type, mode, dimension, level, attribute, key, rollup), SQL (expression, where,
 * operator, swap, trim, format, prefix, null id) and omit (percentage and limit). Unlike the other
 * config sources, it answers both getDatabaseName and getDimensionName, and neither reads a name
 * of its own. The database comes from the enclosing fact map, and the dimension comes from the
 * reference held by the mapping. It adds no postChange handling of its own.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;

public class SqlDimensionPropertySource extends BasicPropertySource implements PropertySourceWithDatabase, PropertySourceWithDimension {

	private static final String GROUPNAME_GENERAL = "property.config.sqlDimension.groupGeneral";

	private static final String GROUPNAME_SQL = "property.config.sqlDimension.groupSql";

	private static final String GROUPNAME_OMIT = "property.config.sqlDimension.groupOmit";

	private static final String PROPERTYNAME_TYPE = "property.config.sqlDimension.type";

	private static final String PROPERTYNAME_MODE = "property.config.sqlDimension.mode";

	private static final String PROPERTYNAME_DIMENSION = "property.config.sqlDimension.dimension";

	private static final String PROPERTYNAME_LEVEL = "property.config.sqlDimension.level";

	private static final String PROPERTYNAME_ATTRIBUTE = "property.config.sqlDimension.attribute";

	private static final String PROPERTYNAME_KEY = "property.config.sqlDimension.key";

	private static final String PROPERTYNAME_ROLLUP = "property.config.sqlDimension.rollup";

	private static final String PROPERTYNAME_EXPRESSION = "property.config.sqlDimension.sqlExpression";

	private static final String PROPERTYNAME_WHERE = "property.config.sqlDimension.sqlWhere";

	private static final String PROPERTYNAME_OPERATOR = "property.config.sqlDimension.operator";

	private static final String PROPERTYNAME_SWAP = "property.config.sqlDimension.swap";

	private static final String PROPERTYNAME_TRIM = "property.config.sqlDimension.trim";

	private static final String PROPERTYNAME_FORMAT = "property.config.sqlDimension.format";

	private static final String PROPERTYNAME_PREFIX = "property.config.sqlDimension.prefix";

	private static final String PROPERTYNAME_NULL_ID = "property.config.sqlDimension.nullId";

	private static final String PROPERTYNAME_OMIT_PERCENTAGE = "property.config.sqlDimension.omitPercentage";

	private static final String PROPERTYNAME_OMIT_LIMIT = "property.config.sqlDimension.omitLimit";

	/**
	 * The type choice is limited to the two literal values manual and auto.
	 */
	private static final Property PROPERTY_TYPE = new Property("type", GROUPNAME_GENERAL, PROPERTYNAME_TYPE, PropertySource.TYPE_CHOICE, new String[] { "manual", "auto" });

	/**
	 * Mode offers the three mode constants of SqldimensionType.
	 */
	private static final Property PROPERTY_MODE = new Property("mode", GROUPNAME_GENERAL, PROPERTYNAME_MODE, PropertySource.TYPE_CHOICE, new String[] { SqldimensionType.MODE_COMPLETE,
			SqldimensionType.MODE_SELECT, SqldimensionType.MODE_WHERE });

	/**
	 * Edited with TYPE_DIMENSION rather than as free text, unlike the level, which is a plain
	 * string.
	 */
	private static final Property PROPERTY_DIMENSION = new Property("dimension", GROUPNAME_GENERAL, PROPERTYNAME_DIMENSION, PropertySource.TYPE_DIMENSION);

	private static final Property PROPERTY_LEVEL = new Property("level", GROUPNAME_GENERAL, PROPERTYNAME_LEVEL, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_ATTRIBUTE = new Property("attribute", GROUPNAME_GENERAL, PROPERTYNAME_ATTRIBUTE, PropertySource.TYPE_ATTRIBUTE_OR_NULL);

	private static final Property PROPERTY_KEY = new Property("key", GROUPNAME_GENERAL, PROPERTYNAME_KEY, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_ROLLUP = new Property("rollup", GROUPNAME_GENERAL, PROPERTYNAME_ROLLUP, PropertySource.TYPE_BOOLEAN);

	/**
	 * The only public descriptor in this class, so other classes can refer to the expression
	 * property directly.
	 */
	public static final Property PROPERTY_EXPRESSION = new Property("expression", GROUPNAME_SQL, PROPERTYNAME_EXPRESSION, PropertySource.TYPE_SQL);

	private static final Property PROPERTY_WHERE = new Property("where", GROUPNAME_SQL, PROPERTYNAME_WHERE, PropertySource.TYPE_SQL);

	/**
	 * Operator choices are fixed to eight SQL comparison operators: =, <, <=, >, >=, <>, IN and
	 * LIKE.
	 */
	private static final Property PROPERTY_OPERATOR = new Property("operator", GROUPNAME_SQL, PROPERTYNAME_OPERATOR, PropertySource.TYPE_CHOICE, new String[] { "=", "<", "<=", ">", ">=", "<>", "IN",
			"LIKE" });

	private static final Property PROPERTY_SWAP = new Property("swap", GROUPNAME_SQL, PROPERTYNAME_SWAP, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_TRIM = new Property("trim", GROUPNAME_SQL, PROPERTYNAME_TRIM, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_FORMAT = new Property("format", GROUPNAME_SQL, PROPERTYNAME_FORMAT, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_PREFIX = new Property("prefix", GROUPNAME_SQL, PROPERTYNAME_PREFIX, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_NULL_ID = new Property("nullId", GROUPNAME_SQL, PROPERTYNAME_NULL_ID, PropertySource.TYPE_STRING);

	/**
	 * Omit percentage is a double and omit limit is an int; both belong to the omit group.
	 */
	private static final Property PROPERTY_OMIT_PERCENTAGE = new Property("omitPercentage", GROUPNAME_OMIT, PROPERTYNAME_OMIT_PERCENTAGE, PropertySource.TYPE_DOUBLE);

	private static final Property PROPERTY_OMIT_LIMIT = new Property("omitLimit", GROUPNAME_OMIT, PROPERTYNAME_OMIT_LIMIT, PropertySource.TYPE_INT);

	/**
	 * Used only by getDatabaseName. The mapping itself goes to the BasicPropertySource base.
	 */
	private final SqlfactmapType sqlFactMap;

	private final SqldimensionType sqlDimension;

	/**
	 * The fact map is taken first, but the SQL dimension is the object the base class edits.
	 */
	public SqlDimensionPropertySource(SqlfactmapType sqlFactMap, SqldimensionType sqlDimension) {
		super(sqlDimension);
		this.sqlFactMap = sqlFactMap;
		this.sqlDimension = sqlDimension;
	}

	/**
	 * Returns a new array on each call, ordered by group: general, SQL, omit.
	 */
	public Property[] getProperties() {
		return new Property[] { PROPERTY_TYPE, PROPERTY_MODE, PROPERTY_DIMENSION, PROPERTY_LEVEL, PROPERTY_ATTRIBUTE, PROPERTY_KEY, PROPERTY_ROLLUP, PROPERTY_EXPRESSION,
				PROPERTY_WHERE, PROPERTY_OPERATOR, PROPERTY_SWAP, PROPERTY_TRIM, PROPERTY_FORMAT, PROPERTY_PREFIX, PROPERTY_NULL_ID, PROPERTY_OMIT_PERCENTAGE, PROPERTY_OMIT_LIMIT };
	}

	/**
	 * Returns the database named by the enclosing fact map, not a value stored on the SQL
	 * dimension.
	 */
	public String getDatabaseName() {
		return sqlFactMap.getDatabase();
	}

	/**
	 * Returns the dimension the mapping refers to, read from the mapping on each call.
	 */
	public String getDimensionName() {
		return sqlDimension.getDimension();
	}

}
