/*
 * Binding factory that JiBX uses to create marshalling and unmarshalling contexts for the info
 * binding. Its parallel tables list, by mapping index, the bound class, its reader, its writer and
 * its root element name: index 0 is InfoType with "info" and index 1 is DefaultType with
 * "default". getInstance creates one shared factory on first use, and the table getters return the
 * arrays themselves.
 */
package de.dorlevex.xml.data.info;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_info_xmlFactory implements IBindingFactory {
    
    //
    // Constructor and instance access.
    //
    
    // Private constructor.
    private JiBX_X___iolapXML_info_xmlFactory() {}

    // Singleton instance.
    private static IBindingFactory m_inst;
    
    //
    // Internal constant fields.
    //
    
    // Constants for mapping and unmarshaller/marshaller arrays.
    private String[] m_marshallers = new String[] {
        "de.dorlevex.xml.data.info.JiBX_X___iolapXML_info_xmlInfoType_access",
        "de.dorlevex.xml.data.info.JiBX_X___iolapXML_info_xmlDefaultType_access",
    };
    /**
     * Same order as the marshaller and class tables; the position in each table is the mapping
     * index that the access classes and beans use.
     */
    private String[] m_unmarshallers = new String[] {
        "de.dorlevex.xml.data.info.JiBX_X___iolapXML_info_xmlInfoType_access",
        "de.dorlevex.xml.data.info.JiBX_X___iolapXML_info_xmlDefaultType_access",
    };
    private String[] m_classes = new String[] {
        "de.dorlevex.xml.data.info.InfoType",
        "de.dorlevex.xml.data.info.DefaultType",
    };
    /**
     * Index 0, the empty string, is the namespace that the writers pass for every element they
     * write.
     */
    private String[] m_uris = new String[] {
        "",
        "http://www.w3.org/XML/1998/namespace",
    };
    private String[] m_prefixes = new String[] {
        "",
    };
    /**
     * Element names by mapping index, which the unmarshalling context uses to find the mapping for
     * a root element.
     */
    private String[] m_globalNames = new String[] {
        "info",
        "default",
    };
    private String[] m_globalUris = new String[] {
        null,
        null,
    };
    private String[] m_idNames = null;
    
    //
    // Interface to Singleton instance.
    //
    
    /**
     * Create marshalling context instance.
     */
    public IMarshallingContext createMarshallingContext() {
        return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
    }
    
    /**
     * Create unmarshalling context instance.
     */
    public IUnmarshallingContext createUnmarshallingContext() {
        // The 2 is the number of mappings and matches the length of the unmarshaller, name and URI
        // tables.
        return new UnmarshallingContext(2, m_unmarshallers,
            m_globalUris, m_globalNames, m_idNames, this);
    }

    /**
     * Get compilation version identifier for binding.
     */
    public int getCompilerVersion() {
        return 0x10000;
    }
    
    /**
     * Get text form of compilation version identifier.
     */
    public String getCompilerDistribution() {
        return "jibx_1_0_1";
    }
    
    /**
     * Get namespace mapping table.
     *
     * @return namespace uri values
     */
    public String[] getNamespaces() {
        // Returns the field itself rather than a copy; the other table getters below do the same.
        return m_uris;
    }

    /**
     * Get namespace prefix mapping table.
     *
     * @return namespace prefix values
     */
    public String[] getPrefixes() {
        return m_prefixes;
    }

    /**
     * Get class mapping table.
     *
     * @return names of the mapped classes
     */
    public String[] getMappedClasses() {
        return m_classes;
    }

    /**
     * Get element namespace URI mapping table.
     *
     * @return element namespace uris
     */
    public String[] getElementNamespaces() {
        return m_globalUris;
    }

    /**
     * Get element name mapping table.
     *
     * @return element names
     */
    public String[] getElementNames() {
        return m_globalNames;
    }

    //
    // Structural relationship methods.
    //

    /**
     * Get the index of a named type; this binding defines no indexed types.
     *
     * @param docname type name
     * @return always -1
     */
    public int getTypeIndex(String docname) {
        return -1;
    }
    
    //
    // Root element binding methods.
    //
    
    /**
     * Get singleton binding factory instance.
     */
    public static IBindingFactory getInstance() {
        // The first caller builds the factory, and later callers get the same instance.
        if (m_inst == null) {
            m_inst = new JiBX_X___iolapXML_info_xmlFactory();
        }
        return m_inst;
    }
    

}
