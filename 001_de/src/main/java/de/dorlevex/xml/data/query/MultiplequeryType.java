/*
 * Holds the settings of a multiple query document and its ordered list of block entries, and maps
 * them to and from XML with the JiBX runtime. Reading runs in two steps, attributes first and then
 * child content. Each step pushes this object onto the context's object stack and pops it before
 * returning, and writing mirrors that order. Attributes are written only when they differ from the
 * defaults used on reading, so a written document reads back to the same field values. The block
 * list also serves lookups over its BlockType entries, and the bean can be wrapped in a GWT
 * BeanManager.
 */
package de.dorlevex.xml.data.query;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class MultiplequeryType implements Serializable, MultipleQueryContent, ReflectedBean, IUnmarshallable, IMarshallable {
	private String model;
	private String filter;
	/**
	 * Ordered child entries, which need not all be BlockType instances. It is null until
	 * getContent creates it, and again after reading an element with no child content.
	 */
	private ArrayList<BlockTypeContent> content;
	
	private String title;
	private String titleFont;
	private String titleFontsize;
	
	private String name;
	private String author;
	private String date;
	/**
	 * Starts as true, the same value used when the visible attribute is absent, so a fresh object
	 * and one read without the attribute agree.
	 */
	private boolean visible = true;
	private String icon;
	private String alignBlocks;
	private String fitToScreen;
	private String adjustBlocksizes;
	
	private String exportLayout;
	/**
	 * Matches the default used on reading and the value that marshalling leaves out.
	 */
	private String exportTemplate = "'/stylesheets/default.dotx'";
	private String refreshTime;
	/**
	 * The export, selector and layout flags are kept as strings. Reading fills absent export flags
	 * with "true" and absent align, fit and adjust flags with "false". A freshly constructed
	 * object holds null for them, while one read from XML does not.
	 */
	private String enablePDFExport;
	private String enableDOCExport;
	private String enableCSVExport;
	private String enableXLSExport;
	private String enableXMLExport;
	private String externalTransformator;
	private String externalTransformatorName;
	private String showTitle;
	private String exportSelectors;
	/**
	 * Names the binding factory the JiBX runtime uses to locate the bindings for this class.
	 */
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
	
	/**
	 * Stores the given list as is. Null is accepted and is later replaced by getContent.
	 */
	public void setContent(ArrayList<BlockTypeContent> rg) {
		content = rg;
	}
	
	/**
	 * Creates and keeps an empty list on first access, so callers always get a non-null list that
	 * stays shared with this object.
	 */
	public ArrayList<BlockTypeContent> getContent() {
		if (content == null) {
			content = new ArrayList<BlockTypeContent>();
		}
		return content;
	}
	
	public String getAlignBlocks() {
		return alignBlocks;
	}
	
	public void setAlignBlocks(String alignBlocks) {
		this.alignBlocks = alignBlocks;
	}
	
	public String getFitToScreen() {
		return fitToScreen;
	}
	
	public void setFitToScreen(String fitToScreen) {
		this.fitToScreen = fitToScreen;
	}
	
	public String getAdjustBlocksizes() {
		return adjustBlocksizes;
	}
	
	public void setAdjustBlocksizes(String adjustBlocksizes) {
		this.adjustBlocksizes = adjustBlocksizes;
	}
	
	public String getEnablePDFExport() {
		return enablePDFExport;
	}
	
	public void setEnablePDFExport(String enablePDFExport) {
		this.enablePDFExport = enablePDFExport;
	}

	
	public String getEnableDOCExport() {
		return enableDOCExport;
	}
	
	public void setEnableDOCExport(String enableDOCExport) {
		this.enableDOCExport = enableDOCExport;
	}
	
	public String getEnableCSVExport() {
		return enableCSVExport;
	}
	
	public void setEnableCSVExport(String enableCSVExport) {
		this.enableCSVExport = enableCSVExport;
	}
	
	public String getEnableXLSExport() {
		return enableXLSExport;
	}
	
	public void setEnableXLSExport(String enableXLSExport) {
		this.enableXLSExport = enableXLSExport;
	}

	public String getEnableXMLExport() {
		return enableXMLExport;
	}
	
	public void setEnableXMLExport(String enableXMLExport) {
		this.enableXMLExport = enableXMLExport;
	}
	
	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	public String getFilter() {
		return filter;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getTitleFont() {
		return titleFont;
	}
	
	public void setTitleFont(String titleFont) {
		this.titleFont = titleFont;
	}
	
	public String getTitleFontsize() {
		return titleFontsize;
	}
	
	public void setTitleFontsize(String titleFontsize) {
		this.titleFontsize = titleFontsize;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setAuthor(String name) {
		this.author = name;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public void setExportLayout(String exportLayout) {
		this.exportLayout = exportLayout;
	}
	
	public String getExportLayout() {
		return exportLayout;
	}
	
	public void setExportTemplate(String exportTemplate) {
		this.exportTemplate = exportTemplate;
	}
	
	public String getExportTemplate() {
		return exportTemplate;
	}
	
	public String getModel() {
		return model;
	}
	
	public void setModel(String model) {
		this.model = model;
	}
	
	public String getRefreshTime() {
		return refreshTime;
	}
	
	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}
	
	public void setExternalTransformator(String externalTransformator) {
		this.externalTransformator = externalTransformator;
	}
	
	public String getExternalTransformator() {
		return externalTransformator;
	}
	
	public void setExternalTransformatorName(String externalTransformatorName) {
		this.externalTransformatorName = externalTransformatorName;
	}
	
	public String getExternalTransformatorName() {
		return externalTransformatorName;
	}
	
	/**
	 * Walks the content entries in list order, delegating to each BlockType's own findBlock, and
	 * returns the first non-null match. Other entry types, such as NotesType, are skipped. A null
	 * id returns null without searching. Searching may fill a null content list with an empty one.
	 */
	public BlockType findBlock(String sourceId) {
		if (sourceId == null) {
			return null;
		}
		for (Object b : getContent()) {
			if (b instanceof BlockType) {
				BlockType type = (BlockType) b;
				BlockType find = type.findBlock(sourceId);
				if (find != null) {
					return find;
				}
			}
		}
		return null;
	}
	
	@Override
	public BeanManager<?> getBeanManager() {
		// GWT.create supplies the BeanManager implementation bound to MultiplequeryType, which is
		// pointed at this bean before being returned.
		BeanManager<MultiplequeryType> manager = GWT.create(MultiplequeryType.class);
		manager.setBean(this);
		return manager;
	}
	
	/**
	 * Returns the first BlockType in list order, skipping other entry types. Returns null when the
	 * list is empty or holds no BlockType.
	 */
	public BlockType findTopBlock() {
		for (Object b : getContent()) {
			if (b instanceof BlockType) {
				return (BlockType) b;
			}
		}
		return null;
	}
	
	public String getShowTitle() {
		return showTitle;
	}
	
	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public void setExportSelectors(String exportSelectors) {
		this.exportSelectors = exportSelectors;
	}
	
	public String getExportSelectors() {
		return exportSelectors;
	}
	
	/**
	 * Used by the binding to create an instance before reading; the context argument is not used.
	 */
	public static MultiplequeryType JiBX_X___iolapXML_query_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
    {
        return new MultiplequeryType();
    }

    public final MultiplequeryType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException
    {
    // Balanced by the popObject before returning, so the context's object stack ends as it
    // started.
    ctx.pushTrackedObject(this);

    // An absent attribute yields the given default, so every read overwrites the field. For
    // example, an element without model sets model to null even if it was set before.
    model = ctx.attributeText(null, "model", null);
    filter = ctx.attributeText(null, "filter", null);
    title = ctx.attributeText(null, "title", null);
    titleFont = ctx.attributeText(null, "title-font", null);
    titleFontsize = ctx.attributeText(null, "title-fontsize", null);
    showTitle = ctx.attributeText(null, "show-title", null);
    name = ctx.attributeText(null, "name", null);
    author = ctx.attributeText(null, "author", null);
    date = ctx.attributeText(null, "date", null);
    // A missing visible attribute reads as true; a present one is parsed as an XML boolean.
    visible = ctx.attributeBoolean(null, "visible", true);
    icon = ctx.attributeText(null, "icon", null);
    
    exportLayout = ctx.attributeText(null, "export-layout", null);
    exportTemplate = ctx.attributeText(null, "export-template", "'/stylesheets/default.dotx'");
    refreshTime = ctx.attributeText(null, "refresh-time", null);
    
    // Example: an element without enable-pdf-export gives "true", while enable-pdf-export="false"
    // gives "false". The same applies to export-selectors.
    enablePDFExport = ctx.attributeText(null, "enable-pdf-export", "true");
    enableDOCExport = ctx.attributeText(null, "enable-doc-export", "true");
    enableCSVExport = ctx.attributeText(null, "enable-csv-export", "true");
    enableXLSExport = ctx.attributeText(null, "enable-xls-export", "true");
    enableXMLExport = ctx.attributeText(null, "enable-xml-export", "true");
    exportSelectors = ctx.attributeText(null, "export-selectors", "true");

    externalTransformator = ctx.attributeText(null, "external-transformator", null);
    externalTransformatorName = ctx.attributeText(null, "external-transformator-name", null);

    // These layout flags default to "false" rather than "true".
    alignBlocks = ctx.attributeText(null, "align-blocks", "false");
    fitToScreen = ctx.attributeText(null, "fit-to-screen", "false");
    adjustBlocksizes = ctx.attributeText(null, "adjust-blocksizes", "false");
    
    ctx.popObject();
    return this;
    }

    public final MultiplequeryType JiBX_X___iolapXML_query_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
    {
    ctx.pushObject(this);

    ArrayList<BlockTypeContent> newcontent;
    // If the parser is already at the end tag, there is no child content and content becomes null,
    // dropping any earlier list.
    if (ctx.isEnd()) { newcontent = null; }
    else {
        ArrayList<BlockTypeContent> oldcontent = content;
        // An existing list is handed to the adapter to fill; otherwise the adapter supplies a new
        // one. Either way, the adapter's result replaces content.
        if (oldcontent == null) { oldcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx); }
        newcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_0(oldcontent, ctx);
    }
    content = newcontent;
    ctx.popObject();
    return this;
    }


    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        // Index 0 is this class's entry in the binding's unmarshaller table, the same value
        // JiBX_getIndex returns.
        IUnmarshaller uun = ctx.getUnmarshaller(0);
        uun.unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException
    {
    ctx.pushObject(this);

    // Null fields produce no attribute, and a missing attribute reads back as null.
    if (model != null) {
        ctx.attribute(0, "model", model);
    }
    if (filter != null) {
        ctx.attribute(0, "filter", filter);
    }
    if (title != null) {
        ctx.attribute(0, "title", title);
    }
    if (titleFont != null) {
        ctx.attribute(0, "title-font", titleFont);
    }
    if (titleFontsize != null) {
        ctx.attribute(0, "title-fontsize", titleFontsize);
    }
    if (showTitle != null) {
        ctx.attribute(0, "show-title", showTitle);
    }
    if (name != null) {
        ctx.attribute(0, "name", name);
    }
    if (author != null) {
        ctx.attribute(0, "author", author);
    }
    if (date != null) {
        ctx.attribute(0, "date", date);
    }
    // Written only when false; true is the reading default, so leaving it out still reads back
    // correctly.
    if (!visible) {
        ctx.attribute(0, "visible", Utility.serializeBoolean(visible));
    }
    if (icon != null) {
        ctx.attribute(0, "icon", icon);
    }
    if (exportLayout != null) {
    	ctx.attribute(0, "export-layout", exportLayout);
    }
    // Values equal to the reading default are omitted along with nulls, so a default template
    // writes nothing and reads back as the same default.
    if (exportTemplate != null && !Utility.isEqual(exportTemplate, "'/stylesheets/default.dotx'")) {
    	ctx.attribute(0, "export-template", exportTemplate);
    }
    if (refreshTime != null) {
    	ctx.attribute(0, "refresh-time", refreshTime);
    }
    
    // Example: enablePDFExport "false" is written, while "true" is omitted and reads back as
    // "true". A null flag is also omitted, so it reads back as "true" rather than null.
    if (enablePDFExport != null && !Utility.isEqual(enablePDFExport, "true")) {
    	ctx.attribute(0, "enable-pdf-export", enablePDFExport);
    }
    if (enableDOCExport != null && !Utility.isEqual(enableDOCExport, "true")) {
    	ctx.attribute(0, "enable-doc-export", enableDOCExport);
    }
    if (enableCSVExport != null && !Utility.isEqual(enableCSVExport, "true")) {
    	ctx.attribute(0, "enable-csv-export", enableCSVExport);
    }
    if (enableXLSExport != null && !Utility.isEqual(enableXLSExport, "true")) {
    	ctx.attribute(0, "enable-xls-export", enableXLSExport);
    }
    if (enableXMLExport != null && !Utility.isEqual(enableXMLExport, "true")) {
    	ctx.attribute(0, "enable-xml-export", enableXMLExport);
    }
    if (exportSelectors != null && !Utility.isEqual(exportSelectors, "true")) {
    	ctx.attribute(0, "export-selectors", exportSelectors);
    }

    if (externalTransformator != null) {
    	ctx.attribute(0, "external-transformator", externalTransformator);
    }
    if (externalTransformatorName != null) {
    	ctx.attribute(0, "external-transformator-name", externalTransformatorName);
    }
    

    // Same rule as the export flags, but with "false" as the omitted default.
    if (alignBlocks != null && !Utility.isEqual(alignBlocks, "false")) {
    	ctx.attribute(0, "align-blocks", alignBlocks);
    }
    if (fitToScreen != null && !Utility.isEqual(fitToScreen, "false")) {
    	ctx.attribute(0, "fit-to-screen", fitToScreen);
    }
    if (adjustBlocksizes != null && !Utility.isEqual(adjustBlocksizes, "false")) {
    	ctx.attribute(0, "adjust-blocksizes", adjustBlocksizes);
    }

    
    ctx.popObject();
    }

    public final void JiBX_X___iolapXML_query_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException
    {
    ctx.pushObject(this);

    // A null list writes no child content, and reading an element with no content gives null
    // again.
    ArrayList<BlockTypeContent> col = this.content;
    if (col != null) {
        JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_0(col, ctx);
    }
    ctx.popObject();
    }


    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        // Looks up the marshaller registered at index 0 under this class name and lets it write
        // the whole element, attributes and content.
        IMarshaller mar = ctx.getMarshaller(0, "de.dorlevex.xml.data.query.MultiplequeryType");
        mar.marshal(this, ctx);
    }

    /**
     * Position of this class in the binding's marshaller and unmarshaller tables. It must match
     * the 0 used in marshal and unmarshal.
     */
    public int JiBX_getIndex() {
        return 0;
    }

}
