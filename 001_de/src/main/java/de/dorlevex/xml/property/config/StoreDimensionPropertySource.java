/*
 * Describes a store-dimension element as two properties in one general group: the referenced
 * dimension, and a mode chosen from none, rollup or query. The element is handed to the base class
 * and is not otherwise touched here. getProperties returns both static descriptors in a new array
 * on each call.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.StoredimensionType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class StoreDimensionPropertySource extends BasicPropertySource {

	private static final String GROUPNAME_GENERAL = "property.config.storeDimension.groupGeneral";

	private static final String PROPERTYNAME_DIMENSION = "property.config.storeDimension.dimension";

	private static final String PROPERTYNAME_MODE = "property.config.storeDimension.mode";

	/**
	 * Both descriptors are public, so other code can use these shared instances to identify the
	 * properties.
	 */
	public static final Property PROPERTY_DIMENSION = new Property("dimension", GROUPNAME_GENERAL, PROPERTYNAME_DIMENSION, PropertySource.TYPE_DIMENSION);

	public static final Property PROPERTY_MODE = new Property("mode", GROUPNAME_GENERAL, PROPERTYNAME_MODE, PropertySource.TYPE_CHOICE, new String[] { "none", "rollup", "query" });

	public StoreDimensionPropertySource(StoredimensionType storeDimension) {
		super(storeDimension);
	}

	public Property[] getProperties() {
		return new Property[] { PROPERTY_DIMENSION, PROPERTY_MODE };
	}

}
