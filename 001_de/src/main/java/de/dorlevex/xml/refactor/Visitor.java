/*
 * Base for the refactoring visitors. Each overload stands for one kind of config element, usually
 * paired with its parent, and returns 0, while needsRefactoring returns true. A subclass therefore
 * overrides only the element kinds it changes and inherits no-op behaviour for the rest. The
 * overloads are told apart by parameter types alone. Their int results are counts of changes made
 * to the visited element.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StoredimensionType;
import de.dorlevex.xml.data.config.StorefactType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

import java.util.List;

public class Visitor {

  /**
   * The default gate lets every run proceed. Subclasses return false when their arguments are null
   * or the change would have no effect.
   */
  public boolean needsRefactoring(ConfigurationType config) {
    return true;
  }

  public int refactor(ConfigurationType element) {
    return 0;
  }




  public int refactor(ConfigurationType parent, DimensionType dimension) {
    return 0;
  }
  


  /**
   * Key visits receive the owning dimension and the raw list holding the key, so a subclass can
   * remove the key from that list.
   */
  public int refactor(DimensionType dimension, List<?> parent, KeyType key) {
    return 0;
  }
  
  
  public int refactor(KeyType key, KeyattributeType element) {
    return 0;
  }  
  


  /**
   * Key loaders arrive with the list that contains them rather than with a typed parent.
   */
  public int refactor(List<?> parent, SqlkeyloaderType element) {
    return 0;
  }

  public int refactor(SqlkeyloaderType parent, SqlattributeType element) {
    return 0;
  }


  
  public int refactor(ConfigurationType parent, SqlfactmapType element) {
    return 0;
  }

  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    return 0;
  }  
  
  public int refactor(SqlfactmapType parent, SqlfactType element) {
    return 0;
  }

  
  public int refactor(StoreType element) {
    return 0;
  }
  
  /**
   * Store overloads take the element first and the store second, the reverse of the other pairs.
   * Subclasses must keep this order, or they add a new overload instead of overriding this one.
   */
  public int refactor(StoredimensionType element, StoreType parent) {
    return 0;
  }
  
  public int refactor(StorefactType element, StoreType parent) {
    return 0;
  }
  

  /**
   * The single-argument loader overloads visit a loader without its parent.
   */
  public int refactor(NumberkeyloaderType element) {
    return 0;
  }
  

  public int refactor(ExpressionkeyloaderType element) {
    return 0;
  }
  
  public int refactor(ExpressionkeyloaderType parent, ExpressionattributeType element) {
    return 0;
  }
  

  public int refactor(TimekeyloaderType element) {
    return 0;
  }
  
  public int refactor(TimekeyloaderType parent, TimeattributeType element) {
    return 0;
  }
  

  public int refactor(ConfigurationType parent, FormulaType element) {
    return 0;
  }
  
  
  /**
   * Database, alias and link elements also default to no change.
   */
  public int refactor(ConfigurationType parent, DatabaseType element) {
    return 0;
  }
  
  public int refactor(ConfigurationType parent, AliasType element) {
    return 0;
  }
  
  public int refactor(DatabaseType parent, LinkType element) {
    return 0;
  }  
  
}
