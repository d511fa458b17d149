/*
 * Holds one formula entry of the configuration (target fact or match pattern, expression,
 * description, fast-calculation mode and active flag) and maps it to and from XML attributes
 * through the JiBX runtime. unmarshal and marshal hand the object to the context's handlers
 * registered under index 26, and the attribute reader and writer below carry the field mapping.
 * Defaults agree on both sides ("default" for fast-calculation, true for active), and the writer
 * drops attributes that equal them. Unlike its sibling config types it does not extend
 * ValidateableXmlClass, and validate is never called by the reader.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class FormulaType implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	private String fact;
	private String match;
	private String expression;

	private boolean active = true;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setFact(String fact) {
		this.fact = fact;
	}

	public String getFact() {
		return this.fact;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public String getMatch() {
		return this.match;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getExpression() {
		return this.expression;
	}

	public void validate() throws XMLValidationException {
		// At least one of fact or match must be set, so a formula with only a match passes;
		// expression is required in every case.
		if (fact == null && match == null) {
			throw new XMLValidationException("No fact or match-expression defined in formula");
		}
		if (expression == null) {
			throw new XMLValidationException("No expression defined in formula");
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String description;

	/**
	 * Stays null on a new object; only the reader replaces a missing attribute with "default".
	 */
	private String fastCalculation;

	public String getFastCalculation() {
		return fastCalculation;
	}

	public void setFastCalculation(String fastCalculation) {
		this.fastCalculation = fastCalculation;
	}

	public final static String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	@SuppressWarnings("null")
	public final FormulaType JiBX_X___iolapXML_config_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(this);
		// Missing attributes fall back to the third argument, so an element carrying only
		// expression yields active true, fact and match null, and fast-calculation "default".
		active = ctx.attributeBoolean(null, "active", true);
		fact = ctx.attributeText(null, "fact", null);
		match = ctx.attributeText(null, "match", null);
		expression = ctx.attributeText(null, "expression", null);
		description = ctx.attributeText(null, "description", null);
		fastCalculation = ctx.attributeText(null, "fast-calculation", "default");
		ctx.popObject();
		return this;
	}

	public FormulaType() {
	}

	public static FormulaType JiBX_X___iolapXML_config_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
		return new FormulaType();
	}

	@SuppressWarnings("null")
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// Index 26 must agree with JiBX_getIndex and with marshal, since the context finds this
		// type's handler by that number.
		ctx.getUnmarshaller(26).unmarshal(this, ctx);
		return;
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
		MarshallingContext ictx = ctx;
		ictx.pushObject(this);
		// Written only when false, because a missing active reads back as true.
		if (!active) {
			ictx = ictx.attribute(0, "active", Utility.serializeBoolean(active));
		}
		if (fact != null) {
			ictx = ictx.attribute(0, "fact", fact);
		}
		if (match != null) {
			ictx = ictx.attribute(0, "match", match);
		}
		if (expression != null) {
			ictx = ictx.attribute(0, "expression", expression);
		}
		if (description != null) {
			ictx = ictx.attribute(0, "description", description);
		}
		if (fastCalculation != null) {
			String fast = fastCalculation;
			// A mode equal to "default" is omitted, so reading and writing back an element without
			// this attribute leaves it without one.
			if (!Utility.isEqual(fast, "default")) ictx.attribute(0, "fast-calculation", fast);
		}
		ctx.popObject();
		return;
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(26, "de.dorlevex.xml.data.config.FormulaType").marshal(this, ctx);
		return;
	}

	public int JiBX_getIndex() {
		return 26;
	}
}
