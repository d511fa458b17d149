/*
 * Describes one attribute column of an SQL-based key loader: its name, its SQL expression, value
 * type, uniqueness mode, trimming, format, null substitute, description and several flags. JiBX
 * reads it attribute by attribute in unmarshalAttr. The unique value goes through setUnique, so
 * only "auto", "true" or "false" are accepted. marshalAttr writes the attributes back and leaves
 * out any that equal their reading default. unmarshal and marshal both dispatch to the mapping
 * registered under index 14, which JiBX_getIndex also reports.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class SqlattributeType extends ValidateableXmlClass implements SqlkeyloaderTypeContent, IUnmarshallable, IMarshallable {
    private String name;
    private String relinkAttribute;
    private String expression;
    /**
     * Defaults to "string", the value the reader supplies for a missing type attribute and the
     * value the writer leaves out.
     */
    private String type = "string";
    private String dimensionAttribute;
    /**
     * Whenever it is set through setUnique this holds "auto", "true" or "false"; "auto" is the
     * default on both read and write.
     */
    private String unique = "auto";
    private boolean trim = false;
    private String format;
    private String nullValue;
    private boolean ignoreMissingTargets = false;
    private boolean distinct = false;
    public String description;
    public boolean visible = true;

    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }

    public void setDimension(String dimension) {
        if (type == null) type = dimension;
    }
    
    public String getDimension() {
        return null;
    }

    public void setDimensionAttribute(String dimensionAttribute) {
        this.dimensionAttribute = dimensionAttribute;
    }
    
    public String getDimensionAttribute() {
        return dimensionAttribute;
    }

    public void setRelinkAttribute(String relinkAttribute) {
        this.relinkAttribute = relinkAttribute;
    }
    
    public String getRelinkAttribute() {
        return relinkAttribute;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
    
    public String getExpression() {
        return expression;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public String getType() {
        return type;
    }

    /**
     * Null becomes "auto". Any other value outside the three allowed strings throws a
     * RuntimeException and leaves the field unchanged. The comparison is case-sensitive, so
     * "false" is stored as it is but "False" or "yes" throws.
     */
    public void setUnique(String unique) {
        if (unique == null) {
            unique = "auto";
        } else if (unique.equals("auto") || unique.equals("true") || unique.equals("false")) {
            // NOP
        } else {
            throw new RuntimeException("Invalid Sqlattribute-unique");
        }
        this.unique = unique;
    }
    
    public String getUnique() {
        return unique;
    }

    public void setTrim(boolean trim) {
        this.trim = trim;
    }
    
    public boolean isTrim() {
        return trim;
    }

    public void setFormat(String format) {
        this.format = format;
    }
    
    public String getFormat() {
        return format;
    }

    public void setNullValue(String nullValue) {
        this.nullValue = nullValue;
    }
    
    public String getNullValue() {
        return nullValue;
    }

    public boolean isIgnoreMissingTargets() {
        return ignoreMissingTargets;
    }

    public void setIgnoreMissingTargets(boolean ignoreMissingTarget) {
        this.ignoreMissingTargets = ignoreMissingTarget;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    /**
     * Always passes; the only value check for this type happens in setUnique.
     */
    @Override
    public void validate() throws XMLValidationException {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public SqlattributeType() {
    }

    public static final String JiBX_bindingList = 
        "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";
    public final SqlattributeType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0
        (UnmarshallingContext ctx)
        throws JiBXException {
        // Pushed so the context tracks this instance while its attributes are read; it is balanced
        // by popObject below.
        ctx.pushTrackedObject(this);
        name = ctx.attributeText(null, "name", null);
        expression = ctx.attributeText(null, "expression", null);
        type = ctx.attributeText(null, "type", "string");
        dimensionAttribute = ctx.attributeText(null, "dimension-attribute", null);
        relinkAttribute = ctx.attributeText(null, "relink-attribute", null);
        // Goes through setUnique instead of assigning the field directly, so an invalid unique
        // attribute in the XML stops reading with a RuntimeException rather than a JiBXException.
        setUnique(ctx.attributeText(null, "unique", "auto"));
        trim = ctx.attributeBoolean(null, "trim", false);
        format = ctx.attributeText(null, "format", null);
        nullValue = ctx.attributeText(null, "null-value", null);
        // The XML attribute name is "ignore-missing-targetx". The reader and the writer both use
        // this spelling, so changing only one of them breaks round trips.
        ignoreMissingTargets = ctx.attributeBoolean(null, "ignore-missing-targetx", false);
        distinct = ctx.attributeBoolean(null, "distinct", false);
        description = ctx.attributeText(null, "description", null);
        visible = ctx.attributeBoolean(null, "visible", true);
        ctx.popObject();
        return this;
    }
    public static SqlattributeType JiBX_X___iolapXML_config_xml_newinstance_2_0
        (UnmarshallingContext ctx)
        throws JiBXException {
        return new SqlattributeType();
    }
    public void unmarshal(IUnmarshallingContext ictx)
        throws JiBXException {
        ictx.getUnmarshaller(14).unmarshal(this, ictx);
    }
    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0
        (MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(this);
        if (name != null) {
            ctx.attribute(0, "name", name);
        }
        if (expression != null) {
            ctx.attribute(0, "expression", expression);
        }
        // Type "string" and unique "auto" are not written because the reader restores them as
        // defaults.
        if (type != null && !Utility.isEqual(type, "string")) {
            ctx.attribute(0, "type", type);
        }
        if (dimensionAttribute != null) {
            ctx.attribute(0, "dimension-attribute", dimensionAttribute);
        }
        if (relinkAttribute != null) {
            ctx.attribute(0, "relink-attribute", relinkAttribute);
        }
        if (unique != null && !Utility.isEqual(unique, "auto")) {
            ctx.attribute(0, "unique", unique);
        }
        // The boolean flags trim, ignoreMissingTargets and distinct are written only when true,
        // since a missing attribute reads back as false.
        if (trim) {
            ctx.attribute(0, "trim", Utility.serializeBoolean(trim));
        }
        if (format != null) {
            ctx.attribute(0, "format", format);
        }
        if (nullValue != null) {
            ctx.attribute(0, "null-value", nullValue);
        }
        if (ignoreMissingTargets) {
            ctx.attribute(0, "ignore-missing-targetx", Utility.serializeBoolean(ignoreMissingTargets));
        }
        if (distinct) {
            ctx.attribute(0, "distinct", Utility.serializeBoolean(distinct));
        }
        if (description != null) {
            ctx.attribute(0, "description", description);
        }
        // visible is the opposite case: it is written only when false, because a missing attribute
        // reads back as true.
        if (!visible) {
            ctx.attribute(0, "visible", Utility.serializeBoolean(visible));
        }
        ctx.popObject();
    }
    public void marshal(IMarshallingContext ictx)
        throws JiBXException {
        // The index 14 must match unmarshal and JiBX_getIndex, because the context finds the
        // mapping by that number.
        ictx.getMarshaller(14, "de.dorlevex.xml.data.config.SqlattributeType").marshal(this, ictx);
    }
    public int JiBX_getIndex() {
        return 14;
    }
}
