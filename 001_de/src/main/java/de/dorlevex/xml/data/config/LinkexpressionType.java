/*
 * Represents one comparison inside a link: a source expression, a target expression and the
 * operator joining them. JiBX binding code copies the three XML attributes into the fields through
 * binding index 7, sending the operator through setOperator. It writes them back and leaves out an
 * operator equal to =. validate performs no checks, so any combination of null expressions passes,
 * including within LinkType's nested validation.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class LinkexpressionType extends ValidateableXmlClass implements IUnmarshallable, IMarshallable {

    private String sourceExpression;

    private String targetExpression;

    private String operator;

    public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    public void setSourceExpression(String sourceExpression) {
        this.sourceExpression = sourceExpression;
    }

    public String getSourceExpression() {
        return sourceExpression;
    }

    public void setTargetExpression(String targetExpression) {
        this.targetExpression = targetExpression;
    }

    public String getTargetExpression() {
        return targetExpression;
    }

    public void setOperator(String operator) {
        // A null operator becomes =, the same default the reader supplies when the attribute is
        // absent.
        if (operator == null)
            operator = "=";
        // Exactly eight spellings are accepted, compared case-sensitively: =, <, <=, >, >=, !=, IN
        // and LIKE. For example, in or <> throws an unchecked RuntimeException, and the field
        // keeps its old value.
        if (!operator.equals("=") && !operator.equals("<") && !operator.equals("<=") && !operator.equals(">")
                && !operator.equals(">=") && !operator.equals("!=") && !operator.equals("IN")
                && !operator.equals("LIKE"))
            throw new RuntimeException("Invalid link-expression operator");
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    @Override
    public void validate() throws XMLValidationException {
    }
    public static LinkexpressionType JiBX_X___iolapXML_config_xml_newinstance_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        return new LinkexpressionType();
    }


    public final LinkexpressionType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshAactx)
            throws org.jibx.runtime.JiBXException {
        LinkexpressionType thisObj;
        thisObj = this;
        jibx_UnmarshAactx.pushTrackedObject(thisObj);
        thisObj.sourceExpression = jibx_UnmarshAactx.attributeText(null, "source-expression", null);
        thisObj.targetExpression = jibx_UnmarshAactx.attributeText(null, "target-expression", null);
        // The operator goes through setOperator, so an unsupported value in the XML aborts reading
        // with a RuntimeException.
        thisObj.setOperator(jibx_UnmarshAactx.attributeText(null, "operator", "="));
        jibx_UnmarshAactx.popObject();
        return thisObj;
    }


    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller(7).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(org.jibx.runtime.impl.MarshallingContext jibx_MarshActx)
            throws org.jibx.runtime.JiBXException {
        LinkexpressionType thisObj;
        jibx_MarshActx.pushObject(thisObj = this);
        if (thisObj.sourceExpression != null) {
            jibx_MarshActx.attribute(0, "source-expression", thisObj.sourceExpression);
        }
        if (thisObj.targetExpression != null) {
            jibx_MarshActx.attribute(0, "target-expression", thisObj.targetExpression);
        }
        // = is omitted from the output because reading restores it as the default.
        if (thisObj.operator != null&& !org.jibx.runtime.Utility.isEqual(thisObj.operator, "=")) {
            jibx_MarshActx.attribute(0, "operator", thisObj.operator);
        }
        jibx_MarshActx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller(7, "de.dorlevex.xml.data.config.LinkexpressionType").marshal(this, ctx);
    }

    /**
     * Must match the index used by marshal and unmarshal.
     */
    public int JiBX_getIndex() {
        return 7;
    }
}
