/*
 * Stand-in for the analytics server: its JDBC side. A database is described by the XML of a
 * database of a model configuration: a driver, URL, user and password, or the name of one of the
 * stand-in's data sources. The statements it builds itself join the tables that the
 * configuration's SQL expressions name (TABLE.COLUMN) by the database's links; SQL that the user
 * typed runs as given. A statement that names an alias of the database is led by a WITH that
 * reads it as its table filtered by its where. Table and column lists are cached until clearCache.
 */
package de.dorlevex.server.query;

import de.dorlevex.ws.data.ColumnInfo;
import de.dorlevex.ws.data.LinkInfo;
import de.dorlevex.ws.data.Row;
import de.dorlevex.ws.data.TableInfo;
import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.LinkexpressionType;
import de.dorlevex.xml.util.XMLHelper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jibx.runtime.JiBXException;

final class Databases {

	/** A qualified column, TABLE.COLUMN or SCHEMA.TABLE.COLUMN; group 1 is the table. */
	private static final Pattern COLUMN = Pattern.compile("\\b([A-Za-z_][\\w$]*(?:\\.[A-Za-z_][\\w$]*)?)\\.[A-Za-z_][\\w$]*");

	interface RowReader {
		void read(ResultSet row) throws Exception;
	}

	/** Data source name to its url, and optionally name.driver, name.user and name.password. */
	private final Properties _datasources;

	private final Map<String, Object> _cache = new ConcurrentHashMap<String, Object>();

	Databases(Properties datasources) {
		_datasources = datasources;
	}

	static DatabaseType parse(String databaseXML) throws JiBXException {
		return XMLHelper.unmarshal(databaseXML, DatabaseType.class);
	}

	String[] datasources() {
		return _datasources.stringPropertyNames().stream().filter(name -> name.indexOf('.') == -1).sorted()
				.toArray(String[]::new);
	}

	Connection connect(DatabaseType database) throws Exception {
		String driver = database.getDriver(), url = database.getUrl();
		String user = database.getUser(), password = database.getPassword();
		String datasource = database.getDatasource();
		if (datasource != null && datasource.length() > 0) {
			url = _datasources.getProperty(datasource);
			if (url == null) {
				throw new IllegalArgumentException("Unknown data source " + datasource);
			}
			driver = _datasources.getProperty(datasource + ".driver");
			user = _datasources.getProperty(datasource + ".user");
			password = _datasources.getProperty(datasource + ".password");
		}
		if (driver != null && driver.length() > 0) {
			Class.forName(driver);
		}
		Connection connection = DriverManager.getConnection(url, user, password);
		if (database.getCatalog() != null) {
			connection.setCatalog(database.getCatalog());
		}
		if (database.getSchema() != null) {
			connection.setSchema(database.getSchema());
		}
		return connection;
	}

	/**
	 * Runs the query on the database and hands each row to the reader.
	 */
	void read(DatabaseType database, String sql, RowReader reader) throws Exception {
		try (Connection connection = connect(database); Statement statement = connection.createStatement()) {
			Tasks.watch(statement);
			try (ResultSet rows = statement.executeQuery(withAliases(database, sql))) {
				while (rows.next()) {
					Tasks.check();
					reader.read(rows);
				}
			}
		}
	}

	/**
	 * Builds a select of the columns from the tables that the columns, the condition and the
	 * order name; the database's active links between the tables join them.
	 */
	static String select(DatabaseType database, List<String> columns, String where, String order) {
		Set<String> tables = new LinkedHashSet<String>();
		List<String> texts = new ArrayList<String>(columns);
		texts.addAll(Arrays.asList(where, order));
		for (String text : texts) {
			if (text != null) {
				Matcher matcher = COLUMN.matcher(text.replaceAll("'[^']*'", "''"));
				while (matcher.find()) {
					tables.add(matcher.group(1));
				}
			}
		}
		List<String> conditions = new ArrayList<String>();
		if (where != null) {
			conditions.add(where);
		}
		for (LinkType link : database.getLinks()) {
			for (LinkexpressionType expression : link.getExpressions()) {
				if (link.isActive() && tables.contains(table(expression.getSourceExpression()))
						&& tables.contains(table(expression.getTargetExpression()))) {
					conditions.add(expression.getSourceExpression() + " "
							+ (expression.getOperator() == null ? "=" : expression.getOperator()) + " "
							+ expression.getTargetExpression());
				}
			}
		}
		return "SELECT " + String.join(", ", columns) + (tables.isEmpty() ? "" : " FROM " + String.join(", ", tables))
				+ (conditions.isEmpty() ? "" : " WHERE (" + String.join(") AND (", conditions) + ")")
				+ (order == null ? "" : " ORDER BY " + order);
	}

