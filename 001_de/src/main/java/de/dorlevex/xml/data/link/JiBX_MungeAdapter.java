/*
 * Reads and writes the repeated child lists of the link binding. One pair of methods handles the
 * parameter elements inside a link, and the other pair handles the value elements inside a
 * parameter. LinkType and ParameterType call these from their content methods. Each loop hands
 * every item to the access class fetched from the context by index, 1 for parameters and 2 for
 * values. Every method pushes the list onto the context's object stack before its loop and pops it
 * before returning.
 */
package de.dorlevex.xml.data.link;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

//
// JiBX_MungeAdapter - adapter class for collection marshaller & unmarshaller
//

public abstract class JiBX_MungeAdapter
{
    //
    // Methods for de.dorlevex.xml.data.link.LinkType type 
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_link_xml_newinstance_1_0
        (UnmarshallingContext ictx) throws JiBXException {
        // Supplies the list used when the owning LinkType has no parameter list yet; the context
        // argument is not used.
        return new java.util.ArrayList();
    }

    public static java.util.ArrayList JiBX_X___iolapXML_link_xml_unmarshal_1_0 
        (java.util.ArrayList c, UnmarshallingContext ictx)
        throws JiBXException {
        ictx.pushTrackedObject(c);
        // Loops while the next element is one that the ParameterType unmarshaller at index 1
        // recognises. Zero matching elements leave the list unchanged, and new items are appended
        // after any already in the list.
        while(ictx.getUnmarshaller(1).isPresent(ictx)) {
            c.add((de.dorlevex.xml.data.link.ParameterType)ictx.getUnmarshaller(1)
                .unmarshal(null, ictx));
        }
        ictx.popObject();
        return c;
    }

    public static void JiBX_X___iolapXML_link_xml_marshal_1_0
        (java.util.ArrayList c, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(c);
        for (int i=0, size=c.size(); i<size; i++)
        {
            Object value = c.get(i);
            if (value instanceof de.dorlevex.xml.data.link.ParameterType) {
                de.dorlevex.xml.data.link.ParameterType child = (de.dorlevex.xml.data.link.ParameterType)value;
                ictx.getMarshaller(1, "de.dorlevex.xml.data.link.ParameterType").marshal(child,ictx);
            } else {
                // A null entry or an entry of any other class stops marshalling with an exception,
                // and a null item is named NULL in the message.
                throw new JiBXException
                    ("Collection item of type " + (value==null ? "NULL" : value.getClass().getName()) +
                    " has no binding defined");
            }
        }
        ictx.popObject();
    }

    //
    // Methods for de.dorlevex.xml.data.link.ParameterType type 
    //
    
    public static java.util.ArrayList JiBX_X___iolapXML_link_xml_unmarshal_1_1 
        (java.util.ArrayList c, UnmarshallingContext ictx)
        throws JiBXException {
        ictx.pushTrackedObject(c);
        // Uses the same loop as the parameter list, but with unmarshaller index 2, which
        // recognises value elements, so each item read becomes a ValueType.
        while(ictx.getUnmarshaller(2).isPresent(ictx)) {
            c.add((de.dorlevex.xml.data.link.ValueType)ictx.getUnmarshaller(2)
                .unmarshal(null, ictx));
        }
        ictx.popObject();
        return c;
    }

    public static void JiBX_X___iolapXML_link_xml_marshal_1_1
        (java.util.ArrayList c, MarshallingContext ictx) throws JiBXException {
        ictx.pushObject(c);
        for (int i=0, size=c.size(); i<size; i++)
        {
            Object value = c.get(i);
            // Only ValueType items can be written; anything else, null included, ends the loop
            // with the same exception as the parameter list.
            if (value instanceof de.dorlevex.xml.data.link.ValueType) {
                de.dorlevex.xml.data.link.ValueType child = (de.dorlevex.xml.data.link.ValueType)value;
                ictx.getMarshaller(2, "de.dorlevex.xml.data.link.ValueType").marshal(child,ictx);
            } else {
                throw new JiBXException
                    ("Collection item of type " + (value==null ? "NULL" : value.getClass().getName()) +
                    " has no binding defined");
            }
        }
        ictx.popObject();
    }
}
