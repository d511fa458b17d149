/*
 * Maps a MultiplequeryType object to and from a "multiplequery" element with no namespace. The
 * element's attributes and nested content are handled by binding methods on MultiplequeryType, and
 * this class only drives the tag boundaries around them. Reading and writing both handle
 * attributes before content.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlMultiplequeryType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * True only when the parser is currently at a "multiplequery" element.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "multiplequery");
   }
   
   /**
    * Reuses the object passed in if there is one; otherwise it creates one through
    * MultiplequeryType. Because each binding method returns the object to continue with, newobj is
    * reassigned after every step.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      MultiplequeryType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = MultiplequeryType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (MultiplequeryType)obj;
      }
      // Positions the parser on the start tag so the attribute step can read from it;
      // parsePastStartTag must come after that step.
      ctx.parseToStartTag(null, "multiplequery");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "multiplequery");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "multiplequery");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      MultiplequeryType mobj = (MultiplequeryType)obj;
      // Opens the start tag in namespace 0 and leaves it open for attributes. closeStartContent
      // must run before any child content is written.
      ctx.startTagAttributes(0, "multiplequery");
      mobj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
      ctx.closeStartContent();
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "multiplequery");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true whatever index is passed.
      return true;
   }
   
}
