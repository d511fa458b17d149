/*
 * Holds a single name and value pair, read from and written to XML attributes through JiBX, and
 * any state passes validation.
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

/**
 * Defines a name-value-pair
 *
 */
public class WbinfoType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	
	/**
	 * Read from the required "name" attribute.
	 */
	private String name;
	
	/**
	 * Read from the required "value" attribute.
	 */
	private String value;

	/**
	 * Names the same JiBX binding factory used by the other config types.
	 */
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	public void setName(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setValue(final String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public void validate() throws XMLValidationException {
		// nothing to validate here
	}

	public static WbinfoType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException {
		return new WbinfoType();
	}

	/**
	 * Uses the attributeText overload without a default, so JiBX treats both attributes as
	 * required.
	 */
	public final WbinfoType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(this);
		name = ctx.attributeText(null, "name");
		value = ctx.attributeText(null, "value");
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// Index 28 is the one JiBX_getIndex returns.
		ctx.getUnmarshaller(28).unmarshal(this, ctx);
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		// Writes name and then value on every call, chaining because attribute returns the
		// context.
		ctx.attribute(0, "name", name).attribute(0, "value", value);
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		// Looks up the marshaller at index 28 together with this class's name.
		ctx.getMarshaller(28, "de.dorlevex.xml.data.config.WbinfoType").marshal(this, ctx);
	}

	public int JiBX_getIndex() {
		return 28;
	}
}
