/*
 * Holds one named parameter and its ordered list of values, and converts itself to and from a
 * parameter element. The name travels as an attribute and each value as a child value element. The
 * access class at index 1 calls unmarshalAttr while the start tag is current and then
 * unmarshal_1_0 for the children. When writing, it calls marshalAttr and then marshal_1_0. The
 * public marshal and unmarshal methods only look up that access class and pass this object.
 */
package de.dorlevex.xml.data.link;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class ParameterType implements Serializable, IUnmarshallable, IMarshallable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Starts empty but becomes null after reading a parameter with no value children or through
	 * setValues; getValues restores an empty list.
	 */
	private ArrayList<ValueType>	values				= new ArrayList<ValueType>();
	private String				name;

	public ParameterType() {
		super();
	}

	public void setValues( ArrayList<ValueType> values ) {
		// Stores the given list itself, null included.
		this.values = values;
	}

	public ArrayList<ValueType> getValues() {
		// Replaces a null list with an empty one, so callers always receive a list.
		if ( this.values == null ) {
			this.values = new ArrayList<ValueType>();
		}
		return this.values;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName( final String name ) {
		this.name = name;
	}

	//
	// JiBX binding methods
	//

	public static ParameterType JiBX_X___iolapXML_link_xml_newinstance_1_0( UnmarshallingContext ictx ) throws JiBXException {
		return new ParameterType();
	}

	public final ParameterType JiBX_X___iolapXML_link_xml_unmarshalAttr_1_0( UnmarshallingContext ictx ) throws JiBXException {
		ictx.pushTrackedObject( this );
		// A missing name attribute stores null.
		this.name = ictx.attributeText( null, "name", null );
		ictx.popObject();
		return this;
	}

	public final ParameterType JiBX_X___iolapXML_link_xml_unmarshal_1_0( UnmarshallingContext ictx ) throws JiBXException {
		ictx.pushObject( this );
		// No value child leaves the list null. Otherwise items are appended to the existing list,
		// or to a new one if it is null. The list factory is shared with LinkType because both
		// lists are plain ArrayLists.
		this.values = !ictx.getUnmarshaller( 2 ).isPresent( ictx ) ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_link_xml_unmarshal_1_1(
			( this.values == null ) ? JiBX_MungeAdapter.JiBX_X___iolapXML_link_xml_newinstance_1_0( ictx ) : this.values, ictx
			);
		ictx.popObject();
		return this;
	}

	public void unmarshal( IUnmarshallingContext ctx ) throws JiBXException {
		// Index 1 selects the ParameterType access class, which fills this object in place.
		IUnmarshaller iUnmarshaller = ctx.getUnmarshaller( 1 );
		iUnmarshaller.unmarshal( this, ctx );
	}

	public final void JiBX_X___iolapXML_link_xml_marshalAttr_1_0( MarshallingContext ictx ) throws JiBXException {
		ictx.pushObject( this );
		// A null name is left out, so it reads back as null.
		if ( this.name != null ) {
			ictx.attribute( 0, "name", this.name );
		}
		ictx.popObject();
	}

	public final void JiBX_X___iolapXML_link_xml_marshal_1_0( MarshallingContext ictx ) throws JiBXException {
		ictx.pushObject( this );
		if ( this.values != null ) {
			// Throws if the list holds a null or a non-ValueType item.
			JiBX_MungeAdapter.JiBX_X___iolapXML_link_xml_marshal_1_1( this.values, ictx );
		}
		ictx.popObject();
	}

	public void marshal( IMarshallingContext ctx ) throws JiBXException {
		// Index 1 with the ParameterType class name selects its access class.
		IMarshaller iMarshaller = ctx.getMarshaller( 1, "de.dorlevex.xml.data.link.ParameterType" );
		iMarshaller.marshal( this, ctx );
	}

	//
	// JiBX type access methods
	//

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlFactory|";
	/**
	 * Matches position 1 of the factory's mapped class list.
	 */
	public int JiBX_getIndex() { return 1; }

}
