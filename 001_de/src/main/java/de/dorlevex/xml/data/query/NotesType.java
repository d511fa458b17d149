/*
 * Holds a block content entry whose only data is the text content of its XML element, read and
 * written through the JiBX runtime. Reading pushes the object onto the context stack, takes the
 * element's text and pops it again; writing does the same with the stored text. The marshaller and
 * unmarshaller for the whole element are found at index 10 in the binding, which is also the value
 * JiBX_getIndex returns.
 */
package de.dorlevex.xml.data.query;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class NotesType implements Serializable, BlockTypeContent, IUnmarshallable, IMarshallable {
	private String value;
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}

	
	public static NotesType JiBX_X___iolapXML_query_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException
    {
        return new NotesType();
    }

    public final NotesType JiBX_X___iolapXML_query_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
    {
    ctx.pushTrackedObject(this);

    // Collects the element's text content and replaces any earlier value.
    value = ctx.parseContentText();
    ctx.popObject();
    return this;
    }


    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        IUnmarshaller uun = ctx.getUnmarshaller(10);
        uun.unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_query_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException
    {
    ctx.pushObject(this);

    // A null value writes no text at all.
    if (value != null) {
        ctx.content(value);
    }
    ctx.popObject();
    }


    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        IMarshaller mar = ctx.getMarshaller(10, "de.dorlevex.xml.data.query.NotesType");
        mar.marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        // Must match the index 10 used by marshal and unmarshal to look up this class's binding.
        return 10;
    }

}
