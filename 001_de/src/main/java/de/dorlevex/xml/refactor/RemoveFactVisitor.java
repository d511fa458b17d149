/*
 * Removes a fact by name wherever it appears. That covers keys with that id in dimensions of type
 * "fact", SQL fact map and store entries naming the fact, and formulas whose fact is that name.
 * Each overload returns 1 for a removal and 0 otherwise.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StorefactType;

import java.util.List;

public class RemoveFactVisitor extends Visitor {
  private String factName;
  
  public RemoveFactVisitor(String factName) {
    super();
    this.factName = factName;
  }
  
  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // The overloads call factName.equals, so a null name has to stop the run here.
    if (factName == null) {
      return false;
    }
    else {
      return true;
    }
  }

  
  @Override
  public int refactor(DimensionType dimension, List<?> parent, KeyType key) {
    // The constant goes first, so a dimension with no type counts as not a fact dimension. Keys in
    // other dimensions are kept even when their id equals the fact name.
    if ("fact".equals(dimension.getType()) && factName.equals(key.getId())) {
      parent.remove(key);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(SqlfactmapType parent, SqlfactType element) {
    if (factName.equals(element.getFact())) {
      parent.getFacts().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }

  @Override
  public int refactor(StorefactType element, StoreType parent) {
    if (factName.equals(element.getFact())) {
      parent.getFacts().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(ConfigurationType parent, FormulaType element) {
    if (factName.equals(element.getFact())) {
      parent.getContent().remove(element);
      return 1;
    }
    else {
      return 0;
    }
  }
}
