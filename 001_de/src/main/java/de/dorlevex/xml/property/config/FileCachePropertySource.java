/*
 * Describes the editable properties of a file cache element. Static descriptors are grouped into
 * general, sync and match sections and handed out in a fixed order by getProperties. The wrapped
 * FilecacheType goes to BasicPropertySource, and this class adds no change hook of its own.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.FilecacheType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

public class FileCachePropertySource extends BasicPropertySource {

   /**
    * Group keys for the general, sync and match sections; only the descriptors below use them.
    */
   private static final String GROUPNAME_GENERAL = "property.config.cache.groupGeneral";

   private static final String GROUPNAME_SYNC = "property.config.cache.groupSync";

   private static final String GROUPNAME_MATCH = "property.config.cache.groupMatch";

   public static final String PROPERTYNAME_ACTIVE = "property.config.cache.active";

   public static final String PROPERTYNAME_NAME = "property.config.cache.name";

   public static final String PROPERTYNAME_CRONPATTERN = "property.config.cache.cronPattern";

   public static final String PROPERTYNAME_MATCH = "property.config.cache.matchExpression";

   public static final String PROPERTYNAME_MAXAGE = "property.config.cache.maxAge";

   public static final String PROPERTYNAME_DESCRIPTION = "property.config.cache.description";

   public static final Property PROPERTY_ACTIVE = new Property("active", GROUPNAME_GENERAL,
         PROPERTYNAME_ACTIVE, PropertySource.TYPE_BOOLEAN, null, 50);

   public static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL,
         PROPERTYNAME_NAME, PropertySource.TYPE_NAME, null, 150);

   public static final Property PROPERTY_DESCRIPTION = new Property("description", GROUPNAME_GENERAL,
         PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING, null, 150);

   /**
    * The match condition is typed as a boolean expression, not a plain string.
    */
   public static final Property PROPERTY_MATCH = new Property("match", GROUPNAME_MATCH,
         PROPERTYNAME_MATCH, PropertySource.TYPE_BOOLEAN_EXPRESSION, null, 300);

   /**
    * The cron pattern and the int max age share the sync group.
    */
   public static final Property PROPERTY_CRONPATTERN = new Property("cron", GROUPNAME_SYNC,
         PROPERTYNAME_CRONPATTERN, PropertySource.TYPE_CRONPATTERN, null, 100);

   public static final Property PROPERTY_MAXAGE = new Property("maxage", GROUPNAME_SYNC,
         PROPERTYNAME_MAXAGE, PropertySource.TYPE_INT, null, 50);

   public FileCachePropertySource(FilecacheType cache) {
      super(cache);
   }

   @Override
   public PropertySource.Property[] getProperties() {
      // The order mixes groups: cron comes before match, max age follows match, and description
      // comes last.
      return new Property[] {
            PROPERTY_ACTIVE,
            PROPERTY_NAME,
            PROPERTY_CRONPATTERN,
            PROPERTY_MATCH,
            PROPERTY_MAXAGE,
            PROPERTY_DESCRIPTION
      };
   }

}
