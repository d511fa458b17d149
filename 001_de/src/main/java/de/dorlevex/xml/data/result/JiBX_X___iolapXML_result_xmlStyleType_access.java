/*
 * Maps StyleType to a "style" XML element that holds only attributes, for writing and reading
 * through the JiBX runtime. Writing produces a self-closing tag after StyleType adds its
 * attributes. Reading stops on the start tag for the attribute step and then passes straight
 * through to the end tag, with no content step in between.
 */
package de.dorlevex.xml.data.result;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_result_xmlStyleType_access
 implements IUnmarshaller, IMarshaller
{


    //~ Constructors -----------------------------------------------------------

    public JiBX_X___iolapXML_result_xmlStyleType_access()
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
        return ctx.isAt(null, "style");
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
                       throws JiBXException
    {
        StyleType        target = (StyleType) obj;
        MarshallingContext     ctx = (MarshallingContext) ictx;

        ctx.startTagAttributes(0, "style");
        target.JiBX_X___iolapXML_result_xml_marshalAttr_1_0(ctx);
        // Closes the start tag as empty, so the element has no body and no separate end tag.
        ctx.closeStartEmpty();
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
                           throws JiBXException
    {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;

        if (obj == null) {
            // A given object is filled in place. Only null leads to a new StyleType.
            obj = StyleType.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }

        StyleType target = (StyleType) obj;

        ctx.parseToStartTag(null, "style");
        target = target.JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(ctx);
        // The start and end tags are passed back to back, so the element's body is not read into
        // the object.
        ctx.parsePastStartTag(null, "style");
        ctx.parsePastCurrentEndTag(null, "style");
        return target;
    }

}
