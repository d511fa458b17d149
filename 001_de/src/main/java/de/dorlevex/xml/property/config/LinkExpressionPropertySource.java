/*
 * Presents one link expression as three editable properties: a source SQL expression, a comparison
 * operator and a target SQL expression. It also reports the name of the database the expression
 * belongs to. The expression object is edited through the base class, and the database is kept
 * only to answer getDatabaseName. postChange is not overridden here, so edits cause no refactoring
 * beyond whatever the base class does.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkexpressionType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;

public class LinkExpressionPropertySource extends BasicPropertySource implements PropertySourceWithDatabase {

	private static final String GROUPNAME_GENERAL = "property.config.linkExpression.groupGeneral";

	private static final String PROPERTYNAME_SOURCE_EXPRESSION = "property.config.linkExpression.sourceExpression";
	private static final String PROPERTYNAME_TARGET_EXPRESSION = "property.config.linkExpression.targetExpression";
	private static final String PROPERTYNAME_OPERATOR = "property.config.linkExpression.operator";

	public static final PropertySource.Property PROPERTY_SOURCE_EXPRESSION = new PropertySource.Property("sourceExpression", GROUPNAME_GENERAL, PROPERTYNAME_SOURCE_EXPRESSION,
			PropertySource.TYPE_SQL, null, 300);
	/**
	 * The operator can only be one of these eight strings, and they are written into the
	 * expression as SQL operators.
	 */
	public static final PropertySource.Property PROPERTY_OPERATOR = new PropertySource.Property("operator", GROUPNAME_GENERAL, PROPERTYNAME_OPERATOR, PropertySource.TYPE_CHOICE,
			new String[] { "=", "<", "<=", ">", ">=", "<>", "IN", "LIKE" }, 75);
	public static final PropertySource.Property PROPERTY_TARGET_EXPRESSION = new PropertySource.Property("targetExpression", GROUPNAME_GENERAL, PROPERTYNAME_TARGET_EXPRESSION,
			PropertySource.TYPE_SQL, null, 300);

	/**
	 * Used only by getDatabaseName.
	 */
	private DatabaseType _database;

	public LinkExpressionPropertySource(final LinkexpressionType expression, final DatabaseType database) {
		super(expression);
		this._database = database;
	}

	@Override
	public PropertySource.Property[] getProperties() {
		// Operator sits between the two expressions, so the list reads in the same order as the
		// comparison it builds.
		return new PropertySource.Property[] { PROPERTY_SOURCE_EXPRESSION, PROPERTY_OPERATOR, PROPERTY_TARGET_EXPRESSION };
	}

	@Override
	public String getDatabaseName() {
		// Needs a non-null database and throws NullPointerException without one. The name is read
		// on every call, so a later rename of that database object shows up here.
		return this._database.getName();
	}
}
