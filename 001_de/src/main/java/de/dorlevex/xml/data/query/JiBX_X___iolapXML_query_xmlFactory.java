/*
 * Supplies the binding tables the JiBX runtime uses to read and write the query XML elements, and
 * creates the marshalling and unmarshalling contexts built from those tables. Thirteen element
 * types are mapped. The class-name, marshaller, unmarshaller, element-name and element-namespace
 * arrays are parallel, so entry i of each describes the same element. One shared instance is
 * handed out through getInstance, and every context it creates reads the same arrays.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlFactory implements IBindingFactory {
   
   /**
    * Marshaller class names, in the same order as m_classes. The marshalling context pairs entry i
    * here with class i, so reordering one array without the other would attach the wrong writer to
    * a type.
    */
   private String[]  m_marshallers = {
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlMultiplequeryType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlDescriptionType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlBlockType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlAttributeType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlSelectorType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlSelectgroupType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlSelectType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlQueryType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlHeaderType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlCommentType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlNotesType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlTrType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlTdType_access"
   };
   
   /**
    * Unmarshaller class names, in the same order as m_globalNames and m_globalUris, so the reader
    * for "tr" sits at the same index as the name "tr". Each entry is the same access class as in
    * m_marshallers because each access class handles both directions.
    */
   private String[]  m_unmarshallers = {
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlMultiplequeryType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlDescriptionType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlBlockType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlAttributeType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlSelectorType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlSelectgroupType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlSelectType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlQueryType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlHeaderType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlCommentType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlNotesType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlTrType_access",
      "de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlTdType_access"
   };
   
   /**
    * Bound class names whose positions set the index used by the two handler arrays above.
    */
   private String[]  m_classes = {
      "de.dorlevex.xml.data.query.MultiplequeryType",
      "de.dorlevex.xml.data.query.DescriptionType",
      "de.dorlevex.xml.data.query.BlockType",
      "de.dorlevex.xml.data.query.AttributeType",
      "de.dorlevex.xml.data.query.SelectorType",
      "de.dorlevex.xml.data.query.SelectgroupType",
      "de.dorlevex.xml.data.query.SelectType",
      "de.dorlevex.xml.data.query.QueryType",
      "de.dorlevex.xml.data.query.HeaderType",
      "de.dorlevex.xml.data.query.CommentType",
      "de.dorlevex.xml.data.query.NotesType",
      "de.dorlevex.xml.data.query.TrType",
      "de.dorlevex.xml.data.query.TdType"
   };
   
   /**
    * Namespace table. The access classes write tags with namespace index 0, which is the empty
    * namespace in the first slot; slot 1 holds the standard XML namespace.
    */
   private String[]  m_uris =  {
      "", "http://www.w3.org/XML/1998/namespace"
   };
   
   /**
    * A single empty prefix, matching the default namespace at index 0 of m_uris.
    */
   private String[]  m_prefixes =  {
      ""
   };
   
   /**
    * Element names recognised at the top level, in the same order as m_classes. The trailing comma
    * is allowed in Java array initialisers and adds no entry, so the length stays 13.
    */
   private String[] m_globalNames = new String[] {
      "multiplequery", "description", "block", "attribute", "selector", "selectgroup", "select", "query", "header", "comment", "notes", "tr", "td",
   };
   
   /**
    * Every entry is null, so each global element is matched with no namespace, as the access
    * classes also do when they pass null to isAt.
    */
   private String[] m_globalUris = new String[] {
      null, null, null, null, null, null, null, null, null, null, null, null, null,
   };
   
   /**
    * Null, so no element is mapped by ID.
    */
   private String[] m_idNames = null;

   /**
    * Private, so instances come only from getInstance.
    */
   private JiBX_X___iolapXML_query_xmlFactory() {
      
   }
   
   public IMarshallingContext createMarshallingContext() {
      // Each call builds a new context over the shared arrays, so separate documents can each have
      // their own context.
      return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
   }
   
   public IUnmarshallingContext createUnmarshallingContext() {
      // 13 is the number of mapped elements and equals the length of m_unmarshallers,
      // m_globalNames and m_globalUris.
      return new UnmarshallingContext(13, m_unmarshallers, m_globalUris, m_globalNames, m_idNames, this);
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
   
   public int getTypeIndex(String uri) {
      // Always -1, so no type name is reported as mapped by this factory.
      return -1;
   }
   
   private static IBindingFactory m_inst;
   
   /**
    * Creates the instance on the first call and returns that same object on every later call.
    */
   public static IBindingFactory getInstance() {
      if (m_inst == null) {
         m_inst = new JiBX_X___iolapXML_query_xmlFactory();
      }
      return m_inst;
   }
}
