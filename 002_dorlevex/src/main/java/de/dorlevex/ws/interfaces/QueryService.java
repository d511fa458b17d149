package de.dorlevex.ws.interfaces;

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

/**
 * Models, queries, databases, tasks and logs of the server. A databaseXML
 * argument is the XML of a database of a model configuration.
 */
public interface QueryService {

	public abstract ModelInfo[] listModels() throws SOAPException;

	public abstract ModelInfo getModelInfoExt(String model, boolean extended) throws SOAPException;

	public abstract void startModel(String model) throws SOAPException;

	public abstract void stopModel(String model) throws SOAPException;

	/**
	 * Loads a model from the passed configuration.
	 */
	public abstract void checkModel(String model, String configXML) throws SOAPException;

	public abstract DimensionInfo[] listDimensions(String model) throws SOAPException;

	/**
	 * Publishes the dimensions of a temporary model to its model and returns their number.
	 */
	public abstract int makeModelProductive(String tempModel) throws SOAPException;

	public abstract void rebuildDimension(String model, String dimension) throws SOAPException;

	public abstract void rebuildStore(String model, String[] stores) throws SOAPException;

	public abstract void clearStore(String model, String store) throws SOAPException;

	public abstract void validateStore(String model, String store) throws SOAPException;

	public abstract String[] getStoreLog(String model, String store) throws SOAPException;

	public abstract void clearCache(String model, String cache) throws SOAPException;

	public abstract KeyInfo[] calcKeys(String context, String model, String dimension, String expression, int maxCount) throws SOAPException;

	/**
	 * Returns one result for each expression.
	 */
	public abstract ValueInfo[] calcValues(String context, String model, String dimension, String[] expressions, int maxCount) throws SOAPException;

	public abstract FunctionInfo[] listFunctions(String model) throws SOAPException;

	public abstract ExpressionInfo getExpressionInfo(String model, String expression) throws SOAPException;

	public abstract String[] listDatasources() throws SOAPException;

	public abstract String[] listCatalogs(String databaseXML) throws SOAPException;

	public abstract String[] listSchemas(String databaseXML) throws SOAPException;

	public abstract TableInfo[] listTableInfos(String databaseXML, String pattern) throws SOAPException;

	public abstract ColumnInfo[] listColumnInfos(String databaseXML, String table) throws SOAPException;

	public abstract LinkInfo[] listLinksWithTables(String databaseXML, String[] tables) throws SOAPException;

	public abstract void clearDatabaseCache(String databaseXML) throws SOAPException;

	/**
	 * Fails if the SQL is invalid; expression tells a value from a condition.
	 */
	public abstract void checkSQLExpression(String databaseXML, String sql, boolean expression) throws SOAPException;

	/**
	 * The first row holds the column names.
	 */
	public abstract Row[] sqlQuery(String databaseXML, String sql, int maxRows) throws SOAPException;

	public abstract TaskInfo[] listTasks() throws SOAPException;

	public abstract void killTask(long id) throws SOAPException;

	/**
	 * Level: 1 error, 2 warn, 3 info, 4 debug, 5 trace. Global listens to all sessions.
	 */
	public abstract long createLogListener(int level, boolean global) throws SOAPException;

	/**
	 * New or updated entries since the last call.
	 */
	public abstract LogEntry[] getLogEntries(long listenerId) throws SOAPException;

	public abstract void destroyLogListener(long listenerId) throws SOAPException;

}
