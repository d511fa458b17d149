/*
 * Describes the editable properties of a query selector as one fixed list of four descriptors, all
 * in a single general group. Three of them are choices from fixed word lists, and one is a boolean
 * expression. The constructor only passes the SelectorType to the BasicPropertySource base, which
 * handles the values.
 */
package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.SelectorType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class SelectorPropertySource extends BasicPropertySource {

	private static final String GROUPNAME_GENERAL = "property.query.selector.general";

	private static final String PROPERTYNAME_AUTO_EXECUTE_BODY = "property.query.selector.autoExecuteBody";
	private static final String PROPERTYNAME_HORIZONTAL_ALIGNMENT = "property.query.selector.horizontalAlignment";
	private static final String PROPERTYNAME_ORIENTATION = "property.query.selector.orientation";
	private static final String PROPERTYNAME_VERTICAL_ALIGNMENT = "property.query.selector.verticalAlignment";

	/**
	 * Allowed placements are top, left, right or bottom.
	 */
	private static final Property PROPERTY_ORIENTATION = new Property(
			"orientation", GROUPNAME_GENERAL, PROPERTYNAME_ORIENTATION,
			PropertySource.TYPE_CHOICE, new String[] { "top", "left", "right",
					"bottom" });
	/**
	 * Horizontal choices include "expand" alongside left and right. The vertical list mirrors it
	 * with top and bottom.
	 */
	private static final Property PROPERTY_HORIZONTAL_ALIGNMENT = new Property(
			"horizontalAlignment", GROUPNAME_GENERAL,
			PROPERTYNAME_HORIZONTAL_ALIGNMENT, PropertySource.TYPE_CHOICE,
			new String[] { "left", "right", "expand" });
	private static final Property PROPERTY_VERTICAL_ALIGNMENT = new Property(
			"verticalAlignment", GROUPNAME_GENERAL,
			PROPERTYNAME_VERTICAL_ALIGNMENT, PropertySource.TYPE_CHOICE,
			new String[] { "top", "bottom", "expand" });

	/**
	 * Passes no default argument, unlike the visible descriptors in the select and selectgroup
	 * sources.
	 */
	private static final Property PROPERTY_AUTO_EXECUTE_BODY = new Property(
			"autoExecuteBody", GROUPNAME_GENERAL,
			PROPERTYNAME_AUTO_EXECUTE_BODY, PropertySource.TYPE_BOOLEAN_EXPRESSION);

	public SelectorPropertySource(SelectorType selector) {
		super(selector);
	}

	/**
	 * Returns a fresh array on each call, in declaration order.
	 */
	public Property[] getProperties() {
		return new Property[] { PROPERTY_ORIENTATION,
				PROPERTY_HORIZONTAL_ALIGNMENT, PROPERTY_VERTICAL_ALIGNMENT,
				PROPERTY_AUTO_EXECUTE_BODY };
	}

	@Override
	public String getBasicDocumentationURL() {
		return "http://docs.example/doc/query_manual_3_1_en.docx";
	}
}
