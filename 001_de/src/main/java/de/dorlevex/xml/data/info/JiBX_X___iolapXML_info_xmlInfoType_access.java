/*
 * Reader and writer for the root "info" element. unmarshal steps past the start tag, lets InfoType
 * read its child elements, then consumes the end tag. marshal mirrors this with startTag, the
 * bean's own marshal method and endTag.
 */
package de.dorlevex.xml.data.info;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_info_xmlInfoType_access
 implements IUnmarshaller,IMarshaller
{

    /**
     * Tells the context whether the parser is at an "info" start tag.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "info");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException
    {
        InfoType inst = (InfoType)obj;
        if (inst == null) {
            inst = InfoType.JiBX_X___iolapXML_info_xml_newinstance_1_0((UnmarshallingContext)ctx);
        }
        ((UnmarshallingContext)ctx).parsePastStartTag(null, "info");
        // Keeps the instance the bean method returns, which in InfoType is always the same object.
        inst = inst.JiBX_X___iolapXML_info_xml_unmarshal_1_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "info");
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        InfoType inst = (InfoType)obj;
        ((MarshallingContext)ctx).startTag(NS0_BINDING_INDEX, "info");
        // The bean writes only its children; this method writes the surrounding tags.
        inst.JiBX_X___iolapXML_info_xml_marshal_1_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(NS0_BINDING_INDEX, "info");
    }

    public final boolean isExtension(int index) {
        return true;
    }
    
    private static final int NS0_BINDING_INDEX = 0;
}
