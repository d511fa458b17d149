/*
 * Describes the five editable settings of a TouchType as static Property descriptors under one
 * general group key. The constructor passes the task to BasicPropertySource, and getProperties
 * lists the descriptors. With no format choice among the settings, every descriptor passes null
 * options, so no options array has to be initialized before them.
 */
package de.dorlevex.xml.property.cron;

import de.dorlevex.xml.data.cron.TouchType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class TouchPropertySource extends BasicPropertySource {

	public static final String GROUPNAME_GENERAL = "property.touchtask.general";

	public static final String PROPERTYNAME_ACTIVE = "property.touchtask.active";

	public static final String PROPERTYNAME_PATTERN = "property.touchtask.pattern";

	public static final String PROPERTYNAME_QUERY = "property.touchtask.query";

	public static final String PROPERTYNAME_ITERATION = "property.touchtask.iteration";

	public static final String PROPERTYNAME_ONASSERTION = "property.touchtask.onAssertion";

	public final static Property PROPERTY_ACTIVE = new Property("active", GROUPNAME_GENERAL, PROPERTYNAME_ACTIVE,
			PropertySource.TYPE_BOOLEAN, null, 50);

	public final static Property PROPERTY_PATTERN = new Property("pattern", GROUPNAME_GENERAL, PROPERTYNAME_PATTERN,
			PropertySource.TYPE_CRONPATTERN, null, 100);

	public final static Property PROPERTY_QUERY = new Property("query", GROUPNAME_GENERAL, PROPERTYNAME_QUERY,
			PropertySource.TYPE_STRING, null, 200);

	public final static Property PROPERTY_ITERATION = new Property("iteration", GROUPNAME_GENERAL, PROPERTYNAME_ITERATION,
			PropertySource.TYPE_STRING, null, 200);

	/**
	 * The boolean settings use 50, the pattern 100 and the text settings 200 as the trailing
	 * number.
	 */
	public final static Property PROPERTY_ONASSERTION = new Property("onassertion", GROUPNAME_GENERAL, PROPERTYNAME_ONASSERTION,
			PropertySource.TYPE_BOOLEAN, null, 50);

	public TouchPropertySource(TouchType task) {
		super(task);
	}

	@Override
	public Property[] getProperties() {
		// A new array is returned on every call, in the order active, pattern, query, iteration,
		// onassertion.
		return new Property[] { PROPERTY_ACTIVE, PROPERTY_PATTERN, PROPERTY_QUERY, PROPERTY_ITERATION, PROPERTY_ONASSERTION };
	}

}
