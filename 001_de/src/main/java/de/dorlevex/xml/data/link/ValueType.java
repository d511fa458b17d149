/*
 * Holds a single string and maps it to the value attribute of an empty value element. Reading
 * stores the attribute, or null when it is absent. Writing emits the attribute only when it is
 * non-null, so null survives a round trip. marshal and unmarshal pass this object to the access
 * class at index 2, which calls the attribute methods here.
 */
package de.dorlevex.xml.data.link;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class ValueType implements Serializable, IUnmarshallable, IMarshallable {

	private static final long		serialVersionUID	= 1L;

	private String					value;

	public ValueType() {
		super();
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue( final String value ) {
		this.value = value;
	}

	//
	// JiBX binding methods
	//

	public static ValueType JiBX_X___iolapXML_link_xml_newinstance_1_0( UnmarshallingContext ictx ) throws JiBXException {
		return new ValueType();
	}

	public final ValueType JiBX_X___iolapXML_link_xml_unmarshalAttr_1_0( UnmarshallingContext ictx ) throws JiBXException {
		ictx.pushTrackedObject( this );
		// Overwrites any earlier value, with null when the attribute is missing.
		this.value = ictx.attributeText( null, "value", null );
		ictx.popObject();
		return this;
	}

	public void unmarshal( IUnmarshallingContext ctx ) throws JiBXException {
		IUnmarshaller iUnmarshaller = ctx.getUnmarshaller( 2 );
		// Index 2 selects the ValueType access class, which fills this object in place.
		iUnmarshaller.unmarshal( this, ctx );
	}

	public final void JiBX_X___iolapXML_link_xml_marshalAttr_1_0( MarshallingContext ictx ) throws JiBXException {
		ictx.pushObject( this );
		// A null value produces an element with no attributes at all.
		if ( this.value != null ) {
			ictx.attribute( 0, "value", this.value );
		}
		ictx.popObject();
	}

	public void marshal( IMarshallingContext ctx ) throws JiBXException {
		// Index 2 with the ValueType class name selects its access class.
		IMarshaller iMarshaller = ctx.getMarshaller( 2, "de.dorlevex.xml.data.link.ValueType" );
		iMarshaller.marshal( this, ctx );
	}

	//
	// JiBX type access methods
	//

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlFactory|";
	/**
	 * Matches position 2 of the factory's mapped class list.
	 */
	public int JiBX_getIndex() { return 2; }

}
