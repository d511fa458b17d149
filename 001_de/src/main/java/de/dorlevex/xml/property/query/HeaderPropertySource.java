/*
 * Describes the editable settings of one query HeaderType as sixty-six Property descriptors and
 * passes the header itself to BasicPropertySource. Each descriptor combines a field name, one of
 * five group keys (general, drilldown, link, design, cell), a property key and a PropertySource
 * expression type. Many also add an inherited default constant such as DEFAULT_BOOLEAN or
 * DEFAULT_PADDING as a fifth argument. getProperties returns every descriptor in declaration
 * order, and getBasicDocumentationURL points at the query documentation. Unlike the config
 * sources, this class defines no postChange of its own and keeps no state beyond what it hands to
 * the superclass.
 */
package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

/**
 * The HeaderPropertySource class encapsulates all properties of a header (a row or column of a
 * query) which are available as fields of the XML format
 */
public class HeaderPropertySource extends BasicPropertySource {

	/**
	 * Every descriptor below uses exactly one of these five keys as its second argument. The
	 * //$NON-NLS-1$ markers tell Eclipse's string externalization check not to report the literal
	 * on that line.
	 */
	private static final String GROUPNAME_GENERAL = "property.query.header.groupGeneral"; //$NON-NLS-1$
	private static final String GROUPNAME_DRILLDOWN = "property.query.header.groupDrilldown"; //$NON-NLS-1$
	private static final String GROUPNAME_LINK = "property.query.header.groupLink"; //$NON-NLS-1$
	private static final String GROUPNAME_DESIGN = "property.query.header.groupDesign"; //$NON-NLS-1$
	private static final String GROUPNAME_CELL = "property.query.header.groupCell"; //$NON-NLS-1$

