/*
 * Reads and writes a ColumnInfoType as a "column-info" element that carries only attributes. It is
 * entry 10 in the factory tables, and that is the index the collection helpers use when they read
 * and write runs of column-info elements. Unmarshal fills a given object or creates one when
 * passed null.
 */
package de.dorlevex.xml.data.result;

/**
 * Marshaller and unmarshaller for the "column-info" element.
 */
public class JiBX_X___iolapXML_result_xmlColumnInfoType_access implements
    org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    //
    // Constructor.
    //
    
    public JiBX_X___iolapXML_result_xmlColumnInfoType_access() {
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
    
    //
    // Method implementing JiBX unmarshalling interface for mapped objects.
    //
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        // This is true only at an unqualified column-info start tag; the collection loop relies on
        // it to know when the run ends.
        return ictx.isAt(null, "column-info");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx =
            (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        de.dorlevex.xml.data.result.ColumnInfoType inst =
            (de.dorlevex.xml.data.result.ColumnInfoType)obj;
        // A null argument makes a new ColumnInfoType through its static creator; otherwise the
        // given object is updated.
        if (obj == null) {
            inst = de.dorlevex.xml.data.result.ColumnInfoType.
                JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }
        // Only attributes are mapped: after the start tag the parser moves straight past the end
        // tag, so no child content reaches the object.
        ctx.parseToStartTag(null, "column-info");
        inst = inst.JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(ctx);
        ctx.parsePastStartTag(null, "column-info");
        ctx.parsePastCurrentEndTag(null, "column-info");
        return inst;
    }
    
    //
    // Method implementing JiBX marshalling interface for mapped objects.
    //
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx =
            (org.jibx.runtime.impl.MarshallingContext)ictx;
        de.dorlevex.xml.data.result.ColumnInfoType inst =
            (de.dorlevex.xml.data.result.ColumnInfoType)obj;
        // Tag namespace index 0 is the empty URI. closeStartEmpty ends the element right after its
        // attributes, so it is written self-closing with no content.
        ctx.startTagAttributes(0, "column-info");
        inst.JiBX_X___iolapXML_result_xml_marshalAttr_1_0(ctx);
        ctx.closeStartEmpty();
    }
}
