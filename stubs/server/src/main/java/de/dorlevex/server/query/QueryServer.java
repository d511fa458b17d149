/*
 * Stand-in for the analytics server: its query service. The analytic engine is not rebuilt; a
 * model is a .config file of the repository, named by its path without the extension, and is
 * loaded when started (or, for the configuration editor's temporary models, when checked). Keys
 * and values come from the small evaluator of Expression, databases are reached through JDBC
 * (data sources: name=url, name.driver, name.user, name.password in the data folder's
 * datasources.properties), long-running calls are listed as tasks, and each call served goes to
 * the server's log, which the log listeners read.
 */
package de.dorlevex.server.query;

import de.dorlevex.server.RepositoryServer;
import de.dorlevex.server.Server;
import de.dorlevex.server.ServerLog;
import de.dorlevex.server.Session;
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

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

public class QueryServer implements QueryService {

	static final String INFO = "INFO", WARN = "WARN", DEBUG = "DEBUG", TRACE = "TRACE";

	private static final List<String> LEVELS = Arrays.asList("NONE", "ERROR", WARN, INFO, DEBUG, TRACE);

	private static final String[] TYPES = { "Any", "Value", "Key", "String", "Boolean", "Number", "Double", "Integer" };

	private final RepositoryServer _repository;

	private final ServerLog _log;

	private final Databases _databases;

	private final Tasks _tasks = new Tasks();

	/** The started models by name. */
	private final Map<String, Model> _models = new ConcurrentHashMap<String, Model>();

	private final Map<Long, Listener> _listeners = new ConcurrentHashMap<Long, Listener>();

	private final AtomicLong _listenerIds = new AtomicLong();

	/** A log listener: its level, its session (null: all sessions) and the next entry it reads. */
	private static final class Listener {

		int level;

		Session session;

		int next;
	}