	// attribute names
	private static final String PROPERTYNAME_ITERATION = "property.query.header.iteration"; //$NON-NLS-1$
	/**
	 * Each key pairs with exactly one descriptor below. The keys run in the same order as the
	 * descriptors: general first, then drilldown, link, design and cell.
	 */
	private static final String PROPERTYNAME_FILTER = "property.query.header.filter"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ROW_FILTER = "property.query.header.rowFilter"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FORMULA = "property.query.header.formula"; //$NON-NLS-1$
	private static final String PROPERTYNAME_TITLE = "property.query.header.title"; //$NON-NLS-1$
	private static final String PROPERTYNAME_TEXT = "property.query.header.text"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FORMAT = "property.query.header.format"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SORT = "property.query.header.sort"; //$NON-NLS-1$
	private static final String PROPERTYNAME_DESCENDING = "property.query.header.descending"; //$NON-NLS-1$
	private static final String PROPERTYNAME_GROUP_BY = "property.query.header.groupBy"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ASSERTION = "property.query.header.assertion"; //$NON-NLS-1$
	private static final String PROPERTYNAME_INPUT = "property.query.header.input"; //$NON-NLS-1$
	private static final String PROPERTYNAME_VISIBLE = "property.query.header.visible"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_VISIBLE = "property.query.header.cellVisible"; //$NON-NLS-1$
	/**
	 * The five drilldown keys belong to the descriptors of the drilldown group; drilldownIteration
	 * is the only one of them whose descriptor is not a boolean expression.
	 */
	private static final String PROPERTYNAME_DRILLDOWN = "property.query.header.drilldown"; //$NON-NLS-1$
	private static final String PROPERTYNAME_DRILLDOWN_ITERATION = "property.query.header.drilldownIteration"; //$NON-NLS-1$
	private static final String PROPERTYNAME_DRILLDOWN_ENCAPSULATE = "property.query.header.drilldownEncapsulate"; //$NON-NLS-1$
	private static final String PROPERTYNAME_DRILLDOWN_PREFETCH = "property.query.header.drilldownPrefetch"; //$NON-NLS-1$
	private static final String PROPERTYNAME_DRILLDOWN_EXPANSION = "property.query.header.drilldownExpansion"; //$NON-NLS-1$
	/**
	 * Link keys come in two parallel sets, one plain and one with a cell prefix, and both sets
	 * feed descriptors in the link group.
	 */
	private static final String PROPERTYNAME_LINK = "property.query.header.link"; //$NON-NLS-1$
	private static final String PROPERTYNAME_LINK_NAME = "property.query.header.linkname"; //$NON-NLS-1$
	private static final String PROPERTYNAME_LINK_ICON = "property.query.header.linkicon"; //$NON-NLS-1$
	private static final String PROPERTYNAME_LINK_KEYS = "property.query.header.linkKeys"; //$NON-NLS-1$
	private static final String PROPERTYNAME_LINK_TARGET = "property.query.header.linkTarget"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_LINK = "property.query.header.celllink"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_LINK_NAME = "property.query.header.celllinkname"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_LINK_ICON = "property.query.header.celllinkicon"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_LINK_KEYS = "property.query.header.celllinkKeys"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_LINK_TARGET = "property.query.header.celllinkTarget"; //$NON-NLS-1$
	/**
	 * The plain design keys that start here are mirrored by cell-prefixed keys from cellImageWidth
	 * onward. Width, height and rotate are the exceptions and have no cell counterpart.
	 */
	private static final String PROPERTYNAME_WIDTH = "property.query.header.width"; //$NON-NLS-1$
	private static final String PROPERTYNAME_HEIGHT = "property.query.header.height"; //$NON-NLS-1$
	private static final String PROPERTYNAME_IMAGE_WIDTH = "property.query.header.imageWidth"; //$NON-NLS-1$
	private static final String PROPERTYNAME_IMAGE_HEIGHT = "property.query.header.imageHeight"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ROTATE = "property.query.header.rotate"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ALIGN = "property.query.header.align"; //$NON-NLS-1$
	private static final String PROPERTYNAME_VALIGN = "property.query.header.valign"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FONT = "property.query.header.font"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FONT_SIZE = "property.query.header.fontsize"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FONT_WEIGHT = "property.query.header.fontweight"; //$NON-NLS-1$
	private static final String PROPERTYNAME_COLOR = "property.query.header.color"; //$NON-NLS-1$
	private static final String PROPERTYNAME_BACKGROUND = "property.query.header.background"; //$NON-NLS-1$
	private static final String PROPERTYNAME_TOP_COLOR = "property.query.header.topcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_BOTTOM_COLOR = "property.query.header.bottomcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_LEFT_COLOR = "property.query.header.leftcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_RIGHT_COLOR = "property.query.header.rightcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_TOP_PADDING = "property.query.header.toppadding"; //$NON-NLS-1$
	private static final String PROPERTYNAME_BOTTOM_PADDING = "property.query.header.bottompadding"; //$NON-NLS-1$
	private static final String PROPERTYNAME_LEFT_PADDING = "property.query.header.leftpadding"; //$NON-NLS-1$
	private static final String PROPERTYNAME_RIGHT_PADDING = "property.query.header.rightpadding"; //$NON-NLS-1$
	/**
	 * From here on, every key belongs to a descriptor of the cell group.
	 */
	private static final String PROPERTYNAME_CELL_IMAGE_WIDTH = "property.query.header.cellImageWidth"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_IMAGE_HEIGHT = "property.query.header.cellImageHeight"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_ALIGN = "property.query.header.cellalign"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_VALIGN = "property.query.header.cellvalign"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_FONT = "property.query.header.cellfont"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_FONT_SIZE = "property.query.header.cellfontsize"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_FONT_WEIGHT = "property.query.header.cellfontweight"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_COLOR = "property.query.header.cellcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_BACKGROUND = "property.query.header.cellbackground"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_TOP_COLOR = "property.query.header.celltopcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_BOTTOM_COLOR = "property.query.header.cellbottomcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_LEFT_COLOR = "property.query.header.cellleftcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_RIGHT_COLOR = "property.query.header.cellrightcolor"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_TOP_PADDING = "property.query.header.celltoppadding"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_BOTTOM_PADDING = "property.query.header.cellbottompadding"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_LEFT_PADDING = "property.query.header.cellleftpadding"; //$NON-NLS-1$
	private static final String PROPERTYNAME_CELL_RIGHT_PADDING = "property.query.header.cellrightpadding"; //$NON-NLS-1$

