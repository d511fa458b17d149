/*
 * Converts between RselectgroupType and an "rselectgroup" XML element in both directions for the
 * JiBX runtime. The start tag and its attributes come first, then the child content, then the end
 * tag. RselectgroupType supplies both the attribute and the content handling, so the same two
 * methods are called on the write path and on the read path.
 */
package de.dorlevex.xml.data.result;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_result_xmlRselectgroupType_access
 implements IUnmarshaller, IMarshaller
{


    //~ Constructors -----------------------------------------------------------

    public JiBX_X___iolapXML_result_xmlRselectgroupType_access()
    {
        super();
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isExtension(int index)
    {
        return true;
    }

    public final boolean isPresent(IUnmarshallingContext ctx)
                            throws JiBXException
    {
        return ctx.isAt(null, "rselectgroup");
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
                       throws JiBXException
    {
        RselectgroupType        target = (RselectgroupType) obj;
        MarshallingContext     ctx = (MarshallingContext) ictx;

        ctx.startTagAttributes(0, "rselectgroup");
        target.JiBX_X___iolapXML_result_xml_marshalAttr_1_0(ctx);
        // Ends the start tag so child content can follow. Attributes belong inside the start tag,
        // so they must all be written before this call.
        ctx.closeStartContent();
        target.JiBX_X___iolapXML_result_xml_marshal_1_0(ctx);
        ctx.endTag(0, "rselectgroup");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
                           throws JiBXException
    {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;

        if (obj == null) {
            obj = RselectgroupType.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }

        RselectgroupType target = (RselectgroupType) obj;

        // Moves to the start tag without consuming it, because attributes can only be read while
        // the parser is on that tag.
        ctx.parseToStartTag(null, "rselectgroup");
        target = target.JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(ctx);
        ctx.parsePastStartTag(null, "rselectgroup");
        target = target.JiBX_X___iolapXML_result_xml_unmarshal_1_0(ctx);
        // Consumes the closing tag, so the content step must stop right before it.
        ctx.parsePastCurrentEndTag(null, "rselectgroup");
        return target;
    }

}
