/*
 * Carries one column's width and hidden flag as a block content item, and converts it to and from
 * XML attributes through the JiBX runtime. It has no child content, so only attribute read and
 * write steps exist. Each value is written only when it differs from what reading assumes for a
 * missing attribute.
 */
package de.dorlevex.xml.data.result;

public class ColumnInfoType 
implements BlockTypeContent, org.jibx.runtime.IUnmarshallable, 
org.jibx.runtime.IMarshallable
{

    private static final long 
    serialVersionUID = 1L;

    public int width;

    public boolean hidden;

    public static final String JiBX_bindingList 
    = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

    public static ColumnInfoType 
    JiBX_X___iolapXML_result_xml_newinstance_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        return new ColumnInfoType();
    }

    public final ColumnInfoType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(this);
        // A missing width reads as 0 and a missing hidden as false. These are the values the
        // writer leaves out, so a width of 0 round-trips as no attribute.
        width = ctx.attributeInt(null, "width",0);
        hidden = ctx.attributeBoolean(null, "hidden",false);
        ctx.popObject();
        return this;
    }


    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        // Index 10 must agree with JiBX_getIndex and the marshal lookup.
        ctx.getUnmarshaller(10).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(
            org.jibx.runtime.impl.MarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException {
        ctx.pushObject(this);
        org.jibx.runtime.impl.MarshallingContext mCtx = ctx;
        // Only a nonzero width is written, since 0 reads back from a missing attribute.
        if ( width != 0) {
            int value_attr = width;
            mCtx = mCtx.attribute(0, "width", org.jibx.runtime.Utility.serializeInt(value_attr));
        }
        if ( hidden != false) {
            boolean value_attr = hidden;
            mCtx.attribute(0, "hidden", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        ctx.popObject();
    }


    public void marshal(org.jibx.runtime.IMarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller(10, "de.dorlevex.xml.data.result.ColumnInfoType").marshal(this, ctx);
    }

    /**
     * Identifies this class in its binding for the unmarshaller and marshaller lookups.
     */
    public int JiBX_getIndex() {
        return 10;
    }

}
