/*
 * Reads and writes the save element for SaveType, registered at index 1 in the binding factory.
 * Reading takes only attributes, and writing emits a self-closing tag.
 */
package de.dorlevex.xml.data.cron;

public class JiBX_X___iolapXML_cron_xmlSaveType_access
  implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
  
  public final boolean isExtension(int index) {
    return true;
  }
  
  public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // True only when the parser is at a save start tag in no namespace.
    return ictx.isAt(null, "save");
  }
  
  public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
    
    SaveType inst;
    // Reuses a passed-in instance, otherwise creates a new SaveType.
    if (old == null) {
      inst = SaveType.JiBX_X___iolapXML_cron_xml_newinstance_1_0(ctx);
    } else {
      inst = (SaveType)old;
    }
    ctx.parseToStartTag(null, "save");
    // Attributes are read while on the start tag. The parser then skips past the start and end
    // tags without reading content.
    inst = inst.JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(ctx);
    ctx.parsePastStartTag(null, "save");
    ctx.parsePastCurrentEndTag(null, "save");
    return inst;
  }
  
  public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
    
    SaveType inst = (SaveType)obj;
    ctx.startTagAttributes(0, "save");
    inst.JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(ctx);
    // closeStartEmpty writes the element as a self-closing tag with only attributes.
    ctx.closeStartEmpty();
  }
}
