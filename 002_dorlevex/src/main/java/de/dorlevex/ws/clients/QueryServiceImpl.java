/*
 * Client stub for the query service, covering models, stores, caches, formula evaluation, database
 * browsing, tasks and log listeners. Every method forwards to the inherited send with the
 * operation name and type and value pairs in parameter order. It then maps the reply with parse to
 * the declared return type. Methods without a result discard what send returns. The Cookies passed
 * to the constructor go to the superclass together with the credentials.
 */
package de.dorlevex.ws.clients;

import de.dorlevex.soap.client.Cookies;
import de.dorlevex.soap.client.SOAPClient;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.ColumnInfo;
import de.dorlevex.ws.data.DimensionInfo;
import de.dorlevex.ws.data.ExpressionInfo;
import de.dorlevex.ws.data.FunctionInfo;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.ws.data.LinkInfo;
import de.dorlevex.ws.data.LogEntry;
import de.dorlevex.ws.data.ModelInfo;
import de.dorlevex.ws.data.Row;
import de.dorlevex.ws.data.TableInfo;
import de.dorlevex.ws.data.TaskInfo;
import de.dorlevex.ws.data.ValueInfo;
import de.dorlevex.ws.interfaces.QueryService;

import java.io.IOException;

/**
 * SOAP client for the query service of the server.
 */
public class QueryServiceImpl extends SOAPClient implements QueryService {

	public QueryServiceImpl(String url, String user, String password, Cookies cookies) throws IOException {
		// The service path is appended to the base url, so a base ending in /ws gives
		// /ws/QueryService.
		super(url + "/QueryService", user, password, cookies);
	}

	public ModelInfo[] listModels() throws SOAPException {
		return parse(send("listModels"), ModelInfo[].class);
	}

	public ModelInfo getModelInfoExt(String model, boolean extended) throws SOAPException {
		// The boolean flag travels as Boolean.class, and the reply is parsed into a single
		// ModelInfo rather than an array.
		return parse(send("getModelInfoExt",
				String.class, model,
				Boolean.class, extended), ModelInfo.class);
	}

	public void startModel(String model) throws SOAPException {
		send("startModel",
				String.class, model);
	}

	public void stopModel(String model) throws SOAPException {
		send("stopModel",
				String.class, model);
	}

	public void checkModel(String model, String configXML) throws SOAPException {
		// The configuration XML is sent as a plain string next to the model name.
		send("checkModel",
				String.class, model,
				String.class, configXML);
	}

	public DimensionInfo[] listDimensions(String model) throws SOAPException {
		return parse(send("listDimensions",
				String.class, model), DimensionInfo[].class);
	}

	public int makeModelProductive(String tempModel) throws SOAPException {
		// The reply is parsed with int.class and gives the count of dimensions published.
		return parse(send("makeModelProductive",
				String.class, tempModel), int.class);
	}

	public void rebuildDimension(String model, String dimension) throws SOAPException {
		send("rebuildDimension",
				String.class, model,
				String.class, dimension);
	}

	public void rebuildStore(String model, String[] stores) throws SOAPException {
		// All store names go in one call as a single String[] argument rather than one call per
		// store.
		send("rebuildStore",
				String.class, model,
				String[].class, stores);
	}

	public void clearStore(String model, String store) throws SOAPException {
		send("clearStore",
				String.class, model,
				String.class, store);
	}

	public void validateStore(String model, String store) throws SOAPException {
		send("validateStore",
				String.class, model,
				String.class, store);
	}

	public String[] getStoreLog(String model, String store) throws SOAPException {
		return parse(send("getStoreLog",
				String.class, model,
				String.class, store), String[].class);
	}

	public void clearCache(String model, String cache) throws SOAPException {
		send("clearCache",
				String.class, model,
				String.class, cache);
	}

