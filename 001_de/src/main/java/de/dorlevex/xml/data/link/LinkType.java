/*
 * Holds one link definition and converts it to and from a link element. The definition is a query,
 * several descriptive strings, a visibility flag and an ordered list of parameters. Query, name,
 * icon, author, date and visible travel as attributes, while description is a child element
 * followed by the parameter elements. The access class at index 0 sets the order: unmarshalAttr
 * while the parser is on the start tag, then unmarshal_1_0 for the children. When writing,
 * marshalAttr comes before marshal_1_0. The public marshal and unmarshal methods only look up that
 * access class and hand this object to it.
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
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class LinkType implements Serializable, IUnmarshallable, IMarshallable {

	private static final long		serialVersionUID	= 1L;

	/**
	 * Starts as an empty list but can become null, either after unmarshalling a link with no
	 * parameters or through setParameters. getParameters turns a null list back into an empty one,
	 * while the marshal code skips a null list.
	 */
	private ArrayList<ParameterType>	parameters			= new ArrayList<ParameterType>();
	private String					query;
	private String					name;
	private String					description;
	private String					author;
	private String					date;
	private String					icon;
	/**
	 * New objects start visible, but unmarshalling stores false whenever the visible attribute is
	 * absent.
	 */
	private boolean					visible				= true;

	public LinkType() {
		super();
	}

	public void setParameters( ArrayList<ParameterType> parameters ) {
		// Stores the given list itself, null included.
		this.parameters = parameters;
	}

	public ArrayList<ParameterType> getParameters() {
		// Replaces a null list with an empty one, so callers always receive a list they can add
		// to.
		if ( this.parameters == null ) {
			this.parameters = new ArrayList<ParameterType>();
		}
		return this.parameters;
	}

	/**
	 * @return the author
	 */
	public String getAuthor() {
		return this.author;
	}

	/**
	 * @param author
	 *            the author to set
	 */
	public void setAuthor( final String author ) {
		this.author = author;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return this.date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate( final String date ) {
		this.date = date;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription( final String description ) {
		this.description = description;
	}

	/**
	 * @return the icon
	 */
	public String getIcon() {
		return this.icon;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public void setIcon( final String icon ) {
		this.icon = icon;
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

	/**
	 * @return the query
	 */
	public String getQuery() {
		return this.query;
	}

	/**
	 * @param query
	 *            the query to set
	 */
	public void setQuery( final String query ) {
		this.query = query;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * @param visible
	 *            the visible to set
	 */
	public void setVisible( final boolean visible ) {
		this.visible = visible;
	}

	//
	// JiBX binding methods
	//

	public static LinkType JiBX_X___iolapXML_link_xml_newinstance_1_0( UnmarshallingContext ictx ) throws JiBXException {
		return new LinkType();
	}

	public final LinkType JiBX_X___iolapXML_link_xml_unmarshalAttr_1_0( UnmarshallingContext ictx ) throws JiBXException {
		ictx.pushTrackedObject( this );
		// Each missing attribute yields null and overwrites any value already in the field.
		this.query = ictx.attributeText( null, "query", null );
		this.name = ictx.attributeText( null, "name", null );
		this.icon = ictx.attributeText( null, "icon", null );
		this.author = ictx.attributeText( null, "author", null );
		this.date = ictx.attributeText( null, "date", null );
		// A missing visible attribute gives false, not the field's initial true. Since marshalAttr
		// writes visible only when it is true, a false value goes out as an absent attribute and
		// reads back as false.
		this.visible = ictx.attributeBoolean( null, "visible", false );
		ictx.popObject();
		return this;
	}

	public final LinkType JiBX_X___iolapXML_link_xml_unmarshal_1_0( UnmarshallingContext ictx ) throws JiBXException {
		ictx.pushObject( this );
		// The description element is optional; when it is not next, null is stored.
		this.description = ictx.parseElementText( null, "description", null );
		// If no parameter element follows, the list becomes null rather than empty. Otherwise
		// items are appended to the current list, or to a new one if it is null. For example, a
		// new LinkType reading two parameter elements ends with a list of two.
		this.parameters = !ictx.getUnmarshaller( 1 ).isPresent( ictx ) ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_link_xml_unmarshal_1_0(
			( this.parameters == null ) ? JiBX_MungeAdapter.JiBX_X___iolapXML_link_xml_newinstance_1_0( ictx ) : this.parameters, ictx
			);
		ictx.popObject();
		return this;
	}

	/**
	 * Index 0 selects the LinkType access class, which fills this object instead of making a new
	 * one because this is passed in.
	 */
	public void unmarshal( IUnmarshallingContext ctx ) throws JiBXException {
		IUnmarshaller iUnmarshaller = ctx.getUnmarshaller( 0 );
		iUnmarshaller.unmarshal( this, ctx );
	}

	public final void JiBX_X___iolapXML_link_xml_marshalAttr_1_0( MarshallingContext ictx ) throws JiBXException {
		ictx.pushObject( this );
		MarshallingContext ctx = ictx;
		// Only non-null strings become attributes, so a null field is written as an absent
		// attribute and reads back as null.
		if ( this.query != null ) {
			ctx = ctx.attribute( 0, "query", this.query );
		}
		if ( this.name != null ) {
			ctx = ctx.attribute( 0, "name", this.name );
		}
		if ( this.icon != null ) {
			ctx = ctx.attribute( 0, "icon", this.icon );
		}
		if ( this.author != null ) {
			ctx = ctx.attribute( 0, "author", this.author );
		}
		if ( this.date != null ) {
			ctx = ctx.attribute( 0, "date", this.date );
		}
		if ( this.visible ) {
			ctx.attribute( 0, "visible", Utility.serializeBoolean( this.visible ) );
		}
		ictx.popObject();
	}

	public final void JiBX_X___iolapXML_link_xml_marshal_1_0( MarshallingContext ictx ) throws JiBXException {
		ictx.pushObject( this );
		// Description is written before the parameters, the order unmarshal_1_0 expects.
		if ( this.description != null ) {
			ictx.element( 0, "description", this.description );
		}
		if ( this.parameters != null ) {
			// Throws if the list holds a null or a non-ParameterType item.
			JiBX_MungeAdapter.JiBX_X___iolapXML_link_xml_marshal_1_0( this.parameters, ictx );
		}
		ictx.popObject();
	}

	public void marshal( IMarshallingContext ctx ) throws JiBXException {
		// Index 0 with the LinkType class name selects LinkType's access class from the factory's
		// tables.
		IMarshaller iMarshaller = ctx.getMarshaller( 0, "de.dorlevex.xml.data.link.LinkType" );
		iMarshaller.marshal( this, ctx );
	}

	//
	// JiBX type access methods
	//

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlFactory|";
	/**
	 * Matches position 0 of the factory's mapped class list.
	 */
	public int JiBX_getIndex() { return 0; }

}
