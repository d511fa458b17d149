/*
 * Drops SQL fact map dimension entries that refer to a given level of a given dimension. It only
 * proceeds when a count of that level's definitions in the whole config comes back as zero.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;

public class RemoveLevelVisitor extends Visitor {
  private String dimensionName;
  private String levelName;

  public RemoveLevelVisitor(String dimensionName, String levelName) {
    super();
    this.dimensionName = dimensionName;
    this.levelName = levelName;
  }

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    if (dimensionName == null || levelName == null) {
      return false;
    }
    else {
      // Runs a second, counting visitor over the whole config through ConfigRefactorer before any
      // change. A count of 1 or more makes this visitor report that nothing is to be done.
      CountLevelDefinitionsVisitor v = new CountLevelDefinitionsVisitor(dimensionName, levelName);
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
  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    // Both the dimension and the level must match. An entry with the right level but another
    // dimension is kept.
    if (dimensionName.equals(element.getDimension()) && levelName.equals(element.getLevel())) {
      parent.getDimensions().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }
}
