/*
 * Stand-in for the analytics server: its query service. The analytic engine is not rebuilt; a
 * model is a .config file of the repository, named by its path without the extension, and is
 * loaded when started (or, for the configuration editor's temporary models, when checked). Keys
 * and values come from the small evaluator of Expression, databases are reached through JDBC,
 * long-running calls are listed as tasks, and every call served is logged.
 */
package de.dorlevex.server.query;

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
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

public class QueryServiceStandIn implements QueryService {

	private static final String[] TYPES = { "Any", "Value", "Key", "String", "Boolean", "Number", "Double", "Integer" };

	private final Function<String, byte[]> _resources;

	private final Supplier<List<String>> _configs;

	private final Supplier<String> _session;

	private final Databases _databases;

	private final ServerLog _log = new ServerLog();

	private final Tasks _tasks = new Tasks();

	/** The started models by name. */
	private final Map<String, Model> _models = new ConcurrentHashMap<String, Model>();

	/**
	 * @param resources the content of a repository file by path
	 * @param configs the paths of the repository's .config files
	 * @param session the id of the calling session
	 * @param datasources the stand-in's data sources: name=url, name.driver, name.user, name.password
	 */
	public QueryServiceStandIn(Function<String, byte[]> resources, Supplier<List<String>> configs,
			Supplier<String> session, Properties datasources) {
		_resources = resources;
		_configs = configs;
		_session = session;
		_databases = new Databases(datasources);
	}

	private interface Call<T> {
		T call() throws Exception;
	}

	/**
	 * Serves a call: logs it at the passed level, or as an error if it fails, which it reports as
	 * a fault with the exception's text.
	 */
	private <T> T serve(int level, String call, Call<T> job) throws SOAPException {
		try {
			T result = job.call();
			_log.add(_session.get(), null, level, call);
			return result;
		} catch (Exception e) {
			_log.add(_session.get(), null, ServerLog.ERROR, call + ": " + e.getMessage());
			throw new SOAPException(e.toString(), e);
		}
	}

	/**
	 * Serves a long-running call as a task.
	 */
	private <T> T task(String call, Callable<T> job) throws SOAPException {
		return serve(ServerLog.INFO, call, () -> _tasks.run(call, job));
	}

	private static String name(String model) {
		return model.startsWith("/") ? model.substring(1) : model;
	}

	private ConfigurationType config(String model) {
		try {
			return XMLHelper.unmarshal(_resources.apply(name(model) + ".config"), ConfigurationType.class);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException("The configuration of model " + model + " can't be read: " + e.getMessage(), e);
		}
	}

	private Model start(String model, ConfigurationType config) throws Exception {
		Model result = new Model(name(model), config, this::config, _databases, _log);
		_models.put(result.name, result);
		return result;
	}

	private Model model(String model) {
		Model result = _models.get(name(model));
		if (result == null) {
			throw new IllegalStateException("Model " + model + " is not started");
		}
		return result;
	}

	public ModelInfo[] listModels() throws SOAPException {
		return serve(ServerLog.TRACE, "listModels", () -> {
			List<String> names = new ArrayList<String>();
			for (String config : _configs.get()) {
				names.add(name(config.substring(0, config.length() - ".config".length())));
			}
			for (String model : _models.keySet()) {
				if (!names.contains(model)) {
					names.add(model);
				}
			}
			List<ModelInfo> result = new ArrayList<ModelInfo>();
			for (String name : names) {
				result.add(info(name, false));
			}
			return result.toArray(new ModelInfo[0]);
		});
	}

	private ModelInfo info(String model, boolean extended) {
		Model started = _models.get(name(model));
		if (started != null) {
			return started.info(extended);
		}
		ModelInfo info = new ModelInfo();
		info.name = name(model);
		info.state = Model.NOT_STARTED;
		info.lastMessage = "Not started";
		return info;
	}

	public ModelInfo getModelInfoExt(String model, boolean extended) throws SOAPException {
		return serve(ServerLog.TRACE, "getModelInfoExt " + model, () -> {
			if (!_models.containsKey(name(model))) {
				_resources.apply(name(model) + ".config");
			}
			return info(model, extended);
		});
	}

