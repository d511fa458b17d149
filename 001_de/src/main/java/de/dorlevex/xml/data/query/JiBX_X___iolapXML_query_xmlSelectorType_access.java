/*
 * Maps a SelectorType to and from a "selector" element with no namespace, with SelectorType's own
 * binding methods reading and writing its attributes and content. This class fixes the order:
 * start tag, attributes, content, end tag.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlSelectorType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * True when the parser is at a "selector" element. It allows a check before unmarshal is
    * called.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "selector");
   }
   
   /**
    * Works on the given SelectorType, or on a new one from SelectorType when obj is null. The
    * value returned by each binding call becomes newobj.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      SelectorType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = SelectorType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (SelectorType)obj;
      }
      // Reading attributes needs the parser on the start tag, so parsePastStartTag is called only
      // after the attribute step.
      ctx.parseToStartTag(null, "selector");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "selector");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "selector");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      SelectorType mobj = (SelectorType)obj;
      // Opens the start tag in namespace 0 without closing it, so the attributes can be added.
      // closeStartContent follows.
      ctx.startTagAttributes(0, "selector");
      mobj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
      ctx.closeStartContent();
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "selector");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true for every index.
      return true;
   }
   
}
