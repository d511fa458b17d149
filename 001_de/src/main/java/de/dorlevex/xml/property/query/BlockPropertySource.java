/*
 * Builds the list of editable properties for a query block: a fixed set common to every block,
 * plus a set chosen from the block's format and, for chart blocks, from the chart kind held in the
 * block's "format" attribute. getFixProperties and addDynamicProperties override hooks of
 * DynamicPropertySource. addDynamicProperties dispatches on block.getFormat() to a per-format
 * method, and the easychart and googlechart methods then dispatch a second time on
 * getAttributeValue("format"). Each property is described by a group key, a name key, a value type
 * and, where given, an array of suggested values from the constants at the top. The block passed
 * to the constructor is the only instance state and is read again on each call, so the dynamic
 * part follows the block's current format and attributes. Geochart blocks get a variable number of
 * layer property sets, decided by which layer Source attributes are set.
 */
package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.property.basic.DynamicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithModel;

import java.util.Collection;
import java.util.List;

/**
 * property source for blocks. This class use fix properties and dynamic properties. The dynamic properties depends on
 * the block type (format). An easychart needs another properties as an google chart or a gantt chart.
 */
public class BlockPropertySource
	extends DynamicPropertySource
	implements PropertySourceWithModel {

	/**
	 * Group keys are the group argument of every Property and addProperty call and assign each
	 * property to a group. The general group collects iteration, title, titleAlign, format,
	 * filter, submitToParent and refreshTime.
	 */
	private static final String GROUPNAME_GENERAL = "property.query.block.groupGeneral";

	/**
	 * The model group holds a single property, PROPERTY_MODEL, which is also the only property in
	 * this class typed TYPE_MODEL.
	 */
	private static final String GROUPNAME_MODEL = "property.query.block.groupModel";
	/**
	 * Only fixed properties use the export group: exportTitle, pagebreak, keepTogether and export.
	 * No dynamic set adds anything to it.
	 */
	private static final String GROUPNAME_EXPORT = "property.query.block.groupExport";
	/**
	 * The design group gets thirteen fixed properties: width, height, background, color, font,
	 * fontSize, fontWeight, border, padding, animationDelay, visible, collapse and
	 * enableFullscreen.
	 */
	private static final String GROUPNAME_DESIGN = "property.query.block.groupDesign";

	/**
	 * Groups for the dynamic sets. The iframe and include groups are each used by one method. The
	 * chart group is shared by every easychart and googlechart method, so all chart kinds and both
	 * prefixes land in the same group.
	 */
	private static final String GROUPNAME_IFRAME = "property.query.block.groupIFrame";
	private static final String GROUPNAME_INCLUDE = "property.query.block.groupInclude";
	private static final String GROUPNAME_CHART = "property.query.block.groupChart";
	/**
	 * The top-level geochart background property and every data and background layer property go
	 * into this one group, whatever their layer prefix.
	 */
	private static final String GROUPNAME_GEO_CHART = "property.query.block.groupGeoChart";

	/**
	 * Suggested angles are eight steps of 45, from 0 to 315. The line, bar and bubble sets use
	 * them for range axis, sample axis, sample, value and bar label angles.
	 */
	private static final String[] DEFAULT_ANGLE = new String[] { "0", "45", "90", "135", "180", "225", "270", "315" };
	/**
	 * Decimal count suggestions run from 0 to 4. They are used by the rangeDecimalCount keys and
	 * by the line set's sampleDecimalCount; the bar and pie sets list sampleDecimalCount without
	 * suggestions.
	 */
	private static final String[] DEFAULT_DECIMAL_COUNT = new String[] { "0", "1", "2", "3", "4" };
	/**
	 * These values carry their own single quotes, like the other chart suggestion arrays. The
	 * chart kind is compared in quoted form, such as "'bar'", so quoted text picked from these
	 * arrays has the same shape as what those comparisons expect.
	 */
	private static final String[] DEFAULT_LABEL_STYLE = new String[] { "'below'", "'inside'", "'outside'", "'floating'",
		"'below_and_floating'" };
	/**
	 * Legend position choices, shared by legendPosition in the line, bar, pie and bubble sets. The
	 * googlechart legend key uses its own longer inline list instead.
	 */
	private static final String[] DEFAULT_LEGEND_POSITION = new String[] { "'left'", "'right'", "'top'", "'bottom'" };
	/**
	 * Only the bar set's barAlignment key uses this pair.
	 */
	private static final String[] DEFAULT_BAR_ALIGNMENT = new String[] { "'vertical'", "'horizontal'" };
	// the first entry is left empty
	private static final String[] DEFAULT_FORMAT = new String[] { null, "vertical", "horizontal",
		"tabbed", "animated", "table", "easychart", "easychartservlet", "easychartapplet", "googlechart",
		"geochart", "gantt", "iframe", "include", "comment" };
	/**
	 * Style choices for a geochart background layer. Data layers have no Style key.
	 */
	private static final String[] DEFAULT_GEOSTYLE = new String[] { "'polygon'", "'point'", "'text'", "'coordinate'" };
	private static final String[] DEFAULT_SHAPE = new String[] { "'arrow'", "'circle'", "'cross'", "'square'", "'star'",
		"'triangle'", "'x'" };
	private static final String[] DEFAULT_CRS = new String[] { "'WGS84'", "'CARTESIAN'", "'SPHERICAL'" };
	/**
	 * Offered for seriesRange_0 in the line, bar and bubble sets.
	 */
	private static final String[] DEFAULT_SERIES_RANGE = new String[] { "1", "2" };
	/**
	 * Left or right, used for both rangePosition and rangePosition_2 in the line and bar sets.
	 */
	private static final String[] DEFAULT_RANGE_POSITION = new String[] { "'left'", "'right'" };
	/**
	 * Chart kinds offered for an easychart block's format attribute. addEasyChartProperties has a
	 * branch for each of these seven values. It also accepts 'bar_pie', 'line_pie' and
	 * 'spline_pie', which this list does not offer.
	 */
	protected static final String[] DEFAULT_CHART_FORMAT = new String[] { "'bar'", "'line'", "'spline'", "'pie'",
		"'plotter'", "'bar_line'", "'bar_spline'" };
	protected static final String[] DEFAULT_PROTOVIS_FORMAT = new String[] { "'protovis'", "'sunburst'" };
	/**
	 * Chart kinds offered for a googlechart block. Only line, area, bar, column, pie, gauge and
	 * map have a branch in addGoogleChartProperties. Table, geomap, intensitymap and orgchart
	 * leave the block with just the format key.
	 */
	protected static final String[] DEFAULT_GOOGLECHART_FORMAT = new String[] { "'line'", "'area'", "'bar'", "'column'",
		"'pie'", "'gauge'", "'table'", "'map'", "'geomap'", "'intensitymap'", "'orgchart'" };
	/**
	 * Offered only for the pie set's percentLabelStyle.
	 */
	protected static final String[] DEFAULT_PERCENT_LABEL_STYLE = new String[] { "'inside'", "'floating'" };
	/**
	 * Nine marker styles: three shapes, each in plain, opaque and filled form. They are offered
	 * only for the line set's sampleHighlightStyle.
	 */
	protected static final String[] DEFAULT_SAMPLE_HIGHLIGHT_STYLE = new String[] { "'circle'", "'circle_opaque'",
		"'circle_filled'", "'square'", "'square_opaque'", "'square_filled'", "'diamond'", "'diamond_opaque'",
		"'diamond_filled'" };
	/**
	 * Left or right for targetLabelsPosition in the line, bar and bubble sets.
	 */
	protected static final String[] DEFAULT_TARGET_LABELS_POSITION = new String[] { "'left'", "'right'" };
	/**
	 * Quoted scrolling choices for an iframe block.
	 */
	protected static final String[] DEFAULT_SCROLLING = new String[] { "'yes'", "'no'", "'auto'" };

	/**
	 * Name keys for the fixed properties. There is one per PROPERTY_ constant below, and each of
	 * these 25 keys is used exactly once.
	 */
	private static final String PROPERTYNAME_ANIMATION_DELAY = "property.query.block.animationDelay";
	private static final String PROPERTYNAME_BACKGROUND = "property.query.block.background";
	private static final String PROPERTYNAME_BORDER = "property.query.block.border";
	private static final String PROPERTYNAME_COLLAPSE = "property.query.block.collapse";
	private static final String PROPERTYNAME_COLOR = "property.query.block.color";
	private static final String PROPERTYNAME_ENABLE_FULLSCREEN = "property.query.block.enableFullscreen";
	private static final String PROPERTYNAME_EXPORT = "property.query.block.export";
	private static final String PROPERTYNAME_EXPORT_TITLE = "property.query.block.exportTitle";
	private static final String PROPERTYNAME_FILTER = "property.query.block.filter";
	private static final String PROPERTYNAME_FONT = "property.query.block.font";
	private static final String PROPERTYNAME_FONTSIZE = "property.query.block.fontSize";
	private static final String PROPERTYNAME_FONTWEIGHT = "property.query.block.fontWeight";
	private static final String PROPERTYNAME_FORMAT = "property.query.block.format";
	private static final String PROPERTYNAME_HEIGHT = "property.query.block.height";
	private static final String PROPERTYNAME_ITERATION = "property.query.block.iteration";
	private static final String PROPERTYNAME_KEEP_TOGETHER = "property.query.block.keepTogether";
	private static final String PROPERTYNAME_MODEL = "property.query.block.model";
	private static final String PROPERTYNAME_PADDING = "property.query.block.padding";
	private static final String PROPERTYNAME_PAGEBREAK = "property.query.block.pagebreak";
	private static final String PROPERTYNAME_REFRESH_TIME = "property.query.block.refreshTime";
	private static final String PROPERTYNAME_SUBMIT_TO_PARENT = "property.query.block.submitToParent";
	private static final String PROPERTYNAME_TITLE = "property.query.block.title";
	private static final String PROPERTYNAME_TITLE_ALIGN = "property.query.block.titleAlign";
	private static final String PROPERTYNAME_VISIBLE = "property.query.block.visible";
	private static final String PROPERTYNAME_WIDTH = "property.query.block.width";

	/**
	 * Fixed properties are built once as static constants and shared by every instance. The
	 * arguments are a short name, a group key, a name key, a value type and, where given, an array
	 * of suggested values. PROPERTY_MODEL has no suggestions.
	 */
	private static final Property PROPERTY_MODEL = new Property("model", GROUPNAME_MODEL, PROPERTYNAME_MODEL,
		PropertySource.TYPE_MODEL);
	/**
	 * The export title is a free string expression with no suggestions.
	 */
	private static final Property PROPERTY_EXPORT_TITLE = new Property("exportTitle", GROUPNAME_EXPORT,
		PROPERTYNAME_EXPORT_TITLE, PropertySource.TYPE_STRING_EXPRESSION);
	/**
	 * pagebreak, keepTogether and export are boolean expressions offering DEFAULT_BOOLEAN.
	 * DEFAULT_BOOLEAN, DEFAULT_SIZE, DEFAULT_FONTS, DEFAULT_FONTSIZE, DEFAULT_FONTWEIGHT and
	 * DEFAULT_ALIGN are not declared in this class, so they come from a supertype.
	 */
	private static final Property PROPERTY_PAGEBREAK = new Property("pagebreak", GROUPNAME_EXPORT,
		PROPERTYNAME_PAGEBREAK, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	private static final Property PROPERTY_KEEP_TOGETHER = new Property("keepTogether", GROUPNAME_EXPORT,
		PROPERTYNAME_KEEP_TOGETHER, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	private static final Property PROPERTY_EXPORT = new Property("export", GROUPNAME_EXPORT, PROPERTYNAME_EXPORT,
		PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	/**
	 * Width and height are integer expressions that share the DEFAULT_SIZE suggestions.
	 */
	private static final Property PROPERTY_WIDTH = new Property("width", GROUPNAME_DESIGN, PROPERTYNAME_WIDTH,
		PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_SIZE);
	private static final Property PROPERTY_HEIGHT = new Property("height", GROUPNAME_DESIGN, PROPERTYNAME_HEIGHT,
		PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_SIZE);
	/**
	 * background, color and border are all colour expressions without suggestions.
	 */
	private static final Property PROPERTY_BACKGROUND = new Property("background", GROUPNAME_DESIGN,
		PROPERTYNAME_BACKGROUND, PropertySource.TYPE_COLOR_EXPRESSION);
	private static final Property PROPERTY_COLOR = new Property("color", GROUPNAME_DESIGN, PROPERTYNAME_COLOR,
		PropertySource.TYPE_COLOR_EXPRESSION);
	/**
	 * font, fontSize and fontWeight take their suggestions from the inherited font arrays.
	 */
	private static final Property PROPERTY_FONT = new Property("font", GROUPNAME_DESIGN, PROPERTYNAME_FONT,
		PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
	private static final Property PROPERTY_FONT_SIZE = new Property("fontSize", GROUPNAME_DESIGN, PROPERTYNAME_FONTSIZE,
		PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_FONTSIZE);
	private static final Property PROPERTY_FONT_WEIGHT = new Property("fontWeight", GROUPNAME_DESIGN,
		PROPERTYNAME_FONTWEIGHT, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTWEIGHT);
	private static final Property PROPERTY_BORDER = new Property("border", GROUPNAME_DESIGN, PROPERTYNAME_BORDER,
		PropertySource.TYPE_COLOR_EXPRESSION);
	/**
	 * Padding is an integer expression with no suggestions.
	 */
	private static final Property PROPERTY_PADDING = new Property("padding", GROUPNAME_DESIGN, PROPERTYNAME_PADDING,
		PropertySource.TYPE_INTEGER_EXPRESSION);
	/**
	 * The animation delay suggestions are an inline array of four values. No other property shares
	 * this array.
	 */
	private static final Property PROPERTY_ANIMATION_DELAY = new Property("animationDelay", GROUPNAME_DESIGN,
		PROPERTYNAME_ANIMATION_DELAY, PropertySource.TYPE_INTEGER_EXPRESSION, new String[] { "100", "500", "1000", "5000" });
	/**
	 * visible, collapse and enableFullscreen are boolean expressions offering DEFAULT_BOOLEAN.
	 */
	private static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_DESIGN, PROPERTYNAME_VISIBLE,
		PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	private static final Property PROPERTY_COLLAPSE = new Property("collapse", GROUPNAME_DESIGN, PROPERTYNAME_COLLAPSE,
		PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	private static final Property PROPERTY_ENABLE_FULLSCREEN = new Property("enableFullscreen", GROUPNAME_DESIGN,
		PROPERTYNAME_ENABLE_FULLSCREEN, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	/**
	 * iteration and filter are the two TYPE_KEY_EXPRESSION properties in this class.
	 */
	private static final Property PROPERTY_ITERATION = new Property("iteration", GROUPNAME_GENERAL,
		PROPERTYNAME_ITERATION, PropertySource.TYPE_KEY_EXPRESSION);
	private static final Property PROPERTY_TITLE = new Property("title", GROUPNAME_GENERAL, PROPERTYNAME_TITLE,
		PropertySource.TYPE_STRING_EXPRESSION);
	private static final Property PROPERTY_TITLE_ALIGN = new Property("titleAlign", GROUPNAME_GENERAL,
		PROPERTYNAME_TITLE_ALIGN, PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_ALIGN);
	/**
	 * This is the only TYPE_CHOICE property. Its values come from DEFAULT_FORMAT and, unlike the
	 * chart arrays, are unquoted, matching the unquoted strings such as "easychart" that
	 * addDynamicProperties compares block.getFormat() against. A format listed here gets no
	 * dynamic properties unless addDynamicProperties has a branch for it.
	 */
	private static final Property PROPERTY_FORMAT = new Property("format", GROUPNAME_GENERAL, PROPERTYNAME_FORMAT,
		PropertySource.TYPE_CHOICE, DEFAULT_FORMAT);
	private static final Property PROPERTY_FILTER = new Property("filter", GROUPNAME_GENERAL, PROPERTYNAME_FILTER,
		PropertySource.TYPE_KEY_EXPRESSION);
	private static final Property PROPERTY_SUBMIT_TO_PARENT = new Property("submitToParent", GROUPNAME_GENERAL,
		PROPERTYNAME_SUBMIT_TO_PARENT, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	/**
	 * refreshTime is an integer expression with no suggestions.
	 */
	private static final Property PROPERTY_REFRESH_TIME = new Property("refreshTime", GROUPNAME_GENERAL,
		PROPERTYNAME_REFRESH_TIME, PropertySource.TYPE_INTEGER_EXPRESSION);

	/**
	 * The only instance state: the block whose format, model, content and attributes drive every
	 * result. It is assigned only in the constructor and read again on each call, so the property
	 * list follows the block's current values.
	 */
	private BlockType block;

	public BlockPropertySource(BlockType block) {
		// The same block goes to the superclass and into the typed field. The field lets this
		// class call getFormat, getModel and getContent on it.
		super(block);
		this.block = block;
	}

	public String getModelName() {
		// Returns the block's model as is, with no default applied.
		return block.getModel();
	}

	/**
	 * define all fix properties for a block.
	 */
	@Override
	protected Property[] getFixProperties() {
		// Builds a new array on every call, holding all 25 PROPERTY_ constants once each. The
		// Property objects inside are the shared static ones. This list does not depend on the
		// block's format or attributes.
		return new Property[] { PROPERTY_MODEL, PROPERTY_ITERATION, PROPERTY_TITLE, PROPERTY_TITLE_ALIGN,
			PROPERTY_EXPORT_TITLE, PROPERTY_FORMAT, PROPERTY_WIDTH, PROPERTY_HEIGHT,
			PROPERTY_BACKGROUND, PROPERTY_COLOR, PROPERTY_FONT, PROPERTY_FONT_SIZE,
			PROPERTY_FONT_WEIGHT, PROPERTY_BORDER, PROPERTY_PADDING, PROPERTY_FILTER, PROPERTY_PAGEBREAK,
			PROPERTY_KEEP_TOGETHER, PROPERTY_VISIBLE, PROPERTY_EXPORT, PROPERTY_ANIMATION_DELAY, PROPERTY_COLLAPSE,
			PROPERTY_SUBMIT_TO_PARENT, PROPERTY_ENABLE_FULLSCREEN, PROPERTY_REFRESH_TIME };
	}

	/**
	 * define all dynamic properties for the given block format.
	 */
	@Override
	protected void addDynamicProperties(Collection<Property> properties) {
		// Dispatches on the block type, compared case-insensitively, so "EasyChart" and
		// "easychart" both match. A null format matches no branch, because equalsIgnoreCase(null)
		// returns false. vertical, horizontal, tabbed, animated, table and comment also match
		// none, so those blocks keep only the fixed properties. For example, format "geochart"
		// reaches addGeoChartProperties.
		String format = block.getFormat();
		// The three easychart variants get the same set; which variant is chosen does not change
		// the properties added.
		if ("easychart".equalsIgnoreCase(format)) {
			addEasyChartProperties(properties);
		} else if ("easychartservlet".equalsIgnoreCase(format)) {
			addEasyChartProperties(properties);
		} else if ("easychartapplet".equalsIgnoreCase(format)) {
			addEasyChartProperties(properties);
		} else if ("googlechart".equalsIgnoreCase(format)) {
			addGoogleChartProperties(properties);
		} else if ("geochart".equalsIgnoreCase(format)) {
			addGeoChartProperties(properties);
		} else if ("iframe".equalsIgnoreCase(format)) {
			addIFrameProperties(properties);
		} else if ("include".equalsIgnoreCase(format)) {
			addIncludeProperties(properties);
		} else if ("gantt".equalsIgnoreCase(format)) {
			// Gantt blocks reach a method with an empty body, so they gain no dynamic properties.
			addGanttProperties(properties);
		}
	}

	/**
	 * Supplies the block's content list through the getAttributes hook of the superclass.
	 */
	@Override
	protected List<?> getAttributes() {
		return block.getContent();
	}

	/**
	 * define all dynamic properties for an iframe block.
	 */
	private void addIFrameProperties(Collection<Property> properties) {
		// Uses the short addProperty form, which takes only group, name key, type and optional
		// suggestions. It has no prefix or flag, unlike the chart layer calls.
		addProperty(properties, GROUPNAME_IFRAME, "property.query.iframe.url", PropertySource.TYPE_STRING_EXPRESSION);
		// The scrolling key suggests the quoted values 'yes', 'no' and 'auto'.
		addProperty(properties, GROUPNAME_IFRAME, "property.query.iframe.scrolling", PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_SCROLLING);
	}

	/**
	 * define all dynamic properties for an include block.
	 */
	private void addIncludeProperties(Collection<Property> properties) {
		// An include block gets a single string expression property and nothing else.
		addProperty(properties, GROUPNAME_INCLUDE, "property.query.include.query", PropertySource.TYPE_STRING_EXPRESSION);
	}

	/**
	 * define all dynamic properties for an easychart block (all formats).
	 */
	private void addEasyChartProperties(Collection<Property> properties) {
		// These four keys are added for every easychart block, before and regardless of the chart
		// kind. A block with no format attribute still gets them.
		addProperty(properties, GROUPNAME_CHART, "property.query.chart.format", PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_CHART_FORMAT);
		addProperty(properties, GROUPNAME_CHART, "property.query.chart.chartTitle", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, GROUPNAME_CHART, "property.query.chart.locale", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, GROUPNAME_CHART, "property.query.chart.titleFont", PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);

		// The chart kind is a separate value from block.getFormat(). It is read through
		// getAttributeValue("format") and compared in quoted form, case-insensitively. A null
		// value adds nothing more, and so does an unlisted one such as "'area'".
		String format = getAttributeValue("format");
		if (format != null) {
			// Line and spline share one set, added with an empty prefix.
			if (format.equalsIgnoreCase("'line'") || format.equalsIgnoreCase("'spline'")) {
				addLineChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'bar'")) {
				addBarChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'pie'")) {
				addPieChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'plotter'")) {
				addBubbleChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'bar_line'") || format.equalsIgnoreCase("'bar_spline'")) {
				addBarChartProperties(properties, "");
				addLineChartProperties(properties, "overlay_");
			} else if (format.equalsIgnoreCase("'bar_pie'")) {
				// Bar with a pie overlay: the bar set is added unprefixed and the pie set under
				// "overlay_".
				addBarChartProperties(properties, "");
				addPieChartProperties(properties, "overlay_");
			} else if (format.equalsIgnoreCase("'line_pie'") || format.equalsIgnoreCase("'spline_pie'")) {
				// Line and spline with a pie overlay produce the same pair of sets: the line set
				// unprefixed, then the pie set under "overlay_".
				addLineChartProperties(properties, "");
				addPieChartProperties(properties, "overlay_");
			}
		}
	}

	/**
	 * define all dynamic properties for an easychart line or spline chart.
	 */
	private void addLineChartProperties(Collection<Property> properties, String prefix) {
		// Every key here goes through the prefixed addProperty form, so the same method serves as
		// the main set (empty prefix) and as an overlay ("overlay_"). Each call also passes a
		// boolean flag, and the same key can carry a different flag in different sets. For
		// example, floatingOnLegendOff is passed false here but true in the bar and pie sets.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.3DModeOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.3DDepth",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		// Indexed keys come in fixed triples with the suffixes _0, _1 and _2: area here, and
		// label, labelUrl, labelUrlTarget and targetValueLine further down.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.area_0",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.area_1",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.area_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.autoLabelSpacingOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.chartBackground", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.chartForeground", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.connectedLinesOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.defaultGridLineColors",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.defaultGridLinesOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.floatingLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.floatingOnLegendOff",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.font", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.foreground", PropertySource.TYPE_COLOR_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.graphInsets", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridAdjustmentOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridImage", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridLineColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridLines", PropertySource.TYPE_STRING_EXPRESSION);
		// The label, labelUrl and labelUrlTarget triples also appear, unchanged, in the bar and
		// pie sets.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColors", PropertySource.TYPE_COLOR_EXPRESSION);
		// legendColumns offers 1 to 5 here and in the pie and bubble sets; the bar set lists it
		// without suggestions.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColumns", PropertySource.TYPE_INTEGER_EXPRESSION,
			new String[] { "1", "2", "3", "4", "5" });
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendFont", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendImage", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendLabels", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendPosition", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LEGEND_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendReverseOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		// Line stroke suggestions are quoted strings; some combine two numbers with a '|'
		// separator, such as '1|2'.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.lineStroke",
			PropertySource.TYPE_STRING_EXPRESSION, new String[] { "'1'", "'2'", "'3'", "'1|2'", "'2|2'", "'3|2'" });
		// lineWidth suggests quoted '1' to '5' here and in the bubble set, typed as a string
		// expression, not an integer one.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.lineWidth",
			PropertySource.TYPE_STRING_EXPRESSION, new String[] { "'1'", "'2'", "'3'", "'4'", "'5'" });
		// lowerRange suggests only 0 in this set; the bar set lists the same key with no
		// suggestion.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.lowerRange",
			PropertySource.TYPE_NUMBER_EXPRESSION, new String[] { "0" });
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.maxValueLineCount",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		// The first range axis block runs from range to rangeInterval: 17 keys covering bounds,
		// adjuster, axis label, colour, decimals, label text and fonts, on/off, position and step.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.range", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusted", PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterPosition",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabel", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeColor", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeDecimalCount",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_DECIMAL_COUNT);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelFont", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPostfix", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPrefix", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelsOff", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangePosition", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_RANGE_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeStep", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeInterval", PropertySource.TYPE_NUMBER_EXPRESSION);
		// From here to rangeInterval_2, the 17 range keys above repeat with a _2 suffix, keeping
		// their types and suggestions. The bar set contains the same doubled block.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.range_2", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusted_2",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterOn_2",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterPosition_2",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabel_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelAngle_2",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelFont_2",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeColor_2", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeDecimalCount_2",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_DECIMAL_COUNT);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelFont_2", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPostfix_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPrefix_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelsOff_2",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeOn_2", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangePosition_2", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_RANGE_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeStep_2", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeInterval_2", PropertySource.TYPE_NUMBER_EXPRESSION);
		// The sample axis keys carry label, font, angle and range for the other axis.
		// sampleAxisRange is a string expression, not a number.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisLabel", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisRange", PropertySource.TYPE_STRING_EXPRESSION);
		// sampleColors is passed true here but false in the bar and pie sets.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sampleColors",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sampleDecimalCount",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_DECIMAL_COUNT);
		// sampleHighlightImage, sampleHighlightOn, sampleHighlightStyle and sampleHighlightSize
		// appear only in the line set.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sampleHighlightImage",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sampleHighlightOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sampleHighlightStyle",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_SAMPLE_HIGHLIGHT_STYLE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sampleHighlightSize",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelColors",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelFont", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelsOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelStyle", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LABEL_STYLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleScrollerOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesLabelColors",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.seriesLabelFont", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesLabelStyle",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_LABEL_STYLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.seriesLineOff", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_BOOLEAN);
		// seriesRange_0 has no _1 or _2 counterpart in any set; its suggestions come from
		// DEFAULT_SERIES_RANGE.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesRange_0",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_SERIES_RANGE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.singleClickURLOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		// stackedOn appears only in the line set. The bar set offers 'stacked' as one of its
		// barType choices instead.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.stackedOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		// The three target value lines are string expressions without suggestions. The bar and
		// bubble sets repeat this triple along with targetLabelsPosition.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_0",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_1",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetLabelsPosition",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_TARGET_LABELS_POSITION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.thousandsDelimiter",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.urlTarget",
			PropertySource.TYPE_STRING_EXPRESSION);
		// The value label block covers angle, font, colours, prefix, postfix, on/off and style.
		// Here these keys are passed false; the bar set passes most of them true.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelAngle", PropertySource.TYPE_INTEGER_EXPRESSION,
			DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelFont", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelPrefix", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelPostfix", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelsOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelStyle", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LABEL_STYLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLinesColor", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLinesOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		// visibleSamples and zoomOn close the line set. zoomOn is passed false in every set that
		// has it.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.visibleSamples", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.zoomOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
	}

	/**
	 * define all dynamic properties for an easychart bar chart.
	 */
	private void addBarChartProperties(Collection<Property> properties, String prefix) {
		// The bar set shares many key names with the line set but is written out separately, so a
		// change to a shared key in one method is not carried over to the other. For example,
		// lowerRange keeps its "0" suggestion only in the line set.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.3DModeOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.3DDepth",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.autoLabelSpacingOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		// barAlignment, the bar label keys and the bar outline keys appear only in this set.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barAlignment",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_BAR_ALIGNMENT);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barLabelColors",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barLabels",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barOutlineOff",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barOutlineColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		// barType suggests 'side', 'stacked' and 'behind' from an inline array.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barType",
			PropertySource.TYPE_STRING_EXPRESSION, new String[] { "'side'", "'stacked'", "'behind'" });
		// barWidth is a number expression, so fractional values fit its type.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.barWidth",
			PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.chartBackground", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.chartForeground", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.defaultGridLineColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.defaultGridLinesOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.floatingLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.floatingOnLegendOff",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.font", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.foreground", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.graphInsets", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridAdjustmentOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridImage", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridLineColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridLines", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColumns", PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendFont", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendImage", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendLabels", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendPosition", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LEGEND_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendReverseOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.lowerRange",
			PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.maxValueLineCount",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		// multiColorOn appears only in the bar set.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.multiColorOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.range", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusted", PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterPosition",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabel", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeColor", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeDecimalCount",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_DECIMAL_COUNT);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelFont", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPrefix", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPostfix", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelsOff", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangePosition", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_RANGE_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeStep", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeInterval", PropertySource.TYPE_NUMBER_EXPRESSION);
		// The _2 range block repeats here with the same 17 keys as in the line set.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.range_2", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusted_2",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterOn_2",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAdjusterPosition_2",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabel_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelAngle_2",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelFont_2",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeColor_2", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeDecimalCount_2",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_DECIMAL_COUNT);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelFont_2", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPrefix_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelPostfix_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeLabelsOff_2",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeOn_2", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangePosition_2", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_RANGE_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeStep_2", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.rangeInterval_2", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisLabel", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleAxisRange", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleDecimalCount",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelColors", PropertySource.TYPE_STRING_EXPRESSION);
		// sampleLabelSelectionColor appears only in the bar set.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelSelectionColor",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelFont", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelsOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelStyle", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LABEL_STYLE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleScrollerOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.seriesLabelColors", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.seriesLabelFont", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.seriesLabelsOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.seriesLabelStyle", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LABEL_STYLE);
		// seriesRange_0 and the keys after it are mostly passed true in this set, while the line
		// set passes several of the same keys false.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesRange_0",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_SERIES_RANGE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.singleClickURLOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetLabelsPosition",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_TARGET_LABELS_POSITION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_0",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_1",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.thousandsDelimiter",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.urlTarget",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelPrefix",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelPostfix",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelStyle",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_LABEL_STYLE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLinesColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLinesOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.visibleSamples",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.zoomOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
	}

	/**
	 * define all dynamic properties for an easychart pie chart.
	 */
	private void addPieChartProperties(Collection<Property> properties, String prefix) {
		// The pie set has no range or axis keys. It carries slice, detachment, label placement and
		// rotation keys, plus the legend and label triples it shares with the other sets.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.3DModeOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		// angle suggests 10 to 90 in steps of 10.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.angle",
			PropertySource.TYPE_INTEGER_EXPRESSION, new String[] { "10", "20", "30", "40", "50", "60", "70", "80", "90" });
		// depth suggests unquoted decimals from 0.0 to 1.0 in steps of 0.1, typed as a number
		// expression.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.depth", PropertySource.TYPE_NUMBER_EXPRESSION,
			new String[] { "0.0", "0.1", "0.2", "0.3", "0.4", "0.5", "0.6", "0.7", "0.8", "0.9", "1.0" });
		// detachedDistance is a number and detachedSlices a string expression, both without
		// suggestions.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.detachedDistance",
			PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.detachedSlices",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.floatingLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.floatingOnLegendOff",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.font", PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.foreground", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.chartBackground", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.graphInsets", PropertySource.TYPE_STRING_EXPRESSION);
		// The inside, outside and pointing label keys each pair a font offered from DEFAULT_FONTS
		// with a colour key.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.insideLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.insideLabelColor",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.label_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrl_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_0", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_1", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.labelUrlTarget_2", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColumns", PropertySource.TYPE_INTEGER_EXPRESSION,
			new String[] { "1", "2", "3", "4", "5" });
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendFont", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendImage", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendLabels", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendPosition", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LEGEND_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendReverseOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.outsideLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.outsideLabelColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		// The three percent keys appear only in this set; percentLabelStyle offers
		// DEFAULT_PERCENT_LABEL_STYLE.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.percentDecimalCount",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.percentLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.percentLabelStyle",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_PERCENT_LABEL_STYLE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.pieLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.pieLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.pieRotationOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.pointingLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.pointingLabelColor",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleDecimalCount",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelColors", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelsOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		// Pie label styles use an inline list with 'pointing'. sampleLabelStyle and
		// seriesLabelStyle get equal but separate arrays, while valueLabelStyle below still uses
		// DEFAULT_LABEL_STYLE.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.sampleLabelStyle", PropertySource.TYPE_STRING_EXPRESSION,
			new String[] { "'floating'", "'inside'", "'outside'", "'pointing'" });
		// selectionStyle suggests 'detached', 'triangle' and 'circle' and appears only in the pie
		// set.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.selectionStyle",
			PropertySource.TYPE_STRING_EXPRESSION, new String[] { "'detached'", "'triangle'", "'circle'" });
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesLabelColors",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesLabelStyle",
			PropertySource.TYPE_STRING_EXPRESSION, new String[] { "'floating'", "'inside'", "'outside'", "'pointing'" });
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.singleClickURLOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		// The two slice separator keys appear only in this set.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sliceSeperatorColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.sliceSeperatorOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.thousandsDelimiter",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.urlTarget",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelPostfix",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelPrefix",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.valueLabelStyle",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_LABEL_STYLE);
	}

	/**
	 * define all dynamic properties for an easychart bubble chart.
	 */
	private void addBubbleChartProperties(Collection<Property> properties, String prefix) {
		// The bubble set is used for the 'plotter' kind. It is only ever called with an empty
		// prefix, so no overlay variant of it is produced.
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.autoLabelSpacingOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.chartBackground", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.chartForeground", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.connectedLinesOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridLineColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.gridLines", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColors", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendColumns", PropertySource.TYPE_INTEGER_EXPRESSION,
			new String[] { "1", "2", "3", "4", "5" });
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendFont", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_FONTS);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendImage", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendLabels", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendPosition", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LEGEND_POSITION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.legendReverseOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.lineWidth",
			PropertySource.TYPE_STRING_EXPRESSION, new String[] { "'1'", "'2'", "'3'", "'4'", "'5'" });
		// plotStyle and plotSize appear only here; plotStyle is a string expression with no
		// suggestions.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.plotStyle",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.plotSize",
			PropertySource.TYPE_INTEGER_EXPRESSION);
		// This set uses seriesColors where the line, bar and pie sets use sampleColors.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesColors",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesLabelsOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.seriesRange_0",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_SERIES_RANGE);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.valueLabelStyle", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_LABEL_STYLE);
		// The range axis label keys are passed true here, while the line and bar sets pass them
		// false.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.rangeAxisLabel",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelAngle",
			PropertySource.TYPE_INTEGER_EXPRESSION, DEFAULT_ANGLE);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.rangeAxisLabelFont",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_FONTS);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_0",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_1",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetValueLine_2",
			PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.targetLabelsPosition",
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_TARGET_LABELS_POSITION);
		// Separate lower and upper bounds for the x and y axes take the place of the single range
		// keys in the line and bar sets. Each bound is a number expression.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.xLowerRange",
			PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.xUpperRange",
			PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.xValueLabelsOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		// The x and y value line keys each pair an on/off boolean with a colour, alongside label
		// on/off keys.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.xValueLinesOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.xValueLinesColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.yLowerRange",
			PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.yUpperRange",
			PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.yValueLabelsOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.yValueLinesOn",
			PropertySource.TYPE_BOOLEAN_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.chart.yValueLinesColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, false, GROUPNAME_CHART, "property.query.chart.zoomOn", PropertySource.TYPE_BOOLEAN_EXPRESSION,
			DEFAULT_BOOLEAN);
	}

	/**
	 * define all dynamic properties for a gantt block (none yet).
	 */
	private void addGanttProperties(Collection<Property> properties) {
	}

	/**
	 * define all dynamic properties for an googlechart chart (all formats).
	 */
	private void addGoogleChartProperties(Collection<Property> properties) {
		// Every googlechart block gets the format key with the Google kinds as suggestions,
		// whatever its current kind. It uses the short form without prefix, as the easychart
		// method does.
		addProperty(properties, GROUPNAME_CHART, "property.query.chart.format", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_GOOGLECHART_FORMAT);
		// Same dispatch as in the easychart method: the format attribute is compared in quoted
		// form and case-insensitively, and nothing more is added when it is null.
		String format = getAttributeValue("format");
		if (format != null) {
			if (format.equalsIgnoreCase("'line'")) {
				// Line and area share the line set, each with an empty prefix.
				addGoogleLineChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'area'")) {
				addGoogleLineChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'bar'")) {
				// Bar, column and pie route to methods with empty bodies, so those kinds end up
				// with only the format key.
				addGoogleBarChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'column'")) {
				addGoogleColumnChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'pie'")) {
				addGooglePieChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'gauge'")) {
				addGoogleGaugeChartProperties(properties, "");
			} else if (format.equalsIgnoreCase("'map'")) {
				addGoogleMapProperties(properties, "");
			}
		}
	}

	/**
	 * define all dynamic properties for an googlechart gauge chart.
	 */
	private void addGoogleGaugeChartProperties(Collection<Property> properties, String prefix) {
		// Gauge keys: min and max, then three colour bands, each given by a colour string and a
		// from/to number pair, then major and minor ticks. All are prefixed calls passed true.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.min", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.max", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.greenColor", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.greenFrom", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.greenTo", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.redColor", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.redFrom", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.redTo", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.yellowColor", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.yellowFrom", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.yellowTo", PropertySource.TYPE_NUMBER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.majorTicks", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.minorTicks", PropertySource.TYPE_NUMBER_EXPRESSION);
	}

	/**
	 * define all dynamic properties for an googlechart line chart.
	 */
	private void addGoogleLineChartProperties(Collection<Property> properties, String prefix) {
		// The Google line set has three keys. Its legend offers an inline list that adds 'in' and
		// 'none' to the four positions of DEFAULT_LEGEND_POSITION.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.backgroundColor",
			PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.legend", PropertySource.TYPE_STRING_EXPRESSION,
			new String[] { "'left'", "'right'", "'top'", "'bottom'", "'in'", "'none'" });
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.pointSize", PropertySource.TYPE_NUMBER_EXPRESSION);
	}

	/**
	 * define all dynamic properties for an googlechart area chart (currently not used).
	 */
	private void addGoogleAreaChartProperties(Collection<Property> properties, String prefix) {
	}

	/**
	 * define all dynamic properties for an googlechart bar chart (none yet).
	 */
	private void addGoogleBarChartProperties(Collection<Property> properties, String prefix) {
	}

	/**
	 * define all dynamic properties for an googlechart column chart (none yet).
	 */
	private void addGoogleColumnChartProperties(Collection<Property> properties, String prefix) {
	}

	/**
	 * define all dynamic properties for an googlechart pie chart (none yet).
	 */
	private void addGooglePieChartProperties(Collection<Property> properties, String prefix) {
	}

	/**
	 * define all dynamic properties for an googlechart map chart.
	 */
	private void addGoogleMapProperties(Collection<Property> properties, String prefix) {
		// Map keys: a data mode, a quoted map type choice, and two boolean switches offering
		// DEFAULT_BOOLEAN.
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.dataMode", PropertySource.TYPE_STRING_EXPRESSION,
			new String[] { "'regions'", "'markers'" });
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.mapType", PropertySource.TYPE_STRING_EXPRESSION,
			new String[] { "'normal'", "'terrain'", "'satellite'", "'hybrid'" });
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.enableScrollWheel",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
		addProperty(properties, prefix, true, GROUPNAME_CHART, "property.query.googlechart.useMapTypeControl",
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	}

	/**
	 * define all dynamic properties for an geochart block.
	 */
	private void addGeoChartProperties(Collection<Property> properties) {
		// A single unprefixed background colour for the whole geochart, added before any layer
		// set.
		addProperty(properties, GROUPNAME_GEO_CHART, "property.query.geochart.background", PropertySource.TYPE_COLOR_EXPRESSION);

		// one property set per defined layer plus one empty set for the next layer
		for (int n = 0; n < Integer.MAX_VALUE; n++) {
			// Each pass adds the full data layer set for prefix data0, data1 and so on. The loop
			// stops after the first index whose Source attribute is null. For example, with
			// data0Source and data1Source set and data2Source unset, it adds the sets data0, data1
			// and data2, three in all. A gap ends the scan, so data3 after an unset data2 is never
			// reached.
			String prefix = "data" + n;
			addGeoChartDataProperties(prefix, properties);
			// The check runs after the add, which is what yields the extra set for the first unset
			// index. With the check first, that set would be missing, and a block with no layers
			// would get none.
			if (getAttributeValue(prefix + "Source") == null)
				break;
		}
		for (int n = 0; n < Integer.MAX_VALUE; n++) {
			// Background layers use the same scan with prefixes bg0, bg1 and so on, independently
			// of the data layers. Each loop therefore adds at least one set.
			String prefix = "bg" + n;
			addGeoChartBackgroundProperties(prefix, properties);
			if (getAttributeValue(prefix + "Source") == null)
				break;
		}

	}

	/**
	 * define the properties of one geochart data layer.
	 */
	private void addGeoChartDataProperties(String prefix, Collection<Property> properties) {
		// A data layer has three prefixed keys. Opacity is typed TYPE_DOUBLE rather than an
		// expression type, unlike the other layer keys.
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Source", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Opacity", PropertySource.TYPE_DOUBLE);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.TextAttribute",
			PropertySource.TYPE_STRING_EXPRESSION);
	}

	/**
	 * define the properties of one geochart background layer.
	 */
	private void addGeoChartBackgroundProperties(String prefix, Collection<Property> properties) {
		// A background layer has eight prefixed keys: Source, a Style offering DEFAULT_GEOSTYLE,
		// two colours, Opacity as TYPE_DOUBLE, font, font size and text attribute.
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Source", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Style", PropertySource.TYPE_STRING_EXPRESSION,
			DEFAULT_GEOSTYLE);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Color", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Background", PropertySource.TYPE_COLOR_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Opacity", PropertySource.TYPE_DOUBLE);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.Font", PropertySource.TYPE_STRING_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.FontSize", PropertySource.TYPE_INTEGER_EXPRESSION);
		addProperty(properties, prefix, true, GROUPNAME_GEO_CHART, "property.query.geochart.TextAttribute",
			PropertySource.TYPE_STRING_EXPRESSION);
	}

	/**
	 * Returns one fixed documentation location, the same for every block whatever its format or
	 * chart kind.
	 */
	@Override
	public String getBasicDocumentationURL() {
		return "http://docs.example/doc/query_manual_3_1_en.docx";
	}
}
