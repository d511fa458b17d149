/*
 * Holds a fact name and an aggregation setting for one configuration entry and maps both to XML
 * attributes through JiBX. Index 25 links this class to its marshaller and unmarshaller. The
 * unmarshal and marshal entry points pass control to the context's handler for that index; the
 * newinstance factory and the attribute reader and writer here are the steps it can call. The
 * aggregation default "auto" is supplied on read and suppressed on write, and validate puts no
 * condition on either field.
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

public class StorefactType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	private String fact;
	private String aggregation;

	public void validate() throws XMLValidationException {

	}

	public String getFact() {
		return fact;
	}

	public void setFact(String fact) {
		this.fact = fact;
	}

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	/**
	 * Must match the index used by unmarshal and marshal below.
	 */
	public int JiBX_getIndex() {
		return 25;

	}

	public static StorefactType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new StorefactType();
	}

	public final StorefactType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		fact =

		ctx.attributeText(null, "fact", null);

		// An absent aggregation reads as "auto", and an absent fact reads as null.
		aggregation =

		ctx.attributeText(null, "aggregation", "auto");

		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(25).unmarshal(this, ctx);
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext context = ctx;
		if (fact != null) {
			context = context.attribute(0, "fact", fact);
		}
		// "auto" is the default and is not written
		if (aggregation != null) {
			String aggregation_value = aggregation;
			// For example, an aggregation of "max" writes aggregation="max". Both "auto" and null
			// write nothing and read back as "auto".
			if (!Utility.isEqual(aggregation_value, "auto")) {
				context.attribute(0, "aggregation", aggregation_value);
			}
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(25, "de.dorlevex.xml.data.config.StorefactType").marshal(this, ctx);
	}
}
