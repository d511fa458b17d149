/*
 * Reads and writes the grant element for GrantType, the binding's index 1. unmarshal stops on the
 * start tag so the bean can read its attributes, then consumes the start and end tags; marshal
 * opens the tag, lets the bean add attributes, and closes it as an empty element. isPresent
 * reports whether the parser is on a grant element.
 */
package de.dorlevex.xml.data.access;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

 public class JiBX_X___iolapXML_access_xmlGrantType_access implements IUnmarshaller,IMarshaller {

  public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
   de.dorlevex.xml.data.access.GrantType inst = (de.dorlevex.xml.data.access.GrantType)obj;
   UnmarshallingContext ctx = (UnmarshallingContext)ictx;
   // A null target gets a fresh GrantType; a supplied instance is filled in place.
   if (obj == null) {
    inst = de.dorlevex.xml.data.access.GrantType.JiBX_X___iolapXML_access_xml_newinstance_1_0(ctx);
   }
   // Stopping on, rather than past, the start tag keeps the grant attributes available for the
   // bean to read.
   ctx.parseToStartTag(null,"grant");
   Object ret$1=inst.JiBX_X___iolapXML_access_xml_unmarshalAttr_1_0(ctx);
   // The start tag and its matching end tag are consumed only after the attributes, leaving the
   // parser after the grant element.
   ctx.parsePastStartTag(null,"grant");
   ctx.parsePastCurrentEndTag(null,"grant");
   return ret$1;
  }

  public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
   return ictx.isAt(null,"grant");
  }


  public final boolean isExtension(int type) {
   return true;
  }
  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
   de.dorlevex.xml.data.access.GrantType inst = (de.dorlevex.xml.data.access.GrantType)obj;
   MarshallingContext ctx = (MarshallingContext)ictx;
   // The start tag stays open for the bean's attributes, then closeStartEmpty ends it as an empty
   // grant element.
   ctx.startTagAttributes(0,"grant" );
   inst.JiBX_X___iolapXML_access_xml_marshalAttr_1_0(ctx);
   ctx.closeStartEmpty();
  }

 }
