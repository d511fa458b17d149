/*
 * Describes the editable settings of a SendType as static Property descriptors. Each descriptor
 * joins a short id and its own key under one general group key, with a PropertySource type
 * constant, optional choices and a number. Beyond the scheduling and query settings, this class
 * adds a format choice, message texts, a sender, recipients and a query string. The constructor
 * passes the task to BasicPropertySource. getProperties returns all eleven descriptors in a fixed
 * order.
 */
package de.dorlevex.xml.property.cron;

import de.dorlevex.xml.data.cron.SendType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class SendPropertySource extends BasicPropertySource {

    /**
     * This array has the same values as the export list but is a separate array. It must stay
     * above PROPERTY_FORMAT because static fields initialize in textual order and an array is not
     * a compile-time constant.
     */
    public static final String[] OPTIONS_FORMAT = { "pdf", "doc", "excel", "xlsx", "csv", "xml" };

    public static final String GROUPNAME_GENERAL = "property.sendtask.general";

    public static final String PROPERTYNAME_ACTIVE = "property.sendtask.active";

    public static final String PROPERTYNAME_PATTERN = "property.sendtask.pattern";

    public static final String PROPERTYNAME_QUERY = "property.sendtask.query";

    public static final String PROPERTYNAME_FORMAT = "property.sendtask.format";

    public static final String PROPERTYNAME_TOPIC = "property.sendtask.topic";

    public static final String PROPERTYNAME_BODY = "property.sendtask.body";

    public static final String PROPERTYNAME_FROM = "property.sendtask.from";

    public static final String PROPERTYNAME_RECIPIENTS = "property.sendtask.recipients";

    public static final String PROPERTYNAME_QUERYSTRING = "property.sendtask.querystring";

    public static final String PROPERTYNAME_ITERATION = "property.sendtask.iteration";

    public static final String PROPERTYNAME_ONASSERTION = "property.sendtask.onAssertion";

    public static final Property PROPERTY_ACTIVE = new Property("active", GROUPNAME_GENERAL, PROPERTYNAME_ACTIVE,
            PropertySource.TYPE_BOOLEAN, null, 50);

    /**
     * Here the pattern carries 125, where the export and touch sources use 100 for the same kind
     * of setting.
     */
    public static final Property PROPERTY_PATTERN = new Property("pattern", GROUPNAME_GENERAL, PROPERTYNAME_PATTERN,
            PropertySource.TYPE_CRONPATTERN, null, 125);

    public static final Property PROPERTY_QUERY = new Property("query", GROUPNAME_GENERAL, PROPERTYNAME_QUERY,
            PropertySource.TYPE_STRING, null, 200);

    public static final Property PROPERTY_FORMAT = new Property("format", GROUPNAME_GENERAL, PROPERTYNAME_FORMAT,
            PropertySource.TYPE_CHOICE, OPTIONS_FORMAT, 75);

    public static final Property PROPERTY_TOPIC = new Property("topic", GROUPNAME_GENERAL, PROPERTYNAME_TOPIC,
            PropertySource.TYPE_STRING, null, 200);

    public static final Property PROPERTY_BODY = new Property("body", GROUPNAME_GENERAL, PROPERTYNAME_BODY,
            PropertySource.TYPE_STRING, null, 200);

    public static final Property PROPERTY_FROM = new Property("from", GROUPNAME_GENERAL, PROPERTYNAME_FROM,
            PropertySource.TYPE_STRING, null, 200);

    public static final Property PROPERTY_RECIPIENTS = new Property("recipients", GROUPNAME_GENERAL,
            PROPERTYNAME_RECIPIENTS, PropertySource.TYPE_STRING, null, 200);

    public static final Property PROPERTY_ITERATION = new Property("iteration", GROUPNAME_GENERAL,
            PROPERTYNAME_ITERATION, PropertySource.TYPE_STRING, null, 200);

    /**
     * Unlike the other ids, this one is mixed case. It is listed before PROPERTY_ITERATION in
     * getProperties even though it is declared after it.
     */
    public static final Property PROPERTY_QUERYSTRING = new Property("queryString", GROUPNAME_GENERAL,
            PROPERTYNAME_QUERYSTRING, PropertySource.TYPE_STRING, null, 200);

    /**
     * The id is all lowercase while its key ends in onAssertion. The two are separate strings, so
     * changing one leaves the other untouched.
     */
    public static final Property PROPERTY_ONASSERTION = new Property("onassertion", GROUPNAME_GENERAL,
            PROPERTYNAME_ONASSERTION, PropertySource.TYPE_BOOLEAN, null, 50);

    public SendPropertySource(SendType task) {
        super(task);
    }

    @Override
    public Property[] getProperties() {
        // Each call builds a new array. The order written here, not the declaration order, decides
        // the sequence callers see.
        return new Property[] { PROPERTY_ACTIVE, PROPERTY_PATTERN, PROPERTY_QUERY, PROPERTY_FORMAT, PROPERTY_TOPIC,
                PROPERTY_BODY, PROPERTY_FROM, PROPERTY_RECIPIENTS, PROPERTY_QUERYSTRING, PROPERTY_ITERATION,
                PROPERTY_ONASSERTION };
    }

}
