/*
 * Deletes a named database and whatever refers to it by that name: the database entry and the SQL
 * fact maps in the configuration content, and the SQL key loaders at any nesting depth. Each
 * removal adds 1 to the total that ConfigRefactorer returns.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;

import java.util.List;

public class RemoveDatabaseVisitor extends Visitor {

	private String databaseName;

	public RemoveDatabaseVisitor(String databaseName) {
		this.databaseName = databaseName;
	}
	
	@Override
	public boolean needsRefactoring(ConfigurationType config) {
		// With no database name set, the walk is skipped and the total is 0.
		if (databaseName==null) return false;
		return true;
	}
	
	@Override
	public int refactor(ConfigurationType parent, DatabaseType element) {
		if (databaseName.equals(element.getName())) {
			// ConfigRefactorer loops over a copy of this list, so removing the element here does
			// not stop the walk over the other entries.
			parent.getContent().remove(element);
			return 1;
		}
		return 0;
	}
	
	@Override
	public int refactor(List<?> parent, SqlkeyloaderType element) {
		if (databaseName.equals(element.getDatabase())) {
			// The parent is the list that holds this loader, whether that is the dimension's
			// content, a key's content or an outer loader's content.
			parent.remove(element);
			return 1;
		}
		return 0;
	}
	
	@Override
	public int refactor(ConfigurationType parent, SqlfactmapType element) {
		if (databaseName.equals(element.getDatabase())) {
			parent.getContent().remove(element);
			return 1;
		}
		return 0;
	}

}