	/**
	 * Iteration, filter and row filter take key expressions. Each descriptor's first argument is
	 * the field name used in the XML format, and the rest follow the same order throughout this
	 * class.
	 */
	private static final Property PROPERTY_ITERATION = new Property("iteration", GROUPNAME_GENERAL, PROPERTYNAME_ITERATION, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_FILTER = new Property("filter", GROUPNAME_GENERAL, PROPERTYNAME_FILTER, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_ROW_FILTER = new Property("rowFilter", GROUPNAME_GENERAL, PROPERTYNAME_ROW_FILTER, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$
	/**
	 * Formula and sort take value expressions, while title, text and format take string
	 * expressions.
	 */
	private static final Property PROPERTY_FORMULA = new Property("formula", GROUPNAME_GENERAL, PROPERTYNAME_FORMULA, PropertySource.TYPE_VALUE_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_TITLE = new Property("title", GROUPNAME_GENERAL, PROPERTYNAME_TITLE, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_TEXT = new Property("text", GROUPNAME_GENERAL, PROPERTYNAME_TEXT, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	/**
	 * Format is the first descriptor to use the five-argument form, passing the inherited
	 * DEFAULT_FORMAT constant as its fifth argument.
	 */
	private static final Property PROPERTY_FORMAT = new Property("format", GROUPNAME_GENERAL, PROPERTYNAME_FORMAT, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FORMAT); //$NON-NLS-1$
	private static final Property PROPERTY_SORT = new Property("sort", GROUPNAME_GENERAL, PROPERTYNAME_SORT, PropertySource.TYPE_VALUE_EXPRESSION); //$NON-NLS-1$
	/**
	 * Every boolean-expression descriptor in this class passes DEFAULT_BOOLEAN except assertion,
	 * which uses the four-argument form.
	 */
	private static final Property PROPERTY_DESCENDING = new Property("descending", GROUPNAME_GENERAL, PROPERTYNAME_DESCENDING, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	private static final Property PROPERTY_GROUP_BY = new Property("groupBy", GROUPNAME_GENERAL, PROPERTYNAME_GROUP_BY, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	/**
	 * Assertion gets no fifth argument, so no default constant is attached to it, unlike its
	 * boolean neighbours.
	 */
	private static final Property PROPERTY_ASSERTION = new Property("assertion", GROUPNAME_GENERAL, PROPERTYNAME_ASSERTION, PropertySource.TYPE_BOOLEAN_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_INPUT = new Property("input", GROUPNAME_GENERAL, PROPERTYNAME_INPUT, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	private static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_GENERAL, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	/**
	 * cellVisible stays in the general group rather than the cell group, so the cell group holds
	 * only sizing, alignment, font, color and padding entries.
	 */
	private static final Property PROPERTY_CELL_VISIBLE = new Property("cellVisible", GROUPNAME_GENERAL, PROPERTYNAME_CELL_VISIBLE, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	/**
	 * The drilldown group mixes four boolean expressions with one key expression,
	 * drilldownIteration, which takes the same type as iteration.
	 */
	private static final Property PROPERTY_DRILLDOWN = new Property("drilldown", GROUPNAME_DRILLDOWN, PROPERTYNAME_DRILLDOWN, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	private static final Property PROPERTY_DRILLDOWN_ITERATION = new Property("drilldownIteration", GROUPNAME_DRILLDOWN, PROPERTYNAME_DRILLDOWN_ITERATION, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_DRILLDOWN_ENCAPSULATE = new Property("drilldownEncapsulate", GROUPNAME_DRILLDOWN, PROPERTYNAME_DRILLDOWN_ENCAPSULATE, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	private static final Property PROPERTY_DRILLDOWN_PREFETCH = new Property("drilldownPrefetch", GROUPNAME_DRILLDOWN, PROPERTYNAME_DRILLDOWN_PREFETCH, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	private static final Property PROPERTY_DRILLDOWN_EXPANSION = new Property("drilldownExpansion", GROUPNAME_DRILLDOWN, PROPERTYNAME_DRILLDOWN_EXPANSION, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$
	/**
	 * In the header link settings, link, name, icon and target are string expressions, while
	 * linkKeys is a key expression like iteration and filter.
	 */
	private static final Property PROPERTY_LINK = new Property("link", GROUPNAME_LINK, PROPERTYNAME_LINK, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_LINK_NAME = new Property("linkname", GROUPNAME_LINK, PROPERTYNAME_LINK_NAME, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_LINK_ICON = new Property("linkicon", GROUPNAME_LINK, PROPERTYNAME_LINK_ICON, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_LINK_KEYS = new Property("linkKeys", GROUPNAME_LINK, PROPERTYNAME_LINK_KEYS, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_LINK_TARGET = new Property("linkTarget", GROUPNAME_LINK, PROPERTYNAME_LINK_TARGET, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	/**
	 * The cell link settings match the header link settings one for one, with the same types, and
	 * stay in the link group instead of moving to the cell group.
	 */
	private static final Property PROPERTY_CELL_LINK = new Property("celllink", GROUPNAME_LINK, PROPERTYNAME_CELL_LINK, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_LINK_NAME = new Property("celllinkname", GROUPNAME_LINK, PROPERTYNAME_CELL_LINK_NAME, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_LINK_ICON = new Property("celllinkicon", GROUPNAME_LINK, PROPERTYNAME_CELL_LINK_ICON, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_LINK_KEYS = new Property("celllinkKeys", GROUPNAME_LINK, PROPERTYNAME_CELL_LINK_KEYS, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_LINK_TARGET = new Property("celllinkTarget", GROUPNAME_LINK, PROPERTYNAME_CELL_LINK_TARGET, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	/**
	 * Width and height are integer expressions with DEFAULT_SIZE, whereas the image sizes and
	 * rotate below pass no default constant.
	 */
	private static final Property PROPERTY_WIDTH = new Property("width", GROUPNAME_DESIGN, PROPERTYNAME_WIDTH, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_SIZE); //$NON-NLS-1$
	private static final Property PROPERTY_HEIGHT = new Property("height", GROUPNAME_DESIGN, PROPERTYNAME_HEIGHT, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_SIZE); //$NON-NLS-1$
	/**
	 * Image width, image height and rotate use the four-argument form with integer expressions.
	 */
	private static final Property PROPERTY_IMAGE_WIDTH = new Property("imageWidth", GROUPNAME_DESIGN, PROPERTYNAME_IMAGE_WIDTH, PropertySource.TYPE_INTEGER_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_IMAGE_HEIGHT = new Property("imageHeight", GROUPNAME_DESIGN, PROPERTYNAME_IMAGE_HEIGHT, PropertySource.TYPE_INTEGER_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_ROTATE = new Property("rotate", GROUPNAME_DESIGN, PROPERTYNAME_ROTATE, PropertySource.TYPE_INTEGER_EXPRESSION); //$NON-NLS-1$
	/**
	 * Align and valign are string expressions with DEFAULT_ALIGN and DEFAULT_VALIGN; the cell
	 * versions further down reuse the same two constants.
	 */
	private static final Property PROPERTY_ALIGN = new Property("align", GROUPNAME_DESIGN, PROPERTYNAME_ALIGN, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_ALIGN); //$NON-NLS-1$
	private static final Property PROPERTY_VALIGN = new Property("valign", GROUPNAME_DESIGN, PROPERTYNAME_VALIGN, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_VALIGN); //$NON-NLS-1$
	/**
	 * Font and weight are string expressions with DEFAULT_FONTS and DEFAULT_FONTWEIGHT, while font
	 * size is an integer expression with DEFAULT_FONTSIZE.
	 */
	private static final Property PROPERTY_FONT = new Property("font", GROUPNAME_DESIGN, PROPERTYNAME_FONT, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS); //$NON-NLS-1$
	private static final Property PROPERTY_FONT_SIZE = new Property("fontsize", GROUPNAME_DESIGN, PROPERTYNAME_FONT_SIZE, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_FONTSIZE); //$NON-NLS-1$
	private static final Property PROPERTY_FONT_WEIGHT = new Property("fontweight", GROUPNAME_DESIGN, PROPERTYNAME_FONT_WEIGHT, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTWEIGHT); //$NON-NLS-1$
	/**
	 * Six color properties (text, background and four borders) use the color-expression type with
	 * no default constant; the cell group repeats the same six.
	 */
	private static final Property PROPERTY_COLOR = new Property("color", GROUPNAME_DESIGN, PROPERTYNAME_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_BACKGROUND = new Property("background", GROUPNAME_DESIGN, PROPERTYNAME_BACKGROUND, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_TOP_COLOR = new Property("topcolor", GROUPNAME_DESIGN, PROPERTYNAME_TOP_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_BOTTOM_COLOR = new Property("bottomcolor", GROUPNAME_DESIGN, PROPERTYNAME_BOTTOM_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_LEFT_COLOR = new Property("leftcolor", GROUPNAME_DESIGN, PROPERTYNAME_LEFT_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_RIGHT_COLOR = new Property("rightcolor", GROUPNAME_DESIGN, PROPERTYNAME_RIGHT_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	/**
	 * All four paddings use DEFAULT_PADDING, the same constant as the four cell paddings further
	 * down.
	 */
	private static final Property PROPERTY_TOP_PADDING = new Property("toppadding", GROUPNAME_DESIGN, PROPERTYNAME_TOP_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$
	private static final Property PROPERTY_BOTTOM_PADDING = new Property("bottompadding", GROUPNAME_DESIGN, PROPERTYNAME_BOTTOM_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$
	private static final Property PROPERTY_LEFT_PADDING = new Property("leftpadding", GROUPNAME_DESIGN, PROPERTYNAME_LEFT_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$
	private static final Property PROPERTY_RIGHT_PADDING = new Property("rightpadding", GROUPNAME_DESIGN, PROPERTYNAME_RIGHT_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$
	/**
	 * The cell group opens with two image sizes that have no default. It then repeats the design
	 * group's alignment, font, color and padding entries with identical types and default
	 * constants.
	 */
	private static final Property PROPERTY_CELL_IMAGE_WIDTH = new Property("cellImageWidth", GROUPNAME_CELL, PROPERTYNAME_CELL_IMAGE_WIDTH, PropertySource.TYPE_INTEGER_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_IMAGE_HEIGHT = new Property("cellImageHeight", GROUPNAME_CELL, PROPERTYNAME_CELL_IMAGE_HEIGHT, PropertySource.TYPE_INTEGER_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_ALIGN = new Property("cellalign", GROUPNAME_CELL, PROPERTYNAME_CELL_ALIGN, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_ALIGN); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_VALIGN = new Property("cellvalign", GROUPNAME_CELL, PROPERTYNAME_CELL_VALIGN, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_VALIGN); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_FONT = new Property("cellfont", GROUPNAME_CELL, PROPERTYNAME_CELL_FONT, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_FONT_SIZE = new Property("cellfontsize", GROUPNAME_CELL, PROPERTYNAME_CELL_FONT_SIZE, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_FONTSIZE); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_FONT_WEIGHT = new Property("cellfontweight", GROUPNAME_CELL, PROPERTYNAME_CELL_FONT_WEIGHT, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTWEIGHT); //$NON-NLS-1$
	/**
	 * The cell colors, like the header colors, carry no default constant.
	 */
	private static final Property PROPERTY_CELL_COLOR = new Property("cellcolor", GROUPNAME_CELL, PROPERTYNAME_CELL_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_BACKGROUND = new Property("cellbackground", GROUPNAME_CELL, PROPERTYNAME_CELL_BACKGROUND, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_TOP_COLOR = new Property("celltopcolor", GROUPNAME_CELL, PROPERTYNAME_CELL_TOP_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_BOTTOM_COLOR = new Property("cellbottomcolor", GROUPNAME_CELL, PROPERTYNAME_CELL_BOTTOM_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_LEFT_COLOR = new Property("cellleftcolor", GROUPNAME_CELL, PROPERTYNAME_CELL_LEFT_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_RIGHT_COLOR = new Property("cellrightcolor", GROUPNAME_CELL, PROPERTYNAME_CELL_RIGHT_COLOR, PropertySource.TYPE_COLOR_EXPRESSION); //$NON-NLS-1$
	/**
	 * The four cell paddings close the declarations and are also the last four entries that
	 * getProperties returns.
	 */
	private static final Property PROPERTY_CELL_TOP_PADDING = new Property("celltoppadding", GROUPNAME_CELL, PROPERTYNAME_CELL_TOP_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_BOTTOM_PADDING = new Property("cellbottompadding", GROUPNAME_CELL, PROPERTYNAME_CELL_BOTTOM_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_LEFT_PADDING = new Property("cellleftpadding", GROUPNAME_CELL, PROPERTYNAME_CELL_LEFT_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$
	private static final Property PROPERTY_CELL_RIGHT_PADDING = new Property("cellrightpadding", GROUPNAME_CELL, PROPERTYNAME_CELL_RIGHT_PADDING, PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_PADDING); //$NON-NLS-1$

	/**
	 * Instantiates a new header property source.
	 * 
	 * @param header
	 *            the header
	 */
	public HeaderPropertySource(HeaderType header) {
		// Only the header is handed on. Unlike the config sources, no configuration or dimension
		// name is kept, so nothing else ties this source to its surroundings.
		super(header);
	}

	/**
	 * Gets the properties
	 * 
	 * @return the properties
	 */
	public Property[] getProperties() {
		// Returns a new array with all sixty-six descriptors, each once and in declaration order.
		// A new property therefore has to be both declared above and listed here before callers
		// see it.
		return new Property[] {
				PROPERTY_ITERATION, PROPERTY_FILTER, PROPERTY_ROW_FILTER, PROPERTY_FORMULA, PROPERTY_TITLE, PROPERTY_TEXT,
				PROPERTY_FORMAT, PROPERTY_SORT, PROPERTY_DESCENDING, PROPERTY_GROUP_BY, PROPERTY_ASSERTION, PROPERTY_INPUT,
				PROPERTY_VISIBLE, PROPERTY_CELL_VISIBLE, PROPERTY_DRILLDOWN, PROPERTY_DRILLDOWN_ITERATION,
				PROPERTY_DRILLDOWN_ENCAPSULATE, PROPERTY_DRILLDOWN_PREFETCH, PROPERTY_DRILLDOWN_EXPANSION, PROPERTY_LINK,
				PROPERTY_LINK_NAME, PROPERTY_LINK_ICON, PROPERTY_LINK_KEYS, PROPERTY_LINK_TARGET, PROPERTY_CELL_LINK,
				PROPERTY_CELL_LINK_NAME, PROPERTY_CELL_LINK_ICON, PROPERTY_CELL_LINK_KEYS, PROPERTY_CELL_LINK_TARGET,
				PROPERTY_WIDTH, PROPERTY_HEIGHT, PROPERTY_IMAGE_WIDTH, PROPERTY_IMAGE_HEIGHT, PROPERTY_ROTATE, PROPERTY_ALIGN,
				PROPERTY_VALIGN, PROPERTY_FONT, PROPERTY_FONT_SIZE, PROPERTY_FONT_WEIGHT, PROPERTY_COLOR, PROPERTY_BACKGROUND,
				PROPERTY_TOP_COLOR, PROPERTY_BOTTOM_COLOR, PROPERTY_LEFT_COLOR, PROPERTY_RIGHT_COLOR, PROPERTY_TOP_PADDING,
				PROPERTY_BOTTOM_PADDING, PROPERTY_LEFT_PADDING, PROPERTY_RIGHT_PADDING, PROPERTY_CELL_IMAGE_WIDTH,
				PROPERTY_CELL_IMAGE_HEIGHT, PROPERTY_CELL_ALIGN, PROPERTY_CELL_VALIGN, PROPERTY_CELL_FONT, PROPERTY_CELL_FONT_SIZE,
				PROPERTY_CELL_FONT_WEIGHT, PROPERTY_CELL_COLOR, PROPERTY_CELL_BACKGROUND, PROPERTY_CELL_TOP_COLOR,
				PROPERTY_CELL_BOTTOM_COLOR, PROPERTY_CELL_LEFT_COLOR, PROPERTY_CELL_RIGHT_COLOR, PROPERTY_CELL_TOP_PADDING,
				PROPERTY_CELL_BOTTOM_PADDING, PROPERTY_CELL_LEFT_PADDING, PROPERTY_CELL_RIGHT_PADDING };
	}

	/*
	 * @see BasicPropertySource#getBasicDocumentationURL()
	 */
	public String getBasicDocumentationURL() {
		// Returns the same constant whatever header is wrapped, so every header source points at
		// the query documentation.
		return DocumentationUrls.QUERY_URL;
	}
}
