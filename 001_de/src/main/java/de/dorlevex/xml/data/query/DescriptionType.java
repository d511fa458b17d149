/*
 * Holds the free text of a description element and reads and writes it through the JiBX runtime at
 * binding index 1. The element has no attributes, so a single content method covers each
 * direction, called by the description access class between the start and end tags.
 */
package de.dorlevex.xml.data.query;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Written description of the result for web service call clients.
 */
public class DescriptionType implements Serializable, BlockTypeContent, IUnmarshallable, IMarshallable {

	/**
	 * Description text to explain a result.
	 */
	private String value;
	/**
	 * The JiBX runtime reads this to locate the binding factory, which is the same one CommentType
	 * names.
	 */
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
	public static DescriptionType JiBX_X___iolapXML_query_xml_newinstance_1_0( UnmarshallingContext ctx) throws JiBXException
    {
		return new DescriptionType();
    }
	
    /**
     * Called after the start tag has been consumed. The whole text content becomes value.
     */
    public final DescriptionType JiBX_X___iolapXML_query_xml_unmarshal_1_0( UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject( this);
		value = ctx.parseContentText();
		ctx.popObject();
        return this;
    }
    
	/**
	 * Index 1 must match the one in marshal and JiBX_getIndex.
	 */
	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        ictx.getUnmarshaller( 1).unmarshal( this, ictx);		
	}

	/**
	 * A null value produces an empty description element.
	 */
	public final void JiBX_X___iolapXML_query_xml_marshal_1_0( MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject( this);
		if( value != null) {
			ctx.content(value);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException {
		ictx.getMarshaller(	
			1,
			"de.dorlevex.xml.data.query.DescriptionType"
		).marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 1;
	}
}
