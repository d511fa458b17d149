/*
 * Reads and writes an expressionattribute element for an ExpressionattributeType object, with
 * attributes only and no nested content. Reading finds the start tag, fills the attributes and
 * passes the end tag. Writing emits one self-closing tag built from the attributes.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlExpressionattributeType_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "expressionattribute");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        ExpressionattributeType inst;
        // A fresh ExpressionattributeType is made only when no object is passed in; a passed
        // object is cast and reused.
        if (obj == null) {
            inst = ExpressionattributeType.JiBX_X___iolapXML_config_xml_newinstance_2_0((UnmarshallingContext)ctx);

        } else {
            inst = (ExpressionattributeType)obj;
        }

        ((UnmarshallingContext)ctx).parseToStartTag(null, "expressionattribute");
        // Attributes are read while the parser is still on the start tag. The method may return a
        // different object, which then becomes the result.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag(null, "expressionattribute");
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "expressionattribute");

        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException {
        ExpressionattributeType inst = (ExpressionattributeType)obj;

        ((MarshallingContext)ctx).startTagAttributes(0, "expressionattribute");
        inst.JiBX_X___iolapXML_config_xml_marshalAttr_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartEmpty();

    }

    public final boolean isExtension(int type) {
        return true;
    }

}
