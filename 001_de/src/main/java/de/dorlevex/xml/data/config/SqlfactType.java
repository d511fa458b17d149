/*
 * Maps a fact of an SQL cube to an SQL expression, with optional match and where settings.
 * validate requires both a fact and an expression. JiBX reads fact, match, expression and where in
 * unmarshalAttr and writes them in marshalAttr under mapping index 21. unmarshal, marshal and
 * JiBX_getIndex all share that index.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class SqlfactType extends ValidateableXmlClass implements IUnmarshallable, IMarshallable {

    private String fact;
    private String match;
    private String expression;
    private String where;
    private String aggregation;
    
    public void setFact(String fact) {
        this.fact = fact;
    }
    
    public String getFact() {
        return fact;
    }

    public void setMatch(String match) {
        this.match = match;
    }
    
    public String getMatch()  {
        return match;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
    
    public String getExpression() {
        return expression;
    }
    
    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public SqlfactType() {
    }
    
    @Override
    public void validate() throws XMLValidationException {
        // The fact is checked before the expression, so a mapping missing both reports only the
        // missing fact.
        if (fact == null) {
            throw new XMLValidationException("No fact defined in fact-mapping of SQL-cube");
        }
        if (expression == null) {
            throw new XMLValidationException("No expression defined for fact-mapping if SQL-cube");
        }
    }

    public String getAggregation() {
        return aggregation;
    }

    public void setAggregation(String aggregation) {
        this.aggregation = aggregation;
    }
    
    public static final String JiBX_bindingList = 
        "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";
    public final SqlfactType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException{
        // Pushed so the context tracks this instance while its attributes are read; it is balanced
        // by popObject below.
        ctx.pushTrackedObject(this);
        fact = ctx.attributeText(null, "fact", null);
        match = ctx.attributeText(null, "match", null);
        // This two-argument form has no default value, so JiBX throws a JiBXException when the
        // expression attribute is absent. Reading therefore already enforces what validate checks
        // for expression.
        expression = ctx.attributeText(null, "expression");
        where = ctx.attributeText(null, "where", null);

        ctx.popObject();
        return this;
    }
    public static SqlfactType JiBX_X___iolapXML_config_xml_newinstance_2_0
        (UnmarshallingContext ctx)
        throws JiBXException {
        return new SqlfactType();
    }
    public void unmarshal(IUnmarshallingContext ictx)
        throws JiBXException {
        ictx.getUnmarshaller(21).unmarshal(this, ictx);
    }
    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(this);
        if (fact != null) {
            ctx.attribute(0, "fact", fact);
        }
        if (match != null) {
            ctx.attribute(0, "match", match);
        }
        // Written with no null check, unlike the other attributes here, which matches the reader
        // treating expression as required.
        ctx.attribute(0, "expression", expression);
        if (where != null) {
            ctx.attribute(0, "where", where);
        }
        ctx.popObject();
    }
    public void marshal(IMarshallingContext ictx)
        throws JiBXException {
        // The index 21 must match unmarshal and JiBX_getIndex, because the context finds the
        // mapping by that number.
        ictx.getMarshaller(21, "de.dorlevex.xml.data.config.SqlfactType").marshal(this, ictx);
    }
    public int JiBX_getIndex() {
        return 21;
    }
}
