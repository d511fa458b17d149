/*
 * Describes the editable properties of a formula. Static descriptors are grouped into general,
 * match and expression sections and handed out in a fixed order by getProperties. The wrapped
 * FormulaType goes to BasicPropertySource. No change hook is declared here, so editing a property
 * runs nothing extra in this class.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

public class FormulaPropertySource extends BasicPropertySource {

   /**
    * Group keys for the general, match and expression sections; only the descriptors below use
    * them.
    */
   private static final String GROUPNAME_GENERAL = "property.config.formula.groupGeneral";

   private static final String GROUPNAME_MATCH = "property.config.formula.groupMatch";

   private static final String GROUPNAME_EXPRESSION = "property.config.formula.groupExpression";

   public static final String PROPERTYNAME_ACTIVE = "property.config.formula.active";

   public static final String PROPERTYNAME_FACT = "property.config.formula.fact";

   public static final String PROPERTYNAME_MATCH = "property.config.formula.match";

   public static final String PROPERTYNAME_EXPRESSION = "property.config.formula.expression";

   public static final String PROPERTYNAME_DESCRIPTION = "property.config.formula.description";

   public static final String PROPERTYNAME_FAST_CALCULATION = "property.config.formula.fastCalculation";

   public static final Property PROPERTY_ACTIVE = new Property("active", GROUPNAME_GENERAL,
         PROPERTYNAME_ACTIVE, PropertySource.TYPE_BOOLEAN, null, 50);

   public static final Property PROPERTY_DESCRIPTION = new Property("description", GROUPNAME_GENERAL,
         PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING, null, 150);

   /**
    * Fact and match together form the match group: a fact-typed property plus a boolean expression
    * condition.
    */
   public static final Property PROPERTY_FACT = new Property("fact", GROUPNAME_MATCH,
         PROPERTYNAME_FACT, PropertySource.TYPE_FACT, null, 100);

   public static final Property PROPERTY_MATCH = new Property("match", GROUPNAME_MATCH,
         PROPERTYNAME_MATCH, PropertySource.TYPE_BOOLEAN_EXPRESSION, null, 200);

   /**
    * The formula body is a value expression, unlike the boolean match expression above.
    */
   public static final Property PROPERTY_EXPRESSION = new Property("expression", GROUPNAME_EXPRESSION,
         PROPERTYNAME_EXPRESSION, PropertySource.TYPE_VALUE_EXPRESSION, null, 300);

   /**
    * fastCalculation is a three-way choice in which default stays distinct from an explicit true
    * or false. It is built without the trailing number.
    */
   public static final Property PROPERTY_FAST_CALCULATION = new Property("fastCalculation", GROUPNAME_EXPRESSION,
         PROPERTYNAME_FAST_CALCULATION, PropertySource.TYPE_CHOICE, new String[] { "default", "true", "false" });

   public FormulaPropertySource(FormulaType formula) {
      super(formula);
   }

   @Override
   public Property[] getProperties() {
      // Active and fact lead, and the expression settings follow the match. Description comes last
      // even though it belongs to the general group.
      return new Property[] {
            PROPERTY_ACTIVE,
            PROPERTY_FACT,
            PROPERTY_MATCH,
            PROPERTY_EXPRESSION,
            PROPERTY_FAST_CALCULATION,
            PROPERTY_DESCRIPTION
      };
   }

}
