/*
 * Builds the list of editable properties for a query select element. Eighteen descriptors are
 * always offered, and a few more are added depending on the select's current type. The constructor
 * gives the SelectType to the DynamicPropertySource base and also keeps it here. The base class
 * then gets the fixed descriptors from getFixProperties, lets addDynamicProperties append
 * type-dependent ones, and reads the element's attributes through getAttributes. The dynamic part
 * depends on the type at the moment of the call, so changing the type changes which extra entries
 * appear the next time the list is built.
 */
package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.AttributeType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.property.basic.DynamicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

import java.util.Collection;
import java.util.List;

public class SelectPropertySource extends DynamicPropertySource {

    /**
     * Group keys. Calendar, suggest-box and slider groups are used only by the dynamic entries
     * added further down, never by the fixed descriptors.
     */
    private static final String      GROUPNAME_GENERAL               = "property.query.select.groupGeneral";
    private static final String      GROUPNAME_DESIGN                = "property.query.select.groupDesign";
    private static final String      GROUPNAME_CALENDAR              = "property.query.select.groupCalendar";
    private static final String      GROUPNAME_SUGGESTBOX            = "property.query.select.groupSuggestBox";
    private static final String      GROUPNAME_SLIDER                = "property.query.select.groupSlider";

    /**
     * Keys passed as the third constructor argument of each Property; the dynamic entries use
     * inline keys with the same prefix instead of constants.
     */
    private static final String      PROPERTYNAME_BACKGROUND         = "property.query.select.background";
    private static final String      PROPERTYNAME_BORDER             = "property.query.select.border";
    private static final String      PROPERTYNAME_DEFAULT_VALUE      = "property.query.select.default";
    private static final String      PROPERTYNAME_DESCRIPTION        = "property.query.select.description";
    private static final String      PROPERTYNAME_FONT               = "property.query.select.font";
    private static final String      PROPERTYNAME_FONTSIZE           = "property.query.select.fontSize";
    private static final String      PROPERTYNAME_HEIGHT             = "property.query.select.height";
    private static final String      PROPERTYNAME_MATCH              = "property.query.select.match";
    private static final String      PROPERTYNAME_NAME               = "property.query.select.name";
    private static final String      PROPERTYNAME_NEEDS_SELECTION    = "property.query.select.needsSelection";
    private static final String      PROPERTYNAME_OPTIONS            = "property.query.select.options";
    private static final String      PROPERTYNAME_SUBMIT             = "property.query.select.submit";
    private static final String      PROPERTYNAME_TEXT               = "property.query.select.text";
    private static final String      PROPERTYNAME_TITLE              = "property.query.select.title";
    private static final String      PROPERTYNAME_TYPE               = "property.query.select.type";
    private static final String      PROPERTYNAME_USE_FILTER         = "property.query.select.useFilter";
    private static final String      PROPERTYNAME_VISIBLE            = "property.query.select.visible";
    private static final String      PROPERTYNAME_WIDTH              = "property.query.select.width";

