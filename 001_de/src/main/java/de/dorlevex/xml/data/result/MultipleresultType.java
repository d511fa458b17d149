/*
 * Holds the attributes and content list of a multiple-result element and moves them to and from
 * XML through the JiBX runtime. Reading takes two passes: the attribute method fills the scalar
 * fields from the start tag, then the content method fills the content list from the child
 * elements. Writing mirrors this with an attribute pass followed by a content pass. Each pass
 * pushes this object onto the context stack and pops it before returning. The public unmarshal and
 * marshal methods do no parsing themselves; they hand off to the handler registered at index 0.
 */
package de.dorlevex.xml.data.result;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Datatype definition of a multiple result
 */
@SuppressWarnings("all")
public class MultipleresultType implements Serializable, IUnmarshallable, IMarshallable {
	private static final long serialVersionUID = 1L;

	//  field
	/** Contents of the result */
	public ArrayList<MultipleresultTypeContent> content = new ArrayList<MultipleresultTypeContent>();
	public String model;
	/** Name of author */
	public String author;
	public String date;
	public String name;
	/** Title */
	public String title;
	public String titleFont;
	public String titleFontsize;
	/**
	 * Int attributes such as this read as 0 when absent and are written only when nonzero, so a
	 * value of 0 and a missing attribute are indistinguishable.
	 */
	public int titleHeight;
	public int titleWidth;
	public String contenttype;
	public int width;
	/** Refresh time, "0" is the default */
	public String refreshTime;
	/** Enable export to PDF */
	public boolean enablePDFExport = true;
	/** Enable export to DOC */
	public boolean enableDOCExport = true;
	/**
	 * Like the other export flags, this starts true only for objects built in code. A document
	 * that lacks the attribute reads back as false, and marshalling writes it only when it is
	 * true, so false and absent mean the same on the wire.
	 */
	public boolean enableCSVExport = true;
	/** Enable export to XLS */
	public boolean enableXLSExport = true;
	/** Enable export to XML */
	public boolean enableXMLExport = true;
	public String externalTransformator;
	public String externalTransformatorName;
	/**
	 * Works the opposite way from the export flags: it defaults to true both here and when read,
	 * and is written only when false, so true and absent are equivalent.
	 */
	public boolean alignBlocks = true;
	public boolean fitToScreen;
	public boolean adjustBlockSizes;
	public boolean exportLayout;
	public String exportTemplate;
	public boolean exportSelectors;
	public boolean showTitle;
	public String user;
	public String header;
	public String footer;

	// JiBX mapping support
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";
	/**
	 * This value must match the index passed to getUnmarshaller and getMarshaller below, and the
	 * slot this class holds in the factory named by JiBX_bindingList.
	 */
	public int JiBX_getIndex() { return 0; }

	/**
	 * Replaces a null list with an empty one, because unmarshalling sets content to null when the
	 * element has no children; callers therefore always get a list.
	 */
	public ArrayList<MultipleresultTypeContent> getContent() { 
		if (content == null) content = new ArrayList<MultipleresultTypeContent>();
		return content; 
	}

