/*
 * Reads and writes one value element for a ValueType object, reached through index 2 from
 * ValueType and from the value list loop in JiBX_MungeAdapter. A value element carries its data
 * only in attributes. Unmarshalling reads the attributes at the start tag, steps past it and
 * consumes the end tag with no content step between. Marshalling writes the attributes and closes
 * the tag as an empty element, so no child content or separate end tag is ever written.
 */
package de.dorlevex.xml.data.link;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

//
// JiBX_X___iolapXML_link_xmlValueType_access - unmarshaller/marshaller for de.dorlevex.xml.data.link.ValueType mapping
//

public class JiBX_X___iolapXML_link_xmlValueType_access implements IUnmarshaller, IMarshaller
{

    /**
     * Constructor.
     */
    public JiBX_X___iolapXML_link_xmlValueType_access()
    {
        super();
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // True when the parser is at a value element. The value list loop reads items only while
        // this holds.
        return ctx.isAt(null, "value");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException {
        // conditionally create new instance of object
        if (obj == null) {
            // Only a null obj gets a new ValueType; the list loop always passes null.
            obj = de.dorlevex.xml.data.link.ValueType.JiBX_X___iolapXML_link_xml_newinstance_1_0((UnmarshallingContext)ictx);
        }
        // unmarshal attributes and content
        ValueType inst = (de.dorlevex.xml.data.link.ValueType)obj;
        // process element start tag and content
        ((UnmarshallingContext)ictx).parseToStartTag(null, "value");
        // Reads the value attribute while the start tag is still current.
        inst = inst.JiBX_X___iolapXML_link_xml_unmarshalAttr_1_0((UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "value");
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "value");
        // all done, return resulting object
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException {
        // cast to actual object class
        ValueType inst = (de.dorlevex.xml.data.link.ValueType)obj;
        // output start tag and attributes
        ((MarshallingContext)ictx).startTagAttributes(0, "value");
        // Attributes have to be written before closeStartEmpty ends the element.
        inst.JiBX_X___iolapXML_link_xml_marshalAttr_1_0((MarshallingContext)ictx);
        // close as an empty element
        ((MarshallingContext)ictx).closeStartEmpty();
    }

    public final boolean isExtension(int index) {
        // Answers true for every index.
        return true;
    }

}
