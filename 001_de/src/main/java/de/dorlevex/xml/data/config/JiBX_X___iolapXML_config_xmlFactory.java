/*
 * Holds the tables that tie each of thirty config classes to its element name and to the access
 * class that reads and writes it, and builds JiBX marshalling and unmarshalling contexts from
 * those tables. The class, marshaller, unmarshaller, element-name and element-namespace arrays run
 * in parallel: entry i of each describes the same mapping. For example, entry 5 pairs ColumnType,
 * its access class and the element column. One instance is created on first use by getInstance and
 * shared by every caller after that.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlFactory implements IBindingFactory {

    /**
     * The shared instance; it stays null until the first call to getInstance.
     */
    private static IBindingFactory m_inst;

    /**
     * Names of the classes that write each mapping, in the same order as m_classes.
     */
    private String[] m_marshallers;

    /**
     * Names of the classes that read each mapping. The content and order match m_marshallers,
     * because each access class implements both directions.
     */
    private String[] m_unmarshallers;

    /**
     * Names of the mapped classes; a name's position here is its mapping index in all the other
     * parallel arrays.
     */
    private String[] m_classes;

    /**
     * Namespace table. Index 0 is the one the access classes pass to startTagAttributes and
     * endTag, and the second entry is the standard XML namespace.
     */
    private String[] m_uris;

    /**
     * Holds one prefix, which goes with namespace index 0.
     */
    private String[] m_prefixes;

    /**
     * Root element name for each mapping index. A name need not follow its class name: index 7
     * maps LinkexpressionType to link-expression, and index 8 maps TableexpressionType to
     * table-expression.
     */
    private String[] m_globalNames;

    /**
     * Element namespace for each mapping index. All thirty are null, so every element is matched
     * without a namespace, as the isAt(null, ...) checks in the access classes expect.
     */
    private String[] m_globalUris;

    /**
     * No ID names are set up; the null is passed straight into each unmarshalling context.
     */
    private String[] m_idNames;

    /**
     * Private, so instances come only from getInstance. To add a mapping, put an entry at the same
     * position in every parallel array and raise the count passed in createUnmarshallingContext.
     */
    private JiBX_X___iolapXML_config_xmlFactory() {
        m_unmarshallers = new String[]{"de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlConfigurationType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlIncludeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlDatabaseType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlAliasType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTableType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlColumnType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlLinkType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlLinkexpressionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTableexpressionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlDimensionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlGrantType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlKeyType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlKeyattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlkeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTimekeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTimeattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlNumberkeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlExpressionkeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlExpressionattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlfactmapType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlfactType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqldimensionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlStoreType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlStoredimensionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlStorefactType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFormulaType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFilecacheType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlWbinfoType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlNotesType_access"
        };
        m_marshallers = new String[]{"de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlConfigurationType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlIncludeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlDatabaseType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlAliasType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTableType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlColumnType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlLinkType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlLinkexpressionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTableexpressionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlDimensionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlGrantType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlKeyType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlKeyattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlkeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTimekeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlTimeattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlNumberkeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlExpressionkeyloaderType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlExpressionattributeType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlfactmapType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqlfactType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlSqldimensionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlStoreType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlStoredimensionType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlStorefactType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFormulaType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFilecacheType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlWbinfoType_access",
            "de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlNotesType_access"
        };
        m_classes = new String[]{"de.dorlevex.xml.data.config.ConfigurationType",
            "de.dorlevex.xml.data.config.IncludeType",
            "de.dorlevex.xml.data.config.DatabaseType",
            "de.dorlevex.xml.data.config.AliasType",
            "de.dorlevex.xml.data.config.TableType",
            "de.dorlevex.xml.data.config.ColumnType",
            "de.dorlevex.xml.data.config.LinkType",
            "de.dorlevex.xml.data.config.LinkexpressionType",
            "de.dorlevex.xml.data.config.TableexpressionType",
            "de.dorlevex.xml.data.config.DimensionType",
            "de.dorlevex.xml.data.config.GrantType",
            "de.dorlevex.xml.data.config.KeyType",
            "de.dorlevex.xml.data.config.KeyattributeType",
            "de.dorlevex.xml.data.config.SqlkeyloaderType",
            "de.dorlevex.xml.data.config.SqlattributeType",
            "de.dorlevex.xml.data.config.TimekeyloaderType",
            "de.dorlevex.xml.data.config.TimeattributeType",
            "de.dorlevex.xml.data.config.NumberkeyloaderType",
            "de.dorlevex.xml.data.config.ExpressionkeyloaderType",
            "de.dorlevex.xml.data.config.ExpressionattributeType",
            "de.dorlevex.xml.data.config.SqlfactmapType",
            "de.dorlevex.xml.data.config.SqlfactType",
            "de.dorlevex.xml.data.config.SqldimensionType",
            "de.dorlevex.xml.data.config.StoreType",
            "de.dorlevex.xml.data.config.StoredimensionType",
            "de.dorlevex.xml.data.config.StorefactType",
            "de.dorlevex.xml.data.config.FormulaType",
            "de.dorlevex.xml.data.config.FilecacheType",
            "de.dorlevex.xml.data.config.WbinfoType",
            "de.dorlevex.xml.data.config.NotesType"
        };
        m_uris = new String[]{"",
            "http://www.w3.org/XML/1998/namespace"
        };
        m_prefixes = new String[]{""
        };
        m_globalNames = new String[]{"configuration",
            "include",
            "database",
            "alias",
            "table",
            "column",
            "link",
            "link-expression",
            "table-expression",
            "dimension",
            "grant",
            "key",
            "keyattribute",
            "sqlkeyloader",
            "sqlattribute",
            "timekeyloader",
            "timeattribute",
            "numberkeyloader",
            "expressionkeyloader",
            "expressionattribute",
            "sqlfactmap",
            "sqlfact",
            "sqldimension",
            "store",
            "storedimension",
            "storefact",
            "formula",
            "filecache",
            "wbinfo",
            "notes"
        };
        m_globalUris = new String[]{null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        };
        m_idNames = null;
    }

    /**
     * Returns a new writing context on every call, built from the class, marshaller and namespace
     * tables and linked back to this factory.
     */
    public IMarshallingContext createMarshallingContext() {
        return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
    }

    public IUnmarshallingContext createUnmarshallingContext() {
        // The 30 is the number of mappings and has to equal the length of the unmarshaller, name
        // and namespace arrays passed with it. Each call returns a separate context.
        return new UnmarshallingContext(30, m_unmarshallers,
            m_globalUris, m_globalNames, m_idNames, this);
    }

    /**
     * Returns a fixed number that nothing in this class reads.
     */
    public int getCompilerVersion() {
        return 65536;
    }

    /**
     * A fixed label for the JiBX distribution this binding was built for.
     */
    public String getCompilerDistribution() {
        return "jibx_1_0_1";
    }

    /**
     * Returns the field itself, not a copy. A caller that changes its entries changes what every
     * later marshalling context receives.
     */
    public String[] getNamespaces() {
        return m_uris;
    }

    public String[] getPrefixes() {
        return m_prefixes;
    }

    /**
     * Gives out the live class table, so the same sharing applies as in getNamespaces.
     */
    public String[] getMappedClasses() {
        return m_classes;
    }

    /**
     * Returns all nulls, one per mapping, in mapping order.
     */
    public String[] getElementNamespaces() {
        return m_globalUris;
    }

    /**
     * The live element-name array, indexed the same way as getMappedClasses.
     */
    public String[] getElementNames() {
        return m_globalNames;
    }

    /**
     * Never resolves a key; every lookup returns -1.
     */
    public int getTypeIndex(String key) {
        return -1;
    }

    public static IBindingFactory getInstance() {
        // The first call builds the factory and stores it, and every later call returns that same
        // object.
        if(m_inst == null) {
            m_inst = new JiBX_X___iolapXML_config_xmlFactory();
        }
        return m_inst;
    }

}
