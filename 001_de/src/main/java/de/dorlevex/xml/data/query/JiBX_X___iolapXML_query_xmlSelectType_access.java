/*
 * Maps a SelectType to and from a "select" element with no namespace, with attribute and content
 * handling on SelectType itself. The order is fixed in both directions: attributes while at the
 * start tag, then content, then the end tag.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlSelectType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * True when the parser is at a "select" element, so callers can test before calling unmarshal.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "select");
   }
   
   /**
    * Fills the supplied SelectType, or a new one when obj is null. Each binding method's return
    * value replaces newobj.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      SelectType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = SelectType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (SelectType)obj;
      }
      // Attributes can be read only while the parser is on the start tag, so this step and the
      // attribute step come before parsePastStartTag.
      ctx.parseToStartTag(null, "select");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "select");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "select");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      SelectType mobj = (SelectType)obj;
      // Opens the tag in namespace 0 and leaves it open for attributes. closeStartContent then
      // finishes it before the content is written.
      ctx.startTagAttributes(0, "select");
      mobj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
      ctx.closeStartContent();
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "select");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true regardless of index.
      return true;
   }
   
}
