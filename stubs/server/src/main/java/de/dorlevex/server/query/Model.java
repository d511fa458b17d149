/*
 * Stand-in for the analytics server: a started model, read from its configuration and the
 * configurations it includes: databases, dimensions with their members, the stores of its cubes,
 * and its caches, which hold the results of the expressions evaluated on the model.
 */
package de.dorlevex.server.query;

import de.dorlevex.server.ServerLog;
import de.dorlevex.ws.data.CacheInfo;
import de.dorlevex.ws.data.CubeInfo;
import de.dorlevex.ws.data.DimensionInfo;
import de.dorlevex.ws.data.ModelInfo;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ConfigurationTypeContent;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.FilecacheType;
import de.dorlevex.xml.data.config.IncludeType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class Model {

	static final int NOT_STARTED = -1, ONLINE = 2;

	final String name;

	final Databases databases;

	final ServerLog log;

	private final List<ConfigurationTypeContent> _content = new ArrayList<ConfigurationTypeContent>();

	private final Map<String, Dimension> _dimensions = new LinkedHashMap<String, Dimension>();

	private final Set<String> _building = ConcurrentHashMap.newKeySet();

	private final Map<String, Store> _stores = new LinkedHashMap<String, Store>();

	private final Map<String, CacheInfo> _caches = new LinkedHashMap<String, CacheInfo>();

	private final Map<String, Object> _cached = new ConcurrentHashMap<String, Object>();

	/**
	 * Loads the model from the configuration; included models' configurations come from the
	 * passed function.
	 */
	Model(String name, ConfigurationType config, Function<String, ConfigurationType> includes, Databases databases,
			ServerLog log) throws Exception {
		this.name = name;
		this.databases = databases;
		this.log = log;
		include(config, includes);
		for (ConfigurationTypeContent content : _content) {
			if (content instanceof DimensionType) {
				Dimension dimension = new Dimension((DimensionType) content, this);
				_dimensions.put(dimension.name, dimension);
			} else if (content instanceof SqlfactmapType) {
				for (StoreType store : ((SqlfactmapType) content).getStores()) {
					_stores.put(store.getName(), new Store((SqlfactmapType) content, store));
				}
			} else if (content instanceof FilecacheType) {
				CacheInfo cache = new CacheInfo();
				cache.name = ((FilecacheType) content).getName();
				cache.lastCheck = System.currentTimeMillis();
				_caches.put(cache.name, cache);
			}
		}
	}

	private void include(ConfigurationType config, Function<String, ConfigurationType> includes) {
		for (ConfigurationTypeContent content : config.getContent()) {
			if (content instanceof IncludeType) {
				include(includes.apply(((IncludeType) content).getModel()), includes);
			} else {
				_content.add(content);
			}
		}
	}

	DatabaseType database(String database) {
		for (ConfigurationTypeContent content : _content) {
			if (content instanceof DatabaseType && ((DatabaseType) content).getName().equals(database)) {
				return (DatabaseType) content;
			}
		}
		throw new IllegalArgumentException("Model " + name + " has no database " + database);
	}

	synchronized Dimension dimension(String dimension) {
		return _dimensions.get(dimension);
	}

	synchronized Collection<Dimension> dimensions() {
		return new ArrayList<Dimension>(_dimensions.values());
	}

	synchronized void publish(Dimension dimension) {
		_dimensions.put(dimension.name, dimension);
		clearCaches();
	}

	/**
	 * Loads the dimension anew from the configuration.
	 */
	void rebuild(String dimension) throws Exception {
		for (ConfigurationTypeContent content : _content) {
			if (content instanceof DimensionType && ((DimensionType) content).getName().equals(dimension)) {
				_building.add(dimension);
				try {
					publish(new Dimension((DimensionType) content, this));
				} finally {
					_building.remove(dimension);
				}
				return;
			}
		}
		throw new IllegalArgumentException("Model " + name + " has no dimension " + dimension);
	}

	Store store(String store) {
		Store result = _stores.get(store);
		if (result == null) {
			throw new IllegalArgumentException("Model " + name + " has no store " + store);
		}
		return result;
	}

	/**
	 * The result for the key from the model's caches, computed and kept there if it isn't.
	 */
	Object cached(String key, Callable<Object> compute) throws Exception {
		Object result = _cached.get(key);
		if (result == null) {
			result = compute.call();
			synchronized (_caches) {
				if (!_caches.isEmpty()) {
					_cached.put(key, result);
					_caches.values().iterator().next().size = _cached.size();
				}
			}
		}
		return result;
	}

	void clearCache(String cache) {
		synchronized (_caches) {
			CacheInfo info = _caches.get(cache);
			if (info == null) {
				throw new IllegalArgumentException("Model " + name + " has no cache " + cache);
			}
			if (info.size > 0) {
				_cached.clear();
			}
			info.size = 0;
			info.lastCheck = System.currentTimeMillis();
		}
	}

	private void clearCaches() {
		synchronized (_caches) {
			for (String cache : _caches.keySet()) {
				clearCache(cache);
			}
		}
	}

	ModelInfo info(boolean extended) {
		ModelInfo info = new ModelInfo();
		info.name = name;
		info.state = ONLINE;
		info.lastMessage = "Online";
		List<DimensionInfo> dimensions = new ArrayList<DimensionInfo>();
		for (Dimension dimension : dimensions()) {
			dimensions.add(dimension.info(_building.contains(dimension.name)));
		}
		info.dimensionInfos = dimensions.toArray(new DimensionInfo[0]);
		if (extended) {
			List<CubeInfo> cubes = new ArrayList<CubeInfo>();
			for (ConfigurationTypeContent content : _content) {
				if (content instanceof SqlfactmapType) {
					CubeInfo cube = new CubeInfo();
					cube.name = ((SqlfactmapType) content).getName();
					cube.type = "Adhoc";
					cubes.add(cube);
				}
			}
			for (Store store : _stores.values()) {
				cubes.add(store.info());
			}
			info.cubeInfos = cubes.toArray(new CubeInfo[0]);
			synchronized (_caches) {
				info.cacheInfos = _caches.values().toArray(new CacheInfo[0]);
			}
		}
		return info;
	}
}
