/*
 * Holds the binding's lookup tables and builds marshalling and unmarshalling contexts from them.
 * The marshaller, unmarshaller, class and element-name arrays are parallel: one index names the
 * accessor, the bound class and the element for the same type. Accessors and collection helpers
 * refer to types only by that index, for example 3 for RselectType and 10 for ColumnInfoType.
 * getInstance creates one shared instance lazily, and the private constructor fills the tables, so
 * reordering any array would make the numeric indexes used elsewhere point at the wrong type.
 */
package de.dorlevex.xml.data.result;

/**
 * Binding factory for the result XML binding. Creates contexts for marshalling
 * and unmarshalling.
 */
public class JiBX_X___iolapXML_result_xmlFactory extends Object implements org.jibx.runtime.IBindingFactory
{
    /**
     * This is the shared instance handed out by getInstance; it is null until the first call.
     */
    private static org.jibx.runtime.IBindingFactory m_inst;
    /**
     * Accessor class names by type index; the marshalling context resolves getMarshaller(index,
     * name) through this array.
     */
    private String[] m_marshallers;
    /**
     * Same order as the marshallers, because each accessor class does both reading and writing.
     */
    private String[] m_unmarshallers;
    /**
     * Bound class names, parallel with the accessors; index 7 is BlockType, which matches the
     * BlockType accessor at 7.
     */
    private String[] m_classes;
    /**
     * Namespace table; the accessors pass index 0, the empty URI, when they open tags.
     */
    private String[] m_uris;
    private String[] m_prefixes;
    /**
     * Element names parallel with the class array; the unmarshalling context uses them to pick the
     * accessor for an element it meets.
     */
    private String[] m_globalNames;
    /**
     * Every entry is null, so all mapped elements are matched with no namespace.
     */
    private String[] m_globalUris;
    /**
     * Null because the binding declares no ID names.
     */
    private String[] m_idNames;
    
    /**
     * Initializes content for binding factory.
     */
    private JiBX_X___iolapXML_result_xmlFactory() {
        m_marshallers = new String[] { "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlMultipleresultType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectsType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectgroupType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectoptionType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlStylesType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlStyleType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlBlockType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRattributeType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlResultType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlColumnInfoType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlSeriesType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlValueType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRtextType_access" };
        m_unmarshallers = new String[] { "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlMultipleresultType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectsType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectgroupType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRselectoptionType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlStylesType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlStyleType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlBlockType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRattributeType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlResultType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlColumnInfoType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlSeriesType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlValueType_access",
            "de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlRtextType_access" };
        m_classes = new String[] { "de.dorlevex.xml.data.result.MultipleresultType",
            "de.dorlevex.xml.data.result.RselectsType",
            "de.dorlevex.xml.data.result.RselectgroupType",
            "de.dorlevex.xml.data.result.RselectType",
            "de.dorlevex.xml.data.result.RselectoptionType",
            "de.dorlevex.xml.data.result.StylesType",
            "de.dorlevex.xml.data.result.StyleType", "de.dorlevex.xml.data.result.BlockType",
            "de.dorlevex.xml.data.result.RattributeType",
            "de.dorlevex.xml.data.result.ResultType",
            "de.dorlevex.xml.data.result.ColumnInfoType",
            "de.dorlevex.xml.data.result.SeriesType", "de.dorlevex.xml.data.result.ValueType",
            "de.dorlevex.xml.data.result.RtextType" };
        m_uris = new String[] { "", "http://www.w3.org/XML/1998/namespace" };
        m_prefixes = new String[] { "" };
        m_globalNames = new String[] { "multipleresult", "rselects", "rselectgroup", "rselect",
            "rselectoption", "styles", "style", "block", "rattribute", "result", "column-info",
            "series", "value", "rtext" };
        m_globalUris = new String[] { null, null, null, null, null, null, null, null, null, null,
            null, null, null, null };
        m_idNames = null;
    }
    
    public org.jibx.runtime.IMarshallingContext createMarshallingContext() {
        // The context receives the class and accessor tables and a reference back to this factory.
        return new org.jibx.runtime.impl.MarshallingContext(m_classes, m_marshallers, m_uris, this);
    }
    
    public org.jibx.runtime.IUnmarshallingContext createUnmarshallingContext() {
        // The count 14 equals the length of each parallel table, so adding a mapped type means
        // growing every array and this count together.
        return new org.jibx.runtime.impl.UnmarshallingContext(14, m_unmarshallers, m_globalUris,
            m_globalNames, m_idNames, this);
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
     * This returns -1 for every name, so no name resolves to a type index through this factory.
     */
    public int getTypeIndex(String name) {
        return -1;
    }
    
    public static org.jibx.runtime.IBindingFactory getInstance() {
        // The factory is built on the first call and the same object is returned afterwards.
        if (m_inst == null) {
            m_inst = new JiBX_X___iolapXML_result_xmlFactory();
        }
        return m_inst;
    }
}
