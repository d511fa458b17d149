/*
 * Supplies the tables the JiBX runtime needs to build marshalling and unmarshalling contexts for
 * the link binding, and hands out one shared factory. The marshaller, unmarshaller, mapped class
 * and element name arrays share one index order: 0 is LinkType with link, 1 is ParameterType with
 * parameter, and 2 is ValueType with value. The getMarshaller and getUnmarshaller calls in the
 * other classes rely on that order. getInstance builds the factory on its first call and returns
 * the same object afterwards. The getters return the internal arrays themselves, so a caller that
 * changes an array changes what later contexts receive.
 */
package de.dorlevex.xml.data.link;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

//
// JiBX_X___iolapXML_link_xmlFactory - JiBX marshalling code factory
//

public class JiBX_X___iolapXML_link_xmlFactory implements IBindingFactory
{
    // number of full mapping names in list
    private static final int MAPPING_COUNT = 3;

    // static singleton instance of factory
    private static IBindingFactory m_inst;

    // marshaller/unmarshaller class name lists
    private String[] m_marshallers;
    /**
     * Listed in the same order as m_marshallers, so the class at position n reads the element
     * named at position n of m_globalNames. One access class serves as both marshaller and
     * unmarshaller for its type.
     */
    private String[] m_unmarshallers = new String[] {
        "de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlLinkType_access",
        "de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlParameterType_access",
        "de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlValueType_access"
    };

    // mapped class name list
    private String[] m_classes;

    // namespace mapping list
    private String[] m_uris;

    // namespace prefix list
    private String[] m_prefixes;

    // element namespace and name lists
    private String[] m_globalNames;
    /**
     * Parallel to m_globalNames with one entry per element, all null here; getElementNamespaces
     * hands out this array.
     */
    private String[] m_globalUris;
    /**
     * Left null by the constructor, so every unmarshalling context is built without ID names.
     */
    private String[] m_idNames;

    /**
     * Constructor. Sets up the compiled binding tables; use
     * {@link #getInstance()} to obtain the shared instance.
     */
    private JiBX_X___iolapXML_link_xmlFactory() {
        // The position in this array is the index given to getMarshaller. For example, 2 together
        // with the ValueType class name selects the ValueType access class.
        m_marshallers = new String[] {
            "de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlLinkType_access",
            "de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlParameterType_access",
            "de.dorlevex.xml.data.link.JiBX_X___iolapXML_link_xmlValueType_access"
        };
        // Same order as the marshallers, so position 0 is LinkType and matches the value that
        // LinkType.JiBX_getIndex returns.
        m_classes = new String[] {
            "de.dorlevex.xml.data.link.LinkType",
            "de.dorlevex.xml.data.link.ParameterType",
            "de.dorlevex.xml.data.link.ValueType"
        };
        // The marshal code in the data classes writes every tag and attribute with namespace index
        // 0, which selects the first entry of this array.
        m_uris = new String[] {
            "",
            "http://www.w3.org/XML/1998/namespace"
        };
        m_prefixes = new String[] {
            ""
        };
        // Names the element each mapping reads and writes, in mapping order; the access classes
        // test for these same names in isPresent.
        m_globalNames = new String[] {
            "link",
            "parameter",
            "value"
        };
        m_globalUris = new String[] {
            null,
            null,
            null
        };
        m_idNames = null;
    }

    /**
     * Create marshalling context instance.
     * 
     * @return context
     */
    public IMarshallingContext createMarshallingContext() {
        // Each call builds a new context over the factory's shared arrays.
        return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
    }

    /**
     * Create unmarshalling context instance.
     * 
     * @return context
     */
    public IUnmarshallingContext createUnmarshallingContext() {
        // MAPPING_COUNT is 3, the length of each array passed with it.
        return new UnmarshallingContext(MAPPING_COUNT, m_unmarshallers,
            m_globalUris, m_globalNames, m_idNames, this);
    }

    /**
     * Get compiler version. The version is returned in an integer value with
     * the high order 16 bits indicating the major version and the low order
     * 16 bits the minor version.
     * 
     * @return compiler version
     */
    public int getCompilerVersion() {
        return 0x00010000;
    }

    /**
     * Get compiler release info string, which specifies the JiBX release
     * used to compile the binding.
     * 
     * @return release info
     */
    public String getCompilerDistribution() {
        return "jibx_1_0_1";
    }

    /**
     * Get namespaces list.
     * 
     * @return list of namespace URIs configured for binding
     */
    public String[] getNamespaces() {
        // Returns the field itself rather than a copy, as do the other list getters below.
        return m_uris;
    }

    /**
     * Get prefixes list.
     * 
     * @return list of namespace prefixes configured for binding
     */
    public String[] getPrefixes() {
        return m_prefixes;
    }

    /**
     * Get mapped classes list. This returns the array of class names for all
     * the classes which are included in the binding definition. The elements
     * match up with the entries in the <code>getElementNamespaces()</code>
     * and <code>getElementNames()</code> arrays.
     * 
     * @return list of class names mapped in binding
     */
    public String[] getMappedClasses() {
        return m_classes;
    }

    /**
     * Get element namespaces list. This is the same length as the mapped
     * classes list.
     * 
     * @return element namespace URIs
     */
    public String[] getElementNamespaces() {
        return m_globalUris;
    }

    /**
     * Get element names list. This is the same length as the mapped
     * classes list.
     * 
     * @return element names
     */
    public String[] getElementNames() {
        return m_globalNames;
    }

    /**
     * Get type index for a type name. This binding defines no abstract
     * mappings, so no type is ever found.
     * 
     * @return always -1
     */
    public int getTypeIndex(String uri) {
        return -1;
    }

    /**
     * Get binding factory instance. This will be created if necessary.
     * 
     * @return instance
     */
    public static IBindingFactory getInstance() {
        // Creates the factory only on the first call; every later call returns that same instance.
        if (m_inst == null) {
            m_inst = new JiBX_X___iolapXML_link_xmlFactory();
        }
        return m_inst;
    }
}
