/*
 * Holds the name of a model to include in the configuration and maps it to and from a single model
 * attribute through the JiBX runtime under binding index 1. unmarshal and marshal hand the object
 * to the context's handlers for that index, and the attribute reader and writer below carry the
 * field mapping. validate rejects an entry without a model; the reader never calls it, so a
 * missing attribute shows up only when validate runs.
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

public class IncludeType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	private String model;

	public void setModel(String model) {
		this.model = model;
	}

	public String getModel() {
		return this.model;
	}

    public void validate() throws XMLValidationException {
    	// Only null fails; an empty model string is accepted.
    	if (model==null) throw new XMLValidationException("No import-model defined");
    }

	public final static String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	@SuppressWarnings("null")
	public final IncludeType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(this);
		// With no model attribute the field becomes null, which validate later rejects.
		model = ctx.attributeText(null, "model", null);
		ctx.popObject();
		return this;
	}

	public IncludeType() {
	}

	public static IncludeType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException {
		return new IncludeType();
	}

	@SuppressWarnings("null")
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(1).unmarshal(this, ctx);
		return;
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		MarshallingContext ictx = ctx;
		ictx.pushObject(this);
		// Omitted when null, matching the reader's null fallback.
		if (model != null) {
			ctx.attribute(0, "model", model);
		}
		ictx.popObject();
		return;
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(1, "de.dorlevex.xml.data.config.IncludeType").marshal(this, ctx);
		return;
	}

	@Override
	public int JiBX_getIndex() {
		return 1;
	}
}
