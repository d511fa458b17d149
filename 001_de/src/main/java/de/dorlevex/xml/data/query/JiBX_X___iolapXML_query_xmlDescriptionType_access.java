/*
 * Reads and writes a description element for DescriptionType. The element carries only text, so no
 * attribute step is involved. Reading moves past the start tag, stores the text, and consumes the
 * end tag. Writing opens the tag, writes the text, and closes it.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlDescriptionType_access implements IUnmarshaller,IMarshaller
{

	public final boolean isPresent( IUnmarshallingContext ictx) throws JiBXException
	{
		// Checks the current element name without consuming it.
		return ictx.isAt( null, "description");
	}

	public final Object unmarshal( Object obj, IUnmarshallingContext ictx) throws JiBXException
	{
		UnmarshallingContext ctx = ( UnmarshallingContext)ictx;

		// Step 1: check/create object
		if(obj == null) {
			// Reuses a supplied object, otherwise creates a new DescriptionType.
			obj = DescriptionType.JiBX_X___iolapXML_query_xml_newinstance_1_0( ctx);
		}
		de.dorlevex.xml.data.query.DescriptionType typedObj = (de.dorlevex.xml.data.query.DescriptionType)obj;

		// Step 2: handle text content
		ctx.parsePastStartTag( null, "description");
		// Attributes on the start tag are never read. Only the text content reaches the object.
		typedObj = typedObj.JiBX_X___iolapXML_query_xml_unmarshal_1_0( ctx);

		// Step 3: handle end tag
		ctx.parsePastCurrentEndTag( null, "description");

		return typedObj;
	}

	public final void marshal( Object obj, IMarshallingContext ictx) throws JiBXException
	{
		MarshallingContext ctx = ( MarshallingContext)ictx;

		de.dorlevex.xml.data.query.DescriptionType typedObj = (de.dorlevex.xml.data.query.DescriptionType)obj;

		// Step 1: write start tag without attributes
		ctx.startTag( 0, "description");

		// Step 2: marshal out the text content
		typedObj.JiBX_X___iolapXML_query_xml_marshal_1_0( ctx);
		ctx.endTag( 0, "description");
	}

	public final boolean isExtension( int index)
	{
		// Returns true for every index.
		return true;
	}

}
