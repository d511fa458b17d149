/*
 * Holds one expression key loader of the configuration XML and its nested entries, converted
 * through the JiBX runtime. Unmarshalling creates an instance and reads its attributes, running
 * mode through a checking setter. It then reads the child elements into the content list, whose
 * entries are ExpressionkeyloaderTypeContent, such as expression attributes or nested key loaders.
 * Marshalling writes the attributes that differ from their defaults and then the content.
 * validate() checks every content entry and tags any failure with this loader's expression.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Implements DimensionTypeContent and KeyTypeContent so the same loader can be placed in a
 * dimension's or a key's content. It also implements ExpressionkeyloaderTypeContent so loaders can
 * nest inside each other.
 */
public class ExpressionkeyloaderType extends ValidateableXmlClass implements DimensionTypeContent, KeyTypeContent,
        ExpressionkeyloaderTypeContent, IUnmarshallable, IMarshallable {
    private ArrayList<ExpressionkeyloaderTypeContent> content = new ArrayList<ExpressionkeyloaderTypeContent>();

    private String expression;

    private String parent;

    private String levelName;

    /**
     * Holds "insert_and_extend", "insert" or "extend"; the first is the default on reading and is
     * never written out.
     */
    private String mode = "insert_and_extend";

    private boolean ignoreHierachyViolation = false;

    public boolean visible = true;

    /**
     * @param content
     *            the content to set
     */

    public void setContent(ArrayList<ExpressionkeyloaderTypeContent> content) {
        this.content = content;
    }

    /**
     * @return the content
     */

    public ArrayList<ExpressionkeyloaderTypeContent> getContent() {
        // Also covers the null that unmarshalling leaves when the element has no children.
        if (this.content == null) {
            this.content = new ArrayList<ExpressionkeyloaderTypeContent>();
        }
        return content;
    }

    public boolean isIgnoreHierachyViolation() {
        return ignoreHierachyViolation;
    }

    public void setIgnoreHierachyViolation(boolean ignoreHierachyViolation) {
        this.ignoreHierachyViolation = ignoreHierachyViolation;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getParent() {
        return this.parent;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMode(String mode) {
        // Null maps to the default; an unknown mode, for example "replace", throws, which aborts
        // unmarshalling when it comes from the mode attribute.
        if (mode == null) {
            this.mode = "insert_and_extend";
        } else if (mode.equals("insert_and_extend") || mode.equals("insert") || mode.equals("extend")) {
            this.mode = mode;
        } else {
            throw new RuntimeException("Invalid SqlKeyLoader-mode");
        }
    }

    public String getMode() {
        return this.mode;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.dorlevex.xml.data.validate.ValidateableXmlClass#validate()
     */
    @Override
    public void validate() throws XMLValidationException {
        try {
            this.validate(this.getContent());
        }
        catch (XMLValidationException ex) {
            // Appends this loader's expression to the message and keeps the original as cause. For
            // example, the message becomes "No name defined for expression-attribute in
            // Expression-Keyloader a+b"; a null expression appears as "null".
            throw new XMLValidationException(ex.getMessage() + " in Expression-Keyloader " + this.getExpression(),
                    ex);
        }
    }

    /**
     * @return the visible
     */

    public boolean isVisible() {
        return visible;
    }

    /**
     * @param visible
     *            the visible to set
     */

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    public static ExpressionkeyloaderType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        return new ExpressionkeyloaderType();
    }

    public final ExpressionkeyloaderType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        // The object stays on the context's stack while its attributes are read; push and pop must
        // balance.
        ctx.pushTrackedObject(this);
        this.expression = ctx.attributeText(null, "expression", null);
        this.parent = ctx.attributeText(null, "parent", null);
        // Goes through setMode, so an invalid mode attribute throws here.
        this.setMode(ctx.attributeText(null, "mode", "insert_and_extend"));
        this.levelName = ctx.attributeText(null, "level-name", null);
        this.ignoreHierachyViolation = ctx.attributeBoolean(null, "ignore-hierachy-violation", false);
        this.visible = ctx.attributeBoolean(null, "visible", true);
        ctx.popObject();
        return this;
    }

    public final ExpressionkeyloaderType JiBX_X___iolapXML_config_xml_unmarshal_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        ctx.pushObject(this);
        // Content becomes null when the element has no children; otherwise the remaining children
        // are read into the existing or a new list.
        this.content = ctx.isEnd() ? null : JiBX_MungeAdapter
                .JiBX_X___iolapXML_config_xml_unmarshal_1_0(this.content == null ? JiBX_MungeAdapter
                        .JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx) : this.content, ctx);
        ctx.popObject();
        return this;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Index 18 must match JiBX_getIndex and the index used by marshal.
        ctx.getUnmarshaller(18).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);
        MarshallingContext context = ctx;
        if (this.expression != null) {
            context = context.attribute(0, "expression", this.expression);
        }

        if (this.parent != null) {
            context = context.attribute(0, "parent", this.parent);
        }

        if (this.mode != null) {
            String modeValue = this.mode;
            if (!Utility.isEqual(modeValue, "insert_and_extend")) {
                context = context.attribute(0, "mode", modeValue);
            }
        }

        if (this.levelName != null) {
            context = context.attribute(0, "level-name", this.levelName);
        }

        boolean ignoreHierachyViolationValue = this.ignoreHierachyViolation;
        // Written only when true, because this flag defaults to false.
        if (ignoreHierachyViolationValue) {
            context = context.attribute(0, "ignore-hierachy-violation",
                    Utility.serializeBoolean(ignoreHierachyViolationValue));
        }

        boolean visibleValue = this.visible;
        if (!visibleValue) {
            context = context.attribute(0, "visible", Utility.serializeBoolean(visibleValue));
        }

        ctx.popObject();
    }

    public final void JiBX_X___iolapXML_config_xml_marshal_2_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);
        // A null content list writes no child elements.
        if (this.content != null) {
            JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_0(this.content, ctx);
        }

        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller(18, "de.dorlevex.xml.data.config.ExpressionkeyloaderType").marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        return 18;
    }
}
