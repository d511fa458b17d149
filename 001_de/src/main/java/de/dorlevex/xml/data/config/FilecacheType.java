/*
 * Holds one file-cache entry of the configuration (name, match, cron schedule, max-age,
 * description and active flag) and maps it to and from XML attributes through the JiBX runtime.
 * unmarshal and marshal hand the object to the context's handlers registered under index 27, and
 * the attribute reader and writer below carry the field mapping. Defaults agree on both sides: a
 * missing cron reads as "*" and a missing active as true, and the writer leaves out those same
 * values, so a read-then-write round trip adds no attributes. The reader never calls validate,
 * which checks the loaded values on its own.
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

public class FilecacheType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	private String name;
	private String match;

	/**
	 * Matches the reader's fallback for "cron", so a fresh object and one read from an element
	 * without that attribute hold the same value.
	 */
	private String cron = "*";
	private String filename;
	private Integer maxage;

	private boolean active = true;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public String getMatch() {
		return this.match;
	}

	public void setCron(String cron) {
		this.cron = cron;
	}

	public String getCron() {
		return this.cron;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setMaxage(Integer maxage) {
		this.maxage = maxage;
	}

	public Integer getMaxage() {
		return this.maxage;
	}

	/**
	 * Only name is required; maxage may be absent, but when set it must be zero or more, so 0
	 * passes and -1 is rejected.
	 */
	public void validate() throws XMLValidationException {
		if (name == null) {
			throw new XMLValidationException("No name defined");
		}
		if (maxage != null && maxage.intValue() < 0) {
			throw new XMLValidationException("Invalid max-age");
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String description;
	public final static String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	@SuppressWarnings("null")
	public final FilecacheType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException {
		// The object stays pushed while the attributes are read and is popped before returning;
		// each attribute is optional, and the third argument is stored when it is absent.
		ctx.pushTrackedObject(this);
		active = ctx.attributeBoolean(null, "active", true);
		name = ctx.attributeText(null, "name", null);
		match = ctx.attributeText(null, "match", null);
		setCron(ctx.attributeText(null, "cron", "*"));
		String maxageAttr = ctx.attributeText(null, "maxage", null);
		// The text is parsed with Integer, so "30" becomes 30, while a non-numeric value such as
		// "abc" throws NumberFormatException rather than JiBXException.
		setMaxage(maxageAttr == null ? null : new Integer(maxageAttr));
		description = ctx.attributeText(null, "description", null);
		ctx.popObject();
		return this;
	}

	public FilecacheType() {
	}

	public static FilecacheType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException {
		return new FilecacheType();
	}

	@SuppressWarnings("null")
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// Index 27 must agree with JiBX_getIndex and with the index used in marshal, because the
		// context looks up this type's handler by that number.
		ctx.getUnmarshaller(27).unmarshal(this, ctx);
		return;
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		MarshallingContext ictx = ctx;
		ictx.pushObject(this);
		// active is written only when false, since the reader treats a missing attribute as true.
		if (!active) {
			ictx = ictx.attribute(0, "active", Utility.serializeBoolean(active));
		}
		if (name != null) {
			ictx = ictx.attribute(0, "name", name);
		}
		if (match != null) {
			ictx = ictx.attribute(0, "match", match);
		}
		if (cron != null) {
			String cronAttr = cron;
			// A cron equal to the default "*" is left out; any other value, e.g. "0 2 * * *", is
			// written.
			if (!Utility.isEqual(cronAttr, "*")) {
				ictx = ictx.attribute(0, "cron", cronAttr);
			}
		}
		if (maxage != null) {
			ictx = ictx.attribute(0, "maxage", maxage.toString());
		}
		if (description != null) {
			ictx = ictx.attribute(0, "description", description);
		}
		ctx.popObject();
		return;
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(27, "de.dorlevex.xml.data.config.FilecacheType").marshal(this, ctx);
		return;
	}

	public int JiBX_getIndex() {
		return 27;
	}
}
