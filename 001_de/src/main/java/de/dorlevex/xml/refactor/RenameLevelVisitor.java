/*
 * Renames a level of one dimension in SQL fact map dimension entries. This is allowed only when a
 * count of definitions for the old level name comes back as zero. Like the attribute rename, it
 * records the dimension currently being walked. That lets the key and key loader overloads, which
 * receive no dimension of their own, tell which dimension they sit in. Each rewrite of a fact map
 * entry counts 1.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

import java.util.List;

public class RenameLevelVisitor extends Visitor {
  private String dimensionName;
  private String oldLevelName;
  private String newLevelName;
  /**
   * Set by refactor(ConfigurationType, DimensionType) and read by the loader overloads, so that
   * overload must run for the enclosing dimension before them.
   */
  private DimensionType dimension;

  public RenameLevelVisitor(String dimensionName, String oldLevelName, String newLevelName) {
    super();
    this.dimensionName = dimensionName;
    this.oldLevelName = oldLevelName;
    this.newLevelName = newLevelName;
  }

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    if (dimensionName == null || oldLevelName == null || newLevelName == null) {
      return false;
    }
    else if (oldLevelName.equals(newLevelName)) {
      return false;
    }
    else {
      // Counts definitions of the old level with a separate visitor over the whole config via
      // ConfigRefactorer. A count above zero stops the rename.
      CountLevelDefinitionsVisitor v = new CountLevelDefinitionsVisitor(dimensionName, oldLevelName);
      int definitions = ConfigRefactorer.refactor(config, v);
      if (definitions == 0) {
        return true;
      }
      else {
        return false;
      }
    }
  }
  
  @Override
  public int refactor(ConfigurationType parent, DimensionType dimension) {
    // Only records the dimension. Returning 0 means visiting a dimension never counts as a change.
    this.dimension = dimension;
    return 0;
  }

  @Override
  public int refactor(DimensionType dimension, List<?> parent, KeyType key) {
    if (dimensionName.equals(dimension.getName())) {
      if (oldLevelName.equals(key.getLevelName())) {
        
      }
    }

    return 0;
  }


  @Override
  public int refactor(ExpressionkeyloaderType element) {
    if (dimensionName.equals(dimension.getName())) {
      if (oldLevelName.equals(element.getLevelName())) {
        
      }
    }
    return 0;
  }

  @Override
  public int refactor(List<?> parent, SqlkeyloaderType element) {
    if (dimensionName.equals(dimension.getName())) {
      if (oldLevelName.equals(element.getLevelName())) {
        
      }
    }
    return 0;
  }
  

  @Override
  public int refactor(TimekeyloaderType element) {
    if (dimensionName.equals(dimension.getName())) {
      if (oldLevelName.equals(element.getLevelName())) {
        
      }
    }
    return 0;
  }
  

  @Override
  public int refactor(NumberkeyloaderType element) {
    if (dimensionName.equals(dimension.getName())) {
      if (oldLevelName.equals(element.getLevelName())) {
        
      }
    }
    return 0;
  }
  

  @Override
  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    // Example: with dimension "time" and level "month" renamed to "mon", an entry with dimension
    // time and level month becomes mon and counts 1. An entry for another dimension with level
    // month is left as it is.
    if (dimensionName.equals(element.getDimension()) && oldLevelName.equals(element.getLevel())) {
      element.setLevel(newLevelName);
      return 1;
    }
    else {
      return 0;
    }
  }
}