    /**
     * Each descriptor pairs an identifier with a group key, a key from above and a value type, and
     * sometimes a list of choices or a default.
     */
    private static final Property    PROPERTY_NAME                   = new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_STRING);
    private static final Property    PROPERTY_TITLE                  = new Property("title", GROUPNAME_GENERAL, PROPERTYNAME_TITLE, PropertySource.TYPE_STRING_EXPRESSION);
    private static final Property    PROPERTY_OPTIONS                = new Property("options", GROUPNAME_GENERAL, PROPERTYNAME_OPTIONS, PropertySource.TYPE_ANY_EXPRESSION);
    private static final Property    PROPERTY_DEFAULT_VALUE          = new Property("defaultValue", GROUPNAME_GENERAL, PROPERTYNAME_DEFAULT_VALUE, PropertySource.TYPE_ANY_EXPRESSION);
    private static final Property    PROPERTY_TEXT                   = new Property("text", GROUPNAME_GENERAL, PROPERTYNAME_TEXT, PropertySource.TYPE_STRING_EXPRESSION);
    /**
     * The seventeen choices are the values addDynamicProperties compares against by exact string,
     * so renaming "calendar", "calendar-interval", "suggestbox", "multiple-suggestbox" or "slider"
     * here also requires changing that method.
     */
    private static final Property    PROPERTY_TYPE                   = new Property("type", GROUPNAME_GENERAL, PROPERTYNAME_TYPE, PropertySource.TYPE_CHOICE, new String[] { "single", "multiple", "checkbox",
            "radio", "interval", "hierarchy", "hierarchy-tree", "multiple-hierarchy-tree", "input", "suggestbox", "multiple-suggestbox", "button", "slider", "calendar", "calendar-interval", "expression",
            "const" });
    /**
     * Uses the inherited DEFAULT_BOOLEAN as its fifth argument, as visible and the dynamic
     * searchFromStart entry do; the other boolean descriptors pass none.
     */
    private static final Property    PROPERTY_SUBMIT                 = new Property("submit", GROUPNAME_GENERAL, PROPERTYNAME_SUBMIT, PropertySource.TYPE_BOOLEAN, DEFAULT_BOOLEAN);
    private static final Property    PROPERTY_USE_FILTER             = new Property("useFilter", GROUPNAME_GENERAL, PROPERTYNAME_USE_FILTER, PropertySource.TYPE_BOOLEAN);
    private static final Property    PROPERTY_NEEDS_SELECTION        = new Property("needsSelection", GROUPNAME_GENERAL, PROPERTYNAME_NEEDS_SELECTION, PropertySource.TYPE_BOOLEAN);
    private static final Property    PROPERTY_MATCH                  = new Property("match", GROUPNAME_GENERAL, PROPERTYNAME_MATCH, PropertySource.TYPE_BOOLEAN_EXPRESSION);
    private static final Property    PROPERTY_DESCRIPTION            = new Property("description", GROUPNAME_GENERAL, PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING_EXPRESSION);

    private static final Property    PROPERTY_WIDTH                  = new Property("width", GROUPNAME_DESIGN, PROPERTYNAME_WIDTH, PropertySource.TYPE_INTEGER_EXPRESSION);
    private static final Property    PROPERTY_HEIGHT                 = new Property("height", GROUPNAME_DESIGN, PROPERTYNAME_HEIGHT, PropertySource.TYPE_INTEGER_EXPRESSION);
    private static final Property    PROPERTY_VISIBLE                = new Property("visible", GROUPNAME_DESIGN, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
    private static final Property    PROPERTY_BACKGEROUND            = new Property("background", GROUPNAME_DESIGN, PROPERTYNAME_BACKGROUND, PropertySource.TYPE_COLOR_EXPRESSION);
    private static final Property    PROPERTY_BORDER                 = new Property("border", GROUPNAME_DESIGN, PROPERTYNAME_BORDER, PropertySource.TYPE_COLOR_EXPRESSION);
    private static final Property    PROPERTY_FONT                   = new Property("font", GROUPNAME_DESIGN, PROPERTYNAME_FONT, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
    private static final Property    PROPERTY_FONTSIZE               = new Property("fontSize", GROUPNAME_DESIGN, PROPERTYNAME_FONTSIZE, PropertySource.TYPE_INTEGER_EXPRESSION);

    /**
     * Kept in addition to the base so the type and attribute list can be read directly on every
     * call rather than captured once.
     */
    private SelectType               _select;

    public SelectPropertySource(SelectType select) {
        super(select);
        _select = select;
    }

    @Override
    protected Property[] getFixProperties() {
        // A new array is built on each call, so a caller that changes the array cannot affect
        // later calls. Width and height are listed right after submit, not with the other design
        // entries, so the array order differs from the order of declaration.
        return new Property[] { PROPERTY_NAME, PROPERTY_TITLE, PROPERTY_OPTIONS, PROPERTY_DEFAULT_VALUE, PROPERTY_TEXT, PROPERTY_TYPE, PROPERTY_SUBMIT, PROPERTY_WIDTH, PROPERTY_HEIGHT, PROPERTY_USE_FILTER, PROPERTY_NEEDS_SELECTION, PROPERTY_MATCH, PROPERTY_DESCRIPTION, PROPERTY_VISIBLE, PROPERTY_BACKGEROUND, PROPERTY_BORDER, PROPERTY_FONT,
                PROPERTY_FONTSIZE };
    }

    @Override
    protected void addDynamicProperties(Collection<Property> properties) {
        // Read fresh on each call. A null type, or any choice without a branch below (for example
        // "single" or "const"), adds nothing beyond the fixed list.
        String type = _select.getType();
        if (type != null) {
            // Both calendar variants share the same five format entries. For example, type
            // "calendar-interval" adds yearFormat through dayFormat.
            if (type.equals("calendar") || type.equals("calendar-interval")) {
                addCalendarProperties(properties);
            } else if (type.equals("suggestbox") || type.equals("multiple-suggestbox")) {
                addSuggestBoxProperties(properties);
            } else if (type.equals("slider")) {
                addSliderProperties(properties);
            }
        }
    }

    @Override
    protected List<AttributeType> getAttributes() {
        // Hands the base class the select's own attribute list.
        return _select.getAttributes();
    }

    /**
     * Appends five format entries to the calendar group, all string expressions, in order from
     * year down to day.
     */
    private void addCalendarProperties(Collection<Property> properties) {
        addProperty(properties, "", true, GROUPNAME_CALENDAR, "property.query.select.yearFormat", PropertySource.TYPE_STRING_EXPRESSION);
        addProperty(properties, "", true, GROUPNAME_CALENDAR, "property.query.select.monthFormat", PropertySource.TYPE_STRING_EXPRESSION);
        addProperty(properties, "", true, GROUPNAME_CALENDAR, "property.query.select.quarterFormat", PropertySource.TYPE_STRING_EXPRESSION);
        addProperty(properties, "", true, GROUPNAME_CALENDAR, "property.query.select.weekFormat", PropertySource.TYPE_STRING_EXPRESSION);
        addProperty(properties, "", true, GROUPNAME_CALENDAR, "property.query.select.dayFormat", PropertySource.TYPE_STRING_EXPRESSION);
    }

    /**
     * searchFromStart is a boolean expression with the inherited default, and suggestionsLimit is
     * an integer expression without one.
     */
    private void addSuggestBoxProperties(Collection<Property> properties) {
        addProperty(properties, "", true, GROUPNAME_SUGGESTBOX, "property.query.select.searchFromStart", PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
        addProperty(properties, "", true, GROUPNAME_SUGGESTBOX, "property.query.select.suggestionsLimit", PropertySource.TYPE_INTEGER_EXPRESSION);
    }

    /**
     * Adds one integer-expression entry, the only slider-specific property.
     */
    private void addSliderProperties(Collection<Property> properties) {
        addProperty(properties, "", true, GROUPNAME_SLIDER, "property.query.select.sliderWidth", PropertySource.TYPE_INTEGER_EXPRESSION);
    }

    @Override
    public String getBasicDocumentationURL() {
        // The same documentation location is returned by the selectgroup and selector sources as
        // well.
        return "http://docs.example/doc/query_manual_3_1_en.docx";
    }
}
