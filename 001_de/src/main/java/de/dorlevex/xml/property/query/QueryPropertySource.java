package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

/**
 * The QueryPropertySource class encapsulates all properties of a query
 * which are available as fields of the XML format
 */
public class QueryPropertySource extends BasicPropertySource {

	private static final String GROUPNAME_GENERAL = "property.query.query.groupGeneral"; //$NON-NLS-1$ 
	private static final String GROUPNAME_CORNER = "property.query.query.groupCorner"; //$NON-NLS-1$
	private static final String GROUPNAME_DESIGN = "property.query.query.groupDesign"; //$NON-NLS-1$

	// attribute names
	private static final String PROPERTYNAME_ALWAYS_SHOW_CORNER = "property.query.query.alwaysShowCorner"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_ALIGN = "property.query.query.cornerAlign"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_BACKGROUND = "property.query.query.cornerBackground"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_BOTTOM_COLOR = "property.query.query.cornerBottomColor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_FONT = "property.query.query.cornerFont"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_FONT_WEIGHT = "property.query.query.cornerFontWeight"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_FONT_SIZE = "property.query.query.cornerFontSize"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_FOREGROUND = "property.query.query.cornerForeground"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_LEFT_COLOR = "property.query.query.cornerLeftColor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_RIGHT_COLOR = "property.query.query.cornerRightColor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_TEXT = "property.query.query.cornerText"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_TOP_COLOR = "property.query.query.cornerTopColor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CORNER_VALIGN = "property.query.query.cornerVerticalAlign"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FAST_TODO_LIST = "property.query.query.fastToDoList"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FAST_CALCULATION = "property.query.query.fastCalculation"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FILTER = "property.query.query.filter"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FIXED_COLUMN_WIDTHS = "property.query.query.fixedColumnWidths"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FIXED_COLUMNS = "property.query.query.fixedColumns"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FIXED_ROWS = "property.query.query.fixedRows"; //$NON-NLS-1$
	private static final String PROPERTYNAME_HIGHLIGHT_COLOR = "property.query.query.highlightColor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SHOW_EMPTY_HEADERS = "property.query.query.showEmptyHeaders"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SPAN_BODY = "property.query.query.spanBody"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SPAN_HEADERS = "property.query.query.spanHeaders"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SUBCUBE = "property.query.query.subcube"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SUPRESS_COLS = "property.query.query.supressCols"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SUPRESS_ROWS = "property.query.query.supressRows"; //$NON-NLS-1$


