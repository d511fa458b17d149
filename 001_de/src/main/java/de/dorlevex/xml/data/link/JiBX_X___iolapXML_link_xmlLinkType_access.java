/*
 * Reads and writes one link element for a LinkType object. LinkType.marshal and LinkType.unmarshal
 * reach it through index 0. Unmarshalling moves the parser to the start tag, lets LinkType read
 * its attributes, steps past the start tag, lets LinkType read its children and then consumes the
 * end tag. Marshalling mirrors this with start tag, attributes, content and end tag. The attribute
 * step has to come while the start tag is still current, in both directions.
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
// JiBX_X___iolapXML_link_xmlLinkType_access - unmarshaller/marshaller for de.dorlevex.xml.data.link.LinkType mapping
//

public class JiBX_X___iolapXML_link_xmlLinkType_access implements IUnmarshaller, IMarshaller
{

    /**
     * Constructor.
     */
    public JiBX_X___iolapXML_link_xmlLinkType_access()
    {
        super();
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // True when the parser is positioned at a link element. Callers can use it to probe before
        // unmarshal.
        return ctx.isAt(null, "link");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException {
        // conditionally create new instance of object
        if (obj == null) {
            // A caller may pass an existing LinkType to be filled in place, and only a null obj
            // gets a fresh instance.
            obj = de.dorlevex.xml.data.link.LinkType.JiBX_X___iolapXML_link_xml_newinstance_1_0((UnmarshallingContext)ictx);
        }
        // unmarshal attributes and content
        LinkType inst = (de.dorlevex.xml.data.link.LinkType)obj;
        // process element start tag and content
        ((UnmarshallingContext)ictx).parseToStartTag(null, "link");
        // The LinkType methods return this, so inst still refers to the same object after each
        // step.
        inst = inst.JiBX_X___iolapXML_link_xml_unmarshalAttr_1_0((UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "link");
        inst = inst.JiBX_X___iolapXML_link_xml_unmarshal_1_0((UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "link");
        // all done, return resulting object
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException {
        // cast to actual object class
        LinkType inst = (de.dorlevex.xml.data.link.LinkType)obj;
        // output start tag and attributes
        ((MarshallingContext)ictx).startTagAttributes(0, "link");
        // Attributes have to be written before closeStartContent ends the start tag.
        inst.JiBX_X___iolapXML_link_xml_marshalAttr_1_0((MarshallingContext)ictx);
        // and then child contents
        ((MarshallingContext)ictx).closeStartContent();
        // Writes the description element and then the parameter list, in the order the unmarshal
        // side reads them.
        inst.JiBX_X___iolapXML_link_xml_marshal_1_0((MarshallingContext)ictx);
        // output the end tag
        ((MarshallingContext)ictx).endTag(0, "link");
    }

    public final boolean isExtension(int index) {
        // Answers true for every index.
        return true;
    }

}
