package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

public class CommentPropertySource extends BasicPropertySource {

	private final static String GROUPNAME_GENERAL = "property.query.header.groupGeneral";

	private final static String PROPERTYNAME_FORMULA = "property.query.comment.formula";

	private final static String PROPERTYNAME_TEXT_INDENT = "property.query.comment.textIndent";

	private final static String PROPERTYNAME_COLOR = "property.query.comment.color";

	private final static String PROPERTYNAME_FONT = "property.query.comment.font";

	private final static String PROPERTYNAME_FONTSIZE = "property.query.comment.fontSize";

	private final static String PROPERTYNAME_FONTWEIGHT = "property.query.comment.fontWeight";

	private final static String PROPERTYNAME_NEWSTICKER = "property.query.comment.newsticker";

	private final static Property PROPERTY_FORMULA = new Property("formula", GROUPNAME_GENERAL, PROPERTYNAME_FORMULA,
			0);

	private final static Property PROPERTY_TEXT_INDENT = new Property("textIndent", GROUPNAME_GENERAL, PROPERTYNAME_TEXT_INDENT,
			14);

	private final static Property PROPERTY_COLOR = new Property("color", GROUPNAME_GENERAL, PROPERTYNAME_COLOR,
			26);

	private final static Property PROPERTY_FONT = new Property("font", GROUPNAME_GENERAL, PROPERTYNAME_FONT,
			10, DEFAULT_FONTS);

	private final static Property PROPERTY_FONT_SIZE = new Property("fontSize", GROUPNAME_GENERAL, PROPERTYNAME_FONTSIZE,
			14, DEFAULT_FONTSIZE);

	private final static Property PROPERTY_FONT_WEIGHT = new Property("fontWeight", GROUPNAME_GENERAL, PROPERTYNAME_FONTWEIGHT,
			10, DEFAULT_FONTWEIGHT);

	private final static Property PROPERTY_NEWSTICKER = new Property("newsticker", GROUPNAME_GENERAL, PROPERTYNAME_NEWSTICKER,
			11, DEFAULT_BOOLEAN);

	public CommentPropertySource(CommentType comment) {
		super(comment);
	}

	@Override
	public Property[] getProperties() {
		return new Property[] { PROPERTY_FORMULA, PROPERTY_TEXT_INDENT, PROPERTY_COLOR, PROPERTY_FONT, PROPERTY_FONT_SIZE,
				PROPERTY_FONT_WEIGHT, PROPERTY_NEWSTICKER };
	}

    @Override
    public String getBasicDocumentationURL() {
        return DocumentationUrls.QUERY_URL;
    }

}
