/*
 * Describes a store-fact element as two properties in one general group: the referenced fact, and
 * an aggregation chosen from six values, auto, sum, min, max, avg and none. The element is handed
 * only to the base class. getProperties returns the two shared static descriptors in a new array
 * on each call.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.StorefactType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class StoreFactPropertySource extends BasicPropertySource {

	private static final String GROUPNAME_GENERAL = "property.config.storeFact.groupGeneral";

	private static final String PROPERTYNAME_FACT = "property.config.storeFact.fact";

	private static final String PROPERTYNAME_AGGREGATOR = "property.config.storeFact.aggregation";

	public static final Property PROPERTY_FACT = new Property("fact",GROUPNAME_GENERAL , PROPERTYNAME_FACT , PropertySource.TYPE_FACT);

	public static final Property PROPERTY_AGGREGATION = new Property("aggregation", GROUPNAME_GENERAL, PROPERTYNAME_AGGREGATOR, PropertySource.TYPE_CHOICE, new String[] { "auto", "sum", "min", "max", "avg", "none" });


	public StoreFactPropertySource(StorefactType storeFact) {
		super(storeFact);
	}

	
	
	public Property[] getProperties() {
		return new Property[]{
			PROPERTY_FACT,
			PROPERTY_AGGREGATION
		};
	}

	

}
