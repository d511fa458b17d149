/*
 * Maps a QueryType to and from a "query" element with no namespace, and leaves attribute and
 * content binding to QueryType's own methods. Unmarshalling reads attributes at the start tag,
 * then the body, then the end tag; marshalling writes them in the same order.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlQueryType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * True when the parser is at a "query" element, which lets callers test for it before
    * unmarshalling.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "query");
   }
   
   /**
    * Uses the supplied object when obj is not null, else creates one through QueryType. newobj
    * takes each binding method's return value.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      QueryType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = QueryType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (QueryType)obj;
      }
      // Stopping on the start tag lets the attribute step read "query" attributes before
      // parsePastStartTag enters the body.
      ctx.parseToStartTag(null, "query");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "query");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "query");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      QueryType mobj = (QueryType)obj;
      // The tag is left open in namespace 0 so that the attributes can be appended.
      // closeStartContent then ends it.
      ctx.startTagAttributes(0, "query");
      mobj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
      ctx.closeStartContent();
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "query");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true for every index.
      return true;
   }
   
}
