/*
 * Reads and writes a block element for BlockType in three steps. The object's attribute method
 * runs while the parser or writer is on the start tag, the content method handles the children,
 * and then the end tag is processed. In both directions the object's methods are called in the
 * same order, attributes before content.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlBlockType_access implements IUnmarshaller,IMarshaller
{

	public final boolean isPresent( IUnmarshallingContext ictx) throws JiBXException
	{
		// Only looks at the current element name and consumes nothing.
		return ictx.isAt( null, "block");
	}

	public final Object unmarshal( Object obj, IUnmarshallingContext ictx) throws JiBXException
	{
		UnmarshallingContext ctx = ( UnmarshallingContext)ictx;

		// Step 1: check/create object
		if(obj == null) {
			// An existing object passed in is filled in place rather than replaced.
			obj = BlockType.JiBX_X___iolapXML_query_xml_newinstance_1_0( ctx);
		}
		de.dorlevex.xml.data.query.BlockType typedObj = (de.dorlevex.xml.data.query.BlockType)obj;

		// Step 2: unmarshal attributes and element content
		ctx.parseToStartTag( null, "block");
		// Must run before parsePastStartTag, because the attributes belong to the start tag.
		typedObj = typedObj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0( ctx);
		ctx.parsePastStartTag( null, "block");
		typedObj = typedObj.JiBX_X___iolapXML_query_xml_unmarshal_1_0( ctx);

		// Step 3: handle end tag
		ctx.parsePastCurrentEndTag( null, "block");

		return typedObj;
	}

	public final void marshal( Object obj, IMarshallingContext ictx) throws JiBXException
	{
		MarshallingContext ctx = ( MarshallingContext)ictx;

		de.dorlevex.xml.data.query.BlockType typedObj = (de.dorlevex.xml.data.query.BlockType)obj;

		// Step 1: marshal out all attribute values
		ctx.startTagAttributes( 0, "block");
		typedObj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0( ctx);
		// Ends the start tag without closing the element, so the child content can follow before
		// endTag.
		ctx.closeStartContent();

		// Step 2: marshal out all child element content
		typedObj.JiBX_X___iolapXML_query_xml_marshal_1_0( ctx);
		ctx.endTag( 0, "block");
	}

	public final boolean isExtension( int index)
	{
		// Returns true for every index.
		return true;
	}

}
