/*
 * Provides static helpers that create, fill and write ArrayList fields for the query binding. Each
 * reader loops over the child elements and appends them to the list it receives. The general
 * variant accepts any bound element up to the parent's end tag. The typed variants stop at the
 * first child that is not a select, attribute or header element. Each writer walks the list in
 * order and fails on the first item it cannot marshal.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_MungeAdapter
{
	//  Static methods for creating, unmarshalling and marshalling collection fields.
    public static java.util.ArrayList JiBX_X___iolapXML_query_xml_newinstance_1_0( UnmarshallingContext ctx)
		throws JiBXException
	{
		// Gives the binding a fresh empty list when the owning field is null.
		return new java.util.ArrayList();
	}

    /**
     * The list must not be null, because items are appended to it directly. Elements already
     * present are kept and new ones are added after them.
     */
    public static java.util.ArrayList JiBX_X___iolapXML_query_xml_unmarshal_1_0( java.util.ArrayList list,
		UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject( list);
		// Reads until the parent's end tag. unmarshalElement picks the binding from each child's
		// element name.
		while( !ctx.isEnd()) {
			list.add( ctx.unmarshalElement());
		}
		ctx.popObject();
		return list;
	}
	public static void JiBX_X___iolapXML_query_xml_marshal_1_0( java.util.ArrayList list,
		MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject( list);
		// The size is taken once, before the loop. For a list of 3, ++i0 yields 0, 1 and 2, and
		// the loop stops when i0 reaches 3 because 3 - 3 is not below zero.
		for( int i0 = -1, s0 = list.size(); ++i0 - s0 < 0;) {
			Object obj = list.get( i0);
			// A null item or an item with no binding throws. Items before it have already been
			// written to the output.
			if( !(obj instanceof IMarshallable)) {
				throw new JiBXException( "Collection item of type " + (obj==null?"NULL":obj.getClass().getName()) +
					" has no binding defined");
			}
			((IMarshallable)obj).marshal( ctx);
		}
		ctx.popObject();
	}

	public static java.util.ArrayList JiBX_X___iolapXML_query_xml_unmarshal_1_1( java.util.ArrayList list,
		UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject( list);
		// Collects consecutive select elements only. The first element of another kind ends the
		// loop and is left for the caller.
		while(ctx.getUnmarshaller(6).isPresent( ctx)) {
			list.add( (de.dorlevex.xml.data.query.SelectType)ctx.getUnmarshaller(6).unmarshal(
				null, ctx));
		}
		ctx.popObject();
		return list;
	}
	public static void JiBX_X___iolapXML_query_xml_marshal_1_1( java.util.ArrayList list,
		MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject( list);
		for( int i0 = -1, s0 = list.size(); ++i0 - s0 < 0;) {
			Object obj = list.get( i0);
			// Each item must be a SelectType. It is written through the marshaller at index 6, the
			// same index the reader uses.
			if( !(obj instanceof de.dorlevex.xml.data.query.SelectType)) {
				throw new JiBXException( "Collection item of type " + (obj==null?"NULL":obj.getClass().getName()) +
					" has no binding defined");
			}
			((IMarshallingContext)ctx).getMarshaller(6,
				"de.dorlevex.xml.data.query.SelectType").marshal(obj, ctx);
		}
		ctx.popObject();
	}

	public static java.util.ArrayList JiBX_X___iolapXML_query_xml_unmarshal_1_2( java.util.ArrayList list,
		UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject( list);
		// Same pattern for attribute elements, using index 3 in both directions.
		while(ctx.getUnmarshaller(3).isPresent( ctx)) {
			list.add( (de.dorlevex.xml.data.query.AttributeType)ctx.getUnmarshaller(3).unmarshal(
				null, ctx));
		}
		ctx.popObject();
		return list;
	}
	public static void JiBX_X___iolapXML_query_xml_marshal_1_2( java.util.ArrayList list,
		MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject( list);
		for( int i0 = -1, s0 = list.size(); ++i0 - s0 < 0;) {
			Object obj = list.get( i0);
			if( !(obj instanceof de.dorlevex.xml.data.query.AttributeType)) {
				throw new JiBXException( "Collection item of type " + (obj==null?"NULL":obj.getClass().getName()) +
					" has no binding defined");
			}
			((IMarshallingContext)ctx).getMarshaller(3,
				"de.dorlevex.xml.data.query.AttributeType").marshal(obj, ctx);
		}
		ctx.popObject();
	}

	public static java.util.ArrayList JiBX_X___iolapXML_query_xml_unmarshal_1_3( java.util.ArrayList list,
		UnmarshallingContext ctx) throws JiBXException
	{
		ctx.pushTrackedObject( list);
		// Same pattern for header elements through index 8. The matching writer is the marshal_1_4
		// method below.
		while(ctx.getUnmarshaller(8).isPresent( ctx)) {
			list.add( (de.dorlevex.xml.data.query.HeaderType)ctx.getUnmarshaller(8).unmarshal(
				null, ctx));
		}
		ctx.popObject();
		return list;
	}
	/**
	 * Writes header items with the marshaller at index 8 and rejects any item that is not a
	 * HeaderType.
	 */
	public static void JiBX_X___iolapXML_query_xml_marshal_1_4( java.util.ArrayList list,
		MarshallingContext ctx) throws JiBXException
	{
		ctx.pushObject( list);
		for( int i0 = -1, s0 = list.size(); ++i0 - s0 < 0;) {
			Object obj = list.get( i0);
			if( !(obj instanceof de.dorlevex.xml.data.query.HeaderType)) {
				throw new JiBXException( "Collection item of type " + (obj==null?"NULL":obj.getClass().getName()) +
					" has no binding defined");
			}
			((IMarshallingContext)ctx).getMarshaller(8,
				"de.dorlevex.xml.data.query.HeaderType").marshal(obj, ctx);
		}
		ctx.popObject();
	}

}
