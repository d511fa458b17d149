/*
 * Reads and writes a HeaderType as a "header" element with no namespace, and passes the work on
 * attributes and child content to HeaderType's own binding methods. Both directions follow the
 * same order: start tag and attributes first, then content, then the end tag.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlHeaderType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * Lets a caller check that the parser is at a "header" element before calling unmarshal.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "header");
   }
   
   /**
    * Fills the object passed in if there is one; otherwise it asks HeaderType for a new instance.
    * The result of each binding call replaces newobj, so the object returned is whatever those
    * calls hand back.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      HeaderType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = HeaderType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (HeaderType)obj;
      }
      // Attributes are read while the parser still sits on the start tag, before parsePastStartTag
      // moves into the content.
      ctx.parseToStartTag(null, "header");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "header");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "header");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      HeaderType mobj = (HeaderType)obj;
      // Namespace index 0 is the empty namespace. The start tag stays open so attributes can be
      // added before closeStartContent ends it.
      ctx.startTagAttributes(0, "header");
      mobj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
      ctx.closeStartContent();
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "header");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true for every index number.
      return true;
   }
   
}