	public void startModel(String model) throws SOAPException {
		task("startModel " + model, () -> start(model, config(model)));
	}

	public void stopModel(String model) throws SOAPException {
		serve(ServerLog.INFO, "stopModel " + model, () -> _models.remove(name(model)));
	}

	public void checkModel(String model, String configXML) throws SOAPException {
		task("checkModel " + model, () -> {
			ConfigurationType config = XMLHelper.unmarshal(configXML, ConfigurationType.class);
			config.validate();
			return start(model, config);
		});
	}

	public DimensionInfo[] listDimensions(String model) throws SOAPException {
		return serve(ServerLog.TRACE, "listDimensions " + model, () -> model(model).info(false).dimensionInfos);
	}

	/**
	 * Publishes the temporary model's dimensions to its model, if that is started.
	 */
	public int makeModelProductive(String tempModel) throws SOAPException {
		return serve(ServerLog.INFO, "makeModelProductive " + tempModel, () -> {
			Model temporary = model(tempModel);
			Model productive = _models.get(temporary.name.substring(0, temporary.name.indexOf('~')));
			if (productive == null) {
				return 0;
			}
			for (Dimension dimension : temporary.dimensions()) {
				productive.publish(dimension);
			}
			return temporary.dimensions().size();
		});
	}

	public void rebuildDimension(String model, String dimension) throws SOAPException {
		task("rebuildDimension " + model + " " + dimension, () -> {
			model(model).rebuild(dimension);
			return null;
		});
	}

	public void rebuildStore(String model, String[] stores) throws SOAPException {
		for (String store : stores) {
			if (store != null) {
				task("rebuildStore " + model + " " + store, () -> {
					model(model).store(store).build(model(model));
					return null;
				});
			}
		}
	}

	public void clearStore(String model, String store) throws SOAPException {
		serve(ServerLog.INFO, "clearStore " + model + " " + store, () -> {
			model(model).store(store).clear();
			return null;
		});
	}

	public void validateStore(String model, String store) throws SOAPException {
		task("validateStore " + model + " " + store, () -> {
			model(model).store(store).validate(model(model));
			return null;
		});
	}

	public String[] getStoreLog(String model, String store) throws SOAPException {
		return serve(ServerLog.TRACE, "getStoreLog " + model + " " + store, () -> {
			List<String> log = model(model).store(store).log;
			synchronized (log) {
				return log.toArray(new String[0]);
			}
		});
	}

	public void clearCache(String model, String cache) throws SOAPException {
		serve(ServerLog.INFO, "clearCache " + model + " " + cache, () -> {
			model(model).clearCache(cache);
			return null;
		});
	}

	public KeyInfo[] calcKeys(String context, String model, String dimension, String expression, int maxCount)
			throws SOAPException {
		return serve(ServerLog.TRACE, "calcKeys " + model + " " + expression, () -> (KeyInfo[]) model(model)
				.cached("keys " + maxCount + " " + expression, () -> {
					List<KeyInfo> result = new ArrayList<KeyInfo>();
					for (Object item : limit(Expression.evaluate(model(model), expression).items, maxCount)) {
						if (!(item instanceof Member)) {
							throw new IllegalArgumentException(expression + " returns " + item + ", not keys");
						}
						Member member = (Member) item;
						KeyInfo key = new KeyInfo();
						key.id = member.id;
						key.dimension = member.dimension.name;
						key.defaultText = member.dimension.defaultText(member);
						result.add(key);
					}
					return result.toArray(new KeyInfo[0]);
				}));
	}

	private static List<Object> limit(List<Object> items, int maxCount) {
		return maxCount > 0 && items.size() > maxCount ? items.subList(0, maxCount) : items;
	}

