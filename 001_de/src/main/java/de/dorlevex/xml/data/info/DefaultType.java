/*
 * Empty element type that JiBX binds to a "default" element with no attributes or content.
 * unmarshal and marshal look up the reader and writer registered at mapping index 1 of the binding
 * factory and hand this object to them. The reader calls the static factory method to create a
 * fresh instance when it is given none.
 */
package de.dorlevex.xml.data.info;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Empty "default" element of the info binding.
 * 
 */
public class DefaultType implements Serializable, IUnmarshallable, IMarshallable {
    
    /**
     * Default constructor.
     */
    public DefaultType() 
    {
        super();
    }
    
    
    //
    // Structure access methods.
    //
    
    /**
     * JiBX factory method (used by JiBX_X___iolapXML_info_xmlDefaultType_access).
     */
    public static DefaultType JiBX_X___iolapXML_info_xml_newinstance_1_0
        (UnmarshallingContext ictx) throws JiBXException {
        // Nothing is taken from the context, so every "default" element yields a new object with
        // no fields.
        return new DefaultType();
    }
    
    
    //
    // Unmarshalling methods.
    //
    
    /* 
     * Top-level unmarshalling dispatch method.
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException  {
       ctx.getUnmarshaller(NS0_BINDING_INDEX).
            unmarshal(this, ctx);
    }
    
    
    //
    // Marshalling methods.
    //

    /* 
     * Top-level marshalling dispatch method.
     */
    public void marshal(IMarshallingContext ctx) throws JiBXException  {
       ctx.getMarshaller(NS0_BINDING_INDEX, "de.dorlevex.xml.data.info.DefaultType").
            marshal(this, ctx);
    }
    
    
    //
    // Internal constants and methods.
    //
    
    // constant mapping index
    private static final int NS0_BINDING_INDEX = 1;
    
    /** Accessor for the mapping index of this class. */
    public int JiBX_getIndex() {
        // Index 1 matches the position of this class in the factory's class, marshaller and
        // unmarshaller tables.
        return NS0_BINDING_INDEX;
    }
    
    /** Source binding factory class. */
    public static final String JiBX_bindingList =
        "|de.dorlevex.xml.data.info.JiBX_X___iolapXML_info_xmlFactory|";

}
