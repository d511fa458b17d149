/*
 * Renames an attribute of one dimension, both where the dimension itself names it and where other
 * elements point at it. The dimension overload records the dimension being walked in a field. The
 * per-attribute overloads read that field to decide whether an attribute's own name belongs to the
 * target dimension. Each attribute element is checked twice: once for its own name inside the
 * dimension, and once for a reference through its type to that dimension's attribute. It can
 * therefore return 0, 1 or 2.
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
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

public class RenameAttributeVisitor extends Visitor {
  private String dimensionName;
  private String oldAttributeName;
  private String newAttributeName;
  /**
   * Holds the dimension most recently passed to refactor(ConfigurationType, DimensionType), and is
   * null until that overload runs. The attribute overloads therefore need it to have been called
   * for their enclosing dimension first.
   */
  private DimensionType dimension;

  public RenameAttributeVisitor(String dimensionName, String oldAttributeName, String newAttributeName) {
    super();
    this.dimensionName = dimensionName;
    this.oldAttributeName = oldAttributeName;
    this.newAttributeName = newAttributeName;
  }

  @Override
  public boolean needsRefactoring(ConfigurationType config) {
    // Null or identical names leave nothing to rename.
    if (dimensionName == null || oldAttributeName == null || newAttributeName == null) {
      return false;
    }
    else if (oldAttributeName.equals(newAttributeName)) {
      return false;
    }
    else {
      // The rename goes ahead only when the counting visitor, run over the whole config by
      // ConfigRefactorer, reports zero definitions for this dimension and attribute name.
      CountAttributeDefinitionsVisitor v = new CountAttributeDefinitionsVisitor(dimensionName, oldAttributeName);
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
    // Stored for every dimension, matching or not, so later attribute callbacks see the dimension
    // they belong to.
    this.dimension = dimension;
    // Besides recording it, a matching dimension gets its default text attribute rewritten if that
    // attribute is the old name.
    if (dimensionName.equals(dimension.getName()) && oldAttributeName.equals(dimension.getDefaultTextAttribute())) {
      dimension.setDefaultTextAttribute(newAttributeName);
      return 1;
    }
    else {
      return 0;
    }
  }
  
  @Override
  public int refactor(KeyType key, KeyattributeType element) {
    int references = 0;
    // First check: the attribute's own name, only inside the target dimension. For example, with
    // dimension "product" and "color" renamed to "colour", an attribute named color under product
    // becomes colour and counts 1.
    if (dimensionName.equals(dimension.getName()) && oldAttributeName.equals(element.getName())) {
      element.setName(newAttributeName);
      references++;
    }
    // Second check: an attribute in any dimension whose type is the target dimension and whose
    // dimensionAttribute is the old name. When both checks hit, the result is 2.
    if (dimensionName.equals(element.getType()) && oldAttributeName.equals(element.getDimensionAttribute())) {
      element.setDimensionAttribute(newAttributeName);
      references++;
    }
    return references;
  }
  
  @Override
  public int refactor(SqlkeyloaderType parent, SqlattributeType element) {
    int references = 0;
    if (dimensionName.equals(dimension.getName()) && oldAttributeName.equals(element.getName())) {
      element.setName(newAttributeName);
      references++;
    }
    if (dimensionName.equals(element.getType()) && oldAttributeName.equals(element.getDimensionAttribute())) {
      element.setDimensionAttribute(newAttributeName);
      references++;
    }
    return references;
  }
  
  @Override
  public int refactor(ExpressionkeyloaderType parent, ExpressionattributeType element) {
    int references = 0;
    if (dimensionName.equals(dimension.getName()) && oldAttributeName.equals(element.getName())) {
      element.setName(newAttributeName);
      references++;
    }
    // Expression attributes carry their reference in targetAttribute rather than in
    // dimensionAttribute.
    if (dimensionName.equals(element.getType()) && oldAttributeName.equals(element.getTargetAttribute())) {
      element.setTargetAttribute(newAttributeName);
      references++;
    }
    return references;
  }

  @Override
  public int refactor(TimekeyloaderType parent, TimeattributeType element) {
    int references = 0;
    if (dimensionName.equals(dimension.getName()) && oldAttributeName.equals(element.getName())) {
      element.setName(newAttributeName);
      references++;
    }
    if (dimensionName.equals(element.getType()) && oldAttributeName.equals(element.getDimensionAttribute())) {
      element.setDimensionAttribute(newAttributeName);
      references++;
    }
    return references;
  }


  @Override
  public int refactor(SqlfactmapType parent, SqldimensionType element) {
    // Fact map entries name their dimension directly, so the stored dimension is not consulted
    // here.
    if (dimensionName.equals(element.getDimension()) && oldAttributeName.equals(element.getAttribute())) {
      element.setAttribute(newAttributeName);
      return 1;
    }
    else {
      return 0;
    }
  }
  
}
