/*
 * Maps one name/value pair to an element carrying name and value attributes, usable as block
 * content. Reading fills both fields from the attributes. Writing emits each field only when it is
 * non-null, so a null field is absent from the output and reads back as null. The public unmarshal
 * and marshal methods delegate to the handler at index 8.
 */
package de.dorlevex.xml.data.result;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Datatype definition of result attribute
 */
@SuppressWarnings("all")
public class RattributeType implements BlockTypeContent, IUnmarshallable, IMarshallable {
	private static final long serialVersionUID = 1L;

	//  field
	/** Name of result attribute */
	public String name;
	/** Value of result attribute */
	public String value;

	// JiBX mapping support
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";
	/**
	 * Must equal the index 8 used in unmarshal and marshal below.
	 */
	public int JiBX_getIndex() { return 8; }


	public static RattributeType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
		return new RattributeType();
	} //-- JiBX_X___iolapXML_result_xml_newinstance_1_0
		

	public final RattributeType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException
	{
		// The push and pop bracket the attribute reads and must stay balanced.
		ctx.pushTrackedObject(this);
		
		// A missing name or value attribute leaves the field null rather than empty.
		name = ctx.attributeText(null, "name", null);
		value = ctx.attributeText(null, "value", null);
		
		ctx.popObject();
		return this;
	} //-- JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0

	/** {@inheritDoc} */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
	{
		ctx.getUnmarshaller(8).unmarshal(this, ctx);
	} //-- unmarshal

	public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		if (this.name != null)
			ctx.attribute(0, "name", this.name);
		if (this.value != null)
			ctx.attribute(0, "value", this.value);
		
		ctx.popObject();
	} //-- JiBX_X___iolapXML_result_xml_marshalAttr_1_0

	/** {@inheritDoc} */
	public void marshal(IMarshallingContext ctx) throws JiBXException
	{
		// Looks up the marshaller by index 8 and this class name.
		ctx.getMarshaller(8, "de.dorlevex.xml.data.result.RattributeType").marshal(this, ctx);
	}

} // end of class RattributeType
