package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Marshaller and unmarshaller for the formula element.
 */
public class JiBX_X___iolapXML_config_xmlFormulaType_access
 implements IUnmarshaller, IMarshaller
{

//
// Methods for element de.dorlevex.xml.data.config.FormulaType
//

    /**
     * Test if instance is present for unmarshalling.
     * 
     * @param ictx unmarshalling context
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "formula");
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
        FormulaType object;
        if (obj == null) obj = FormulaType.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx);
        object = (FormulaType)obj;
        ctx.parseToStartTag(null, "formula");
        object = object.JiBX_X___iolapXML_config_xml_unmarshalAttr_1_0(ctx);
        ctx.parsePastStartTag(null, "formula");
        ctx.parsePastCurrentEndTag(null, "formula");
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
        FormulaType object = (FormulaType)obj;
        ctx.startTagAttributes(0, "formula");
        object.JiBX_X___iolapXML_config_xml_marshalAttr_1_0(ctx);
        ctx.closeStartEmpty();
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
}
