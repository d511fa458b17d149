/*
 * Holds a dimension name and a mode for one configuration entry and maps both to XML attributes
 * through JiBX. Reading starts at unmarshal, which hands this object to the context's unmarshaller
 * at index 24. Writing starts at marshal, which hands it to the marshaller at the same index. The
 * attribute reader and writer below each push this object onto the context's object stack before
 * touching attributes and pop it afterwards. The mode default "rollup" is filled in on read and
 * left out on write, so it survives a round trip without appearing in the output.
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

public class StoredimensionType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	private String dimension;
	private String mode;

	public void validate() throws XMLValidationException {

	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	/**
	 * Returns the same index that unmarshal and marshal pass to the context, so the three values
	 * must stay equal.
	 */
	public int JiBX_getIndex() {
		return 24;

	}

	public static StoredimensionType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new StoredimensionType();
	}

	public final StoredimensionType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		dimension =

		ctx.attributeText(null, "dimension", null);

		// A missing mode attribute yields "rollup", while a missing dimension stays null.
		mode =

		ctx.attributeText(null, "mode", "rollup");

		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(24).unmarshal(this, ctx);
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext context = ctx;
		if (dimension != null) {
			context = context.attribute(0, "dimension", dimension);
		}
		// "rollup" is the default and is not written
		if (mode != null) {
			String mode_value = mode;
			// Only a non-default mode is written. "rollup" produces no attribute, and neither does
			// null, which a later read turns into "rollup".
			if (!Utility.isEqual(mode_value, "rollup")) {
				context.attribute(0, "mode", mode_value);
			}
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(24, "de.dorlevex.xml.data.config.StoredimensionType").marshal(this, ctx);
	}
}
