/*
 * Describes a store element as eleven properties spread over five groups. These are general
 * (active, name), sync (cron pattern, build timeout, validate-build mode, retry count),
 * aggregation (granularity, store in memory, optimize in memory), SQL (fetch size) and match (a
 * boolean expression). All descriptors are static and shared, and the store element itself is only
 * passed to the base class. getProperties lists them in a fixed order that differs from the
 * declaration order.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class StorePropertySource extends BasicPropertySource {

	private static final String GROUPNAME_GENERAL = "property.config.store.groupGeneral";

	private static final String GROUPNAME_SQL = "property.config.store.groupSql";

	private static final String GROUPNAME_SYNC = "property.config.store.groupSync";

	private static final String GROUPNAME_AGGREGATION = "property.config.store.groupAggregation";

	private static final String GROUPNAME_MATCH = "property.config.store.groupMatch";

	/**
	 * Property name keys, each paired with exactly one descriptor below.
	 */
	private static final String PROPERTYNAME_ACTIVE = "property.config.store.active";

	private static final String PROPERTYNAME_NAME = "property.config.store.name";

	private static final String PROPERTYNAME_CRONPATTERN = "property.config.store.cronPattern";

	private static final String PROPERTYNAME_BUILD_TIMEOUT = "property.config.store.buildTimeout";

	private static final String PROPERTYNAME_BUILD_RETRY_COUNT = "property.config.store.buildRetryCount";

	private static final String PROPERTYNAME_VALIDATE_BUILD = "property.config.store.validateBuild";

	private static final String PROPERTYNAME_GRANULARITY = "property.config.store.granularity";

	private static final String PROPERTYNAME_STORE_IN_MEMORY = "property.config.store.storeInMemory";

	private static final String PROPERTYNAME_OPTIMIZE_IN_MEMORY = "property.config.store.optimizeInMemory";

	private static final String PROPERTYNAME_FETCH_SIZE = "property.config.store.fetchSize";

	private static final String PROPERTYNAME_MATCH= "property.config.store.match";

	private static final Property PROPERTY_ACTIVE = new Property("active", GROUPNAME_GENERAL, PROPERTYNAME_ACTIVE, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_NAME);
 
	/**
	 * The only descriptor of the boolean-expression type in this class, and the only member of the
	 * match group.
	 */
	private static final Property PROPERTY_MATCH = new Property("match", GROUPNAME_MATCH, PROPERTYNAME_MATCH,PropertySource.TYPE_BOOLEAN_EXPRESSION);
 
	private static final Property PROPERTY_GRANULARITY = new Property("granularity", GROUPNAME_AGGREGATION, PROPERTYNAME_GRANULARITY, PropertySource.TYPE_INT);

	private static final Property PROPERTY_STORE_IN_MEMORY = new Property("storeInMemory", GROUPNAME_AGGREGATION, PROPERTYNAME_STORE_IN_MEMORY, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_OPTIMZE_IN_MEMORY = new Property("optimizeInMemory", GROUPNAME_AGGREGATION, PROPERTYNAME_OPTIMIZE_IN_MEMORY, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_CRONPATTERN = new Property("cronPattern", GROUPNAME_SYNC, PROPERTYNAME_CRONPATTERN, PropertySource.TYPE_CRONPATTERN);

	/**
	 * Build timeout and retry count are plain integers; this class enforces no range or unit on
	 * them.
	 */
	private static final Property PROPERTY_TIMEOUT = new Property("buildTimeout", GROUPNAME_SYNC, PROPERTYNAME_BUILD_TIMEOUT, PropertySource.TYPE_INT);

	/**
	 * Offers three choices for build validation, listed as none, fast and full.
	 */
	private static final Property PROPERTY_VALIDATE_BUILD = new Property("validateBuild", GROUPNAME_SYNC, PROPERTYNAME_VALIDATE_BUILD, PropertySource.TYPE_CHOICE, new String[] { "none", "fast", "full" });

	private static final Property PROPERTY_BUILD_RETRY_COUNT = new Property("buildRetryCount", GROUPNAME_SYNC, PROPERTYNAME_BUILD_RETRY_COUNT, PropertySource.TYPE_INT);

	/**
	 * The only descriptor in the SQL group of this class.
	 */
	private static final Property PROPERTY_FETCH_SIZE = new Property("fetchSize", GROUPNAME_SQL, PROPERTYNAME_FETCH_SIZE, PropertySource.TYPE_INT);

	public StorePropertySource(StoreType store) {
		super(store);
	}

	/**
	 * Returns a new array on each call. Granularity and fetch size sit between the sync settings
	 * and match, so the two in-memory flags come last even though they share the aggregation group
	 * with granularity.
	 */
	public Property[] getProperties() {
		return new Property[] { PROPERTY_ACTIVE, PROPERTY_NAME, PROPERTY_CRONPATTERN, PROPERTY_TIMEOUT, PROPERTY_VALIDATE_BUILD, PROPERTY_BUILD_RETRY_COUNT, PROPERTY_GRANULARITY,PROPERTY_FETCH_SIZE, PROPERTY_MATCH, PROPERTY_STORE_IN_MEMORY, PROPERTY_OPTIMZE_IN_MEMORY };
	}

}
