/*
 * Holds one access grant, an action limited to "read" or "write" plus an expression, and maps it
 * to and from XML attributes through the JiBX runtime under binding index 10. The attribute reader
 * goes through setAction, so a bad action in the XML fails while reading. A missing action means
 * "read" everywhere: in the field default, in the setter on null, in the reader's fallback, and in
 * the writer, which leaves "read" out.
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

public class GrantType extends ValidateableXmlClass implements IUnmarshallable, IMarshallable {
	private String action = "read";
	private String expression;

	public GrantType() {
	}

	/**
	 * null resets to "read"; "read" and "write" are stored as given; anything else, even "Read" in
	 * another case, throws RuntimeException and leaves the previous action in place.
	 */
	public void setAction(String action) {
		if (action == null) {
			this.action = "read"; //$NON-NLS-1$
		} else if (action.equals("read") || action.equals("write")) { //$NON-NLS-1$ //$NON-NLS-2$
			this.action = action;
		} else {
			throw new RuntimeException("Invalud grant-action"); //$NON-NLS-1$
		}
	}

	public String getAction() {
		return this.action;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getExpression() {
		return this.expression;
	}

	/**
	 * Nothing to check, since the setter already restricts the action and expression may be null.
	 */
	public void validate() throws XMLValidationException {
	}

	public final static String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|"; //$NON-NLS-1$

	@SuppressWarnings("null")
	public final GrantType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(this);
		// A RuntimeException from setAction is not a JiBXException and passes straight out of this
		// method.
		setAction(ctx.attributeText(null, "action", "read")); //$NON-NLS-1$ //$NON-NLS-2$
		expression = ctx.attributeText(null, "expression", null); //$NON-NLS-1$
		ctx.popObject();
		return this;
	}

	public static GrantType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException {
		return new GrantType();
	}

	@SuppressWarnings("null")
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(10).unmarshal(this, ctx);
		return;
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		MarshallingContext ictx = ctx;
		ictx.pushObject(this);
		if (action != null) {
			String actionAttr = action;
			// The default "read" is omitted, so only "write" is ever written here.
			if (!Utility.isEqual(actionAttr, "read")) { //$NON-NLS-1$
				ictx = ictx.attribute(0, "action", actionAttr); //$NON-NLS-1$
			}
		}
		if (expression != null) {
			ictx.attribute(0, "expression", expression); //$NON-NLS-1$
		}
		ctx.popObject();
		return;
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(10, "de.dorlevex.xml.data.config.GrantType").marshal(this, ctx); //$NON-NLS-1$
		return;
	}

	@Override
	public int JiBX_getIndex() {
		return 10;
	}
}
