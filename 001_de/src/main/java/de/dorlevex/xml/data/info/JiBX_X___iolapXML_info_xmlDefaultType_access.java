/*
 * Reader and writer for the empty "default" element. isPresent checks whether the parser is at
 * that element. unmarshal steps past it and returns the given or a new DefaultType, and marshal
 * writes it as a self-closing tag.
 */
package de.dorlevex.xml.data.info;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_info_xmlDefaultType_access
 implements IUnmarshaller,IMarshaller
{

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "default");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException
    {
        DefaultType inst = (DefaultType)obj;
        if (inst == null) {
            inst = DefaultType.JiBX_X___iolapXML_info_xml_newinstance_1_0((UnmarshallingContext)ctx);
        }
        ((UnmarshallingContext)ctx).parsePastElement(null, "default");
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        DefaultType inst = (DefaultType)obj;
        MarshallingContext tmp0 = ((MarshallingContext)ctx).startTagAttributes(NS0_BINDING_INDEX, "default");
        // Closes the start tag as empty, so no end tag is written.
        tmp0.closeStartEmpty();
    }

    public final boolean isExtension(int index) {
        return true;
    }
    
    private static final int NS0_BINDING_INDEX = 0;
}