	public ValueInfo[] calcValues(String context, String model, String dimension, String[] expressions, int maxCount)
			throws SOAPException {
		return serve(ServerLog.TRACE, "calcValues " + model + " " + Arrays.toString(expressions), () -> {
			ValueInfo[] result = new ValueInfo[expressions.length];
			for (int n = 0; n < expressions.length; n++) {
				String expression = expressions[n];
				result[n] = new ValueInfo();
				result[n].values = (String[]) model(model).cached("values " + maxCount + " " + expression, () -> {
					List<Object> items = limit(Expression.evaluate(model(model), expression).items, maxCount);
					String[] values = new String[items.size()];
					for (int i = 0; i < values.length; i++) {
						Object item = items.get(i);
						values[i] = item instanceof Member ? ((Member) item).id : item == null ? null : item.toString();
					}
					return values;
				});
			}
			return result;
		});
	}

	public FunctionInfo[] listFunctions(String model) throws SOAPException {
		return serve(ServerLog.TRACE, "listFunctions " + model, () -> {
			FunctionInfo[] result = new FunctionInfo[Expression.FUNCTIONS.length];
			for (int n = 0; n < result.length; n++) {
				result[n] = new FunctionInfo();
				result[n].group = Expression.FUNCTIONS[n][0];
				result[n].notation = Expression.FUNCTIONS[n][1];
			}
			return result;
		});
	}

	public ExpressionInfo getExpressionInfo(String model, String expression) throws SOAPException {
		return serve(ServerLog.TRACE, "getExpressionInfo " + model + " " + expression, () -> {
			ExpressionInfo info = new ExpressionInfo();
			info.type = Math.max(ExpressionInfo.ANY, Arrays.asList(TYPES).indexOf(Expression.evaluate(model(model), expression).type));
			return info;
		});
	}

	public String[] listDatasources() throws SOAPException {
		return serve(ServerLog.TRACE, "listDatasources", () -> _databases.datasources());
	}

	public String[] listCatalogs(String databaseXML) throws SOAPException {
		return serve(ServerLog.TRACE, "listCatalogs", () -> _databases.catalogs(databaseXML));
	}

	public String[] listSchemas(String databaseXML) throws SOAPException {
		return serve(ServerLog.TRACE, "listSchemas", () -> _databases.schemas(databaseXML));
	}

	public TableInfo[] listTableInfos(String databaseXML, String pattern) throws SOAPException {
		return serve(ServerLog.TRACE, "listTableInfos", () -> _databases.tables(databaseXML, pattern));
	}

	public ColumnInfo[] listColumnInfos(String databaseXML, String table) throws SOAPException {
		return serve(ServerLog.TRACE, "listColumnInfos " + table, () -> _databases.columns(databaseXML, table));
	}

	public LinkInfo[] listLinksWithTables(String databaseXML, String[] tables) throws SOAPException {
		return serve(ServerLog.TRACE, "listLinksWithTables", () -> _databases.links(databaseXML, tables));
	}

	public void clearDatabaseCache(String databaseXML) throws SOAPException {
		serve(ServerLog.INFO, "clearDatabaseCache", () -> {
			_databases.clearCache(databaseXML);
			return null;
		});
	}

	public void checkSQLExpression(String databaseXML, String sql, boolean expression) throws SOAPException {
		serve(ServerLog.DEBUG, "checkSQLExpression " + sql, () -> {
			_databases.check(databaseXML, sql, expression);
			return null;
		});
	}

	public Row[] sqlQuery(String databaseXML, String sql, int maxRows) throws SOAPException {
		return task("sqlQuery " + sql, () -> _databases.query(databaseXML, sql, maxRows));
	}

	public TaskInfo[] listTasks() throws SOAPException {
		return serve(ServerLog.TRACE, "listTasks", () -> _tasks.list());
	}

	public void killTask(long id) throws SOAPException {
		serve(ServerLog.INFO, "killTask " + id, () -> {
			_tasks.kill(id);
			return null;
		});
	}

	public long createLogListener(int level, boolean global) throws SOAPException {
		return _log.createListener(_session.get(), level, global);
	}

	public LogEntry[] getLogEntries(long listenerId) throws SOAPException {
		try {
			return _log.entries(listenerId);
		} catch (IllegalArgumentException e) {
			throw new SOAPException(e.toString(), e);
		}
	}

	public void destroyLogListener(long listenerId) throws SOAPException {
		_log.destroyListener(listenerId);
	}
}