	public KeyInfo[] calcKeys(String context, String model, String dimension, String expression, int maxCount) throws SOAPException {
		// The argument order is context, model, dimension, expression, maxCount. Swapping the
		// leading strings would still compile, so keep it aligned with the interface.
		return parse(send("calcKeys",
				String.class, context,
				String.class, model,
				String.class, dimension,
				String.class, expression,
				Integer.class, maxCount), KeyInfo[].class);
	}

	public ValueInfo[] calcValues(String context, String model, String dimension, String[] expressions, int maxCount) throws SOAPException {
		// Unlike calcKeys, the expressions travel as one String[], and the result holds one
		// ValueInfo per expression.
		return parse(send("calcValues",
				String.class, context,
				String.class, model,
				String.class, dimension,
				String[].class, expressions,
				Integer.class, maxCount), ValueInfo[].class);
	}

	public FunctionInfo[] listFunctions(String model) throws SOAPException {
		return parse(send("listFunctions",
				String.class, model), FunctionInfo[].class);
	}

	public ExpressionInfo getExpressionInfo(String model, String expression) throws SOAPException {
		return parse(send("getExpressionInfo",
				String.class, model,
				String.class, expression), ExpressionInfo.class);
	}

	public String[] listDatasources() throws SOAPException {
		return parse(send("listDatasources"), String[].class);
	}

	public String[] listCatalogs(String databaseXML) throws SOAPException {
		// The database methods from here on take the database XML as their first argument instead
		// of a model name.
		return parse(send("listCatalogs",
				String.class, databaseXML), String[].class);
	}

	public String[] listSchemas(String databaseXML) throws SOAPException {
		return parse(send("listSchemas",
				String.class, databaseXML), String[].class);
	}

	public TableInfo[] listTableInfos(String databaseXML, String pattern) throws SOAPException {
		return parse(send("listTableInfos",
				String.class, databaseXML,
				String.class, pattern), TableInfo[].class);
	}

	public ColumnInfo[] listColumnInfos(String databaseXML, String table) throws SOAPException {
		return parse(send("listColumnInfos",
				String.class, databaseXML,
				String.class, table), ColumnInfo[].class);
	}

	public LinkInfo[] listLinksWithTables(String databaseXML, String[] tables) throws SOAPException {
		return parse(send("listLinksWithTables",
				String.class, databaseXML,
				String[].class, tables), LinkInfo[].class);
	}

	public void clearDatabaseCache(String databaseXML) throws SOAPException {
		send("clearDatabaseCache",
				String.class, databaseXML);
	}

	public void checkSQLExpression(String databaseXML, String sql, boolean expression) throws SOAPException {
		send("checkSQLExpression",
				String.class, databaseXML,
				String.class, sql,
				Boolean.class, expression);
	}

	public Row[] sqlQuery(String databaseXML, String sql, int maxRows) throws SOAPException {
		// Index 0 of the returned array is the header row with the column names, so data rows
		// start at index 1.
		return parse(send("sqlQuery",
				String.class, databaseXML,
				String.class, sql,
				Integer.class, maxRows), Row[].class);
	}

	public TaskInfo[] listTasks() throws SOAPException {
		return parse(send("listTasks"), TaskInfo[].class);
	}

	public void killTask(long id) throws SOAPException {
		// The task id is a long tagged Long.class, matching the id field of the TaskInfo entries
		// from listTasks.
		send("killTask",
				Long.class, id);
	}

	public long createLogListener(int level, boolean global) throws SOAPException {
		// The returned id is what getLogEntries and destroyLogListener take, so a listener must be
		// created first, then polled, then destroyed.
		return parse(send("createLogListener",
				Integer.class, level,
				Boolean.class, global), long.class);
	}

	public LogEntry[] getLogEntries(long listenerId) throws SOAPException {
		return parse(send("getLogEntries",
				Long.class, listenerId), LogEntry[].class);
	}

	public void destroyLogListener(long listenerId) throws SOAPException {
		send("destroyLogListener",
				Long.class, listenerId);
	}
}
