/*
 * Reads and writes a MultipleresultType as a "multipleresult" element with attributes and nested
 * content. It is the first entry, index 0, in the factory's tables. Unmarshal accepts an existing
 * object to fill, or null to create one, then reads attributes, children and the closing tag in
 * turn; marshal writes them back in the same order.
 */
package de.dorlevex.xml.data.result;

/**
 * Marshaller and unmarshaller for the "multipleresult" element.
 */
public class JiBX_X___iolapXML_result_xmlMultipleresultType_access implements
    org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    //
    // Constructor.
    //
    
    public JiBX_X___iolapXML_result_xmlMultipleresultType_access() {
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
    
    //
    // Method implementing JiBX unmarshalling interface for mapped objects.
    //
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        // This is true only when the parser is at an unqualified multipleresult start tag, so
        // callers can test before calling unmarshal.
        return ictx.isAt(null, "multipleresult");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx =
            (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        de.dorlevex.xml.data.result.MultipleresultType inst =
            (de.dorlevex.xml.data.result.MultipleresultType)obj;
        // A null target makes a new MultipleresultType through its static creator; a given one is
        // filled in place.
        if (obj == null) {
            inst = de.dorlevex.xml.data.result.MultipleresultType.
                JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }
        // Attributes must be read while the parser is still on the start tag. Children are read
        // only after moving inside it, and the last step leaves the parser just after the closing
        // tag.
        ctx.parseToStartTag(null, "multipleresult");
        inst = inst.JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(ctx);
        ctx.parsePastStartTag(null, "multipleresult");
        inst = inst.JiBX_X___iolapXML_result_xml_unmarshal_1_0(ctx);
        ctx.parsePastCurrentEndTag(null, "multipleresult");
        return inst;
    }
    
    //
    // Method implementing JiBX marshalling interface for mapped objects.
    //
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx =
            (org.jibx.runtime.impl.MarshallingContext)ictx;
        de.dorlevex.xml.data.result.MultipleresultType inst =
            (de.dorlevex.xml.data.result.MultipleresultType)obj;
        // Namespace index 0 is the empty URI in the factory's table. closeStartContent ends the
        // start tag so nested content can follow, and endTag closes it with the same name.
        ctx.startTagAttributes(0, "multipleresult");
        inst.JiBX_X___iolapXML_result_xml_marshalAttr_1_0(ctx);
        ctx.closeStartContent();
        inst.JiBX_X___iolapXML_result_xml_marshal_1_0(ctx);
        ctx.endTag(0, "multipleresult");
    }
}
