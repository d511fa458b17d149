/*
 * Reads and writes the accessinfo element for AccessinfoType, the binding's index 0. unmarshal
 * consumes the start tag, lets the bean read its child rules, then consumes the end tag; marshal
 * wraps the bean's own output in start and end tags. isPresent lets a caller check that the parser
 * sits on an accessinfo element before reading.
 */
package de.dorlevex.xml.data.access;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

 public class JiBX_X___iolapXML_access_xmlAccessinfoType_access implements IUnmarshaller,IMarshaller {

  public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
   de.dorlevex.xml.data.access.AccessinfoType inst = (de.dorlevex.xml.data.access.AccessinfoType)obj;
   UnmarshallingContext ctx = (UnmarshallingContext)ictx;
   // With no target object a new AccessinfoType is created; otherwise the caller's instance is
   // filled in place.
   if (obj == null) {
    inst = de.dorlevex.xml.data.access.AccessinfoType.JiBX_X___iolapXML_access_xml_newinstance_1_0(ctx);
   }
   // The start tag has to be consumed first because the bean treats the next end tag as the end of
   // its rule list.
   ctx.parsePastStartTag(null,"accessinfo");
   Object ret$1=inst.JiBX_X___iolapXML_access_xml_unmarshal_1_0(ctx);
   ctx.parsePastCurrentEndTag(null,"accessinfo");
   return ret$1;
  }

  public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
   return ictx.isAt(null,"accessinfo");
  }


  public final boolean isExtension(int type) {
   return true;
  }
  public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
   de.dorlevex.xml.data.access.AccessinfoType inst = (de.dorlevex.xml.data.access.AccessinfoType)obj;
   MarshallingContext ctx = (MarshallingContext)ictx;
   // Namespace index 0 refers to the empty URI in the factory's table, so accessinfo is written
   // without a namespace.
   ctx.startTag(0,"accessinfo" );
   inst.JiBX_X___iolapXML_access_xml_marshal_1_0(ctx);
   ctx.endTag(0,"accessinfo" );
  }

 }
