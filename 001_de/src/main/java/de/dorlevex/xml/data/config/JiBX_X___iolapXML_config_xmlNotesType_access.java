package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Marshaller and unmarshaller for the notes element.
 */
public class JiBX_X___iolapXML_config_xmlNotesType_access
 implements IUnmarshaller, IMarshaller
{

//
// Methods for element de.dorlevex.xml.data.config.NotesType
//

    /**
     * Test if instance is present for unmarshalling.
     * 
     * @param ictx unmarshalling context
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt(null, "notes");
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
        NotesType object;
        if (obj == null) obj = NotesType.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx);
        object = (NotesType)obj;
        ctx.parsePastStartTag(null, "notes");
        object = object.JiBX_X___iolapXML_config_xml_unmarshal_1_0(ctx);
        ctx.parsePastCurrentEndTag(null, "notes");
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
        NotesType object = (NotesType)obj;
        ctx.startTag(0, "notes");
        object.JiBX_X___iolapXML_config_xml_marshal_1_0(ctx);
        ctx.endTag(0, "notes");
    }
    
    public final boolean isExtension(int index) {
        return true;
    }
}
