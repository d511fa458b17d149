/*
 * Renames a fact wherever it is referenced by name: in SQL fact map entries, store fact entries
 * and formulas. It returns 1 for each element rewritten.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StorefactType;

public class RenameFactVisitor extends Visitor {
  private String oldFactName;
  private String newFactName;
  
  public RenameFactVisitor(String oldFactName, String newFactName) {
    super();
    this.oldFactName = oldFactName;
    this.newFactName = newFactName;
  }

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // Null names give nothing to do. Equal names are rejected, so no element is counted as changed
    // when its value would stay the same.
    if (oldFactName == null || newFactName == null) {
      return false;
    }
    else if (oldFactName.equals(newFactName)) {
      return false;
    }
    else {
      return true;
    }
  }
  
  @Override
  public int refactor(SqlfactmapType parent, SqlfactType element) {
    // equals is called on the old name, so an entry with no fact simply does not match.
    if (oldFactName.equals(element.getFact())) {
      element.setFact(newFactName);
      return 1;
    }
    else {
      return 0;
    }
  }
  

  @Override
  public int refactor(StorefactType element, StoreType parent) {
    if (oldFactName.equals(element.getFact())) {
      element.setFact(newFactName);
      return 1;
    }
    else {
      return 0;
    }
  }

  
  @Override
  public int refactor(ConfigurationType parent, FormulaType element) {
    // Formulas hang directly off the configuration and name their fact the same way the other
    // entries do.
    if (oldFactName.equals(element.getFact())) {
      element.setFact(newFactName);
      return 1;
    }
    else {
      return 0;
    }
  }
}
