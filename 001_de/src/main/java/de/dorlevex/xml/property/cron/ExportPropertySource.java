/*
 * Describes the editable settings of an ExportType as static Property descriptors. Each descriptor
 * holds a short id, the shared general group key, its own key, a PropertySource type constant,
 * optional choice options and a number. The constructor passes the task to BasicPropertySource,
 * and getProperties returns all seven descriptors in a fixed order.
 */
package de.dorlevex.xml.property.cron;

import de.dorlevex.xml.data.cron.ExportType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class ExportPropertySource extends BasicPropertySource {

    /**
     * This array is declared above PROPERTY_FORMAT on purpose. Static fields initialize in textual
     * order, and unlike the key strings this array is not a compile-time constant.
     */
    public static final String[] OPTIONS_FORMAT = { "pdf", "doc", "excel", "xlsx", "csv", "xml" };

    public static final String GROUPNAME_GENERAL = "property.exporttask.general";

    public static final String PROPERTYNAME_ACTIVE = "property.exporttask.active";

    public static final String PROPERTYNAME_PATTERN = "property.exporttask.pattern";

    public static final String PROPERTYNAME_QUERY = "property.exporttask.query";

    public static final String PROPERTYNAME_FORMAT = "property.exporttask.format";

    public static final String PROPERTYNAME_PATH = "property.exporttask.path";

    public static final String PROPERTYNAME_ITERATION = "property.exporttask.iteration";

    public static final String PROPERTYNAME_ONASSERTION = "property.exporttask.onAssertion";

    /**
     * The trailing number varies by kind of setting: 50 for the two booleans, 75 for the format
     * choice, 100 for the pattern and 200 for the free-text settings.
     */
    public static final Property PROPERTY_ACTIVE = new Property("active", GROUPNAME_GENERAL, PROPERTYNAME_ACTIVE,
            PropertySource.TYPE_BOOLEAN, null, 50);

    public static final Property PROPERTY_PATTERN = new Property("pattern", GROUPNAME_GENERAL, PROPERTYNAME_PATTERN,
            PropertySource.TYPE_CRONPATTERN, null, 100);

    public static final Property PROPERTY_QUERY = new Property("query", GROUPNAME_GENERAL, PROPERTYNAME_QUERY,
            PropertySource.TYPE_STRING, null, 200);

    /**
     * Only this descriptor carries options. Every other descriptor here passes null in that slot.
     */
    public static final Property PROPERTY_FORMAT = new Property("format", GROUPNAME_GENERAL, PROPERTYNAME_FORMAT,
            PropertySource.TYPE_CHOICE, OPTIONS_FORMAT, 75);

    public static final Property PROPERTY_PATH = new Property("path", GROUPNAME_GENERAL, PROPERTYNAME_PATH,
            PropertySource.TYPE_STRING, null, 200);

    public static final Property PROPERTY_ITERATION = new Property("iteration", GROUPNAME_GENERAL,
            PROPERTYNAME_ITERATION, PropertySource.TYPE_STRING, null, 200);

    public static final Property PROPERTY_ONASSERTION = new Property("onassertion", GROUPNAME_GENERAL,
            PROPERTYNAME_ONASSERTION, PropertySource.TYPE_BOOLEAN, null, 50);

    public ExportPropertySource(ExportType task) {
        super(task);
    }

    @Override
    public Property[] getProperties() {
        // A fresh array is built on each call, so a caller that overwrites entries does not affect
        // later calls. The listed order is the order callers receive.
        return new Property[] { PROPERTY_ACTIVE, PROPERTY_PATTERN, PROPERTY_QUERY, PROPERTY_FORMAT, PROPERTY_PATH,
                PROPERTY_ITERATION, PROPERTY_ONASSERTION };
    }

}
