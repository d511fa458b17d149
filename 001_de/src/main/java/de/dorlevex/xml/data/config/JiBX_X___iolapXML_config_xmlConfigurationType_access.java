/*
 * Maps the configuration element to and from a ConfigurationType object, covering both its
 * attributes and its nested content. unmarshal checks for the start tag, reads the attributes
 * there, steps inside to read the child content and then consumes the end tag. marshal writes in
 * the same order: attributes, then a closed start tag, then the content, then the end tag.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlConfigurationType_access implements IUnmarshaller, IMarshaller {

    /**
     * True only when the parser is at a configuration start tag with no namespace, so a caller can
     * test for the element before asking for it to be read.
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "configuration");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        ConfigurationType inst;
        if (obj == null) {
            inst = ConfigurationType.JiBX_X___iolapXML_config_xml_newinstance_2_0((UnmarshallingContext)ctx);

        } else {
            inst = (ConfigurationType)obj;
        }

        ((UnmarshallingContext)ctx).parseToStartTag(null, "configuration");
        // Attributes belong to the start tag, so they are read before the parser moves past it.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag(null, "configuration");
        // The parser is now inside the element, so this reads the child content.
        // parsePastCurrentEndTag then expects the matching closing configuration tag.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshal_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "configuration");

        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException {
        ConfigurationType inst = (ConfigurationType)obj;

        ((MarshallingContext)ctx).startTagAttributes(0, "configuration");
        inst.JiBX_X___iolapXML_config_xml_marshalAttr_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        inst.JiBX_X___iolapXML_config_xml_marshal_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(0, "configuration");

    }

    public final boolean isExtension(int type) {
        return true;
    }

}
