package de.dorlevex.xml.property.query;

import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.DescriptionType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

import java.util.Iterator;

/**
 * The MultipleQueryPropertySource class encapsulates all 
 * properties of a multiple query
 */
public class MultipleQueryPropertySource extends BasicPropertySource {

	private static final String GROUPNAME_GENERAL = "property.query.multiplequery.groupGeneral"; //$NON-NLS-1$
	private static final String GROUPNAME_MODEL = "property.query.multiplequery.groupModel"; //$NON-NLS-1$
	private static final String GROUPNAME_DESIGN = "property.query.multiplequery.groupDesign"; //$NON-NLS-1$
	private static final String GROUPNAME_EXPORT = "property.query.multiplequery.groupExport"; //$NON-NLS-1$

	// attribute names
	private static final String PROPERTYNAME_ALIGN_BLOCKS = "property.query.multiplequery.alignBlocks"; //$NON-NLS-1$
	private static final String PROPERTYNAME_AUTHOR = "property.query.multiplequery.author"; //$NON-NLS-1$
	private static final String PROPERTYNAME_DATE = "property.query.multiplequery.date"; //$NON-NLS-1$
	private static final String PROPERTYNAME_DESCRIPTION = "property.query.multiplequery.description"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ENABLE_CSV_EXPORT = "property.query.multiplequery.enableCSVExport"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ENABLE_DOC_EXPORT = "property.query.multiplequery.enableDOCExport"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ENABLE_PDF_EXPORT = "property.query.multiplequery.enablePDFExport"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ENABLE_XLS_EXPORT = "property.query.multiplequery.enableXLSExport"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ENABLE_XML_EXPORT = "property.query.multiplequery.enableXMLExport"; //$NON-NLS-1$
	private static final String PROPERTYNAME_EXPORT_TEMPLATE = "property.query.multiplequery.exportTemplate"; //$NON-NLS-1$
	private static final String PROPERTYNAME_EXTERNAL_TRANSFORMATOR = "property.query.multiplequery.externalTransformator"; //$NON-NLS-1$
	private static final String PROPERTYNAME_EXTERNAL_TRANSFORMATOR_NAME = "property.query.multiplequery.externalTransformatorName"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FILTER = "property.query.multiplequery.filter"; //$NON-NLS-1$
	private static final String PROPERTYNAME_FIT_TO_SCREEN = "property.query.multiplequery.fitToScreen"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ICON = "property.query.multiplequery.icon"; //$NON-NLS-1$
	private static final String PROPERTYNAME_EXPORT_LAYOUT = "property.query.multiplequery.exportLayout"; //$NON-NLS-1$
	private static final String PROPERTYNAME_MODEL = "property.query.multiplequery.model"; //$NON-NLS-1$
	private static final String PROPERTYNAME_NAME = "property.query.multiplequery.name"; //$NON-NLS-1$
	private static final String PROPERTYNAME_REFRESH_TIME = "property.query.multiplequery.refreshTime"; //$NON-NLS-1$
	private static final String PROPERTYNAME_SHOW_TITLE = "property.query.multiplequery.showTitle"; //$NON-NLS-1$
	private static final String PROPERTYNAME_TITLE = "property.query.multiplequery.title"; //$NON-NLS-1$
	private static final String PROPERTYNAME_TITLEFONT = "property.query.multiplequery.titleFont"; //$NON-NLS-1$
	private static final String PROPERTYNAME_TITLEFONTSIZE = "property.query.multiplequery.titleFontsize"; //$NON-NLS-1$
	private static final String PROPERTYNAME_VISIBLE = "property.query.multiplequery.visible"; //$NON-NLS-1$
	private static final String PROPERTYNAME_ADJUST_BLOCKSIZES = "property.query.multiplequery.adjustBlocksizes"; //$NON-NLS-1$
	private static final String PROPERTYNAME_EXPORT_SELECTORS = "property.query.multiplequery.exportSelectors"; //$NON-NLS-1$

	// general

	/**
	 * attribute model referencing a model
	 */
	private static final Property PROPERTY_MODEL = new Property("model", GROUPNAME_MODEL, PROPERTYNAME_MODEL, PropertySource.TYPE_MODEL); //$NON-NLS-1$

	/**
	 * attribute icon defining the icon of the query object
	 */
	private static final Property PROPERTY_ICON = new Property("icon", GROUPNAME_DESIGN, PROPERTYNAME_ICON, PropertySource.TYPE_STRING); //$NON-NLS-1$

	// multiple query attributes

