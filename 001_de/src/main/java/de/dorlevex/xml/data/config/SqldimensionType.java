/*
 * Describes how an SQL cube maps a dimension: which dimension, level and attribute it targets, the
 * SQL expression or where clause that selects keys, a comparison operator, formatting, a null id,
 * omit thresholds and a mode. validate skips every check for type "auto". Otherwise it requires a
 * dimension plus at least one of an expression or a where clause. JiBX fills the fields in
 * unmarshalAttr and writes them in marshalAttr, using the same defaults in both directions so
 * omitted attributes survive a round trip. The mapping index 22 ties unmarshal, marshal and
 * JiBX_getIndex together.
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

public class SqldimensionType extends ValidateableXmlClass implements IUnmarshallable, IMarshallable {
    
    /**
     * Starts as null on a new instance, but reads as "manual" when loaded from XML without a type
     * attribute.
     */
    private String type;
    private String mode;
    private String dimension;
    private String attribute;
    private String level;
    private String expression;
    private boolean trim = false;
    private String format;
    private String nullId;
    /**
     * 0.75 here and 1000 for omitLimit are also the reader's defaults; the writer leaves out
     * exactly these values.
     */
    private double omitPercentage = 0.75;
    private int omitLimit = 1000;
    private String key;
    private String where;
    private String operator;
    private boolean swap = false;
    private String prefix;
    private boolean rollup;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }
    
    public String getDimension() {
        return dimension;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
    
    public String getAttribute() {
        return attribute;
    }

    public void setLevel(String level) {
        this.level = level;
    }
    
    public String getLevel() {
        return level;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
    
    public String getExpression() {
        return expression;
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
    
    public void setNullId(String nullId) {
        this.nullId = nullId;
    }
    
    public String getNullId() {
        return nullId;
    }
    
    public void setOmitPercentage(double omitPercentage) {
        this.omitPercentage = omitPercentage;
    }
    
    public double getOmitPercentage() {
        return omitPercentage;
    }
    
    public String getKey() {
        return key;
    }
    
    public void setKey(String key) {
        this.key = key;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public boolean isSwap() {
        return swap;
    }

    public void setSwap(boolean swap) {
        this.swap = swap;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public SqldimensionType() {
    }
    
    @Override
    public void validate() throws XMLValidationException {
        // Compared case-insensitively, so "AUTO" or "Auto" also skip the checks below, and a null
        // type falls through to them.
        if ("auto".equalsIgnoreCase(getType())) return;
        if (getDimension() == null) {
            throw new XMLValidationException("No dimension defined in dimension-mapping of SQL-cube");
        }
        // Either one is enough: a mapping with only a where clause and no expression passes.
        if (getExpression() == null && getWhere() == null) {
            throw new XMLValidationException("No expression or where defined");
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
    
    public String getMode() {
        return mode;
    }

    public void setOmitLimit(int omitLimit) {
        this.omitLimit = omitLimit;
    }
    
    public int getOmitLimit() {
        return omitLimit;
    }

    public boolean isRollup() {
        return rollup;
    }

    public void setRollup(boolean rollup) {
        this.rollup = rollup;
    }
    
    public static final String JiBX_bindingList = 
        "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    public final SqldimensionType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException {

        // Pushed so the context tracks this instance during attribute reading; the popObject call
        // before returning balances it.
        ctx.pushTrackedObject(this);
        type = ctx.attributeText(null, "type", "manual");
        dimension = ctx.attributeText(null, "dimension", null);
        level = ctx.attributeText(null, "level", null);
        attribute = ctx.attributeText(null, "attribute", null);
        expression = ctx.attributeText(null, "expression", null);
        trim = ctx.attributeBoolean(null, "trim", false);
        format = ctx.attributeText(null, "format", null);
        nullId = ctx.attributeText(null, "null-id", null);
        // Goes through the setter, which stores the value unchanged; a missing attribute gives
        // 0.75.
        setOmitPercentage(ctx.attributeDouble(null, "omit-percentage", 0.75));
        omitLimit = ctx.attributeInt(null, "omit-limit", 1000);
        key = ctx.attributeText(null, "key", null);
        where = ctx.attributeText(null, "where", null);
        // A missing operator reads as "=" and a missing mode as MODE_COMPLETE; the writer leaves
        // out these same values.
        operator = ctx.attributeText(null, "operator", "=");
        swap = ctx.attributeBoolean(null, "swap", false);
        prefix = ctx.attributeText(null, "prefix", null);
        mode = ctx.attributeText(null, "mode", MODE_COMPLETE);
        ctx.popObject();
        return this;
    }
    public static SqldimensionType JiBX_X___iolapXML_config_xml_newinstance_2_0
        (UnmarshallingContext ctx)
        throws JiBXException {
        return new SqldimensionType();
    }
    public void unmarshal(IUnmarshallingContext ictx)
        throws JiBXException {
        ictx.getUnmarshaller(22).unmarshal(this, ictx);
    }
    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);
        // Type "manual" is not written because the reader restores it. A null type is also left
        // out, and it reads back as "manual" rather than null.
        if (type != null && !Utility.isEqual(type, "manual")) {
            ctx.attribute(0, "type", type);
        }
        if (dimension != null) {
            ctx.attribute(0, "dimension", dimension);
        }
        if (level != null) {
            ctx.attribute(0, "level", level);
        }
        if (attribute != null) {
            ctx.attribute(0, "attribute", attribute);
        }
        if (expression != null) {
            ctx.attribute(0, "expression", expression);
        }
        if (trim) {
            ctx.attribute(0, "trim", Utility.serializeBoolean(trim));
        }
        if (format != null) {
            ctx.attribute(0, "format", format);
        }
        if (nullId != null) {
            ctx.attribute(0, "null-id", nullId);
        }
        // Exact double comparison: only a stored value of precisely 0.75 is left out. An XML value
        // written as 0.750 parses to that same double, so it is left out too.
        if (omitPercentage != 0.75) {
            ctx.attribute(0, "omit-percentage", Utility.serializeDouble(omitPercentage));
        }
        if (omitLimit != 1000) {
            ctx.attribute(0, "omit-limit", Utility.serializeInt(omitLimit));
        }
        if (key != null) {
            ctx.attribute(0, "key", key);
        }
        if (where != null) {
            ctx.attribute(0, "where", where);
        }
        if (operator != null && !Utility.isEqual(operator, "=")) {
            ctx.attribute(0, "operator", operator);
        }
        if (swap) {
            ctx.attribute(0, "swap", Utility.serializeBoolean(swap));
        }
        if (prefix != null) {
            ctx.attribute(0, "prefix", prefix);
        }
        if (mode != null && !Utility.isEqual(mode, MODE_COMPLETE)) {
            ctx.attribute(0, "mode", mode);
        }
        ctx.popObject();
    }
    public void marshal(IMarshallingContext ictx)
        throws JiBXException {
        // The index 22 must match unmarshal and JiBX_getIndex, because the context finds the
        // mapping by that number.
        ictx.getMarshaller(22, "de.dorlevex.xml.data.config.SqldimensionType").marshal(this, ictx);
    }
    public int JiBX_getIndex() {
        return 22;
    }

    /**
     * The string values of mode; MODE_COMPLETE is the default applied on read and skipped on
     * write.
     */
    public static final String MODE_SELECT = "select";
    public static final String MODE_WHERE = "where";
    public static final String MODE_COMPLETE = "complete";
}
