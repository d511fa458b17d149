/*
 * Reads and writes a column element for a ColumnType object through the JiBX runtime contexts,
 * handling attributes only. Reading moves the parser to the start tag, fills in attributes there
 * and then skips past the end tag. Writing emits a single self-closing tag that holds just the
 * attributes.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlColumnType_access implements IUnmarshaller, IMarshaller {

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "column");
    }

    /**
     * A null obj makes a new ColumnType through its static factory method; any other obj is cast
     * and reused, so a non-ColumnType fails with ClassCastException.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        ColumnType inst;
        if (obj == null) {
            inst = ColumnType.JiBX_X___iolapXML_config_xml_newinstance_2_0((UnmarshallingContext)ctx);

        } else {
            inst = (ColumnType)obj;
        }

        ((UnmarshallingContext)ctx).parseToStartTag(null, "column");
        // This has to run before parsePastStartTag, because attributes can only be read while the
        // parser sits on the start tag. The returned object replaces inst and is the one handed
        // back.
        inst = inst.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0((UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag(null, "column");
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(null, "column");

        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException {
        ColumnType inst = (ColumnType)obj;

        ((MarshallingContext)ctx).startTagAttributes(0, "column");
        inst.JiBX_X___iolapXML_config_xml_marshalAttr_2_0((MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartEmpty();

    }

    /**
     * Answers true for every index it is given.
     */
    public final boolean isExtension(int type) {
        return true;
    }

}
