/*
 * Reads and writes an attribute element for AttributeType. All data sits in the start tag's
 * attributes, and the element has no content. Reading fills the fields from the start tag and then
 * skips to the end tag. Writing always produces an empty element.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlAttributeType_access implements IUnmarshaller,IMarshaller
{

	public final boolean isPresent( IUnmarshallingContext ictx) throws JiBXException
	{
		// Checks the current element name without consuming it, so list readers can use this to
		// decide whether to keep looping.
		return ictx.isAt( null, "attribute");
	}

	public final Object unmarshal( Object obj, IUnmarshallingContext ictx) throws JiBXException
	{
		UnmarshallingContext ctx = ( UnmarshallingContext)ictx;

		// Step 1: check/create object
		if(obj == null) {
			// A caller-supplied object is reused and filled in place. A new one is created only
			// when none is given.
			obj = AttributeType.JiBX_X___iolapXML_query_xml_newinstance_1_0( ctx);
		}
		de.dorlevex.xml.data.query.AttributeType typedObj = (de.dorlevex.xml.data.query.AttributeType)obj;

		// Step 2: unmarshal attributes
		ctx.parseToStartTag( null, "attribute");
		// Attributes can only be read while the parser is on the start tag, which is why this
		// comes between parseToStartTag and parsePastStartTag.
		typedObj = typedObj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0( ctx);
		ctx.parsePastStartTag( null, "attribute");

		// Step 3: handle end tag
		ctx.parsePastCurrentEndTag( null, "attribute");

		return typedObj;
	}

	public final void marshal( Object obj, IMarshallingContext ictx) throws JiBXException
	{
		MarshallingContext ctx = ( MarshallingContext)ictx;

		de.dorlevex.xml.data.query.AttributeType typedObj = (de.dorlevex.xml.data.query.AttributeType)obj;

		// Marshal out all attribute values as an empty element
		ctx.startTagAttributes( 0, "attribute");
		typedObj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0( ctx);
		// Closing the tag as empty means an attribute element is always written as a single
		// self-closing tag.
		ctx.closeStartEmpty();
	}

	public final boolean isExtension( int index)
	{
		// Returns true for every index.
		return true;
	}

}
