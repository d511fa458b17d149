/*
 * Reads and writes the crontab element for CrontabType, which is registered at index 0 in the
 * binding factory and is the only mapping with child content.
 */
package de.dorlevex.xml.data.cron;

public class JiBX_X___iolapXML_cron_xmlCrontabType_access
  implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
  
  public final boolean isExtension(int index) {
    return true;
  }
  
  public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // True only when the parser is at a crontab start tag in no namespace.
    return ictx.isAt(null, "crontab");
  }
  
  public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
    
    CrontabType inst;
    // A passed-in instance is reused so that its existing list receives the children; otherwise a
    // fresh instance is created.
    if (old == null) {
      inst = CrontabType.JiBX_X___iolapXML_cron_xml_newinstance_1_0(ctx);
    } else {
      inst = (CrontabType)old;
    }
    ctx.parseToStartTag(null, "crontab");
    // Attributes must be read before moving past the start tag, because they belong to it.
    // Children are read next, and the end tag is consumed last.
    inst = inst.JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(ctx);
    ctx.parsePastStartTag(null, "crontab");
    inst = inst.JiBX_X___iolapXML_cron_xml_unmarshal_1_0(ctx);
    ctx.parsePastCurrentEndTag(null, "crontab");
    return inst;
  }
  
  public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
    
    CrontabType inst = (CrontabType)obj;
    ctx.startTagAttributes(0, "crontab");
    inst.JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(ctx);
    // closeStartContent ends the start tag so that child elements can follow before endTag closes
    // the element.
    ctx.closeStartContent();
    inst.JiBX_X___iolapXML_cron_xml_marshal_1_0(ctx);
    ctx.endTag(0, "crontab");
    
  }
}
