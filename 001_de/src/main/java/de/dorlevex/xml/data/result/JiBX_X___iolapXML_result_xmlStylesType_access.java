/*
 * Maps StylesType to a "styles" XML element that has child content but no attributes of its own,
 * for writing and reading through the JiBX runtime. Because there are no attributes, the start tag
 * is written complete in one call, and reading moves straight past it. StylesType then handles
 * everything between the tags through a single content method.
 */
package de.dorlevex.xml.data.result;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_result_xmlStylesType_access
 implements IUnmarshaller, IMarshaller
{


    //~ Constructors -----------------------------------------------------------

    public JiBX_X___iolapXML_result_xmlStylesType_access()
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
        return ctx.isAt(null, "styles");
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
                       throws JiBXException
    {
        StylesType        target = (StylesType) obj;
        MarshallingContext     ctx = (MarshallingContext) ictx;

        // startTag writes and closes the start tag at once, because there is no attribute step.
        ctx.startTag(0, "styles");
        target.JiBX_X___iolapXML_result_xml_marshal_1_0(ctx);
        ctx.endTag(0, "styles");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
                           throws JiBXException
    {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;

        if (obj == null) {
            obj = StylesType.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }

        StylesType target = (StylesType) obj;

        // There are no attributes to read, so the parser does not need to stop on the start tag
        // first and moves straight past it.
        ctx.parsePastStartTag(null, "styles");
        target = target.JiBX_X___iolapXML_result_xml_unmarshal_1_0(ctx);
        // Consumes </styles>, so the content step must leave the parser right before that end tag.
        ctx.parsePastCurrentEndTag(null, "styles");
        return target;
    }

}
