/*
 * Describes a table-expression element as five properties in one general group: name, table, SQL
 * expression, used tables and a value type. It also reports the name of the database object
 * supplied with it. The element goes to the base class, and the database is kept only for
 * getDatabaseName.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableexpressionType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDatabase;

public class TableexpressionPropertySource extends BasicPropertySource implements PropertySourceWithDatabase
{
  private static final String GROUPNAME_GENERAL = "property.config.tableExpression.groupGeneral";

  private static final String PROPERTYNAME_TABLE= "property.config.tableExpression.table";
	
  private static final String PROPERTYNAME_NAME = "property.config.tableExpression.name";

	private static final String PROPERTYNAME_EXPRESSION = "property.config.tableExpression.sqlExpression";

	private static final String PROPERTYNAME_TYPE = "property.config.tableExpression.type";

	private static final String PROPERTYNAME_USED_TABLES = "property.config.tableExpression.usedTables";


	private DatabaseType _database;
	
	/**
	 * Takes the expression first and the database second, the reverse of the argument order in the
	 * TablePropertySource constructor.
	 */
	public TableexpressionPropertySource(TableexpressionType tableexpression, DatabaseType database)
	{
		super(tableexpression);   
		_database=database;
	}

	/**
	 * Creates fresh descriptors on every call. The type choice is limited to string, int, double,
	 * boolean and date, while usedTables is edited as one plain string.
	 */
	public Property[] getProperties()
	{
	  return
	  new Property[]
    {
      new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_STRING),
      new Property("table", GROUPNAME_GENERAL, PROPERTYNAME_TABLE, PropertySource.TYPE_TABLE),
			new Property("expression", GROUPNAME_GENERAL, PROPERTYNAME_EXPRESSION, PropertySource.TYPE_SQL),
			new Property("usedTables", GROUPNAME_GENERAL, PROPERTYNAME_USED_TABLES, PropertySource.TYPE_STRING),
			new Property("type", GROUPNAME_GENERAL, PROPERTYNAME_TYPE, PropertySource.TYPE_CHOICE, new String[] { "string", "int", "double", "boolean", "date" }) 
		};
	}

  /**
   * Dereferences the stored database, so a null database passed to the constructor fails only
   * here, with a NullPointerException when the name is requested.
   */
  public String getDatabaseName()
  {
    return _database.getName();
  }
}
