/*
 * Removes a dimension by name together with the config elements that refer to it. It removes the
 * dimension definition itself, attributes in SQL, expression and time key loaders whose type names
 * it, and the dimension entries of SQL fact maps and stores. Each refactor overload tests one
 * element against dimensionName. On a match it detaches the element from its parent's list and
 * returns 1, otherwise 0, so the results count removals.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StoredimensionType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

public class RemoveDimensionVisitor extends Visitor {
  /**
   * Compared against the names and types held by elements, and not changed after construction.
   */
  private String dimensionName;
  
  public RemoveDimensionVisitor(String dimensionName) {
    super();
    this.dimensionName = dimensionName;
  }

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // A null name means nothing to remove. The refactor overloads call dimensionName.equals, so
    // they rely on this check having screened out null first.
    if (dimensionName == null) {
      return false;
    }
    else {
      return true;
    }
  }
  
  @Override
  public int refactor(SqlkeyloaderType parent, SqlattributeType element) {
    // Calling equals on the field rather than on the element means an attribute with no type gives
    // false instead of failing.
    if (dimensionName.equals(element.getType())) {
      parent.getContent().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }


  @Override
  public int refactor(ExpressionkeyloaderType parent, ExpressionattributeType element) {
    if (dimensionName.equals(element.getType())) {
      parent.getContent().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }

  @Override
  public int refactor(TimekeyloaderType parent, TimeattributeType element) {
    if (dimensionName.equals(element.getType())) {
      parent.getContent().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }  
  
  @Override
  public int refactor(ConfigurationType parent, DimensionType element) {
    // Compares the dimension's own name, not a type reference, so this is the removal of the
    // definition itself.
    if (dimensionName.equals(element.getName())) {
      parent.getContent().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    if (dimensionName.equals(element.getDimension())) {
      parent.getDimensions().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(StoredimensionType element, StoreType parent) {
    if (dimensionName.equals(element.getDimension())) {
      parent.getDimensions().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }
}
