/*
 * Removes one key, identified by dimension name plus key id, from its dimension. It also drops SQL
 * fact map dimension entries that point at that same key, and each overload returns 1 per removal.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.util.List;

public class RemoveKeyVisitor extends Visitor {
  private String dimensionName;
  private String id;
  public RemoveKeyVisitor(String dimensionName, String id) {
    super();
    this.dimensionName = dimensionName;
    this.id = id;
  }
  

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // Both parts of the identifier are required, since every overload matches on the pair.
    if (dimensionName == null || id == null) {
      return false;
    }
    else {
      return true;
    }
  }

  
  @Override
  public int refactor(DimensionType dimension, List<?> parent, KeyType key) {
    // Both must match: a key with the same id in another dimension stays where it is.
    if (dimensionName.equals(dimension.getName()) && id.equals(key.getId())) {
      parent.remove(key);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    if (dimensionName.equals(element.getDimension()) && id.equals(element.getKey())) {
      parent.getDimensions().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }
}
