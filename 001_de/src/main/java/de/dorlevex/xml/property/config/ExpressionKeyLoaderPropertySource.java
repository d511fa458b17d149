/*
 * Describes the editable properties of an expression key loader in one dimension and keeps the
 * configuration consistent when the loader's level name changes. getProperties hands out the
 * descriptors, which are all private except visible. postChange reacts to a level name edit by
 * running a remove or rename visitor over the configuration through ConfigRefactorer. Because that
 * visitor runs on the whole configuration and not just this loader, the constructor stores the
 * ConfigurationType together with the dimension name.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveLevelVisitor;
import de.dorlevex.xml.refactor.RenameLevelVisitor;

public class ExpressionKeyLoaderPropertySource extends BasicPropertySource
      implements PropertySourceWithDimension {

   /**
    * Three group keys split the descriptors into general, hierarchy and visualization sections.
    */
   private static final String GROUPNAME_GENERAL = "property.config.expressionKeyloader.groupGeneral";

   private static final String GROUPNAME_HIERARCHY = "property.config.expressionKeyloader.groupHierarchy";

   private static final String GROUPNAME_VISUALIZATION = "property.config.expressionKeyloader.groupVisualization";

   private static final String PROPERTYNAME_LEVELNAME = "property.config.expressionKeyloader.levelName";

   private static final String PROPERTYNAME_EXPRESSION = "property.config.expressionKeyloader.expression";

   private static final String PROPERTYNAME_PARENT_EXPRESSION = "property.config.expressionKeyloader.parentExpression";

   private static final String PROPERTYNAME_MODE = "property.config.expressionKeyloader.mode";

   private static final String PROPERTYNAME_IGNORE_HIERARCHY_VIOLATION = "property.config.expressionKeyloader.ignoreHierarchyViolation";

   public static final String PROPERTYNAME_VISIBLE = "property.config.expressionKeyloader.visible";

   private static final Property PROPERTY_LEVELNAME = new Property("levelName", GROUPNAME_GENERAL,
         PROPERTYNAME_LEVELNAME, PropertySource.TYPE_STRING);

   private static final Property PROPERTY_EXPRESSION = new Property("expression", GROUPNAME_GENERAL,
         PROPERTYNAME_EXPRESSION, PropertySource.TYPE_ANY_EXPRESSION);

   /**
    * Mode is a choice among three string values, and no trailing number is passed, unlike the
    * public visible descriptor.
    */
   private static final Property PROPERTY_MODE = new Property("mode", GROUPNAME_GENERAL,
         PROPERTYNAME_MODE, PropertySource.TYPE_CHOICE,
         new String[] { "insert_and_extend", "insert", "extend" });

   public static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_VISUALIZATION,
         PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN, null, 50);

   /**
    * The parent expression sits in the hierarchy group under the short name parent, while its key
    * ends in parentExpression.
    */
   private static final Property PROPERTY_PARENT_EXPRESSION = new Property("parent", GROUPNAME_HIERARCHY,
         PROPERTYNAME_PARENT_EXPRESSION, PropertySource.TYPE_ANY_EXPRESSION);

   private static final Property PROPERTY_IGNORE_HIERARCHY_VIOLATION = new Property("ignoreHierachyViolation",
         GROUPNAME_HIERARCHY, PROPERTYNAME_IGNORE_HIERARCHY_VIOLATION, PropertySource.TYPE_BOOLEAN);

   /**
    * Root configuration handed to ConfigRefactorer, so a level name edit is applied across the
    * configuration rather than only to this loader.
    */
   private final ConfigurationType config;

   private final String dimensionName;

   public ExpressionKeyLoaderPropertySource(ConfigurationType config,
         String dimensionName, ExpressionkeyloaderType expressionKeyLoader) {
      super(expressionKeyLoader);
      this.config = config;
      this.dimensionName = dimensionName;
   }

   @Override
   public Property[] getProperties() {
      // Mode comes first, then the general and hierarchy properties, with visible last; a new
      // array is returned on each call.
      return new Property[] {
            PROPERTY_MODE,
            PROPERTY_LEVELNAME,
            PROPERTY_EXPRESSION,
            PROPERTY_PARENT_EXPRESSION,
            PROPERTY_IGNORE_HIERARCHY_VIOLATION,
            PROPERTY_VISIBLE
      };
   }

   @Override
   public void postChange(Property property,
         Object oldValue, Object newValue) {
      // Refactoring runs only when the property's getName() equals the qualified level name key;
      // every other property edit leaves the configuration untouched here.
      if (property.getName().equals(PROPERTYNAME_LEVELNAME)) {
         // A null new value counts as removing the level. For example, clearing level "year" in
         // dimension "time" builds RemoveLevelVisitor("time", "year") and refactors the whole
         // configuration.
         if (newValue == null) {
            RemoveLevelVisitor v = new RemoveLevelVisitor(getDimensionName(), (String) oldValue);
            ConfigRefactorer.refactor(config, v);
         } else {
            // Otherwise the old and new names go to a rename visitor: "year" to "fiscalYear" in
            // "time" builds RenameLevelVisitor("time", "year", "fiscalYear"). Both values are cast
            // to String, so a non-String value throws ClassCastException.
            RenameLevelVisitor v = new RenameLevelVisitor(getDimensionName(),
                  (String) oldValue, (String) newValue);
            ConfigRefactorer.refactor(config, v);
         }
      }
   }

   @Override
   public String getDimensionName() {
      return dimensionName;
   }

}
