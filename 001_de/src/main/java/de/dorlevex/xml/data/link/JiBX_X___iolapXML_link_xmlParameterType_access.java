/*
 * Reads and writes one parameter element for a ParameterType object. ParameterType.marshal and
 * unmarshal reach it through index 1, and the parameter list loop in JiBX_MungeAdapter calls it
 * for each item. The order matches the link access class: go to the start tag, read the name
 * attribute, step past the start tag, read the value children, then consume the end tag. Writing
 * emits the start tag and attributes, closes the start tag, writes the values and ends the
 * element.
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
// JiBX_X___iolapXML_link_xmlParameterType_access - unmarshaller/marshaller for de.dorlevex.xml.data.link.ParameterType mapping
//

public class JiBX_X___iolapXML_link_xmlParameterType_access implements IUnmarshaller, IMarshaller
{

    /**
     * Constructor.
     */
    public JiBX_X___iolapXML_link_xmlParameterType_access()
    {
        super();
    }

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // True when the parser is at a parameter element. The parameter list loop uses this to
        // decide whether another item follows.
        return ctx.isAt(null, "parameter");
    }

    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException {
        // conditionally create new instance of object
        if (obj == null) {
            // An existing ParameterType may be filled in place; the parameter list loop always
            // passes null, so each item is a new object.
            obj = de.dorlevex.xml.data.link.ParameterType.JiBX_X___iolapXML_link_xml_newinstance_1_0((UnmarshallingContext)ictx);
        }
        // unmarshal attributes and content
        ParameterType inst = (de.dorlevex.xml.data.link.ParameterType)obj;
        // process element start tag and content
        ((UnmarshallingContext)ictx).parseToStartTag(null, "parameter");
        // The name attribute has to be read before parsePastStartTag moves the parser beyond the
        // start tag.
        inst = inst.JiBX_X___iolapXML_link_xml_unmarshalAttr_1_0((UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag(null, "parameter");
        // Reads any value children into the parameter's list before the end tag is consumed.
        inst = inst.JiBX_X___iolapXML_link_xml_unmarshal_1_0((UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastCurrentEndTag(null, "parameter");
        // all done, return resulting object
        return inst;
    }

    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException {
        // cast to actual object class
        ParameterType inst = (de.dorlevex.xml.data.link.ParameterType)obj;
        // output start tag and attributes
        ((MarshallingContext)ictx).startTagAttributes(0, "parameter");
        // Attributes have to be written before closeStartContent ends the start tag.
        inst.JiBX_X___iolapXML_link_xml_marshalAttr_1_0((MarshallingContext)ictx);
        // and then child contents
        ((MarshallingContext)ictx).closeStartContent();
        inst.JiBX_X___iolapXML_link_xml_marshal_1_0((MarshallingContext)ictx);
        // output the end tag
        ((MarshallingContext)ictx).endTag(0, "parameter");
    }

    public final boolean isExtension(int index) {
        // Answers true for every index.
        return true;
    }

}
