/*
 * Replaces a database name in SQL key loaders and SQL fact maps. It returns 1 for each element
 * whose database matched the old name.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;

import java.util.List;

public class RenameDatabaseVisitor extends Visitor {
  private String oldDatabaseName;
  private String newDatabaseName;

  public RenameDatabaseVisitor(String oldDatabaseName, String newDatabaseName) {
    super();
    this.oldDatabaseName = oldDatabaseName;
    this.newDatabaseName = newDatabaseName;
  }

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // Either name being null stops the run. Equal names are not rejected, so each match would
    // still count 1 while keeping its value.
    if (oldDatabaseName == null || newDatabaseName == null) {
      return false;
    }
    else {
      return true;
    }
  }
  
  @Override
  public int refactor(List<?> parent, SqlkeyloaderType element) {
    if (oldDatabaseName.equals(element.getDatabase())) {
      element.setDatabase(newDatabaseName);
      return 1;
    }
    else {
      return 0;
    }
  }

  @Override
  public int refactor(ConfigurationType parent, SqlfactmapType element) {
    if (oldDatabaseName.equals(element.getDatabase())) {
      element.setDatabase(newDatabaseName);
      return 1;
    }
    else {
      return 0;
    }
  }
}
