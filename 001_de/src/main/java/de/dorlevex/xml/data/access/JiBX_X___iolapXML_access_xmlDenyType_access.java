/*
 * Reads and writes the deny element for DenyType, the binding's index 2. unmarshal stops on the
 * start tag so the bean can read its attributes, then consumes the start and end tags; marshal
 * opens the tag, lets the bean add attributes, and closes it as an empty element. isPresent
 * reports whether the parser is on a deny element.
 */
package de.dorlevex.xml.data.access;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

 public class JiBX_X___iolapXML_access_xmlDenyType_access implements IUnmarshaller,IMarshaller {

  public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
   de.dorlevex.xml.data.access.DenyType inst = (de.dorlevex.xml.data.access.DenyType)obj;
   UnmarshallingContext ctx = (UnmarshallingContext)ictx;
   // A null target gets a fresh DenyType; a supplied instance is overwritten in place.
   if (obj == null) {
    inst = de.dorlevex.xml.data.access.DenyType.JiBX_X___iolapXML_access_xml_newinstance_1_0(ctx);
   }
   // parseToStartTag stops on the deny start tag without consuming it, so its attributes are still
   // readable by the bean.
   ctx.parseToStartTag(null,"deny");
   Object ret$1=inst.JiBX_X___iolapXML_access_xml_unmarshalAttr_1_0(ctx);
   // Only after the attributes are read are the start tag and the matching end tag consumed,
   // leaving the parser after the deny element.
   ctx.parsePastStartTag(null,"deny");
   ctx.parsePastCurrentEndTag(null,"deny");
   return ret$1;
  }

  public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
   return ictx.isAt(null,"deny");
  }


  public final boolean isExtension(int type) {
   return true;
  }
  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
   de.dorlevex.xml.data.access.DenyType inst = (de.dorlevex.xml.data.access.DenyType)obj;
   MarshallingContext ctx = (MarshallingContext)ictx;
   // The tag is left open so the bean can append attributes; closeStartEmpty then ends it as an
   // empty element carrying only the non-wildcard values.
   ctx.startTagAttributes(0,"deny" );
   inst.JiBX_X___iolapXML_access_xml_marshalAttr_1_0(ctx);
   ctx.closeStartEmpty();
  }

 }
