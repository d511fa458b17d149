/*
 * Describes the editable properties of a key attribute in one dimension and keeps the
 * configuration consistent when the attribute's name changes. getProperties lists the descriptors
 * in a fixed order. postChange reacts to a name edit by running a remove or rename visitor over
 * the whole configuration through ConfigRefactorer. For that, the class keeps the root
 * ConfigurationType alongside the dimension name given at construction, while the KeyattributeType
 * itself is handed to BasicPropertySource.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAttributeVisitor;
import de.dorlevex.xml.refactor.RenameAttributeVisitor;

public class KeyAttributePropertySource extends BasicPropertySource
      implements PropertySourceWithDimension {

   /**
    * Group keys for the general, link and visualization sections; only the descriptors below use
    * them.
    */
   private static final String GROUPNAME_GENERAL = "property.config.keyAttribute.groupGeneral";

   private static final String GROUPNAME_LINK = "property.config.keyAttribute.groupLink";

   private static final String GROUPNAME_VISUALIZATION = "property.config.keyAttribute.groupVisualization";

   public static final String PROPERTYNAME_NAME = "property.config.keyAttribute.name";

   public static final String PROPERTYNAME_TYPE = "property.config.keyAttribute.type";

   public static final String PROPERTYNAME_VALUE = "property.config.keyAttribute.value";

   public static final String PROPERTYNAME_UNIQUE = "property.config.keyAttribute.unique";

   /**
    * This key ends in targetAttribute, while its descriptor's short name is dimensionAttribute, so
    * the constant name, the key and the short name differ.
    */
   public static final String PROPERTYNAME_DIMENSION_ATTRIBUTE = "property.config.keyAttribute.targetAttribute";

   public static final String PROPERTYNAME_RELINK_ATTRIBUTE = "property.config.keyAttribute.relinkAttribute";

   public static final String PROPERTYNAME_IGNORE_MISSING_TARGETS = "property.config.keyAttribute.ignoreMissingTargets";

   public static final String PROPERTYNAME_DESCRIPTION = "property.config.keyAttribute.description";

   public static final String PROPERTYNAME_VISIBLE = "property.config.keyAttribute.visible";

   public static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL,
         PROPERTYNAME_NAME, PropertySource.TYPE_NAME, null, 50);

   /**
    * Type uses TYPE_PREV_DIMENSION_OR_NULL, the same property type the expression attribute source
    * uses.
    */
   public static final Property PROPERTY_TYPE = new Property("type", GROUPNAME_GENERAL,
         PROPERTYNAME_TYPE, PropertySource.TYPE_PREV_DIMENSION_OR_NULL, null, 50);

   public static final Property PROPERTY_VALUE = new Property("value", GROUPNAME_GENERAL,
         PROPERTYNAME_VALUE, PropertySource.TYPE_STRING, null, 50);

   /**
    * Unique is a three-way choice, so auto stays distinct from an explicit true or false.
    */
   public static final Property PROPERTY_UNIQUE = new Property("unique", GROUPNAME_GENERAL,
         PROPERTYNAME_UNIQUE, PropertySource.TYPE_CHOICE, new String[] { "auto", "true", "false" }, 25);

   public static final Property PROPERTY_DESCRIPTION = new Property("description", GROUPNAME_GENERAL,
         PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING, null, 150);

   public static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_VISUALIZATION,
         PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN, null, 50);

   public static final Property PROPERTY_DIMENSION_ATTRIBUTE = new Property("dimensionAttribute",
         GROUPNAME_LINK, PROPERTYNAME_DIMENSION_ATTRIBUTE, PropertySource.TYPE_STRING, null, 50);

   /**
    * Unlike the same property in the expression attribute source, relinkAttribute is typed as a
    * name here, not a plain string.
    */
   public static final Property PROPERTY_RELINK_ATTRIBUTE = new Property("relinkAttribute",
         GROUPNAME_LINK, PROPERTYNAME_RELINK_ATTRIBUTE, PropertySource.TYPE_NAME, null, 50);

   public static final Property PROPERTY_IGNORE_MISSING_TARGETS = new Property("ignoreMissingTargets",
         GROUPNAME_LINK, PROPERTYNAME_IGNORE_MISSING_TARGETS, PropertySource.TYPE_BOOLEAN);

   /**
    * Configuration root that the refactoring visitors run over. Within this class, only the
    * constructor assigns it.
    */
   private ConfigurationType _config;

   private final String dimensionName;

   public KeyAttributePropertySource(ConfigurationType config, KeyattributeType keyAttribute,
         String dimensionName) {
      super(keyAttribute);
      _config = config;
      this.dimensionName = dimensionName;
   }

   @Override
   public Property[] getProperties() {
      // The general properties come first, then the three link properties, then description and
      // visible. A new array is returned each call.
      return new Property[] {
            PROPERTY_NAME,
            PROPERTY_TYPE,
            PROPERTY_VALUE,
            PROPERTY_UNIQUE,
            PROPERTY_DIMENSION_ATTRIBUTE,
            PROPERTY_RELINK_ATTRIBUTE,
            PROPERTY_IGNORE_MISSING_TARGETS,
            PROPERTY_DESCRIPTION,
            PROPERTY_VISIBLE
      };
   }

   @Override
   public void postChange(Property property, Object oldValue, Object newValue) {
      // Only the name property triggers refactoring, matched by comparing getName() with the
      // qualified name key. Every other edit returns without action.
      if (property.getName().equals(PROPERTYNAME_NAME)) {
         // Clearing the name counts as removing the attribute. For example, name "region" cleared
         // in dimension "customer" builds RemoveAttributeVisitor("customer", "region") and
         // refactors the whole configuration.
         if (newValue == null) {
            RemoveAttributeVisitor v = new RemoveAttributeVisitor(dimensionName, (String) oldValue);
            ConfigRefactorer.refactor(_config, v);
         } else {
            // A non-null new name goes with the old one to a rename visitor, for example "region"
            // to "area" in "customer". Both values are cast to String, so a non-String value
            // throws ClassCastException.
            RenameAttributeVisitor v = new RenameAttributeVisitor(dimensionName, (String) oldValue,
                  (String) newValue);
            ConfigRefactorer.refactor(_config, v);
         }
      }
   }

   @Override
   public String getDimensionName() {
      return dimensionName;
   }

}