	/**
	 * The SQL led by a WITH that reads each alias of the database that it names as the alias's
	 * table under the alias's name, filtered by the alias's where; the database's schema before
	 * an alias is left out.
	 */
	static String withAliases(DatabaseType database, String sql) {
		List<String> with = new ArrayList<String>();
		for (AliasType alias : database.getAliases()) {
			Matcher named = Pattern.compile("\\b(?:" + (database.getSchema() == null ? "" : Pattern.quote(database.getSchema()) + "\\.")
					+ ")?(" + Pattern.quote(alias.getName()) + ")\\b", Pattern.CASE_INSENSITIVE).matcher(sql);
			if (named.find()) {
				with.add(alias.getName() + " AS (SELECT * FROM " + alias.getTable() + " " + alias.getName()
						+ (alias.getWhere() == null ? "" : " WHERE " + alias.getWhere()) + ")");
				sql = named.replaceAll("$1");
			}
		}
		return with.isEmpty() ? sql : "WITH " + String.join(", ", with) + " " + sql;
	}

	private static AliasType alias(DatabaseType database, String table) {
		for (AliasType alias : database.getAliases()) {
			if (table.equals(alias.getName())) {
				return alias;
			}
		}
		return null;
	}

	private static String table(String column) {
		return column.substring(0, Math.max(0, column.lastIndexOf('.')));
	}

	String[] catalogs(String databaseXML) throws Exception {
		return metadata(parse(databaseXML), "catalogs", meta -> meta.getCatalogs(), "TABLE_CAT");
	}

	String[] schemas(String databaseXML) throws Exception {
		return metadata(parse(databaseXML), "schemas", meta -> meta.getSchemas(), "TABLE_SCHEM");
	}

	/**
	 * The tables of the database whose names match the pattern (default: the database's table
	 * names), then the aliases of the database as virtual tables.
	 */
	TableInfo[] tables(String databaseXML, String pattern) throws Exception {
		DatabaseType database = parse(databaseXML);
		String tablePattern = pattern != null ? pattern : database.getTableNames();
		List<TableInfo> result = new ArrayList<TableInfo>();
		for (String name : metadata(database, "tables " + tablePattern, meta -> meta.getTables(database.getCatalog(),
				database.getSchema() != null ? database.getSchema() : meta.getConnection().getSchema(), tablePattern, new String[] { "TABLE", "BASE TABLE", "VIEW" }), "TABLE_NAME")) {
			result.add(tableInfo(name, false));
		}
		for (AliasType alias : database.getAliases()) {
			result.add(tableInfo(alias.getName(), true));
		}
		return result.toArray(new TableInfo[0]);
	}

	private static TableInfo tableInfo(String name, boolean virtual) {
		TableInfo info = new TableInfo();
		info.name = name;
		info.virtual = virtual;
		return info;
	}

	/**
	 * The columns of a table, or of an alias's table, by name and the configuration's column
	 * type (string, int, double or date) of their SQL type.
	 */
	ColumnInfo[] columns(String databaseXML, String table) throws Exception {
		DatabaseType database = parse(databaseXML);
		AliasType alias = alias(database, table);
		String name = alias == null ? table : alias.getTable();
		String schema = name.indexOf('.') == -1 ? database.getSchema() : table(name);
		String tableName = name.substring(name.lastIndexOf('.') + 1);
		String[] columns = metadata(database, "columns " + name,
				meta -> meta.getColumns(database.getCatalog(), schema, tableName, null), "COLUMN_NAME", "DATA_TYPE");
		ColumnInfo[] result = new ColumnInfo[columns.length / 2];
		for (int n = 0; n < result.length; n++) {
			result[n] = new ColumnInfo();
			result[n].name = columns[2 * n];
			result[n].type = columnType(Integer.parseInt(columns[2 * n + 1]));
		}
		return result;
	}

