/*
 * Stand-in for the analytics server: a store of a cube (sqlfactmap) of a loaded model. Building
 * it reads the cube's rows through JDBC and sums the facts of each combination of the store's
 * dimension keys into one cell; rows whose key is no member of its dimension count as unmapped.
 */
package de.dorlevex.server.query;

import de.dorlevex.ws.data.CubeInfo;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {

	final SqlfactmapType cube;

	final StoreType config;

	final List<String> log = new ArrayList<String>();

	private volatile boolean _building;

	private volatile Map<List<String>, double[]> _cells;

	private volatile long _unmapped, _lastRebuild, _duration;

	private volatile String _error;

	Store(SqlfactmapType cube, StoreType config) {
		this.cube = cube;
		this.config = config;
	}

	CubeInfo info() {
		CubeInfo info = new CubeInfo();
		info.name = config.getName();
		info.type = "Store";
		info.offlineAvailable = _cells != null;
		info.building = _building;
		info.size = _cells == null ? 0 : _cells.size();
		info.unmappedKeys = _unmapped;
		info.lastRebuild = _lastRebuild;
		info.progress = _cells == null ? 0 : 1;
		info.lastBuildDuration = _duration;
		info.lastErrorMessage = _error;
		return info;
	}

	synchronized void build(Model model) throws Exception {
		long start = System.currentTimeMillis();
		log("Build started");
		_building = true;
		try {
			long[] unmapped = new long[1];
			_cells = read(model, unmapped);
			_unmapped = unmapped[0];
			_error = null;
			log("Build finished: " + _cells.size() + " cells, " + _unmapped + " unmapped keys");
		} catch (Exception e) {
			_error = e.getMessage();
			log("Build failed: " + e.getMessage());
			throw e;
		} finally {
			_building = false;
			_lastRebuild = System.currentTimeMillis();
			_duration = _lastRebuild - start;
		}
	}

	/**
	 * Reads the cells again and compares them with the built ones.
	 */
	synchronized void validate(Model model) throws Exception {
		if (_cells == null) {
			throw new IllegalStateException("Store " + config.getName() + " is not built");
		}
		Map<List<String>, double[]> cells = read(model, new long[1]);
		for (Map.Entry<List<String>, double[]> cell : cells.entrySet()) {
			if (!Arrays.equals(cell.getValue(), _cells.get(cell.getKey()))) {
				throw new IllegalStateException("Store " + config.getName() + " differs from its database at " + cell.getKey());
			}
		}
		if (cells.size() != _cells.size()) {
			throw new IllegalStateException("Store " + config.getName() + " holds " + _cells.size()
					+ " cells, its database " + cells.size());
		}
		log("Validated: " + cells.size() + " cells");
	}

	synchronized void clear() {
		_cells = null;
		_unmapped = 0;
		log("Cleared");
	}

	private void log(String message) {
		synchronized (log) {
			log.add(new Date() + " " + message);
		}
	}

	private Map<List<String>, double[]> read(final Model model, final long[] unmapped) throws Exception {
		final List<SqldimensionType> dimensions = new ArrayList<SqldimensionType>();
		final List<String> columns = new ArrayList<String>();
		for (SqldimensionType dimension : cube.getDimensions()) {
			if (dimension.getExpression() != null && (config.getDimensions().isEmpty()
					|| config.getDimensions().stream().anyMatch(stored -> dimension.getDimension().equals(stored.getDimension())))) {
				dimensions.add(dimension);
				columns.add(dimension.getExpression());
			}
		}
		final List<SqlfactType> facts = new ArrayList<SqlfactType>();
		for (SqlfactType fact : cube.getFacts()) {
			if (fact.getExpression() != null && (config.getFacts().isEmpty()
					|| config.getFacts().stream().anyMatch(stored -> fact.getFact().equals(stored.getFact())))) {
				facts.add(fact);
				columns.add(fact.getExpression());
			}
		}
		if (columns.isEmpty()) {
			throw new IllegalStateException("Cube " + cube.getName() + " maps no column into store " + config.getName());
		}
		final Map<List<String>, double[]> cells = new HashMap<List<String>, double[]>();
		DatabaseType database = model.database(cube.getDatabase());
		model.databases.read(database, Databases.select(database, columns, cube.getWhere(), null), new Databases.RowReader() {
			public void read(ResultSet row) throws Exception {
				List<String> key = new ArrayList<String>();
				for (int n = 0; n < dimensions.size(); n++) {
					String id = row.getString(n + 1);
					id = id != null && dimensions.get(n).isTrim() ? id.trim() : id;
					Dimension dimension = model.dimension(dimensions.get(n).getDimension());
					if (dimension == null || !dimension.members.containsKey(id)) {
						unmapped[0]++;
						return;
					}
					key.add(id);
				}
				double[] cell = cells.computeIfAbsent(key, k -> new double[facts.size()]);
				for (int n = 0; n < facts.size(); n++) {
					cell[n] += row.getDouble(dimensions.size() + n + 1);
				}
			}
		});
		return cells;
	}
}
