/*
 * Turns a database element into a DatabaseType object and back, covering both its attributes and
 * its child content. Reading reuses the object it is given or builds a new one, takes attributes
 * from the start tag, reads the body, and stops past the closing tag. Writing produces a start tag
 * with attributes, then the body, then the closing tag.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlDatabaseType_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "database");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        DatabaseType inst;
        // With no target object a new DatabaseType comes from its static factory method; otherwise
        // the caller's object is cast and filled.
        if (obj == null) {
            inst = DatabaseType.JiBX_X___iolapXML_config_xml_newinstance_2_0((UnmarshallingContext)ctx);

        } else {
            inst = (DatabaseType)obj;
        }

        ((UnmarshallingContext)ctx).parseToStartTag(null, "database");
        // Must precede parsePastStartTag, because the attribute values are only reachable on the
        // start tag. The method's return value becomes the instance used from here on.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag(null, "database");
        // Reads whatever lies between the start and end tags. The end-tag step that follows then
        // requires the closing database tag.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshal_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "database");

        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException {
        DatabaseType inst = (DatabaseType)obj;

        ((MarshallingContext)ctx).startTagAttributes(0, "database");
        inst.JiBX_X___iolapXML_config_xml_marshalAttr_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        inst.JiBX_X___iolapXML_config_xml_marshal_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(0, "database");

    }

    public final boolean isExtension(int type) {
        return true;
    }

}
