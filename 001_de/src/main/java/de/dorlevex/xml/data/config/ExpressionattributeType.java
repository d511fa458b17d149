/*
 * Holds one expression-attribute entry of the configuration XML, read and written through the JiBX
 * runtime. Unmarshalling creates an instance and copies each XML attribute into its field; only
 * unique goes through a checking setter. Marshalling writes the fields back and leaves out those
 * equal to their defaults, so they read back unchanged. validate() requires a name and an
 * expression. Implementing ExpressionkeyloaderTypeContent lets an instance sit in an expression
 * key loader's content list.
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

public class ExpressionattributeType extends ValidateableXmlClass implements ExpressionkeyloaderTypeContent,
        IUnmarshallable, IMarshallable {
    private String name;

    private String relinkAttribute;

    private String expression;

    /**
     * "string" is also the default used on reading and the value the marshaller omits.
     */
    private String type = "string";

    private String targetAttribute;

    /**
     * Holds "auto", "true" or "false" whenever it is set through setUnique.
     */
    private String unique = "auto";

    /**
     * Read from and written to the XML attribute ignore-missing-target, which is singular unlike
     * the field name.
     */
    private boolean ignoreMissingTargets = false;

    /**
     * Description
     */
    public String description;

    public boolean visible = true;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setDimension(String dimension) {
        // Has an effect only while type is null. Since type starts as "string" and unmarshalling
        // defaults it to "string", that happens only after setType(null).
        if (this.type == null) {
            this.type = dimension;
        }
    }

    public String getDimension() {
        return null;
    }

    public void setTargetAttribute(String targetAttribute) {
        this.targetAttribute = targetAttribute;
    }

    public String getTargetAttribute() {
        return targetAttribute;
    }

    /**
     * @return Returns the relinkAttribute.
     */
    public String getRelinkAttribute() {
        return relinkAttribute;
    }

    /**
     * @param relinkAttribute
     *            The relinkAttribute to set.
     */
    public void setRelinkAttribute(String relinkAttribute) {
        this.relinkAttribute = relinkAttribute;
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

    public void setUnique(String unique) {
        // Null means "auto"; any other string, for example "yes", throws, and during unmarshalling
        // that aborts reading the element.
        if (unique == null) {
            this.unique = "auto";
        } else if (unique.equals("auto") || unique.equals("true") || unique.equals("false")) {
            this.unique = unique;
        } else {
            throw new RuntimeException("Invalid Sqlattribute-unique");
        }
    }

    public String getUnique() {
        return unique;
    }

    public boolean isIgnoreMissingTargets() {
        return ignoreMissingTargets;
    }

    public void setIgnoreMissingTargets(boolean ignoreMissingTarget) {
        this.ignoreMissingTargets = ignoreMissingTarget;
    }

    /*
     * (non-Javadoc)
     * 
     * @see de.dorlevex.xml.data.validate.ValidateableXmlClass#validate()
     */
    @Override
    public void validate() throws XMLValidationException {
        // The name is checked before the expression so that the expression message can quote the
        // name.
        if (this.name == null) {
            throw new XMLValidationException("No name defined for expression-attribute");
        }
        if (this.expression == null) {
            throw new XMLValidationException("No expression defined for expression-attribute '" + this.name + "'");
        }
    }

    /**
     * @return the description
     */

    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */

    public void setDescription(String description) {
        this.description = description;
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

    public static ExpressionattributeType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        return new ExpressionattributeType();
    }

    public final ExpressionattributeType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
            throws JiBXException {
        // The object stays on the context's stack while its attributes are read; push and pop must
        // balance.
        ctx.pushTrackedObject(this);
        this.name = ctx.attributeText(null, "name", null);
        this.expression = ctx.attributeText(null, "expression", null);
        // Assigned directly rather than through setType, so any type string is accepted without a
        // check.
        this.type = ctx.attributeText(null, "type", "string");
        this.targetAttribute = ctx.attributeText(null, "target-attribute", null);
        this.relinkAttribute = ctx.attributeText(null, "relink-attribute", null);
        // Goes through setUnique, so an invalid unique attribute throws here.
        this.setUnique(ctx.attributeText(null, "unique", "auto"));
        this.ignoreMissingTargets = ctx.attributeBoolean(null, "ignore-missing-target", false);
        this.description = ctx.attributeText(null, "description", null);
        this.visible = ctx.attributeBoolean(null, "visible", true);
        ctx.popObject();
        return this;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Index 19 must match JiBX_getIndex and the index used by marshal.
        ctx.getUnmarshaller(19).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);
        MarshallingContext context = ctx;
        if (this.name != null) {
            context = context.attribute(0, "name", this.name);
        }

        if (this.expression != null) {
            context = context.attribute(0, "expression", this.expression);
        }

        if (this.type != null) {
            String typeValue = this.type;
            if (!Utility.isEqual(typeValue, "string")) {
                context = context.attribute(0, "type", typeValue);
            }
        }

        if (this.targetAttribute != null) {
            context = context.attribute(0, "target-attribute", this.targetAttribute);
        }

        if (this.relinkAttribute != null) {
            context = context.attribute(0, "relink-attribute", this.relinkAttribute);
        }

        // "auto" is the default for unique and is not written.
        if (this.unique != null) {
            String uniqueValue = this.unique;
            if (!Utility.isEqual(uniqueValue, "auto")) {
                context = context.attribute(0, "unique", uniqueValue);
            }
        }

        boolean ignoreMissingTargetsValue = this.ignoreMissingTargets;
        // Written only when true, the opposite of visible, because this flag defaults to false.
        if (ignoreMissingTargetsValue) {
            context = context.attribute(0, "ignore-missing-target", Utility.serializeBoolean(ignoreMissingTargetsValue));
        }

        if (this.description != null) {
            context = context.attribute(0, "description", this.description);
        }

        boolean visibleValue = this.visible;
        if (!visibleValue) {
            context = context.attribute(0, "visible", Utility.serializeBoolean(visibleValue));
        }

        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller(19, "de.dorlevex.xml.data.config.ExpressionattributeType").marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        return 19;
    }
}
