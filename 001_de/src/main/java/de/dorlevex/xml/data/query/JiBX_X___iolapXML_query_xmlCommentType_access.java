/*
 * Reads and writes a comment element for CommentType. Reading positions the parser on the start
 * tag so the style attributes can be read, moves past the tag, stores the text content as the
 * comment value, and then consumes the end tag. Writing emits the attributes, closes the start
 * tag, writes the value as text, and ends the element. CommentType's attribute and content methods
 * must be called in this order.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlCommentType_access implements IUnmarshaller,IMarshaller
{

	public final boolean isPresent( IUnmarshallingContext ictx) throws JiBXException
	{
		// True when the parser is on a comment start tag. Nothing is consumed.
		return ictx.isAt( null, "comment");
	}

	public final Object unmarshal( Object obj, IUnmarshallingContext ictx) throws JiBXException
	{
		UnmarshallingContext ctx = ( UnmarshallingContext)ictx;

		// Step 1: check/create object
		if(obj == null) {
			// A new CommentType is created only when the caller passes none. Otherwise the given
			// one is overwritten field by field.
			obj = CommentType.JiBX_X___iolapXML_query_xml_newinstance_1_0( ctx);
		}
		de.dorlevex.xml.data.query.CommentType typedObj = (de.dorlevex.xml.data.query.CommentType)obj;

		// Step 2: unmarshal attributes and text content
		ctx.parseToStartTag( null, "comment");
		// Attributes must be read while the parser is still on the start tag.
		typedObj = typedObj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0( ctx);
		ctx.parsePastStartTag( null, "comment");
		typedObj = typedObj.JiBX_X___iolapXML_query_xml_unmarshal_1_0( ctx);

		// Step 3: handle end tag
		ctx.parsePastCurrentEndTag( null, "comment");

		return typedObj;
	}

	public final void marshal( Object obj, IMarshallingContext ictx) throws JiBXException
	{
		MarshallingContext ctx = ( MarshallingContext)ictx;

		de.dorlevex.xml.data.query.CommentType typedObj = (de.dorlevex.xml.data.query.CommentType)obj;

		// Step 1: marshal out all attribute values
		ctx.startTagAttributes( 0, "comment");
		typedObj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0( ctx);
		// Only now is the start tag complete. The text written next becomes the element content,
		// even when it is empty.
		ctx.closeStartContent();

		// Step 2: marshal out the text content
		typedObj.JiBX_X___iolapXML_query_xml_marshal_1_0( ctx);
		ctx.endTag( 0, "comment");
	}

	public final boolean isExtension( int index)
	{
		// Returns true for every index.
		return true;
	}

}
