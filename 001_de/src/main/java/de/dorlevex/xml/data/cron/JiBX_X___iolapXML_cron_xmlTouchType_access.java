/*
 * Reads and writes a "touch" XML element for TouchType through the JiBX runtime. isPresent checks
 * whether the parser is at that element. unmarshal gets a TouchType, lets it read its own
 * attributes, then moves past the element. marshal has the bean write its attributes and closes
 * the tag as empty, so the element carries attributes only.
 */
package de.dorlevex.xml.data.cron;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_cron_xmlTouchType_access implements
		IUnmarshaller, IMarshaller {
	public final boolean isPresent(IUnmarshallingContext in)
			throws JiBXException {
		return in.isAt(null, "touch");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext in)
			throws JiBXException {
		UnmarshallingContext ictx = (UnmarshallingContext)in;
		TouchType inst;
		// A null obj means the caller wants a new instance from TouchType's factory; otherwise the
		// given instance is filled in place and returned.
		if (obj == null) {
			inst = TouchType.JiBX_X___iolapXML_cron_xml_newinstance_1_0(ictx);
		} else {
			inst = (TouchType)obj;
		}
		ictx.parseToStartTag(null, "touch");
		inst = inst.JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(ictx);
		// Attributes are read while the parser still sits on the start tag, so this step must
		// follow unmarshalAttr.
		ictx.parsePastStartTag(null, "touch");
		ictx.parsePastCurrentEndTag(null, "touch");
		return inst;
	}

	public final void marshal(Object obj, IMarshallingContext out)
			throws JiBXException {
		TouchType inst = (TouchType)obj;
		MarshallingContext ictx = (MarshallingContext)out;
		ictx.startTagAttributes(0, "touch");
		inst.JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(ictx);
		// Writes "<touch .../>" with no body, matching the unmarshal side that expects the end tag
		// right after the start tag.
		ictx.closeStartEmpty();
	}

	public final boolean isExtension(int mode) {
		return true;
	}
}
