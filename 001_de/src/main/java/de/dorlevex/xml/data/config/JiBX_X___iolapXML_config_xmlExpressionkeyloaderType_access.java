/*
 * Maps the expressionkeyloader element to an ExpressionkeyloaderType object and back, handling
 * both its attributes and the elements nested in it. unmarshal first lands on the start tag, which
 * fails if another element is found there, then reads the attributes, then the body, then the end
 * tag. marshal opens the tag with attributes, closes the start tag, writes the body and then ends
 * the element.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlExpressionkeyloaderType_access implements IUnmarshaller, IMarshaller {

    /**
     * Lets a caller probe for an expressionkeyloader start tag with no namespace before calling
     * unmarshal.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "expressionkeyloader");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        ExpressionkeyloaderType inst;
        // The same access object can fill an existing ExpressionkeyloaderType or make a new one,
        // depending on whether obj is null.
        if (obj == null) {
            inst = ExpressionkeyloaderType.JiBX_X___iolapXML_config_xml_newinstance_2_0((UnmarshallingContext)ctx);

        } else {
            inst = (ExpressionkeyloaderType)obj;
        }

        ((UnmarshallingContext)ctx).parseToStartTag(null, "expressionkeyloader");
        // This must come between parseToStartTag and parsePastStartTag, the only span in which the
        // tag's attributes are current.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag(null, "expressionkeyloader");
        // Reads the body of the element. It relies on parsePastStartTag having already moved
        // inside the element.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshal_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "expressionkeyloader");

        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException {
        ExpressionkeyloaderType inst = (ExpressionkeyloaderType)obj;

        ((MarshallingContext)ctx).startTagAttributes(0, "expressionkeyloader");
        inst.JiBX_X___iolapXML_config_xml_marshalAttr_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        inst.JiBX_X___iolapXML_config_xml_marshal_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(0, "expressionkeyloader");

    }

    public final boolean isExtension(int type) {
        return true;
    }

}
