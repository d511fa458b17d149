/*
 * Describes the editable properties of a query select group as one fixed list of ten descriptors,
 * with no type-dependent additions. The descriptors fall into three groups: general (title,
 * description), design (border, background, width, height, visible) and popup (popup,
 * popupButtonWidth, showPopupIcon). The constructor only passes the SelectgroupType to the
 * BasicPropertySource base and keeps no copy of its own, so every read and write of values goes
 * through the base.
 */
package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.SelectgroupType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class SelectgroupPropertySource extends BasicPropertySource {

    /**
     * Group keys. The popup group gathers the three entries that configure the popup behaviour.
     */
    private static final String       GROUPNAME_GENERAL               = "property.query.selectgroup.groupGeneral";
    private static final String       GROUPNAME_DESIGN                = "property.query.selectgroup.groupDesign";
    private static final String       GROUPNAME_POPUP                 = "property.query.selectgroup.groupPopup";

    private static final String       PROPERTYNAME_BACKGROUND         = "property.query.selectgroup.background";
    private static final String       PROPERTYNAME_POPUP_BUTTON_WIDTH = "property.query.selectgroup.popupButtonWidth";
    private static final String       PROPERTYNAME_BORDER             = "property.query.selectgroup.border";
    private static final String       PROPERTYNAME_DESCRIPTION        = "property.query.selectgroup.description";
    private static final String       PROPERTYNAME_WIDTH              = "property.query.selectgroup.width";
    private static final String       PROPERTYNAME_POPUP              = "property.query.selectgroup.popup";
    private static final String       PROPERTYNAME_POPUP_SHOW_ICON    = "property.query.selectgroup.showPopupIcon";
    private static final String       PROPERTYNAME_TITLE              = "property.query.selectgroup.title";
    private static final String       PROPERTYNAME_HEIGHT             = "property.query.selectgroup.height";
    private static final String       PROPERTYNAME_VISIBLE            = "property.query.selectgroup.visible";

    /**
     * The only general entries are title and description; unlike the select element, there is no
     * name or type here.
     */
    private static final Property     PROPERTY_TITLE                  = new Property("title", GROUPNAME_GENERAL, PROPERTYNAME_TITLE, PropertySource.TYPE_STRING_EXPRESSION);
    private static final Property     PROPERTY_DESCRIPTION            = new Property("description", GROUPNAME_GENERAL, PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING_EXPRESSION);

    private static final Property     PROPERTY_BORDER                 = new Property("border", GROUPNAME_DESIGN, PROPERTYNAME_BORDER, PropertySource.TYPE_COLOR_EXPRESSION);
    private static final Property     PROPERTY_BACKGROUND             = new Property("background", GROUPNAME_DESIGN, PROPERTYNAME_BACKGROUND, PropertySource.TYPE_COLOR_EXPRESSION);
    private static final Property     PROPERTY_WIDTH                  = new Property("width", GROUPNAME_DESIGN, PROPERTYNAME_WIDTH, PropertySource.TYPE_INTEGER_EXPRESSION);
    private static final Property     PROPERTY_HEIGHT                 = new Property("height", GROUPNAME_DESIGN, PROPERTYNAME_HEIGHT, PropertySource.TYPE_INTEGER_EXPRESSION);
    /**
     * visible and showPopupIcon are the only descriptors here that pass the inherited
     * DEFAULT_BOOLEAN.
     */
    private static final Property     PROPERTY_VISIBLE                = new Property("visible", GROUPNAME_DESIGN, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

    /**
     * A plain boolean rather than a boolean expression, unlike showPopupIcon in the same group.
     */
    private static final Property     PROPERTY_POPUP                  = new Property("popup", GROUPNAME_POPUP, PROPERTYNAME_POPUP, PropertySource.TYPE_BOOLEAN);
    private static final Property     PROPERTY_POPUP_BUTTON_WIDTH     = new Property("popupButtonWidth", GROUPNAME_POPUP, PROPERTYNAME_POPUP_BUTTON_WIDTH, PropertySource.TYPE_INTEGER_EXPRESSION);
    private static final Property     PROPERTY_POPUP_SHOW_ICON        = new Property("showPopupIcon", GROUPNAME_POPUP, PROPERTYNAME_POPUP_SHOW_ICON, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

    public SelectgroupPropertySource(SelectgroupType selectgroup) {
        super(selectgroup);
    }

    /**
     * Returns a new array on each call. Description is placed after height and visible after it,
     * so general and design entries are interleaved, while the three popup entries come last.
     */
    public Property[] getProperties() {
        return new Property[] { PROPERTY_TITLE, PROPERTY_BORDER, PROPERTY_BACKGROUND, PROPERTY_WIDTH, PROPERTY_HEIGHT, PROPERTY_DESCRIPTION, PROPERTY_VISIBLE, PROPERTY_POPUP, PROPERTY_POPUP_BUTTON_WIDTH, PROPERTY_POPUP_SHOW_ICON };
    }

    @Override
    public String getBasicDocumentationURL() {
        // Same documentation location as the select and selector sources.
        return "http://docs.example/doc/query_manual_3_1_en.docx";
    }
}
