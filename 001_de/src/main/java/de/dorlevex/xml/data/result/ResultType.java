/*
 * Carries the layout of one result block (sizes, corner and fixed row/column counts, series and
 * value counts, highlight colour and locale) plus three child lists: styles, column infos and
 * series. These move to and from XML through JiBX. Attributes are handled in one pass and children
 * in a second, in the fixed order styles, column infos, series. The writer uses the same order, so
 * changing one side without the other breaks round trips. The public entry points delegate to the
 * handler at index 9.
 */
package de.dorlevex.xml.data.result;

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
 * Datatype definition of result
 */
@SuppressWarnings("all")
public class ResultType implements BlockTypeContent, IUnmarshallable, IMarshallable {
	private static final long serialVersionUID = 1L;

	//  child
	public ArrayList<SeriesType> series = new ArrayList<SeriesType>();
	//  child
	public ArrayList<ColumnInfoType> columnInfos = new ArrayList<ColumnInfoType>();
	//  child
	public ArrayList<StyleType> styles = new ArrayList<StyleType>();
	//  field
	public String index;
	//  field
	public int width;
	//  field
	public int height;
	//  field
	public int cornerWidth;
	//  field
	public int cornerHeight;
	//  field
	public int fixedColumns;
	//  field
	public int fixedRows;
	//  field
	public int seriesCount;
	//  field
	public int valueCount;
	//  field
	public boolean fixedColWidths;
	//  field
	public String highlightColor;
	//  field
	public String locale;
	//  field
	public String useFastToDoList;

	// JiBX mapping support
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";
	/**
	 * Must match the index 9 used in unmarshal and marshal.
	 */
	public int JiBX_getIndex() { return 9; }

	/**
	 * Recreates the list when unmarshalling has set it to null because no series element was
	 * present; getColumnInfos and getStyles below do the same.
	 */
	public ArrayList<SeriesType> getSeries() { 
		if (series == null) series = new ArrayList<SeriesType>();
		return series; 
	}

	public ArrayList<ColumnInfoType> getColumnInfos() { 
		if (columnInfos == null) columnInfos = new ArrayList<ColumnInfoType>();
		return columnInfos; 
	}

	public ArrayList<StyleType> getStyles() { 
		if (styles == null) styles = new ArrayList<StyleType>();
		return styles; 
	}

	/**
	 * Returns a fresh instance with empty child lists and zeroed numbers.
	 */
	public static ResultType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
		return new ResultType();
	} //-- JiBX_X___iolapXML_result_xml_newinstance_1_0
		

	public final ResultType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject(this);
		
		// Absent text attributes stay null, and absent int attributes below read as 0.
		index = ctx.attributeText(null, "index", null);
		width = ctx.attributeInt(null, "width", 0);
		height = ctx.attributeInt(null, "height", 0);
		cornerWidth = ctx.attributeInt(null, "corner-width", 0);
		cornerHeight = ctx.attributeInt(null, "corner-height", 0);
		seriesCount = ctx.attributeInt(null, "series-count", 0);
		valueCount = ctx.attributeInt(null, "value-count", 0);
		highlightColor = ctx.attributeText(null, "highlight-color", null);
		// Reading order differs from field order, which is harmless because XML attribute order
		// carries no meaning.
		fixedColumns = ctx.attributeInt(null, "fixed-columns", 0);
		fixedRows = ctx.attributeInt(null, "fixed-rows", 0);
		// fixed-column-widths reads as false when absent, and the writer emits it only when true.
		fixedColWidths = ctx.attributeBoolean(null, "fixed-column-widths", false);
		locale = ctx.attributeText(null, "locale", null);
		
		ctx.popObject();
		return this;
	} //-- JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0

	public final ResultType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(this);
		
		// Each list is read only when the handler for its element type (6 for styles, 10 for
		// column infos, 11 for series) reports its element as present. Otherwise the field is set
		// to null even if it already held a list. The checks run in this fixed sequence.
		this.styles = (!ctx.getUnmarshaller(6).isPresent(ctx) ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_2(
			this.styles != null ? this.styles : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx));
		this.columnInfos = (!ctx.getUnmarshaller(10).isPresent(ctx) ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_3(
			this.columnInfos != null ? this.columnInfos : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx));
		this.series = (!ctx.getUnmarshaller(11).isPresent(ctx) ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_4(
			this.series != null ? this.series : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx));
		
		ctx.popObject();
		return this;
	} //-- JiBX_X___iolapXML_result_xml_unmarshal_1_0

	/** {@inheritDoc} */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
	{
		// Delegates to the handler at index 9 instead of reading fields here.
		ctx.getUnmarshaller(9).unmarshal(this, ctx);
	} //-- unmarshal

	public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		if (this.index != null)
			ctx.attribute(0, "index", this.index);
		// Zero values are omitted: a width of 0 is not written and reads back as 0, while a width
		// of 120 is written as "120".
		if (this.width != 0)
			ctx.attribute(0, "width", Utility.serializeInt(this.width));
		if (this.height != 0)
			ctx.attribute(0, "height", Utility.serializeInt(this.height));
		if (this.cornerWidth != 0)
			ctx.attribute(0, "corner-width", Utility.serializeInt(this.cornerWidth));
		if (this.cornerHeight != 0)
			ctx.attribute(0, "corner-height", Utility.serializeInt(this.cornerHeight));
		if (this.seriesCount != 0)
			ctx.attribute(0, "series-count", Utility.serializeInt(this.seriesCount));
		if (this.valueCount != 0)
			ctx.attribute(0, "value-count", Utility.serializeInt(this.valueCount));
		if (this.highlightColor != null)
			ctx.attribute(0, "highlight-color", this.highlightColor);
		if (this.fixedColumns != 0)
			ctx.attribute(0, "fixed-columns", Utility.serializeInt(this.fixedColumns));
		if (this.fixedRows != 0)
			ctx.attribute(0, "fixed-rows", Utility.serializeInt(this.fixedRows));
		if (this.fixedColWidths)
			ctx.attribute(0, "fixed-column-widths", Utility.serializeBoolean(this.fixedColWidths));
		if (this.locale != null)
			ctx.attribute(0, "locale", this.locale);
		
		ctx.popObject();
	} //-- JiBX_X___iolapXML_result_xml_marshalAttr_1_0

	public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject(this);
		
		// Null lists are skipped, and the write order matches the read order styles, column infos,
		// series, so output can be read back.
		if (this.styles != null)
			JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_4(this.styles, ctx);
		if (this.columnInfos != null)
			JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_5(this.columnInfos, ctx);
		if (this.series != null)
			JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_6(this.series, ctx);
		
		ctx.popObject();
	} //-- JiBX_X___iolapXML_result_xml_marshal_1_0

	/** {@inheritDoc} */
	public void marshal(IMarshallingContext ctx) throws JiBXException
	{
		// Looks up the marshaller by index 9 and this class name, which must agree with
		// JiBX_getIndex.
		ctx.getMarshaller(9, "de.dorlevex.xml.data.result.ResultType").marshal(this, ctx);
	}

} // end of class ResultType