	public QueryServer(Server server) throws IOException {
		_repository = server.getRepository();
		_log = server.getLog();
		Properties datasources = new Properties();
		File file = new File(server.getDataFolder(), "datasources.properties");
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				datasources.load(in);
			}
		}
		_databases = new Databases(datasources);
	}

	private interface Call<T> {
		T call() throws Exception;
	}

	/**
	 * Serves a call and logs it at the passed level; a failure is a fault with the exception's
	 * text, which the server logs.
	 */
	private <T> T serve(String level, String call, Call<T> job) throws SOAPException {
		try {
			T result = job.call();
			_log.add(Server.current(), level, call);
			return result;
		} catch (SOAPException e) {
			throw e;
		} catch (Exception e) {
			throw new SOAPException(e.toString(), e);
		}
	}

	/**
	 * Serves a long-running call as a task.
	 */
	private <T> T task(String call, Callable<T> job) throws SOAPException {
		return serve(INFO, call, () -> _tasks.run(call, job));
	}

	private static String name(String model) throws SOAPException {
		return RepositoryServer.normalize(model);
	}

	private byte[] load(String model) throws SOAPException {
		return _repository.plain(_repository.loadResource(name(model) + ".config"));
	}

	private ConfigurationType config(String model) {
		try {
			return XMLHelper.unmarshal(load(model), ConfigurationType.class);
		} catch (Exception e) {
			throw new IllegalArgumentException("The configuration of model " + model + " can't be read: " + e.getMessage(), e);
		}
	}

	private Model start(String model, ConfigurationType config) throws Exception {
		config.validate();
		Model result = new Model(name(model), config, this::config, _databases, _log);
		_models.put(result.name, result);
		return result;
	}

	private Model model(String model) throws SOAPException {
		Model result = _models.get(name(model));
		if (result == null) {
			throw new IllegalStateException("Model " + model + " is not started");
		}
		return result;
	}

	public ModelInfo[] listModels() throws SOAPException {
		return serve(TRACE, "listModels", () -> {
			List<String> names = new ArrayList<String>();
			Path root = _repository.file("");
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files::iterator) {
					String path = root.relativize(file).toString().replace(File.separatorChar, '/');
					if (path.endsWith(".config") && Files.isRegularFile(file)) {
						names.add(path.substring(0, path.length() - ".config".length()));
					}
				}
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

	private ModelInfo info(String model, boolean extended) throws SOAPException {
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
		return serve(TRACE, "getModelInfoExt " + model, () -> {
			if (!_models.containsKey(name(model))) {
				load(model);
			}
			return info(model, extended);
		});
	}

	public void startModel(String model) throws SOAPException {
		task("startModel " + model, () -> start(model, config(model)));
	}

	public void stopModel(String model) throws SOAPException {
		serve(INFO, "stopModel " + model, () -> _models.remove(name(model)));
	}

	public void checkModel(String model, String configXML) throws SOAPException {
		task("checkModel " + model, () -> {
			return start(model, XMLHelper.unmarshal(configXML, ConfigurationType.class));
		});
	}

	public DimensionInfo[] listDimensions(String model) throws SOAPException {
		return serve(TRACE, "listDimensions " + model, () -> model(model).info(false).dimensionInfos);
	}

	/**
	 * Publishes the temporary model's dimensions to its model, if that is started.
	 */
	public int makeModelProductive(String tempModel) throws SOAPException {
		return serve(INFO, "makeModelProductive " + tempModel, () -> {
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
		serve(INFO, "clearStore " + model + " " + store, () -> {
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
		return serve(TRACE, "getStoreLog " + model + " " + store, () -> {
			List<String> log = model(model).store(store).log;
			synchronized (log) {
				return log.toArray(new String[0]);
			}
		});
	}

	public void clearCache(String model, String cache) throws SOAPException {
		serve(INFO, "clearCache " + model + " " + cache, () -> {
			model(model).clearCache(cache);
			return null;
		});
	}

	public KeyInfo[] calcKeys(String context, String model, String dimension, String expression, int maxCount)
			throws SOAPException {
		return serve(TRACE, "calcKeys " + model + " " + expression, () -> (KeyInfo[]) model(model)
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
		return serve(TRACE, "calcValues " + model + " " + Arrays.toString(expressions), () -> {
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
		return serve(TRACE, "listFunctions " + model, () -> {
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
		return serve(TRACE, "getExpressionInfo " + model + " " + expression, () -> {
			ExpressionInfo info = new ExpressionInfo();
			info.type = Math.max(ExpressionInfo.ANY, Arrays.asList(TYPES).indexOf(Expression.evaluate(model(model), expression).type));
			return info;
		});
	}

	public String[] listDatasources() throws SOAPException {
		return serve(TRACE, "listDatasources", () -> _databases.datasources());
	}

	public String[] listCatalogs(String databaseXML) throws SOAPException {
		return serve(TRACE, "listCatalogs", () -> _databases.catalogs(databaseXML));
	}

	public String[] listSchemas(String databaseXML) throws SOAPException {
		return serve(TRACE, "listSchemas", () -> _databases.schemas(databaseXML));
	}

	public TableInfo[] listTableInfos(String databaseXML, String pattern) throws SOAPException {
		return serve(TRACE, "listTableInfos", () -> _databases.tables(databaseXML, pattern));
	}

	public ColumnInfo[] listColumnInfos(String databaseXML, String table) throws SOAPException {
		return serve(TRACE, "listColumnInfos " + table, () -> _databases.columns(databaseXML, table));
	}

	public LinkInfo[] listLinksWithTables(String databaseXML, String[] tables) throws SOAPException {
		return serve(TRACE, "listLinksWithTables", () -> _databases.links(databaseXML, tables));
	}

	public void clearDatabaseCache(String databaseXML) throws SOAPException {
		serve(INFO, "clearDatabaseCache", () -> {
			_databases.clearCache(databaseXML);
			return null;
		});
	}

	public void checkSQLExpression(String databaseXML, String sql, boolean expression) throws SOAPException {
		serve(DEBUG, "checkSQLExpression " + sql, () -> {
			_databases.check(databaseXML, sql, expression);
			return null;
		});
	}

	public Row[] sqlQuery(String databaseXML, String sql, int maxRows) throws SOAPException {
		return task("sqlQuery " + sql, () -> _databases.query(databaseXML, sql, maxRows));
	}

	public TaskInfo[] listTasks() throws SOAPException {
		return serve(TRACE, "listTasks", () -> _tasks.list());
	}

	public void killTask(long id) throws SOAPException {
		serve(INFO, "killTask " + id, () -> {
			_tasks.kill(id);
			return null;
		});
	}

	public long createLogListener(int level, boolean global) throws SOAPException {
		Listener listener = new Listener();
		listener.level = level;
		listener.session = global ? null : Server.current();
		listener.next = _log.size();
		long id = _listenerIds.incrementAndGet();
		_listeners.put(id, listener);
		return id;
	}

	/**
	 * The entries of the listener's level and above, of its session or of all sessions, that were
	 * logged since the last call.
	 */
	public LogEntry[] getLogEntries(long listenerId) throws SOAPException {
		Listener listener = _listeners.get(listenerId);
		if (listener == null) {
			throw new SOAPException("No log listener " + listenerId);
		}
		List<LogEntry> entries;
		synchronized (_log) {
			entries = _log.read(listener.next, listener.session);
			listener.next = _log.size();
		}
		entries.removeIf(entry -> LEVELS.indexOf(entry.serverity) > listener.level);
		return entries.toArray(new LogEntry[0]);
	}

	public void destroyLogListener(long listenerId) throws SOAPException {
		_listeners.remove(listenerId);
	}
}
