/*
 * Binding factory that tells the JiBX runtime which classes map to which XML elements and which
 * handler classes read and write them. The arrays run in parallel. Position 0 is StylesType with
 * element styles, and position 1 is PatternType with element pattern. These positions are the
 * indexes passed to getMarshaller and getUnmarshaller in the other classes. Every context this
 * factory creates is built from these arrays, and one shared instance is handed out through
 * getInstance.
 */
package de.dorlevex.xml.data.styles;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;

@SuppressWarnings("all")
public class JiBX_X___iolapXML_styles_xmlFactory implements IBindingFactory {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static IBindingFactory m_inst;
    private java.lang.String[] m_marshallers;
    private java.lang.String[] m_unmarshallers;
    private java.lang.String[] m_classes;
    private java.lang.String[] m_uris;
    private java.lang.String[] m_prefixes;
    private java.lang.String[] m_globalNames;
    private java.lang.String[] m_globalUris;
    private java.lang.String[] m_idNames;
    private JiBX_X___iolapXML_styles_xmlFactory() {
        super();
        // This order must match m_classes and m_globalNames. Swapping entries would route styles
        // elements to the pattern handler and pattern elements to the styles handler.
        m_unmarshallers = new java.lang.String[] {
                "de.dorlevex.xml.data.styles.JiBX_X___iolapXML_styles_xmlStylesType_access",
                "de.dorlevex.xml.data.styles.JiBX_X___iolapXML_styles_xmlPatternType_access"
        };
        m_marshallers = new java.lang.String[] {
                "de.dorlevex.xml.data.styles.JiBX_X___iolapXML_styles_xmlStylesType_access",
                "de.dorlevex.xml.data.styles.JiBX_X___iolapXML_styles_xmlPatternType_access"
        };
        m_classes = new java.lang.String[] {
                "de.dorlevex.xml.data.styles.StylesType", "de.dorlevex.xml.data.styles.PatternType"
        };
        // Namespace index 0 is the empty namespace, which startTag(0, ...) and attribute(0, ...)
        // refer to when writing. Index 1 is the standard XML namespace.
        m_uris = new java.lang.String[] { "", "http://www.w3.org/XML/1998/namespace" };
        m_prefixes = new java.lang.String[] { "" };
        m_globalNames = new java.lang.String[] { "styles", "pattern" };
        // Neither root element has a namespace. No ID names are declared, so null is passed on for
        // them.
        m_globalUris = new java.lang.String[] { null, null };
        m_idNames = null;
    }
    public IMarshallingContext createMarshallingContext() {
        return new org.jibx.runtime.impl.MarshallingContext(m_classes, m_marshallers, m_uris, this);
    }
    public IUnmarshallingContext createUnmarshallingContext() {
        // The 2 matches the two mapped classes, and therefore the two entries in each per-class
        // array.
        return new org.jibx.runtime.impl.UnmarshallingContext(2, m_unmarshallers, m_globalUris, m_globalNames, m_idNames,
                                                              this);
    }
    public int getCompilerVersion() {
        return 65536;
    }
    public String getCompilerDistribution() {
        return "jibx_1_0_1";
    }
    public java.lang.String[] getNamespaces() {
        return m_uris;
    }
    public java.lang.String[] getPrefixes() {
        return m_prefixes;
    }
    public java.lang.String[] getMappedClasses() {
        return m_classes;
    }
    public java.lang.String[] getElementNamespaces() {
        return m_globalUris;
    }
    public java.lang.String[] getElementNames() {
        return m_globalNames;
    }
    /**
     * Always -1, because no namespace URI maps to a type index here.
     */
    public int getTypeIndex(java.lang.String uri) {
        return -1;
    }
    public static IBindingFactory getInstance() {
        // The instance is built on the first call and the same one is returned afterwards.
        if (m_inst == null)
            m_inst = new JiBX_X___iolapXML_styles_xmlFactory();
        return m_inst;
    }
}
