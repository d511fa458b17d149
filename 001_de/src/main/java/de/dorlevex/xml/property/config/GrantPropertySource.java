/*
 * Describes the two editable properties of a grant element, an action and a boolean condition,
 * both in a single general group.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.GrantType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

public class GrantPropertySource extends BasicPropertySource {

   private static final String GROUPNAME_GENERAL = "property.config.grant.groupGeneral";

   public static final String PROPERTYNAME_ACTION = "property.config.grant.action";

   public static final String PROPERTYNAME_EXPRESSION = "property.config.grant.expression";

   /**
    * The action is limited to the choices read and write.
    */
   public static final Property PROPERTY_ACTION = new Property("action", GROUPNAME_GENERAL,
         PROPERTYNAME_ACTION, PropertySource.TYPE_CHOICE, new String[] { "read", "write" }, 25);

   public static final Property PROPERTY_EXPRESSION = new Property("expression", GROUPNAME_GENERAL,
         PROPERTYNAME_EXPRESSION, PropertySource.TYPE_BOOLEAN_EXPRESSION, null, 250);

   public GrantPropertySource(GrantType grant) {
      super(grant);
   }

   @Override
   public Property[] getProperties() {
      // Action precedes expression in the array, which is rebuilt on each call.
      return new Property[] {
            PROPERTY_ACTION,
            PROPERTY_EXPRESSION
      };
   }

}