	private static String columnType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
			return "int";
		case Types.FLOAT: case Types.REAL: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
			return "double";
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
			return "date";
		default:
			return "string";
		}
	}

	private interface MetadataQuery {
		ResultSet query(DatabaseMetaData meta) throws Exception;
	}

	/**
	 * Reads the columns of a metadata result, row by row, once per database until clearCache.
	 */
	private String[] metadata(DatabaseType database, String what, MetadataQuery query, String... columns)
			throws Exception {
		String key = cacheKey(database) + what;
		String[] result = (String[]) _cache.get(key);
		if (result == null) {
			List<String> values = new ArrayList<String>();
			try (Connection connection = connect(database); ResultSet rows = query.query(connection.getMetaData())) {
				while (rows.next()) {
					for (String column : columns) {
						values.add(rows.getString(column));
					}
				}
			}
			result = values.toArray(new String[0]);
			_cache.put(key, result);
		}
		return result;
	}

	private static String cacheKey(DatabaseType database) {
		return Arrays.asList(database.getDatasource(), database.getUrl(), database.getUser(), database.getCatalog(),
				database.getSchema()) + "|";
	}

	void clearCache(String databaseXML) throws Exception {
		String key = cacheKey(parse(databaseXML));
		_cache.keySet().removeIf(cached -> cached.startsWith(key));
	}

	/**
	 * The database's links between the passed tables (all links if none are passed).
	 */
	LinkInfo[] links(String databaseXML, String[] tables) throws Exception {
		List<LinkInfo> result = new ArrayList<LinkInfo>();
		for (LinkType link : parse(databaseXML).getLinks()) {
			LinkInfo info = new LinkInfo();
			info.name = link.getName();
			info.direction = link.getDirection() == null ? "both" : link.getDirection();
			List<LinkexpressionType> expressions = link.getExpressions();
			info.sourceCols = new String[expressions.size()];
			info.targetCols = new String[expressions.size()];
			for (int n = 0; n < expressions.size(); n++) {
				String source = expressions.get(n).getSourceExpression(), target = expressions.get(n).getTargetExpression();
				info.source = table(source);
				info.target = table(target);
				info.sourceCols[n] = source.substring(source.lastIndexOf('.') + 1);
				info.targetCols[n] = target.substring(target.lastIndexOf('.') + 1);
			}
			if (tables == null || (shown(tables, info.source) && shown(tables, info.target))) {
				result.add(info);
			}
		}
		return result.toArray(new LinkInfo[0]);
	}

	private static boolean shown(String[] tables, String table) {
		for (String shown : tables) {
			if (shown.equals(table) || shown.endsWith("." + table)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs a select of the expression, or of the rows that meet the condition, to see that the
	 * database accepts it.
	 */
	void check(String databaseXML, String sql, boolean expression) throws Exception {
		DatabaseType database = parse(databaseXML);
		String select = expression ? select(database, Arrays.asList(sql), null, null)
				: select(database, Arrays.asList("1"), sql, null);
		try (Connection connection = connect(database); Statement statement = connection.createStatement()) {
			statement.setMaxRows(1);
			statement.executeQuery(withAliases(database, select)).close();
		}
	}

	/**
	 * Runs the SQL as given; row 0 holds the column names, or "Update count" for a statement
	 * that returns no rows.
	 */
	Row[] query(String databaseXML, String sql, int maxRows) throws Exception {
		List<Row> result = new ArrayList<Row>();
		DatabaseType database = parse(databaseXML);
		try (Connection connection = connect(database); Statement statement = connection.createStatement()) {
			Tasks.watch(statement);
			statement.setMaxRows(Math.max(0, maxRows));
			if (!statement.execute(withAliases(database, sql))) {
				result.add(row("Update count"));
				result.add(row(Integer.toString(statement.getUpdateCount())));
				return result.toArray(new Row[0]);
			}
			try (ResultSet rows = statement.getResultSet()) {
				ResultSetMetaData meta = rows.getMetaData();
				String[] data = new String[meta.getColumnCount()];
				for (int n = 0; n < data.length; n++) {
					data[n] = meta.getColumnLabel(n + 1);
				}
				result.add(row(data));
				while (rows.next()) {
					Tasks.check();
					data = new String[meta.getColumnCount()];
					for (int n = 0; n < data.length; n++) {
						data[n] = rows.getString(n + 1);
					}
					result.add(row(data));
				}
			}
		}
		return result.toArray(new Row[0]);
	}

	private static Row row(String... data) {
		Row row = new Row();
		row.data = data;
		return row;
	}
}
