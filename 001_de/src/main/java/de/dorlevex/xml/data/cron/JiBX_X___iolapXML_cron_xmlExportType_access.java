/*
 * Reads and writes the export element for ExportType, registered at index 4 in the binding
 * factory. The element carries only attributes.
 */
package de.dorlevex.xml.data.cron;

public class JiBX_X___iolapXML_cron_xmlExportType_access
  implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
  
  public final boolean isExtension(int index) {
    return true;
  }
  
  public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // True only when the parser is at an export start tag in no namespace.
    return ictx.isAt(null, "export");
  }
  
  public final Object unmarshal(Object old, org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
    
    ExportType inst;
    // Reuses a passed-in instance, otherwise creates a new ExportType.
    if (old == null) {
      inst = ExportType.JiBX_X___iolapXML_cron_xml_newinstance_1_0(ctx);
    } else {
      inst = (ExportType)old;
    }
    ctx.parseToStartTag(null, "export");
    // Attributes are read while on the start tag. The parser then moves past the start and end
    // tags without reading any content.
    inst = inst.JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(ctx);
    ctx.parsePastStartTag(null, "export");
    ctx.parsePastCurrentEndTag(null, "export");
    return inst;
  }
  
  public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
    
    ExportType inst = (ExportType)obj;
    ctx.startTagAttributes(0, "export");
    inst.JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(ctx);
    // closeStartEmpty writes a self-closing tag, so no content is ever emitted for an export.
    ctx.closeStartEmpty();
  }
}
