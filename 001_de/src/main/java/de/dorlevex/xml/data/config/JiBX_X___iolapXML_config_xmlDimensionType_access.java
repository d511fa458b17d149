/*
 * Converts a dimension element to and from a DimensionType object, with attributes on the start
 * tag and nested content inside the element. On reading, the object is taken from the caller or
 * created, its attributes are read first, then its content, and finally the end tag is consumed.
 * On writing, the same three parts go out in the same order, followed by the closing tag.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlDimensionType_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "dimension");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        DimensionType inst;
        // A null obj leads to a new DimensionType. A non-null obj must already be a DimensionType,
        // or the cast throws.
        if (obj == null) {
            inst = DimensionType.JiBX_X___iolapXML_config_xml_newinstance_2_0((UnmarshallingContext)ctx);

        } else {
            inst = (DimensionType)obj;
        }

        ((UnmarshallingContext)ctx).parseToStartTag(null, "dimension");
        // Reading attributes here and not later matters: once parsePastStartTag runs, the
        // attributes of this tag are no longer the current ones.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag(null, "dimension");
        // Nested elements are read while the parser is inside dimension. The next call then moves
        // past the closing tag.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshal_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "dimension");

        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException {
        DimensionType inst = (DimensionType)obj;

        ((MarshallingContext)ctx).startTagAttributes(0, "dimension");
        inst.JiBX_X___iolapXML_config_xml_marshalAttr_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        inst.JiBX_X___iolapXML_config_xml_marshal_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(0, "dimension");

    }

    public final boolean isExtension(int type) {
        return true;
    }

}
