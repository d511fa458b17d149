/*
 * Renames a dimension and rewrites each reference to it. That covers the definition's name, the
 * type of key attributes and of SQL, expression and time loader attributes, and the dimension
 * field of SQL fact map and store entries. Every overload works on its element alone, with no
 * state shared between calls, and returns 1 when it rewrote a value.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StoredimensionType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

public class RenameDimensionVisitor extends Visitor {
  private String oldDimensionName;
  private String newDimensionName;

  public RenameDimensionVisitor(String oldDimensionName, String newDimensionName) {
    super();
    this.oldDimensionName = oldDimensionName;
    this.newDimensionName = newDimensionName;
  }

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // Unlike the fact and attribute renames, equal old and new names are not screened out here.
    // Such a run would count each reference as a change while leaving its value the same.
    if (oldDimensionName == null || newDimensionName == null) {
      return false;
    }
    else {
      return true;
    }
  }
  
  @Override
  public int refactor(ConfigurationType parent, DimensionType dimension) {
    // Only the definition's name changes here. References held by other elements are handled by
    // the overloads below.
    if (oldDimensionName.equals(dimension.getName())) {
      dimension.setName(newDimensionName);
      return 1;
    }
    else {
      return 0;
    }
  }
  

  @Override
  public int refactor(KeyType key, KeyattributeType element) {
    // Attributes name the dimension they refer to in their type, so type rather than name is
    // compared.
    if (oldDimensionName.equals(element.getType())) {
      element.setType(newDimensionName);
      return 1;
    }
    else {
      return 0;
    }
  }

  @Override
  public int refactor(ExpressionkeyloaderType parent, ExpressionattributeType element) {
    if (oldDimensionName.equals(element.getType())) {
      element.setType(newDimensionName);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(SqlkeyloaderType parent, SqlattributeType element) {
    if (oldDimensionName.equals(element.getType())) {
      element.setType(newDimensionName);
      return 1;
    }
    else {
      return 0;
    }
  }

  @Override
  public int refactor(TimekeyloaderType parent, TimeattributeType element) {
    if (oldDimensionName.equals(element.getType())) {
      element.setType(newDimensionName);
      return 1;
    }
    else {
      return 0;
    }
  }


  @Override
  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    // Fact map entries hold the dimension name in their dimension field rather than in a type.
    if (oldDimensionName.equals(element.getDimension())) {
      element.setDimension(newDimensionName);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(StoredimensionType element, StoreType parent) {
    // The parameter order follows the base overload: element first, then store.
    if (oldDimensionName.equals(element.getDimension())) {
      element.setDimension(newDimensionName);
      return 1;
    }
    else {
      return 0;
    }
  }

}
