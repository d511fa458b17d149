/*
 * Reads and writes a BlockType as a "block" element that has both attributes and child content,
 * leaving both parts to methods on BlockType itself. It is entry 7 in the factory's marshaller and
 * unmarshaller tables. Collection loops can call isPresent first to see whether the parser is at a
 * block element before calling unmarshal.
 */
package de.dorlevex.xml.data.result;

/**
 * Marshaller and unmarshaller for the "block" element.
 */
public class JiBX_X___iolapXML_result_xmlBlockType_access implements org.jibx.runtime.IUnmarshaller,
    org.jibx.runtime.IMarshaller
{
    //
    // Constructor.
    //
    
    public JiBX_X___iolapXML_result_xmlBlockType_access() {
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
    
    //
    // Method implementing JiBX unmarshalling interface for mapped objects.
    //
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        // The null namespace means only an unqualified block start tag matches.
        return ictx.isAt(null, "block");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx =
            (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        de.dorlevex.xml.data.result.BlockType inst =
            (de.dorlevex.xml.data.result.BlockType)obj;
        // With no target object, a new BlockType is built through its static creator; a non-null
        // target is filled in place.
        if (obj == null) {
            inst = de.dorlevex.xml.data.result.BlockType.
                JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }
        // The steps run in a fixed order: attributes are read while on the start tag, children
        // after moving inside it, and finally the parser moves past the end tag to whatever
        // follows the block.
        ctx.parseToStartTag(null, "block");
        inst = inst.JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(ctx);
        ctx.parsePastStartTag(null, "block");
        inst = inst.JiBX_X___iolapXML_result_xml_unmarshal_1_0(ctx);
        ctx.parsePastCurrentEndTag(null, "block");
        return inst;
    }
    
    //
    // Method implementing JiBX marshalling interface for mapped objects.
    //
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx =
            (org.jibx.runtime.impl.MarshallingContext)ictx;
        de.dorlevex.xml.data.result.BlockType inst =
            (de.dorlevex.xml.data.result.BlockType)obj;
        // Namespace index 0 is the empty URI in the factory's table. closeStartContent must follow
        // the attributes so child content can be written, and endTag closes the same name.
        ctx.startTagAttributes(0, "block");
        inst.JiBX_X___iolapXML_result_xml_marshalAttr_1_0(ctx);
        ctx.closeStartContent();
        inst.JiBX_X___iolapXML_result_xml_marshal_1_0(ctx);
        ctx.endTag(0, "block");
    }
}
