/*
 * Holds the settings of a numeric key loader that is read from and written to the XML
 * configuration through JiBX: a parent, a min/max range, a number format, a level name, a
 * visibility flag and a step. unmarshal passes the object to the context's unmarshaller for
 * mapping index 17. That unmarshaller builds instances with the newinstance method and fills their
 * attributes through unmarshalAttr. marshal takes the reverse route through marshalAttr. Each
 * attribute has a default that the reader applies when the attribute is absent and the writer
 * leaves out when the value matches it, so a written file reads back to the same values.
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

public class NumberkeyloaderType extends ValidateableXmlClass implements DimensionTypeContent, KeyTypeContent, IUnmarshallable, IMarshallable {
    private String parent;
    private int min;
    private int max;
    /**
     * Defaults to "0", the same value the reader uses for a missing format attribute and the value
     * the writer leaves out.
     */
    private String format = "0";
    private String levelName;
    public boolean visible = true;
    private int step = 1;

    public void setParent(String parent) {
        this.parent = parent;
    }
    
    public String getParent() {
        return parent;
    }

    public void setMin(int min) {
        this.min = min;
    }
    
    public int getMin() {
        return min;
    }

    public void setMax(int max) {
        this.max = max;
    }
    
    public int getMax() {
        return max;
    }
    
    public void setFormat(String format) {
        // A null format falls back to "0", so after this call getFormat returns either the value
        // passed in or the XML default.
        if (format == null) this.format = "0"; else this.format = format;
    }
    
    public String getFormat() {
        return format;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
    
    public String getLevelName() {
        return levelName;
    }

    /**
     * No checks are made, so every combination of attribute values passes validation.
     */
    @Override
    public void validate() throws XMLValidationException {
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public NumberkeyloaderType() {
    }

    public static final String JiBX_bindingList = 
        "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";
    public final NumberkeyloaderType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0
        (UnmarshallingContext ctx)
        throws JiBXException {
        // The object is pushed before any attribute is read so the context knows which instance is
        // being filled; the popObject call below must balance this push before returning.
        ctx.pushTrackedObject(this);
        // Missing min or max read as 0, a missing step as 1 and a missing visible as true, which
        // matches the field initialisers.
        min = ctx.attributeInt(null, "min", 0);
        max = ctx.attributeInt(null, "max", 0);
        parent = ctx.attributeText(null, "parent", null);
        format = ctx.attributeText(null, "format", "0");
        levelName = ctx.attributeText(null, "level-name", null);
        visible = ctx.attributeBoolean(null, "visible", true);
        step = ctx.attributeInt(null, "step", 1);
        ctx.popObject();
        return this;
    }
    public static NumberkeyloaderType JiBX_X___iolapXML_config_xml_newinstance_2_0
        (UnmarshallingContext ctx)
        throws JiBXException {
        return new NumberkeyloaderType();
    }
    public void unmarshal(IUnmarshallingContext ictx)
        throws JiBXException {
        ictx.getUnmarshaller(17).unmarshal(this, ictx);
    }
    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0
        (MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(this);
        // Attributes equal to their reading defaults are skipped. For example, a step of 1 or a
        // min of 0 is not written, yet each reads back as 1 or 0.
        if (min != 0) {
            ctx.attribute(0, "min", Utility.serializeInt(min));
        }
        if (max != 0) {
            ctx.attribute(0, "max", Utility.serializeInt(max));
        }
        if (parent != null) {
            ctx.attribute(0, "parent", parent);
        }
        if (format != null && !Utility.isEqual(format, "0")) {
            ctx.attribute(0, "format", format);
        }
        if (levelName != null) {
            ctx.attribute(0, "level-name", levelName);
        }
        if (!visible) {
            ctx.attribute(0, "visible", Utility.serializeBoolean(visible));
        }
        if (step != 1) {
            ctx.attribute(0, "step", Utility.serializeInt(step));
        }
        ctx.popObject();
    }
    public void marshal(IMarshallingContext ictx)
        throws JiBXException {
        // The index 17 must stay equal to the value from JiBX_getIndex and the index used in
        // unmarshal, because the context looks the mapping up by that number.
        ictx.getMarshaller(17, "de.dorlevex.xml.data.config.NumberkeyloaderType").marshal(this, ictx);
    }
    public int JiBX_getIndex() {
        return 17;
    }
}
