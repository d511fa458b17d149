/*
 * Binding factory tying the five cron classes to their access classes and element names. Callers
 * take the single instance from getInstance and create marshalling or unmarshalling contexts from
 * it. The arrays are parallel: position i in the class, marshaller, unmarshaller and element-name
 * arrays describes one mapping. The types' JiBX_getIndex values point into these arrays, 0 for
 * CrontabType and 4 for ExportType, so reordering them means changing those indexes too.
 */
package de.dorlevex.xml.data.cron;

public class JiBX_X___iolapXML_cron_xmlFactory implements org.jibx.runtime.IBindingFactory
{
  /**
   * Built on the first getInstance call and returned by every later one.
   */
  private static org.jibx.runtime.IBindingFactory m_inst;
  
  private String[] m_marshallers;
  
  private String[] m_unmarshallers;
  
  private String[] m_classes;
  
  private String[] m_uris;
  
  private String[] m_prefixes;
  
  private String[] m_globalNames;
  
  private String[] m_globalUris;
  
  private String[] m_idNames;
  
  private JiBX_X___iolapXML_cron_xmlFactory() {
    m_unmarshallers = new String[] {
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlCrontabType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlSaveType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlTouchType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlSendType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlExportType_access" };
    m_marshallers = new String[] {
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlCrontabType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlSaveType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlTouchType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlSendType_access",
        "de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlExportType_access" };
    m_classes = new String[] {
        "de.dorlevex.xml.data.cron.CrontabType",
        "de.dorlevex.xml.data.cron.SaveType",
        "de.dorlevex.xml.data.cron.TouchType",
        "de.dorlevex.xml.data.cron.SendType",
        "de.dorlevex.xml.data.cron.ExportType" };
    // Namespace index 0 is the empty namespace used by every attribute(0, ...) and
    // startTagAttributes(0, ...) call; index 1 is the standard XML namespace.
    m_uris = new String[] { "", "http://www.w3.org/XML/1998/namespace" };
    m_prefixes = new String[] { "" };
    m_globalNames = new String[] { "crontab", "save", "touch", "send",
        "export" };
    // All null, so every mapped element is matched in no namespace.
    m_globalUris = new String[] { null, null, null, null, null };
    // Null, since no mapping uses IDs.
    m_idNames = null;
  }
  
  public org.jibx.runtime.IMarshallingContext createMarshallingContext() {
    return new org.jibx.runtime.impl.MarshallingContext(m_classes,
        m_marshallers, m_uris, this);
  }
  
  public org.jibx.runtime.IUnmarshallingContext createUnmarshallingContext() {
    // 5 is the number of mapped classes and must match the length of the parallel arrays.
    return new org.jibx.runtime.impl.UnmarshallingContext(5,
        m_unmarshallers, m_globalUris, m_globalNames, m_idNames,
        this);
  }
  
  public int getTypeIndex(String name) {
    // Always -1, so no mapping is found by type name.
    return -1;
  }
  
  public int getCompilerVersion() {
    return 65536;
  }
  
  public String getCompilerDistribution() {
    return "jibx_1_0_1";
  }
  
  public String[] getNamespaces() {
    return m_uris;
  }
  
  public String[] getPrefixes() {
    return m_prefixes;
  }
  
  public String[] getMappedClasses() {
    return m_classes;
  }
  
  public String[] getElementNamespaces() {
    return m_globalUris;
  }
  
  public String[] getElementNames() {
    return m_globalNames;
  }
  
  public static org.jibx.runtime.IBindingFactory getInstance() {
    // Created once on demand; afterwards the same factory is returned.
    if (m_inst == null) {
      m_inst = new JiBX_X___iolapXML_cron_xmlFactory();
    }
    return m_inst;
  }
}
