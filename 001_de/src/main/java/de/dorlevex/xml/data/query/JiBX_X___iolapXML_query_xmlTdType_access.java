/*
 * Maps a TdType to and from a "td" element with no namespace. TdType's own methods bind its
 * attributes and content, while this class moves the parser or writer across the start and end
 * tags around them in a fixed order.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlTdType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * Reports whether the parser is at a "td" element.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "td");
   }
   
   /**
    * Reuses a supplied TdType or creates one when obj is null. newobj follows the return value of
    * each binding step.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      TdType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = TdType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (TdType)obj;
      }
      // Attributes are taken from the start tag before parsePastStartTag moves into the content.
      ctx.parseToStartTag(null, "td");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "td");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "td");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      TdType mobj = (TdType)obj;
      // Starts "td" in namespace 0 and keeps the tag open for attributes until closeStartContent.
      ctx.startTagAttributes(0, "td");
      mobj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
      ctx.closeStartContent();
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "td");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true for any index.
      return true;
   }
   
}
