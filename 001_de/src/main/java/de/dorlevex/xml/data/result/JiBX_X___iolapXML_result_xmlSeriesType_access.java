/*
 * Maps SeriesType to a "series" XML element for the JiBX runtime, in both directions. SeriesType
 * supplies four things: its own creation, attribute reading and writing, and child-content reading
 * and writing. The methods here only place those calls around the element's tags in the required
 * order.
 */
package de.dorlevex.xml.data.result;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_result_xmlSeriesType_access
 implements IUnmarshaller, IMarshaller
{


    //~ Constructors -----------------------------------------------------------

    public JiBX_X___iolapXML_result_xmlSeriesType_access()
    {
        super();
    }

    //~ Methods ----------------------------------------------------------------

    public final boolean isExtension(int index)
    {
        // Returns true for every index, whatever the value.
        return true;
    }

    public final boolean isPresent(IUnmarshallingContext ctx)
                            throws JiBXException
    {
        // Tests the current parser position only, for a "series" element with no namespace.
        return ctx.isAt(null, "series");
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
                       throws JiBXException
    {
        SeriesType        target = (SeriesType) obj;
        MarshallingContext     ctx = (MarshallingContext) ictx;

        ctx.startTagAttributes(0, "series");
        target.JiBX_X___iolapXML_result_xml_marshalAttr_1_0(ctx);
        // After this call the start tag is complete, and content from the next call goes inside
        // the element.
        ctx.closeStartContent();
        target.JiBX_X___iolapXML_result_xml_marshal_1_0(ctx);
        ctx.endTag(0, "series");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
                           throws JiBXException
    {
        UnmarshallingContext ctx = (UnmarshallingContext) ictx;

        // A new SeriesType is created only when no object was passed in; otherwise the given
        // object is filled.
        if (obj == null) {
            obj = SeriesType.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
        }

        SeriesType target = (SeriesType) obj;

        ctx.parseToStartTag(null, "series");
        target = target.JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(ctx);
        ctx.parsePastStartTag(null, "series");
        target = target.JiBX_X___iolapXML_result_xml_unmarshal_1_0(ctx);
        // Consumes </series>, leaving the parser just after this element for whatever reads next.
        ctx.parsePastCurrentEndTag(null, "series");
        return target;
    }

}
