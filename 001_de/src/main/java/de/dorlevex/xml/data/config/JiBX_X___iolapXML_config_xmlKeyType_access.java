package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Marshaller and unmarshaller for the key element.
 */
public class JiBX_X___iolapXML_config_xmlKeyType_access
 implements IUnmarshaller, IMarshaller
{

//
// Methods for element de.dorlevex.xml.data.config.KeyType
//

    /**
     * Test if instance is present for unmarshalling.
     * 
     * @param ictx unmarshalling context
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "key");
    }
    /**
     * Unmarshal optional instance.
     * 
     * @param obj existing instance to unmarshal into (may be <code>null</code>)
     * @param ictx unmarshalling context
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        KeyType object;
        if (obj == null) obj = KeyType.JiBX_X___iolapXML_config_xml_newinstance_2_0(ctx);
        object = (KeyType)obj;
        ctx.parseToStartTag(null, "key");
        object = object.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(ctx);
        ctx.parsePastStartTag(null, "key");
        object = object.JiBX_X___iolapXML_config_xml_unmarshal_2_0(ctx);
        ctx.parsePastCurrentEndTag(null, "key");
        return object;
    }
    
    /**
     * Marshal content.
     * 
     * @param obj content object
     * @param octx marshalling context
     */
    public final void marshal(Object obj, IMarshallingContext octx)
        throws JiBXException {
        MarshallingContext ctx = (MarshallingContext)octx;
        KeyType object = (KeyType)obj;
        ctx.startTagAttributes(0, "key");
        object.JiBX_X___iolapXML_config_xml_marshalAttr_2_0(ctx);
        ctx.closeStartContent();
        object.JiBX_X___iolapXML_config_xml_marshal_2_0(ctx);
        ctx.endTag(0, "key");
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
}
