/*
 * Describes a link: a name, a direction chosen from six fixed strings, an optional where
 * expression, mandatory and active flags, and an ordered list of LinkexpressionType comparisons.
 * JiBX binding code first reads the name, direction, where expression and flags from XML
 * attributes. It then reads the comparison children only if a matching element follows, asking
 * unmarshaller 7, which is LinkexpressionType's own index. Writing mirrors this and omits
 * attributes equal to their defaults. setDirection checks its value both for user code and during
 * reading, and validate demands a direction and then validates every comparison.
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

public class LinkType extends ValidateableXmlClass implements IUnmarshallable, IMarshallable {

    private String name;

    private String outer;

    /**
     * Null until set. setDirection never stores null, so validate finds null only on a link whose
     * direction was never assigned.
     */
    private String direction;

    private String whereExpression;

    private boolean mandatory;

    private boolean active = true;

    /**
     * The six accepted direction strings. setDirection compares them case-sensitively with equals,
     * so Left is rejected.
     */
    public static final String DIRECTION_LEFT = "left";

    public static final String DIRECTION_RIGHT = "right";

    public static final String DIRECTION_BOTH = "both";

    public static final String DIRECTION_OUTER_LEFT = "outer left";

    public static final String DIRECTION_OUTER_RIGHT = "outer right";

    public static final String DIRECTION_OUTER_BOTH = "outer both";

    /**
     * Starts empty. When reading, this list is passed to the adapter if non-null, and whatever the
     * adapter returns replaces it.
     */
    private ArrayList<LinkexpressionType> expressions = new ArrayList<LinkexpressionType>();

    public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    public void setExpressions(ArrayList<LinkexpressionType> expressions) {
        this.expressions = expressions;
    }

    /**
     * Recreates an empty list after setExpressions(null), or after reading a link without
     * comparison children, so callers never receive null.
     */
    public ArrayList<LinkexpressionType> getExpressions() {
        if (expressions == null)
            expressions = new ArrayList<LinkexpressionType>();
        return expressions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOuter(String outer) {
        this.outer = outer;
    }

    public String getOuter() {
        return outer;
    }

    public void setDirection(String direction) {
        // null and any string outside the six constants throw an unchecked RuntimeException naming
        // the value, for example for up, and the field keeps its previous value.
        if (direction == null
                || !(direction.equals(DIRECTION_LEFT) || direction.equals(DIRECTION_RIGHT) || direction
                        .equals(DIRECTION_BOTH) || direction.equals(DIRECTION_OUTER_LEFT)
                || direction.equals(DIRECTION_OUTER_RIGHT) || direction.equals(DIRECTION_OUTER_BOTH)))
            throw new RuntimeException("Invalid link-direction '" + direction + "'");
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public boolean isOuter() {
        return false;
    }

    public String getWhereExpression() {
        return whereExpression;
    }

    public void setWhereExpression(String whereExpression) {
        this.whereExpression = whereExpression;
    }

    @Override
    public void validate() throws XMLValidationException {
        // A comparison's failure is rethrown with its message wrapped in a Nested error text, and
        // the original exception is passed along with it.
        if (getDirection() == null)
            throw new XMLValidationException("No direction defined in link " + getName());
        try {
            validate(getExpressions());
        }
        catch (XMLValidationException exc) {
            throw new XMLValidationException("Nested error (" + exc.getMessage() + ")", exc);
        }
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
    public static LinkType JiBX_X___iolapXML_config_xml_newinstance_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        return new LinkType();
    }


    public final LinkType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshAactx)
            throws org.jibx.runtime.JiBXException {
        LinkType thisObj;
        thisObj = this;
        jibx_UnmarshAactx.pushTrackedObject(thisObj);
        thisObj.name = jibx_UnmarshAactx.attributeText(null, "name", null);
        // An absent direction attribute defaults to right, which passes setDirection; an unknown
        // value throws a RuntimeException out of this method.
        thisObj.setDirection(jibx_UnmarshAactx.attributeText(null, "direction", "right"));
        thisObj.whereExpression = jibx_UnmarshAactx.attributeText(null, "where-expression", null);
        // An absent mandatory reads as false, and an absent active as true.
        thisObj.mandatory = jibx_UnmarshAactx.attributeBoolean(null, "mandatory", false);
        thisObj.active = jibx_UnmarshAactx.attributeBoolean(null, "active", true);
        jibx_UnmarshAactx.popObject();
        return thisObj;
    }

    @SuppressWarnings({ "unchecked" })
    public final LinkType JiBX_X___iolapXML_config_xml_unmarshal_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        LinkType thisObj;
        Object obj;
        thisObj = this;
        jibx_UnmarshActx.pushObject(thisObj);
        // isPresent checks whether the next element is one that unmarshaller 7 handles. If it is
        // not, obj is null and expressions becomes null until getExpressions replaces it.
        obj = !jibx_UnmarshActx.getUnmarshaller(7)
                .isPresent(jibx_UnmarshActx) ? null :
                JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_10(
                        thisObj.expressions != null ? thisObj.expressions : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(jibx_UnmarshActx), jibx_UnmarshActx);
        thisObj.expressions = (ArrayList<LinkexpressionType>)obj;
        jibx_UnmarshActx.popObject();
        return thisObj;
    }


    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller(6).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(org.jibx.runtime.impl.MarshallingContext jibx_MarshActx)
            throws org.jibx.runtime.JiBXException {
        LinkType thisObj;
        jibx_MarshActx.pushObject(thisObj = this);
        if (thisObj.name != null) {
            jibx_MarshActx.attribute(0, "name", thisObj.name);
        }
        // right, the reading default, is left out of the output, so it still reads back as right.
        if (thisObj.direction != null&& !org.jibx.runtime.Utility.isEqual(thisObj.direction, "right")) {
            jibx_MarshActx.attribute(0, "direction", thisObj.direction);
        }
        if (thisObj.whereExpression != null) {
            jibx_MarshActx.attribute(0, "where-expression", thisObj.whereExpression);
        }
        // The flags are written only when they differ from their defaults: mandatory when true,
        // active when false.
        if (thisObj.mandatory) {
            jibx_MarshActx.attribute(0, "mandatory", org.jibx.runtime.Utility.serializeBoolean(thisObj.mandatory));
        }
        if (!thisObj.active) {
            jibx_MarshActx.attribute(0, "active", org.jibx.runtime.Utility.serializeBoolean(thisObj.active));
        }
        jibx_MarshActx.popObject();
    }

    public final void JiBX_X___iolapXML_config_xml_marshal_2_0(
            org.jibx.runtime.impl.MarshallingContext jibx_MarshActx)
            throws org.jibx.runtime.JiBXException {
        LinkType thisObj;
        jibx_MarshActx.pushObject(thisObj = this);
        if (thisObj.expressions != null) {
            JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_11(thisObj.expressions, jibx_MarshActx);
        }
        jibx_MarshActx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // Index 6 must agree with JiBX_getIndex and with the factory's table.
        ctx.getMarshaller(6, "de.dorlevex.xml.data.config.LinkType").marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        return 6;
    }
}
