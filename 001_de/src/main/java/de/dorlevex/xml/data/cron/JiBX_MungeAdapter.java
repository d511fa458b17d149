/*
 * Reads and writes the crontab's child list. Reading appends one object per child element until
 * the parent's end tag, and writing asks each item in order to marshal itself.
 */
package de.dorlevex.xml.data.cron;

import java.util.ArrayList;

public abstract class JiBX_MungeAdapter
{
  
  public static ArrayList JiBX_X___iolapXML_cron_xml_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    return new ArrayList();
  }
  
  public static ArrayList JiBX_X___iolapXML_cron_xml_unmarshal_1_0(ArrayList coll, org.jibx.runtime.impl.UnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
      ctx.pushTrackedObject(coll);
          while (!ctx.isEnd()) {
            // The context picks an unmarshaller from the current element name, so any element
            // mapped in the factory is read and added as is.
            Object item = ctx.unmarshalElement();
            coll.add(item);
          }
          ctx.popObject();
      return coll;
    
  }
  
  public static void JiBX_X___iolapXML_cron_xml_marshal_1_0(ArrayList coll, org.jibx.runtime.impl.MarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    ctx.pushObject(coll);

    for(int index = 0, size=coll.size(); index < size; index++) {
      Object obj = coll.get(index);
      // An item that is not IMarshallable, null included, stops writing with a JiBXException
      // naming its class, or NULL.
      if(obj instanceof org.jibx.runtime.IMarshallable) {
        ((org.jibx.runtime.IMarshallable)obj).marshal(ctx);
      } else {
        throw new org.jibx.runtime.JiBXException
          ("Collection item of type " + (obj != null ? obj.getClass().getName() : "NULL")
          + " has no binding defined");
      }
    }
    
      ctx.popObject();
    
  }
}
