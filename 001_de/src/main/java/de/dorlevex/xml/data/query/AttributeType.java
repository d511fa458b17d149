/*
 * One name/value pair of a query element, written as an empty attribute element. Selects keep
 * them in their attribute list, and blocks keep them among their content as the dynamic properties
 * of their format, for example the chart format of an easychart block. Reading fills both fields
 * from the attributes; writing emits each field only when it is non-null, so a null field reads
 * back as null.
 */
package de.dorlevex.xml.data.query;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AttributeType implements Serializable, BlockTypeContent, IUnmarshallable, IMarshallable
{

    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public static AttributeType JiBX_X___iolapXML_query_xml_newinstance_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {
        return new AttributeType();
    }

    public final AttributeType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {
        ctx.pushTrackedObject(this);
        name = ctx.attributeText(null, "name", null);
        value = ctx.attributeText(null, "value", null);
        ctx.popObject();
        return this;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        ctx.getUnmarshaller(3).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(this);
        MarshallingContext elem = ctx;
        if (name != null)
        {
            elem = elem.attribute(0, "name", name);
        }
        if (value != null)
        {
            elem.attribute(0, "value", value);
        }
        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        ctx.getMarshaller(3, "de.dorlevex.xml.data.query.AttributeType").marshal(this, ctx);
    }

    public int JiBX_getIndex()
    {
        return 3;
    }

    /** Binding identifier. */
    public static final String JiBX_bindingList =
        "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
}
