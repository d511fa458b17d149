/*
 * Static helpers that read and write the untyped rule list inside an accessinfo element. The
 * unmarshal helper keeps asking the context for the next element until it meets the enclosing end
 * tag, and the marshal helper writes each item through that item's own marshal method.
 */
package de.dorlevex.xml.data.access;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

 public abstract class JiBX_MungeAdapter {

   public static ArrayList JiBX_X___iolapXML_access_xml_newinstance_1_0(UnmarshallingContext ctx)
        throws JiBXException {
      return new ArrayList();
   }


   public static ArrayList JiBX_X___iolapXML_access_xml_unmarshal_1_0(ArrayList a,
        UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(a);
      while (!ctx.isEnd()) {
         // Each child is read by the unmarshaller that the factory registers for its element name,
         // so grant and deny elements may be mixed in any order.
         java.lang.Object item = ctx.unmarshalElement();
         a.add(item);
      }
      ctx.popObject();
      return a;
   }

   public static void JiBX_X___iolapXML_access_xml_marshal_1_0(ArrayList a, MarshallingContext ctx)
        throws JiBXException {
      ctx.pushObject(a);

      // i starts at -1 and is incremented before each test, so the loop visits indices 0 to s-1;
      // with s of 2 it handles 0 and 1 and stops when i reaches 2.
      int i = -1;
      int s = a.size();
      while ((i=i+1)-s<0) {
         Object oi = a.get(i);
         if (oi instanceof IMarshallable) {
            IMarshallable item = (IMarshallable)oi;
            item.marshal(ctx);
         } else {
            // An item that does not implement IMarshallable, including null, stops marshalling
            // with an exception naming its class or NULL.
            throw new JiBXException("Collection item of type "+(oi!=null?oi.getClass().getName():"NULL")+" has no binding defined");
         }
      }

      ctx.popObject();
   }


 }
