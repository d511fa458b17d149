package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Marshaller and unmarshaller for the sqlattribute element.
 */
public class JiBX_X___iolapXML_config_xmlSqlattributeType_access
 implements IUnmarshaller, IMarshaller
{

//
// Methods for element de.dorlevex.xml.data.config.SqlattributeType
//

    /**
     * Test if instance is present for unmarshalling.
     * 
     * @param ictx unmarshalling context
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "sqlattribute");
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
        SqlattributeType object;
        if (obj == null) obj = SqlattributeType.JiBX_X___iolapXML_config_xml_newinstance_2_0(ctx);
        object = (SqlattributeType)obj;
        ctx.parseToStartTag(null, "sqlattribute");
        object = object.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(ctx);
        ctx.parsePastStartTag(null, "sqlattribute");
        ctx.parsePastCurrentEndTag(null, "sqlattribute");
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
        SqlattributeType object = (SqlattributeType)obj;
        ctx.startTagAttributes(0, "sqlattribute");
        object.JiBX_X___iolapXML_config_xml_marshalAttr_2_0(ctx);
        ctx.closeStartEmpty();
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
}
