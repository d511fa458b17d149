/*
 * Exposes one editable property for an include element: the model, as a plain string in the
 * general group.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.IncludeType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

public class IncludePropertySource extends BasicPropertySource {

   private static final String GROUPNAME_GENERAL = "property.config.include.groupGeneral";

   public static final String PROPERTYNAME_MODEL = "property.config.include.model";

   public static final Property PROPERTY_MODEL = new Property("model", GROUPNAME_GENERAL,
         PROPERTYNAME_MODEL, PropertySource.TYPE_STRING, null, 100);

   public IncludePropertySource(IncludeType include) {
      super(include);
   }

   @Override
   public Property[] getProperties() {
      // Returns a single-element array built fresh on each call.
      return new Property[] {
            PROPERTY_MODEL
      };
   }

}
