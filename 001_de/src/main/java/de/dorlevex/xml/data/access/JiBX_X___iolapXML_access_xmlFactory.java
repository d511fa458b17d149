/*
 * Describes the access binding to the JiBX runtime: parallel tables that map each bound class to
 * its access class and root element name, plus factory methods for marshalling and unmarshalling
 * contexts. A position in these tables is the index each bean returns from JiBX_getIndex and
 * passes to getMarshaller or getUnmarshaller: 0 accessinfo, 1 grant, 2 deny. A single instance is
 * built on the first getInstance call and returned from then on.
 */
package de.dorlevex.xml.data.access;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

 public class JiBX_X___iolapXML_access_xmlFactory implements IBindingFactory {
  private static IBindingFactory m_inst = null;
  private String[] m_marshallers;
  /**
   * Entries line up by position with m_marshallers, m_classes, m_globalNames and m_globalUris;
   * reordering one table without the others breaks every bean's index.
   */
  private String[] m_unmarshallers = new String[] {
   "de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlAccessinfoType_access",
   "de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlGrantType_access",
   "de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlDenyType_access"
   };
  private String[] m_classes;
  private String[] m_uris;
  private String[] m_prefixes;
  private JiBX_X___iolapXML_access_xmlFactory() {
   m_marshallers = new String[] {
   "de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlAccessinfoType_access",
   "de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlGrantType_access",
   "de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlDenyType_access"
   };
   m_classes = new String[] {
   "de.dorlevex.xml.data.access.AccessinfoType",
   "de.dorlevex.xml.data.access.GrantType",
   "de.dorlevex.xml.data.access.DenyType"
   };
   // Namespace table for the marshalling context; index 0, the empty URI, is what the access
   // classes pass when starting tags.
   m_uris = new String[] {
   "",
   "http://www.w3.org/XML/1998/namespace"
   };
   m_prefixes = new String[] {
   ""
   };
  }
  /**
   * Root element names in index order; an element name listed here is read by the unmarshaller at
   * the same position.
   */
  private String[] m_globalNames = new String[] {
   "accessinfo",
   "grant",
   "deny"
   };
  /**
   * All null, so none of the three elements belongs to a namespace.
   */
  private String[] m_globalUris = new String[] {
   null,
   null,
   null
   };
  private String[] m_idNames = null;
  public IMarshallingContext createMarshallingContext() {
   return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
  }
  public IUnmarshallingContext createUnmarshallingContext() {
   // The 3 is the number of bound types and equals the length of each table.
   return new UnmarshallingContext(3, m_unmarshallers, m_globalUris, m_globalNames, m_idNames, this);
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
  /**
   * No type names are registered, so every lookup returns -1.
   */
  public int getTypeIndex(String name) {
   return -1;
  }
  public static IBindingFactory getInstance() {
   if (m_inst==null) {
        m_inst = new JiBX_X___iolapXML_access_xmlFactory();
   }
   return m_inst;
  }
 }
