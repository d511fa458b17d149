/*
 * Reads and writes the send element for SendType, registered at index 3 in the binding factory.
 * Reading takes only attributes, and writing emits a self-closing tag.
 */
package de.dorlevex.xml.data.cron;

public class JiBX_X___iolapXML_cron_xmlSendType_access
  implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
  
  public final boolean isExtension(int index) {
    return true;
  }
  
  public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // True only when the parser is at a send start tag in no namespace.
    return ictx.isAt(null, "send");
  }
  
  public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
    
    SendType inst;
    // Reuses a passed-in instance, otherwise creates a new SendType.
    if (old == null) {
      inst = SendType.JiBX_X___iolapXML_cron_xml_newinstance_1_0(ctx);
    } else {
      inst = (SendType)old;
    }
    ctx.parseToStartTag(null, "send");
    // Attributes are read while on the start tag. The parser then skips past the start and end
    // tags without reading content.
    inst = inst.JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(ctx);
    ctx.parsePastStartTag(null, "send");
    ctx.parsePastCurrentEndTag(null, "send");
    return inst;
  }
  
  public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
    
    SendType inst = (SendType)obj;
    ctx.startTagAttributes(0, "send");
    inst.JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(ctx);
    // closeStartEmpty writes the element as a self-closing tag with only attributes.
    ctx.closeStartEmpty();
  }
}
