/*
 * Reads and writes an AliasType as an "alias" element in no namespace whose data travels only in
 * attributes.
 */
package de.dorlevex.xml.data.config;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_config_xmlAliasType_access implements IUnmarshaller, IMarshaller {

	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {

		return ctx.isAt(null, "alias");
	}

	/**
	 * Uses the object passed in when it is not null, otherwise creates a new one. It reads the
	 * attributes, then moves past the element without reading any child content.
	 */
	public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {

		AliasType inst = (AliasType) obj;
		UnmarshallingContext ctx = (UnmarshallingContext) ictx;
		if (inst == null) {
			inst = AliasType.JiBX_X___iolapXML_config_xml_newinstance_2_0(ctx);
		}
		ctx.parseToStartTag(null, "alias");
		inst = inst.JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(ctx);

		ctx.parsePastStartTag(null, "alias");

		ctx.parsePastCurrentEndTag(null, "alias");
		return inst;

	}

	/**
	 * Answers true for every index.
	 */
	public final boolean isExtension(int index) {

		return true;
	}

	public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {

		AliasType inst = (AliasType) obj;
		MarshallingContext ctx = (MarshallingContext) ictx;
		ctx.startTagAttributes(0, "alias");
		inst.JiBX_X___iolapXML_config_xml_marshalAttr_2_0(ctx);

		// Closes the element as empty, so nothing is nested inside it.
		ctx.closeStartEmpty();

	}
}
