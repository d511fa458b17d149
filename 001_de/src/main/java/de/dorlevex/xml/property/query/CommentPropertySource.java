/*
 * Describes the display settings of a CommentType: formula, indent, color, font, size, weight and
 * a newsticker flag. These are private Property descriptors, most of them typed as expressions.
 * getProperties lists them in a fixed order, and getBasicDocumentationURL points to the query
 * manual held in DocumentationUrls.
 */
package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class CommentPropertySource extends BasicPropertySource {

	/**
	 * The group key reuses the query header prefix, while every setting key below uses the comment
	 * prefix.
	 */
	private final static String GROUPNAME_GENERAL = "property.query.header.groupGeneral";

	private final static String PROPERTYNAME_FORMULA = "property.query.comment.formula";

	private final static String PROPERTYNAME_TEXT_INDENT = "property.query.comment.textIndent";

	private final static String PROPERTYNAME_COLOR = "property.query.comment.color";

	private final static String PROPERTYNAME_FONT = "property.query.comment.font";

	private final static String PROPERTYNAME_FONTSIZE = "property.query.comment.fontSize";

	private final static String PROPERTYNAME_FONTWEIGHT = "property.query.comment.fontWeight";

	private final static String PROPERTYNAME_NEWSTICKER = "property.query.comment.newsticker";

	/**
	 * These descriptors use the four-argument form without a trailing number. The formula is the
	 * only plain string type; the others are expression or boolean-expression types.
	 */
	private final static Property PROPERTY_FORMULA = new Property("formula", GROUPNAME_GENERAL, PROPERTYNAME_FORMULA,
			PropertySource.TYPE_STRING);

	private final static Property PROPERTY_TEXT_INDENT = new Property("textIndent", GROUPNAME_GENERAL, PROPERTYNAME_TEXT_INDENT,
			PropertySource.TYPE_INTEGER_EXPRESSION);

	private final static Property PROPERTY_COLOR = new Property("color", GROUPNAME_GENERAL, PROPERTYNAME_COLOR,
			PropertySource.TYPE_COLOR_EXPRESSION);

	/**
	 * DEFAULT_FONTS, DEFAULT_FONTSIZE, DEFAULT_FONTWEIGHT and DEFAULT_BOOLEAN are not declared
	 * here and are not statically imported. They must therefore be inherited through
	 * BasicPropertySource.
	 */
	private final static Property PROPERTY_FONT = new Property("font", GROUPNAME_GENERAL, PROPERTYNAME_FONT,
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);

	private final static Property PROPERTY_FONT_SIZE = new Property("fontSize", GROUPNAME_GENERAL, PROPERTYNAME_FONTSIZE,
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_FONTSIZE);

	private final static Property PROPERTY_FONT_WEIGHT = new Property("fontWeight", GROUPNAME_GENERAL, PROPERTYNAME_FONTWEIGHT,
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTWEIGHT);

	private final static Property PROPERTY_NEWSTICKER = new Property("newsticker", GROUPNAME_GENERAL, PROPERTYNAME_NEWSTICKER,
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	public CommentPropertySource(CommentType comment) {
		super(comment);
	}

	@Override
	public Property[] getProperties() {
		// A new array is built per call, so callers can change it without touching the private
		// descriptors' order for later calls.
		return new Property[] { PROPERTY_FORMULA, PROPERTY_TEXT_INDENT, PROPERTY_COLOR, PROPERTY_FONT, PROPERTY_FONT_SIZE,
				PROPERTY_FONT_WEIGHT, PROPERTY_NEWSTICKER };
	}

    @Override
    public String getBasicDocumentationURL() {
        // DocumentationUrls sits in this package, so no import is needed. Changing that constant
        // changes the link every comment source reports.
        return DocumentationUrls.QUERY_URL;
    }

}