	/**
	 * attribute spanHeaders if the headers should be merged
	 */
	private static final Property PROPERTY_SPAN_HEADERS = new Property("spanHeaders", GROUPNAME_DESIGN, PROPERTYNAME_SPAN_HEADERS, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute spanBody if the body cells should be merged
	 */
	private static final Property PROPERTY_SPAN_BODY = new Property("spanBody", GROUPNAME_DESIGN, PROPERTYNAME_SPAN_BODY, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute highlightColor defining the highlight color
	 */
	private static final Property PROPERTY_HIGHLIGHT_COLOR = new Property("highlightColor", GROUPNAME_DESIGN, PROPERTYNAME_HIGHLIGHT_COLOR, //$NON-NLS-1$
			PropertySource.TYPE_COLOR_EXPRESSION);

	/**
	 * attribute showEmptyHeaders if empty headers should be shown
	 */
	private static final Property PROPERTY_SHOW_EMPTY_HEAXERS = new Property("showEmptyHeaders", GROUPNAME_DESIGN, PROPERTYNAME_SHOW_EMPTY_HEADERS, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN);

	// corner

	/**
	 * attribute cornertext corner text
	 */
	private static final Property PROPERTY_CORNER_TEXT = new Property("cornertext", GROUPNAME_CORNER, PROPERTYNAME_CORNER_TEXT, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$

	/**
	 * attribute cornercolor corner text color
	 */
	private static final Property PROPERTY_CORNER_FOREGROUND = new Property("cornercolor", GROUPNAME_CORNER, PROPERTYNAME_CORNER_FOREGROUND, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$

	/**
	 * attribute cornerbackground corner background color
	 */
	private static final Property PROPERTY_CORNER_BACKGROUND = new Property("cornerbackground", GROUPNAME_CORNER, PROPERTYNAME_CORNER_BACKGROUND, //$NON-NLS-1$
			PropertySource.TYPE_COLOR_EXPRESSION);

	/**
	 * attribute corneralign horizontal align
	 */
	private static final Property PROPERTY_CORNER_ALIGN = new Property("corneralign", GROUPNAME_CORNER, PROPERTYNAME_CORNER_ALIGN, PropertySource.TYPE_STRING_EXPRESSION, //$NON-NLS-1$
			DEFAULT_ALIGN);

	/**
	 * attribute cornervalign vertical align
	 */
	private static final Property PROPERTY_CORNER_VALIGN = new Property("cornervalign", GROUPNAME_CORNER, PROPERTYNAME_CORNER_VALIGN, //$NON-NLS-1$
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_VALIGN);

	/**
	 * attribute cornerfont font
	 */
	private static final Property PROPERTY_CORNER_FONT = new Property("cornerfont", GROUPNAME_CORNER, PROPERTYNAME_CORNER_FONT, //$NON-NLS-1$
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);

	/**
	 * attribute cornerfontsize font size
	 */
	private static final Property PROPERTY_CORNER_FONT_SIZE = new Property("cornerfontsize", GROUPNAME_CORNER, PROPERTYNAME_CORNER_FONT_SIZE, //$NON-NLS-1$
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_FONTSIZE);

	/**
	 * attribute cornerfontweight font weight
	 */
	private static final Property PROPERTY_CORNER_FONT_WEIGHT = new Property("cornerfontweight", GROUPNAME_CORNER, PROPERTYNAME_CORNER_FONT_WEIGHT, //$NON-NLS-1$
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTWEIGHT);

	// corner borders

	/**
	 * attribute cornertopcolor top border color
	 */
	private static final Property PROPERTY_CORNER_TOP_COLOR = new Property("cornertopcolor", GROUPNAME_CORNER, PROPERTYNAME_CORNER_TOP_COLOR, //$NON-NLS-1$
			PropertySource.TYPE_COLOR_EXPRESSION);

	/**
	 * attribute cornerbottomcolor bottom border color
	 */
	private static final Property PROPERTY_CORNER_BOTTOM_COLOR = new Property("cornerbottomcolor", GROUPNAME_CORNER, PROPERTYNAME_CORNER_BOTTOM_COLOR, //$NON-NLS-1$
			PropertySource.TYPE_COLOR_EXPRESSION);

	/**
	 * attribute cornerleftcolor left border color
	 */
	private static final Property PROPERTY_CORNER_LEFT_COLOR = new Property("cornerleftcolor", GROUPNAME_CORNER, PROPERTYNAME_CORNER_LEFT_COLOR, //$NON-NLS-1$
			PropertySource.TYPE_COLOR_EXPRESSION);

	/**
	 * attribute cornerrightcolor right border color
	 */
	private static final Property PROPERTY_CORNER_RIGHT_COLOR = new Property("cornerrightcolor", GROUPNAME_CORNER, PROPERTYNAME_CORNER_RIGHT_COLOR, //$NON-NLS-1$
			PropertySource.TYPE_COLOR_EXPRESSION);

	/**
	 * attribute alwaysShowCorner if the corner should always be shown
	 */
	private static final Property PROPERTY_ALWAYS_SHOW_CORNER = new Property("alwaysShowCorner", GROUPNAME_CORNER, PROPERTYNAME_ALWAYS_SHOW_CORNER, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN);

	// general

	/**
	 * attribute the filter for query
	 */
	private static final Property PROPERTY_FILTER = new Property("filter", GROUPNAME_GENERAL, PROPERTYNAME_FILTER, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$

	/**
	 * attribute the subcube for query
	 */
	private static final Property PROPERTY_SUBCUBE = new Property("subcube", GROUPNAME_GENERAL, PROPERTYNAME_SUBCUBE, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$

	/**
	 * attribute supressrows
	 */
	private static final Property PROPERTY_SUPRESS_ROWS = new Property("supressrows", GROUPNAME_GENERAL, PROPERTYNAME_SUPRESS_ROWS, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute supresscols
	 */
	private static final Property PROPERTY_SUPRESS_COLS = new Property("supresscols", GROUPNAME_GENERAL, PROPERTYNAME_SUPRESS_COLS, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute fixedColumns
	 */
	private static final Property PROPERTY_FIXED_COLUMNS = new Property("fixedColumns", GROUPNAME_GENERAL, PROPERTYNAME_FIXED_COLUMNS, //$NON-NLS-1$
			PropertySource.TYPE_INTEGER_EXPRESSION);

	/**
	 * attribute fixedRows
	 */
	private static final Property PROPERTY_FIXED_ROWS = new Property("fixedRows", GROUPNAME_GENERAL, PROPERTYNAME_FIXED_ROWS, PropertySource.TYPE_INTEGER_EXPRESSION); //$NON-NLS-1$

	/**
	 * attribute fixedColumnWidths
	 */
	private static final Property PROPERTY_FIXED_COLUMN_WIDTHS = new Property("fixedColumnWidths", GROUPNAME_GENERAL, //$NON-NLS-1$
			PROPERTYNAME_FIXED_COLUMN_WIDTHS, PropertySource.TYPE_BOOLEAN_EXPRESSION);

	/**
	 * attribute useFastToDoList
	 */
	private static final Property PROPERTY_FAST_TODO_LIST = new Property("useFastToDoList", GROUPNAME_GENERAL, PROPERTYNAME_FAST_TODO_LIST, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute useFastCalculation
	 */
	private static final Property PROPERTY_FAST_CALCULATION = new Property("useFastCalculation", GROUPNAME_GENERAL, PROPERTYNAME_FAST_CALCULATION, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * Instantiates a new query property source.
	 * 
	 * @param query
	 *            the query
	 */
	public QueryPropertySource(QueryType query) {
		super(query);
	}

	/**
	 * Gets the properties
	 * 
	 * @return the properties
	 */
	public Property[] getProperties() {
		return new Property[] { PROPERTY_FILTER, PROPERTY_SUBCUBE, PROPERTY_SUPRESS_ROWS, PROPERTY_SUPRESS_COLS, PROPERTY_CORNER_TEXT,
				PROPERTY_CORNER_FOREGROUND, PROPERTY_CORNER_BACKGROUND, PROPERTY_CORNER_ALIGN, PROPERTY_CORNER_VALIGN, PROPERTY_CORNER_FONT,
				PROPERTY_CORNER_FONT_SIZE, PROPERTY_CORNER_FONT_WEIGHT, PROPERTY_CORNER_TOP_COLOR, PROPERTY_CORNER_BOTTOM_COLOR,
				PROPERTY_CORNER_LEFT_COLOR, PROPERTY_CORNER_RIGHT_COLOR, PROPERTY_SPAN_HEADERS, PROPERTY_SPAN_BODY, PROPERTY_HIGHLIGHT_COLOR,
				PROPERTY_FIXED_COLUMNS, PROPERTY_FIXED_ROWS, PROPERTY_FIXED_COLUMN_WIDTHS, PROPERTY_ALWAYS_SHOW_CORNER, PROPERTY_SHOW_EMPTY_HEAXERS,
				PROPERTY_FAST_TODO_LIST, PROPERTY_FAST_CALCULATION };
	}

	/*
	 * @see BasicPropertySource#getBasicDocumentationURL()
	 */
	public String getBasicDocumentationURL() {
		return "http://docs.example/doc/query_manual_3_1_en.docx"; //$NON-NLS-1$
	}
}
