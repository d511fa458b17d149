/*
 * Describes the editable properties of an expression attribute that belongs to one dimension.
 * Static Property descriptors pair a short name with a group key, a qualified key and a property
 * type, and getProperties hands them out in a fixed order. The wrapped ExpressionattributeType
 * goes to BasicPropertySource. The dimension name given at construction is reported through
 * PropertySourceWithDimension. No postChange override is declared here, so this class runs no
 * configuration refactoring when the attribute's name is edited.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;

public class ExpressionAttributePropertySource extends BasicPropertySource
      implements PropertySourceWithDimension {

   /**
    * Group keys split the descriptors into a general section and a link section; they are private
    * because only the descriptors below refer to them.
    */
   private static final String GROUPNAME_GENERAL = "property.config.expressionAttribute.groupGeneral";

   private static final String GROUPNAME_LINK = "property.config.expressionAttribute.groupLink";

   /**
    * The qualified property keys are public, so code outside this class can compare against the
    * same keys the descriptors carry.
    */
   public static final String PROPERTYNAME_NAME = "property.config.expressionAttribute.name";

   public static final String PROPERTYNAME_TYPE = "property.config.expressionAttribute.type";

   public static final String PROPERTYNAME_RELINK_ATTRIBUTE = "property.config.expressionAttribute.relinkAttribute";

   public static final String PROPERTYNAME_TARGET_ATTRIBUTE = "property.config.expressionAttribute.targetAttribute";

   public static final String PROPERTYNAME_EXPRESSION = "property.config.expressionAttribute.expression";

   public static final String PROPERTYNAME_UNIQUE = "property.config.expressionAttribute.unique";

   public static final String PROPERTYNAME_IGNORE_MISSING_TARGETS = "property.config.expressionAttribute.ignoreMissingTargets";

   public static final String PROPERTYNAME_DESCRIPTION = "property.config.expressionAttribute.description";

   public static final String PROPERTYNAME_VISIBLE = "property.config.expressionAttribute.visible";

   public static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL,
         PROPERTYNAME_NAME, PropertySource.TYPE_NAME, null, 50);

   /**
    * The attribute's type uses TYPE_PREV_DIMENSION_OR_NULL, the same property type the key
    * attribute source gives its type property.
    */
   public static final Property PROPERTY_TYPE = new Property("type", GROUPNAME_GENERAL,
         PROPERTYNAME_TYPE, PropertySource.TYPE_PREV_DIMENSION_OR_NULL, null, 50);

   public static final Property PROPERTY_EXPRESSION = new Property("expression", GROUPNAME_GENERAL,
         PROPERTYNAME_EXPRESSION, PropertySource.TYPE_ANY_EXPRESSION, null, 50);

   /**
    * Unique is a three-way choice; the string array holds the allowed values, so auto stays
    * distinct from an explicit true or false.
    */
   public static final Property PROPERTY_UNIQUE = new Property("unique", GROUPNAME_GENERAL,
         PROPERTYNAME_UNIQUE, PropertySource.TYPE_CHOICE, new String[] { "auto", "true", "false" }, 25);

   public static final Property PROPERTY_DESCRIPTION = new Property("description", GROUPNAME_GENERAL,
         PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING, null, 150);

   public static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_GENERAL,
         PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN, null, 50);

   public static final Property PROPERTY_RELINK_ATTRIBUTE = new Property("relinkAttribute",
         GROUPNAME_LINK, PROPERTYNAME_RELINK_ATTRIBUTE, PropertySource.TYPE_STRING, null, 50);

   public static final Property PROPERTY_TARGET_ATTRIBUTE = new Property("targetAttribute",
         GROUPNAME_LINK, PROPERTYNAME_TARGET_ATTRIBUTE, PropertySource.TYPE_STRING, null, 50);

   /**
    * Built with the shorter constructor, without the choice array and trailing number the other
    * descriptors in this class pass.
    */
   public static final Property PROPERTY_IGNORE_MISSING_TARGETS = new Property("ignoreMissingTargets",
         GROUPNAME_LINK, PROPERTYNAME_IGNORE_MISSING_TARGETS, PropertySource.TYPE_BOOLEAN);

   /**
    * Name of the dimension that owns this attribute; it is fixed at construction and returned
    * unchanged by getDimensionName.
    */
   private final String dimensionName;

   /**
    * Only the attribute object is passed to BasicPropertySource; the dimension name is kept
    * locally.
    */
   public ExpressionAttributePropertySource(ConfigurationType config,
         ExpressionattributeType expressionAttribute,
         String dimensionName) {
      super(expressionAttribute);
      this.dimensionName = dimensionName;
   }

   @Override
   public Property[] getProperties() {
      // A new array is built on every call. Expression comes before type, and link properties sit
      // between general ones, so this order, not the grouping, is what callers receive.
      return new Property[] {
            PROPERTY_NAME,
            PROPERTY_EXPRESSION,
            PROPERTY_TYPE,
            PROPERTY_RELINK_ATTRIBUTE,
            PROPERTY_UNIQUE,
            PROPERTY_IGNORE_MISSING_TARGETS,
            PROPERTY_TARGET_ATTRIBUTE,
            PROPERTY_DESCRIPTION,
            PROPERTY_VISIBLE
      };
   }

   @Override
   public String getDimensionName() {
      return dimensionName;
   }

}
