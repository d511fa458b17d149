/*
 * Describes four editable settings of one SqlfactType as Property objects in two groups: the fact,
 * a match condition, an SQL expression and an SQL where clause. The fact itself goes to
 * BasicPropertySource. The SqlfactmapType given alongside it is kept only to answer
 * getDatabaseName, which PropertySourceWithDatabase requires.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;

public class SqlFactPropertySource extends BasicPropertySource implements PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.sqlFact.groupGeneral";

	private static final String GROUPNAME_SQL = "property.config.sqlFact.groupSql";

	private static final String PROPERTYNAME_FACT = "property.config.sqlFact.fact";

	private static final String PROPERTYNAME_MATCH = "property.config.sqlFact.match";

	private static final String PROPERTYNAME_EXPRESSION = "property.config.sqlFact.sqlExpression";

	private static final String PROPERTYNAME_WHERE = "property.config.sqlFact.sqlWhere";

	private static final Property PROPERTY_FACT = new Property("fact", GROUPNAME_GENERAL, PROPERTYNAME_FACT, PropertySource.TYPE_FACT);

	private static final Property PROPERTY_MATCH = new Property("match", GROUPNAME_GENERAL, PROPERTYNAME_MATCH, PropertySource.TYPE_BOOLEAN_EXPRESSION);

	/**
	 * Unlike the other three descriptors this one is public, so other classes can refer to the SQL
	 * expression property object directly.
	 */
	public static final Property PROPERTY_EXPRESSION = new Property("expression", GROUPNAME_SQL, PROPERTYNAME_EXPRESSION, PropertySource.TYPE_SQL);

	private static final Property PROPERTY_WHERE = new Property("where", GROUPNAME_SQL, PROPERTYNAME_WHERE, PropertySource.TYPE_SQL);

	private final SqlfactmapType sqlFactMap;

	public SqlFactPropertySource(SqlfactmapType sqlFactMap, SqlfactType sqlFact) {
		super(sqlFact);
		// The map is kept by reference, and getDatabaseName asks it for the database on every call
		// instead of storing the name once.
		this.sqlFactMap = sqlFactMap;
	}

	public Property[] getProperties() {
		// A new array is built on each call, so a caller that reorders or changes it does not
		// affect later calls.
		return new Property[] { PROPERTY_FACT, PROPERTY_MATCH, PROPERTY_EXPRESSION, PROPERTY_WHERE };
	}

	public String getDatabaseName() {
		return sqlFactMap.getDatabase();
	}

}