	/**
	 * attribute alignBlocks for aligning the blocks
	 */
	private static final Property PROPERTY_ALIGN_BLOCKS = new Property("alignBlocks", GROUPNAME_DESIGN, PROPERTYNAME_ALIGN_BLOCKS, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute fitToScreen for fitting the blocks to the screen
	 */
	private static final Property PROPERTY_FIT_TO_SCREEN = new Property("fitToScreen", GROUPNAME_DESIGN, PROPERTYNAME_FIT_TO_SCREEN, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute adjustBlocksizes for adjusting the block sizes
	 */
	private static final Property PROPERTY_ADJUST_BLOCKSIZES = new Property("adjustBlocksizes", GROUPNAME_DESIGN, PROPERTYNAME_ADJUST_BLOCKSIZES, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	// title

	/**
	 * attribute titleFont defining the font of the title text
	 */
	private static final Property PROPERTY_TITLEFONT = new Property("titleFont", GROUPNAME_DESIGN, PROPERTYNAME_TITLEFONT, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$

	/**
	 * attribute titleFontsize defining the font size of the title text
	 */
	private static final Property PROPERTY_TITLEFONTSIZE = new Property("titleFontsize", GROUPNAME_DESIGN, PROPERTYNAME_TITLEFONTSIZE, PropertySource.TYPE_INTEGER_EXPRESSION); //$NON-NLS-1$

	/**
	 * attribute showTitle if title should be displayed
	 */
	private static final Property PROPERTY_SHOW_TITLE = new Property("showTitle", GROUPNAME_DESIGN, PROPERTYNAME_SHOW_TITLE, PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN); //$NON-NLS-1$

	// export

	/**
	 * attribute exportLayout if the layout information should be exported
	 */
	private static final Property PROPERTY_EXPORT_LAYOUT = new Property("exportLayout", GROUPNAME_EXPORT, PROPERTYNAME_EXPORT_LAYOUT, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute exportTemplate defining the export template
	 */
	private static final Property PROPERTY_EXPORT_TEMPLATE = new Property("exportTemplate", GROUPNAME_EXPORT, PROPERTYNAME_EXPORT_TEMPLATE, //$NON-NLS-1$
			PropertySource.TYPE_STRING_EXPRESSION, DEFAULT_TEMPLATE);

	/**
	 * attribute enableCSVExport if the csv export should be enabled
	 */
	private static final Property PROPERTY_ENABLE_CSV_EXPORT = new Property("enableCSVExport", GROUPNAME_EXPORT, PROPERTYNAME_ENABLE_CSV_EXPORT, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute enablePDFExport if the pdf export should be enabled
	 */
	private static final Property PROPERTY_ENABLE_PDF_EXPORT = new Property("enablePDFExport", GROUPNAME_EXPORT, PROPERTYNAME_ENABLE_PDF_EXPORT, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute enableDOCExport if the doc export should be enabled
	 */
	private static final Property PROPERTY_ENABLE_DOC_EXPORT = new Property("enableDOCExport", GROUPNAME_EXPORT, PROPERTYNAME_ENABLE_DOC_EXPORT, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute enableXLSExport if the xls export should be enabled
	 */
	private static final Property PROPERTY_ENABLE_XLS_EXPORT = new Property("enableXLSExport", GROUPNAME_EXPORT, PROPERTYNAME_ENABLE_XLS_EXPORT, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute enableXMLExport if the xml export should be enabled
	 */
	private static final Property PROPERTY_ENABLE_XML_EXPORT = new Property("enableXMLExport", GROUPNAME_EXPORT, PROPERTYNAME_ENABLE_XML_EXPORT, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);

	/**
	 * attribute externalTransformator defining an external transformator
	 */
	private static final Property PROPERTY_EXTERNAL_TRANSFORMATOR = new Property("externalTransformator", GROUPNAME_EXPORT, //$NON-NLS-1$
			PROPERTYNAME_EXTERNAL_TRANSFORMATOR, PropertySource.TYPE_STRING_EXPRESSION);

	/**
	 * attribute exportSelectors if selectors should be exported too
	 */
	private static final Property PROPERTY_EXPORT_SELECTORS = new Property("exportSelectors", GROUPNAME_EXPORT, PROPERTYNAME_EXPORT_SELECTORS, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN_EXPRESSION, DEFAULT_BOOLEAN);
	

	/**
	 * attribute externalTransformatorName defining the name of the external transformator
	 */
	private static final Property PROPERTY_EXTERNAL_TRANSFORMATOR_NAME = new Property("externalTransformatorName", GROUPNAME_EXPORT, //$NON-NLS-1$
			PROPERTYNAME_EXTERNAL_TRANSFORMATOR_NAME, PropertySource.TYPE_STRING_EXPRESSION);


	// basic attributes

	/**
	 * attribute name defining the name of the query object
	 */
	private static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_STRING); //$NON-NLS-1$
	private static final Property PROPERTY_TITLE = new Property("title", GROUPNAME_GENERAL, PROPERTYNAME_TITLE, PropertySource.TYPE_STRING_EXPRESSION); //$NON-NLS-1$
	private static final Property PROPERTY_AUTHOR = new Property("author", GROUPNAME_GENERAL, PROPERTYNAME_AUTHOR, PropertySource.TYPE_STRING); //$NON-NLS-1$
	private static final Property PROPERTY_DATE = new Property("date", GROUPNAME_GENERAL, PROPERTYNAME_DATE, PropertySource.TYPE_STRING); //$NON-NLS-1$
	private static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_GENERAL, PROPERTYNAME_VISIBLE, //$NON-NLS-1$
			PropertySource.TYPE_BOOLEAN, DEFAULT_BOOLEAN);
	private static final Property PROPERTY_FILTER = new Property("filter", GROUPNAME_GENERAL, PROPERTYNAME_FILTER, PropertySource.TYPE_KEY_EXPRESSION); //$NON-NLS-1$ 
	private static final Property PROPERTY_DESCRIPTION = new Property("description", GROUPNAME_GENERAL, PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING); //$NON-NLS-1$
	private static final Property PROPERTY_REFRESH_TIME = new Property("refreshTime", GROUPNAME_GENERAL, PROPERTYNAME_REFRESH_TIME, //$NON-NLS-1$
			PropertySource.TYPE_INTEGER_EXPRESSION);

	private MultiplequeryType _multipleQuery;

	/**
	 * Instantiates a new query property source.
	 * 
	 * @param multipleQuery
	 *            the multiple query
	 */
	public MultipleQueryPropertySource(MultiplequeryType multipleQuery) {
		super(multipleQuery);
		_multipleQuery = multipleQuery;
	}

	/**
	 * Gets all Properties
	 * 
	 * @return all Properties for multi OLAP
	 */

	public Property[] getProperties() {
		return new Property[] { PROPERTY_NAME, PROPERTY_TITLE, PROPERTY_TITLEFONT, PROPERTY_TITLEFONTSIZE, PROPERTY_AUTHOR, PROPERTY_DATE,
				PROPERTY_VISIBLE, PROPERTY_FILTER, PROPERTY_DESCRIPTION, PROPERTY_MODEL, PROPERTY_ICON,
				PROPERTY_EXPORT_LAYOUT, PROPERTY_EXPORT_TEMPLATE, PROPERTY_REFRESH_TIME, PROPERTY_ENABLE_CSV_EXPORT, PROPERTY_ENABLE_PDF_EXPORT,
				PROPERTY_ENABLE_DOC_EXPORT, PROPERTY_ENABLE_XLS_EXPORT, PROPERTY_ENABLE_XML_EXPORT, PROPERTY_EXTERNAL_TRANSFORMATOR, PROPERTY_EXTERNAL_TRANSFORMATOR_NAME,
				PROPERTY_ALIGN_BLOCKS, PROPERTY_FIT_TO_SCREEN, PROPERTY_ADJUST_BLOCKSIZES, PROPERTY_SHOW_TITLE, PROPERTY_EXPORT_SELECTORS};
	}

	/**
	 * Sets a value for a property of the query
	 * 
	 * @param property
	 *            the property
	 * @param value
	 *            the value
	 */
	public void setValue(Property property, Object value) {
		if (property.getField().equals("description")) { //$NON-NLS-1$
			DescriptionType description = getDescription();
			if (description != null)
				// remove description
				_multipleQuery.getContent().remove(description);
			if (value != null) {
				// (re)add description
				description = new DescriptionType();
				description.setValue((String) value);
				_multipleQuery.getContent().add(description);
			}
		} else
			super.setValue(property, value);
	}

	/**
	 * Gets a property value of the query
	 * 
	 * @param property
	 *            the property
	 */
	public Object getValue(Property property) {
		if (property.getField().equals("description")) { //$NON-NLS-1$
			DescriptionType description = getDescription();
			return description == null ? null : description.getValue();
		}
		return super.getValue(property);
	}

	/**
	 * Gets the description
	 */
	private DescriptionType getDescription() {
		Iterator itContent = _multipleQuery.getContent().iterator();

		while (itContent.hasNext()) {
			BlockTypeContent blockTypeContent = (BlockTypeContent) itContent.next();

			if (blockTypeContent instanceof DescriptionType)
				return (DescriptionType) blockTypeContent;
		}

		return null;
	}

	/*
	 * @see BasicPropertySource#getBasicDocumentationURL()
	 */
	public String getBasicDocumentationURL() {
		return "http://docs.example/doc/query_manual_3_1_en.docx"; //$NON-NLS-1$
	}
}
