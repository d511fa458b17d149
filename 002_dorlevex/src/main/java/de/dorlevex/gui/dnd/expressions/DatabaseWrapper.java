package de.dorlevex.gui.dnd.expressions;

import de.dorlevex.xml.data.config.DatabaseType;

/**
 * A database of the edited configuration, as the configuration explorer shows it.
 */
public class DatabaseWrapper {

	private final DatabaseType _database;

	public DatabaseWrapper(final DatabaseType database) {
		_database = database;
	}

	public DatabaseType getDatabase() {
		return _database;
	}

	@Override
	public String toString() {
		return _database.getName();
	}
}
