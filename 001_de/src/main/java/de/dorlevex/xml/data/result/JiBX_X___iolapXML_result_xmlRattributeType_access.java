/*
 * Reads and writes a RattributeType as a "rattribute" element whose data sits only in its
 * attributes; the element is entry 8 in the factory tables. Unmarshal fills a given object or
 * creates one when passed null, then skips to just past the closing tag. Marshal writes the
 * element self-closing.
 */
package de.dorlevex.xml.data.result;

/**
 * Marshaller and unmarshaller for the "rattribute" element.
 */
public class JiBX_X___iolapXML_result_xmlRattributeType_access implements
    org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    //
    // Constructor.
    //
    
    public JiBX_X___iolapXML_result_xmlRattributeType_access() {
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
    
    //
    // Method implementing JiBX unmarshalling interface for mapped objects.
    //
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        // This matches only an unqualified rattribute start tag and lets callers test before
        // unmarshal.
        return ictx.isAt(null, "rattribute");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx =
            (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        de.dorlevex.xml.data.result.RattributeType inst =
            (de.dorlevex.xml.data.result.RattributeType)obj;
        // A null argument makes a new RattributeType through its static creator; otherwise the
        // given object is updated.
        if (obj == null) {
            inst = de.dorlevex.xml.data.result.RattributeType.
                JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }
        // Attributes are read on the start tag; the parser then moves past the end tag, so no
        // child content is mapped into the object.
        ctx.parseToStartTag(null, "rattribute");
        inst = inst.JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(ctx);
        ctx.parsePastStartTag(null, "rattribute");
        ctx.parsePastCurrentEndTag(null, "rattribute");
        return inst;
    }
    
    //
    // Method implementing JiBX marshalling interface for mapped objects.
    //
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx =
            (org.jibx.runtime.impl.MarshallingContext)ictx;
        de.dorlevex.xml.data.result.RattributeType inst =
            (de.dorlevex.xml.data.result.RattributeType)obj;
        // Namespace index 0 is the empty URI. closeStartEmpty follows the attributes directly, so
        // the output element is self-closing with no content.
        ctx.startTagAttributes(0, "rattribute");
        inst.JiBX_X___iolapXML_result_xml_marshalAttr_1_0(ctx);
        ctx.closeStartEmpty();
    }
}
