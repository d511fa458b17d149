/*
 * Exposes the settings of one SQL key loader as a fixed list of typed, grouped properties, and
 * keeps the rest of the configuration consistent when the loader's level name changes. The loader
 * is handed to the base class as the edited element and is also kept here so its database can be
 * read. The whole configuration and the dimension name passed in are kept only so postChange can
 * refactor other references to the level. getProperties supplies the 24 shared descriptors;
 * postChange, called after an edit, turns a level-name change into a rename or a removal across
 * the configuration.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveLevelVisitor;
import de.dorlevex.xml.refactor.RenameLevelVisitor;

public class SqlKeyLoaderPropertySource extends BasicPropertySource implements PropertySourceWithDimension, PropertySourceWithDatabase {

	/**
	 * Group keys sort the descriptors into four groups: general, hierarchy, SQL and visualization.
	 * Each key is passed as the second Property argument below.
	 */
	private static final String GROUPNAME_GENERAL = "property.config.sqlKeyloader.groupGeneral";

	private static final String GROUPNAME_HIERARCHY = "property.config.sqlKeyloader.groupHierarchy";

	private static final String GROUPNAME_SQL = "property.config.sqlKeyloader.groupSql";

	private static final String GROUPNAME_VISUALIZATION = "property.config.sqlKeyloader.groupVisualization";

	/**
	 * Property name keys, one per descriptor. PROPERTYNAME_LEVELNAME is also the value postChange
	 * compares the changed property's name against to detect a level-name edit.
	 */
	private static final String PROPERTYNAME_MODE = "property.config.sqlKeyloader.mode";

	private static final String PROPERTYNAME_LEVELNAME = "property.config.sqlKeyloader.levelName";

	private static final String PROPERTYNAME_RECURSIVE = "property.config.sqlKeyloader.recursive";

	private static final String PROPERTYNAME_DISTINCT = "property.config.sqlKeyloader.distinct";

	private static final String PROPERTYNAME_DATABASE = "property.config.sqlKeyloader.database";

	private static final String PROPERTYNAME_EXPRESSION = "property.config.sqlKeyloader.sqlExpression";

	private static final String PROPERTYNAME_TRIM = "property.config.sqlKeyloader.trim";

	private static final String PROPERTYNAME_FORMAT = "property.config.sqlKeyloader.format";

	private static final String PROPERTYNAME_NULLVALUE = "property.config.sqlKeyloader.nullValue";

	private static final String PROPERTYNAME_PARENT = "property.config.sqlKeyloader.parentSqlExpression";

	private static final String PROPERTYNAME_PARENT_TRIM = "property.config.sqlKeyloader.parentTrim";

	private static final String PROPERTYNAME_PARENT_FORMAT = "property.config.sqlKeyloader.parentFormat";

	private static final String PROPERTYNAME_PARENT_ATTRIBUTE = "property.config.sqlKeyloader.parentAttribute";

	private static final String PROPERTYNAME_PARENT_NULLVALUE = "property.config.sqlKeyloader.parentNullValue";

	private static final String PROPERTYNAME_ORDER_BY_ID = "property.config.sqlKeyloader.orderById";

	private static final String PROPERTYNAME_ORDER = "property.config.sqlKeyloader.sqlOrder";

	private static final String PROPERTYNAME_ORDER_DESCENDING = "property.config.sqlKeyloader.sqlOrderDescending";

	private static final String PROPERTYNAME_WHERE = "property.config.sqlKeyloader.sqlWhere";

	private static final String PROPERTYNAME_CHECK = "property.config.sqlKeyloader.sqlCheckExpression";

	private static final String PROPERTYNAME_IGNORE_HIERARCHY_VIOLATION = "property.config.sqlKeyloader.ignoreHierarchyViolation";

	private static final String PROPERTYNAME_PREFIX = "property.config.sqlKeyloader.prefix";

	private static final String PROPERTYNAME_PARENT_PREFIX = "property.config.sqlKeyloader.parentPrefix";

	private static final String PROPERTYNAME_VISIBLE = "property.config.sqlKeyloader.visible";

	private static final String PROPERTYNAME_FETCHSIZE = "property.config.sqlKeyloader.fetchSize";

	/**
	 * The mode choice allows exactly three values, in this order: insert_and_extend, insert and
	 * extend.
	 */
	private static final Property PROPERTY_MODE = new Property("mode", GROUPNAME_GENERAL, PROPERTYNAME_MODE, PropertySource.TYPE_CHOICE, new String[] { "insert_and_extend", "insert", "extend" });

	private static final Property PROPERTY_LEVELNAME = new Property("levelName", GROUPNAME_GENERAL, PROPERTYNAME_LEVELNAME, PropertySource.TYPE_STRING);

	/**
	 * Public, unlike the other descriptors here, so code outside this class can refer to it. It is
	 * the only descriptor in this class built with the extra null and 50 arguments.
	 */
	public static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_VISUALIZATION, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN, null, 50);

	private static final Property PROPERTY_DISTINCT = new Property("distinct", GROUPNAME_SQL, PROPERTYNAME_DISTINCT, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_DATABASE = new Property("database", GROUPNAME_SQL, PROPERTYNAME_DATABASE, PropertySource.TYPE_DATABASE);

	private static final Property PROPERTY_EXPRESSION = new Property("expression", GROUPNAME_SQL, PROPERTYNAME_EXPRESSION, PropertySource.TYPE_SQL);

	private static final Property PROPERTY_TRIM = new Property("trim", GROUPNAME_SQL, PROPERTYNAME_TRIM, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_FORMAT = new Property("format", GROUPNAME_SQL, PROPERTYNAME_FORMAT, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_NULLVALUE = new Property("nullValue", GROUPNAME_SQL, PROPERTYNAME_NULLVALUE, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_ORDER_BY_ID = new Property("orderById", GROUPNAME_SQL, PROPERTYNAME_ORDER_BY_ID, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_ORDER = new Property("order", GROUPNAME_SQL, PROPERTYNAME_ORDER, PropertySource.TYPE_SQL);

	private static final Property PROPERTY_ORDER_DESCENDING = new Property("orderDescending", GROUPNAME_SQL, PROPERTYNAME_ORDER_DESCENDING, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_WHERE = new Property("where", GROUPNAME_SQL, PROPERTYNAME_WHERE, PropertySource.TYPE_SQL);

	private static final Property PROPERTY_CHECK = new Property("check", GROUPNAME_SQL, PROPERTYNAME_CHECK, PropertySource.TYPE_SQL);

	private static final Property PROPERTY_PREFIX = new Property("prefix", GROUPNAME_SQL, PROPERTYNAME_PREFIX, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_FETCHSIZE = new Property("fetchSize", GROUPNAME_SQL, PROPERTYNAME_FETCHSIZE, PropertySource.TYPE_INT);

	private static final Property PROPERTY_RECURSIVE = new Property("recursive", GROUPNAME_HIERARCHY, PROPERTYNAME_RECURSIVE, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_IGNORE_HIERARCHY_VIOLATION = new Property("ignoreHierachyViolation", GROUPNAME_HIERARCHY, PROPERTYNAME_IGNORE_HIERARCHY_VIOLATION, PropertySource.TYPE_BOOLEAN);

	/**
	 * The parent-side settings mirror the key side's expression, trim, format, null value and
	 * prefix settings from the SQL group, plus a parentdimension attribute. All of them are filed
	 * under the hierarchy group.
	 */
	private static final Property PROPERTY_PARENT = new Property("parent", GROUPNAME_HIERARCHY, PROPERTYNAME_PARENT, PropertySource.TYPE_SQL);

	private static final Property PROPERTY_PARENT_TRIM = new Property("trimparent", GROUPNAME_HIERARCHY, PROPERTYNAME_PARENT_TRIM, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_PARENT_FORMAT = new Property("parentformat", GROUPNAME_HIERARCHY, PROPERTYNAME_PARENT_FORMAT, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_PARENT_ATTRIBUTE = new Property("parentdimension", GROUPNAME_HIERARCHY, PROPERTYNAME_PARENT_ATTRIBUTE, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_PARENT_NULLVALUE = new Property("parentNullValue", GROUPNAME_HIERARCHY, PROPERTYNAME_PARENT_NULLVALUE, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_PARENT_PREFIX = new Property("parentPrefix", GROUPNAME_HIERARCHY, PROPERTYNAME_PARENT_PREFIX, PropertySource.TYPE_STRING);

	/**
	 * The same loader object that is passed to the base class, kept so getDatabaseName can read
	 * the loader's database attribute directly.
	 */
	private SqlkeyloaderType sqlKeyLoader;

	/**
	 * The complete configuration. It is needed because renaming or removing a level is applied by
	 * ConfigRefactorer to this whole configuration, not just to this loader.
	 */
	private final ConfigurationType config;

	/**
	 * Dimension name supplied by the creator. Together with the old level name, it tells the
	 * refactoring visitors which level to rename or remove.
	 */
	private final String dimensionName;

	public SqlKeyLoaderPropertySource(ConfigurationType config, String dimensionName, SqlkeyloaderType sqlKeyLoader) {
		super(sqlKeyLoader);
		this.config = config;
		this.dimensionName = dimensionName;
		this.sqlKeyLoader = sqlKeyLoader;
	}

	/**
	 * Returns a new array of all 24 descriptors on each call, so a caller may reorder or change
	 * the array without affecting later calls. The descriptors inside are the shared static
	 * instances.
	 */
	public Property[] getProperties() {
		return new Property[] { PROPERTY_MODE, PROPERTY_LEVELNAME, PROPERTY_RECURSIVE, PROPERTY_DISTINCT, PROPERTY_DATABASE, PROPERTY_EXPRESSION, PROPERTY_TRIM, PROPERTY_FORMAT,
				PROPERTY_NULLVALUE, PROPERTY_WHERE, PROPERTY_PARENT, PROPERTY_PARENT_TRIM, PROPERTY_PARENT_FORMAT, PROPERTY_PARENT_ATTRIBUTE, PROPERTY_PARENT_NULLVALUE, PROPERTY_CHECK,
				PROPERTY_ORDER_BY_ID, PROPERTY_ORDER, PROPERTY_ORDER_DESCENDING, PROPERTY_IGNORE_HIERARCHY_VIOLATION, PROPERTY_PREFIX, PROPERTY_PARENT_PREFIX, PROPERTY_VISIBLE, PROPERTY_FETCHSIZE };
	}

	/**
	 * Unlike the table sources, the database name comes from the loader element itself rather than
	 * from a separate database object.
	 */
	public String getDatabaseName() {
		return sqlKeyLoader.getDatabase();
	}

	/**
	 * Runs after a property value has changed. Only a property whose name equals the level-name
	 * key triggers any work; for every other property the method returns without effect.
	 */
	@Override
	public void postChange(Property property, Object oldValue, Object newValue) {
		if (property.getName().equals(PROPERTYNAME_LEVELNAME)) {
			// A null new value means the level name was cleared, so references to the old level
			// are removed across the configuration. For example, clearing "Region" in dimension
			// "Sales" builds RemoveLevelVisitor("Sales", "Region").
			if (newValue == null) {
				RemoveLevelVisitor v = new RemoveLevelVisitor(getDimensionName(), (String) oldValue);
				ConfigRefactorer.refactor(config, v);
			} else {
				// Any non-null value, even one equal to the old name, runs a rename from old to
				// new over the configuration. Both values are cast to String, so a non-String
				// value would throw ClassCastException here.
				RenameLevelVisitor v = new RenameLevelVisitor(getDimensionName(), (String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(config, v);
			}
		}
	}

	/**
	 * Also used by postChange to scope the refactoring visitors to this dimension.
	 */
	public String getDimensionName() {
		return dimensionName;
	}

}
