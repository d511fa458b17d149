/*
 * Reads and writes a TrType as an XML element named tr through the JiBX runtime, acting as both
 * its unmarshaller and marshaller. Reading and writing follow the same fixed order: start-tag
 * attributes, then element content, then the end tag. The attribute and content work is handed to
 * binding methods on TrType itself. No state is kept between calls.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlTrType_access implements IUnmarshaller, IMarshaller {
     /**
      * When the caller passes no target object, a new TrType is created. The instance returned
      * from TrType's binding methods is what gets returned, not necessarily obj.
      */
     public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        if (obj == null) { obj = TrType.JiBX_X___iolapXML_query_xml_newinstance_1_0((UnmarshallingContext)ctx); }
        TrType inst = (TrType)obj;
        UnmarshallingContext uctx = (UnmarshallingContext)ctx;
        // Attributes can only be read while the parser is positioned on the start tag, so they are
        // taken before parsePastStartTag moves into the content.
        uctx.parseToStartTag(null, "tr");
        inst = inst.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(uctx);
        uctx.parsePastStartTag(null, "tr");
        inst = inst.JiBX_X___iolapXML_query_xml_unmarshal_1_0(uctx);
        uctx.parsePastCurrentEndTag(null, "tr");
        return inst;
    }
    
    public final boolean isExtension(int index)
    { return true;
    }
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Reports whether the parser is currently positioned at a tr start tag, letting callers
        // skip this unmarshaller when the element is absent.
        return ctx.isAt(null, "tr");
    }
    
    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        TrType inst = (TrType)obj;
        MarshallingContext ctx = (MarshallingContext)mctx;
        // Attributes must be written between startTagAttributes and closeStartContent. Once the
        // start tag is closed, only content can follow, so the attribute call must come first.
        ctx.startTagAttributes(0, "tr");
        inst.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
        ctx.closeStartContent();
        inst.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
        ctx.endTag(0, "tr");
    }
    
}