	/**
	 * Returns a fresh instance, so fields start at their initializers (export flags true) rather
	 * than at the defaults the attribute reader applies.
	 */
	public static MultipleresultType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
		return new MultipleresultType();
	} //-- JiBX_X___iolapXML_result_xml_newinstance_1_0
		

	public final MultipleresultType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		// Makes this the current object while the attributes are read. The pop at the end must
		// stay paired with this push, or the context stack is left unbalanced.
		ctx.pushTrackedObject(this);
		
		model = ctx.attributeText(null, "model", null);
		author = ctx.attributeText(null, "author", null);
		date = ctx.attributeText(null, "date", null);
		name = ctx.attributeText(null, "name", null);
		title = ctx.attributeText(null, "title", null);
		titleFont = ctx.attributeText(null, "title-font", null);
		titleFontsize = ctx.attributeText(null, "title-fontsize", null);
		titleHeight = ctx.attributeInt(null, "title-height", 0);
		titleWidth = ctx.attributeInt(null, "title-width", 0);
		contenttype = ctx.attributeText(null, "contenttype", null);
		width = ctx.attributeInt(null, "width", 0);
		// A missing refresh-time reads as "0". Because the writer drops "0", a null set in code is
		// not written and comes back as "0" after a round trip.
		refreshTime = ctx.attributeText(null, "refresh-time", "0");
		// An absent export attribute reads as false, overriding the true initializer, because the
		// writer emits these attributes only when they are true.
		enablePDFExport = ctx.attributeBoolean(null, "enable-pdf-export", false);
		enableDOCExport = ctx.attributeBoolean(null, "enable-doc-export", false);
		enableCSVExport = ctx.attributeBoolean(null, "enable-csv-export", false);
		enableXLSExport = ctx.attributeBoolean(null, "enable-xls-export", false);
		enableXMLExport = ctx.attributeBoolean(null, "enable-xml-export", false);
		externalTransformator = ctx.attributeText(null, "external-transformator", null);
		externalTransformatorName = ctx.attributeText(null, "external-transformator-name", null);
		// align-blocks defaults to true when absent, matching the writer, which emits it only for
		// false.
		alignBlocks = ctx.attributeBoolean(null, "align-blocks", true);
		fitToScreen = ctx.attributeBoolean(null, "fit-to-screen", false);
		adjustBlockSizes = ctx.attributeBoolean(null, "adjust-blocksizes", false);
		exportLayout = ctx.attributeBoolean(null, "export-layout", false);
		exportTemplate = ctx.attributeText(null, "export-template", null);
		exportSelectors = ctx.attributeBoolean(null, "export-selectors", false);
		
		ctx.popObject();
		return this;
	} //-- JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0

	public final MultipleresultType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(this);
		
		// If the element closes at once, content becomes null instead of an empty list. Otherwise
		// the children are read into the existing list, or into a new one from the adapter when
		// content is null.
		this.content = (ctx.isEnd() ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_0(
			this.content != null ? this.content : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx));
		
		ctx.popObject();
		return this;
	} //-- JiBX_X___iolapXML_result_xml_unmarshal_1_0

	/** {@inheritDoc} */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
	{
		// Delegates to the handler registered at index 0 instead of reading fields here.
		ctx.getUnmarshaller(0).unmarshal(this, ctx);
	} //-- unmarshal

	public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		if (this.model != null)
			ctx.attribute(0, "model", this.model);
		if (this.author != null)
			ctx.attribute(0, "author", this.author);
		if (this.date != null)
			ctx.attribute(0, "date", this.date);
		if (this.name != null)
			ctx.attribute(0, "name", this.name);
		if (this.title != null)
			ctx.attribute(0, "title", this.title);
		if (this.titleFont != null)
			ctx.attribute(0, "title-font", this.titleFont);
		if (this.titleFontsize != null)
			ctx.attribute(0, "title-fontsize", this.titleFontsize);
		if (this.titleHeight != 0)
			ctx.attribute(0, "title-height", Utility.serializeInt(this.titleHeight));
		if (this.titleWidth != 0)
			ctx.attribute(0, "title-width", Utility.serializeInt(this.titleWidth));
		if (this.contenttype != null)
			ctx.attribute(0, "contenttype", this.contenttype);
		if (this.width != 0)
			ctx.attribute(0, "width", Utility.serializeInt(this.width));
		// Both null and "0" are omitted; for example, "30" is written, while "0" is left for the
		// reader's default to restore.
		if (this.refreshTime != null && !Utility.isEqual(this.refreshTime, "0"))
			ctx.attribute(0, "refresh-time", this.refreshTime);
		if (this.enablePDFExport)
			ctx.attribute(0, "enable-pdf-export", Utility.serializeBoolean(this.enablePDFExport));
		if (this.enableDOCExport)
			ctx.attribute(0, "enable-doc-export", Utility.serializeBoolean(this.enableDOCExport));
		if (this.enableCSVExport)
			ctx.attribute(0, "enable-csv-export", Utility.serializeBoolean(this.enableCSVExport));
		if (this.enableXLSExport)
			ctx.attribute(0, "enable-xls-export", Utility.serializeBoolean(this.enableXLSExport));
		if (this.enableXMLExport)
			ctx.attribute(0, "enable-xml-export", Utility.serializeBoolean(this.enableXMLExport));
		if (this.externalTransformator != null)
			ctx.attribute(0, "external-transformator", this.externalTransformator);
		if (this.externalTransformatorName != null)
			ctx.attribute(0, "external-transformator-name", this.externalTransformatorName);
		// Written only when false, since an absent align-blocks reads back as true.
		if (!this.alignBlocks)
			ctx.attribute(0, "align-blocks", Utility.serializeBoolean(this.alignBlocks));
		if (this.fitToScreen)
			ctx.attribute(0, "fit-to-screen", Utility.serializeBoolean(this.fitToScreen));
		if (this.adjustBlockSizes)
			ctx.attribute(0, "adjust-blocksizes", Utility.serializeBoolean(this.adjustBlockSizes));
		if (this.exportLayout)
			ctx.attribute(0, "export-layout", Utility.serializeBoolean(this.exportLayout));
		if (this.exportTemplate != null)
			ctx.attribute(0, "export-template", this.exportTemplate);
		if (this.exportSelectors)
			ctx.attribute(0, "export-selectors", Utility.serializeBoolean(this.exportSelectors));
		
		ctx.popObject();
	} //-- JiBX_X___iolapXML_result_xml_marshalAttr_1_0

	public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(this);
		
		// A null content list writes no child elements, so the element is emitted empty.
		if (this.content != null)
			JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_0(this.content, ctx);
		
		ctx.popObject();
	} //-- JiBX_X___iolapXML_result_xml_marshal_1_0

	/** {@inheritDoc} */
	public void marshal(IMarshallingContext ctx) throws JiBXException
	{
		// Looks up the marshaller by index 0 and this class name, which must agree with
		// JiBX_getIndex.
		ctx.getMarshaller(0, "de.dorlevex.xml.data.result.MultipleresultType").marshal(this, ctx);
	}

} // end of class MultipleresultType
