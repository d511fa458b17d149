/*
 * Changes the key id used by SQL fact map dimension entries of one dimension, returning 1 per
 * rewritten entry. Every other element kind falls through to the base overloads and is left
 * unchanged.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;

public class RenameKeyVisitor extends Visitor {
  private String dimensionName;
  private String oldId;
  private String newId;

  public RenameKeyVisitor(String dimensionName, String oldId, String newId) {
    super();
    this.dimensionName = dimensionName;
    this.oldId = oldId;
    this.newId = newId;
  }


  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // All three values are needed, and an unchanged id gives nothing to do.
    if (dimensionName == null || oldId == null || newId == null) {
      return false;
    }
    else if (oldId.equals(newId)) {
      return false;
    }
    else {
      return true;
    }
  }

  
  @Override
  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    // The dimension must match as well, since a key id is only meaningful together with its
    // dimension.
    if (dimensionName.equals(element.getDimension()) && oldId.equals(element.getKey())) {
      element.setKey(newId);
      return 1;
    }
    else {
      return 0;
    }
  }
}
