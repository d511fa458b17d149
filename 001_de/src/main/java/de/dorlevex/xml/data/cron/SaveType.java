/*
 * Holds the settings of a save cron task and maps each one to an XML attribute with JiBX.
 * Unmarshalling goes through the context's unmarshaller at index 1, which creates the bean with
 * newinstance and fills it with unmarshalAttr. Marshalling goes through marshaller index 1 and
 * marshalAttr. marshalAttr leaves out attributes that equal their read defaults, so reading back
 * gives the same values. getBeanManager wraps the bean in a GWT-created BeanManager for generic
 * property access.
 */
package de.dorlevex.xml.data.cron;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class SaveType implements CronTask, Serializable, ReflectedBean,
		IUnmarshallable, IMarshallable {

	/**
	 * The field starts false but the binding default is true. So new SaveType() is inactive, while
	 * a parsed element without "active" is active.
	 */
	private boolean active;
	private String pattern;
	private String query;
	private String iteration;
	/**
	 * Matches the binding default of false, so a new instance and a parsed element without the
	 * attribute agree.
	 */
	private boolean onassertion = false;
	private String filename;
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlFactory|";

	/**
	 * JBI setter: active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * JBI getter: active
	 */
	public boolean isActive() {
		return this.active;
	}

	/**
	 * JBI setter: query
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * JBI getter: query
	 */
	public String getQuery() {
		return this.query;
	}

	/**
	 * JBI setter: iteration
	 */
	public void setIteration(String iteration) {
		this.iteration = iteration;
	}

	/**
	 * JBI getter: iteration
	 */
	public String getIteration() {
		return this.iteration;
	}

	/**
	 * JBI setter: onassertion
	 */
	public void setOnassertion(boolean onassertion) {
		this.onassertion = onassertion;
	}

	/**
	 * JBI getter: onassertion
	 */
	public boolean isOnassertion() {
		return this.onassertion;
	}

	/**
	 * JBI setter: filename
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	/**
	 * JBI getter: filename
	 */
	public String getFilename() {
		return this.filename;
	}

	public boolean isAddExtension() {
		return addExtension;
	}

	public void setAddExtension(boolean addExtension) {
		this.addExtension = addExtension;
	}
	/**
	 * Declared after its accessors; true both here and as the binding default for "add-extension".
	 */
	private boolean addExtension = true;

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * Each call asks GWT.create for a manager of SaveType and binds it to this instance.
	 */
	public BeanManager<?> getBeanManager() {
		BeanManager<SaveType> bm = GWT.create(SaveType.class);
		bm.setBean(this);

		return bm;
	}

	public static SaveType JiBX_X___iolapXML_cron_xml_newinstance_1_0(
			UnmarshallingContext ictx) throws JiBXException {
		return new SaveType();
	}

	public final SaveType JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(
			UnmarshallingContext ictx) throws JiBXException {
		// Makes this bean the tracked current object while its attributes are read; the popObject
		// below must pair with it.
		ictx.pushTrackedObject(this);
		// A missing attribute falls back to the third argument, so an absent "active" gives true
		// and absent text attributes give null.
		this.active = ictx.attributeBoolean(null, "active", true);
		this.pattern = ictx.attributeText(null, "pattern", null);
		this.query = ictx.attributeText(null, "query", null);
		this.filename = ictx.attributeText(null, "filename", null);
		this.iteration = ictx.attributeText(null, "iteration", null);
		this.onassertion = ictx.attributeBoolean(null, "onassertion", false);
		// The XML name is hyphenated, unlike the field name.
		this.addExtension = ictx.attributeBoolean(null, "add-extension", true);
		ictx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext in) throws JiBXException {
		// Passes this so the registered unmarshaller fills this instance instead of making a new
		// one.
		in.getUnmarshaller(1).unmarshal(this, in);
	}

	// attributes equal to their binding defaults are not written
	public final void JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext out = ctx;
		// Only false is written because true is the read default. For example, active=false yields
		// active="false", while active=true writes nothing.
		if (!this.active) {
			out = out.attribute(0, "active", Utility.serializeBoolean(this.active));
		}
		if (this.pattern != null) {
			out = out.attribute(0, "pattern", this.pattern);
		}
		if (this.query != null) {
			out = out.attribute(0, "query", this.query);
		}
		if (this.filename != null) {
			out = out.attribute(0, "filename", this.filename);
		}
		if (this.iteration != null) {
			out = out.attribute(0, "iteration", this.iteration);
		}
		if (this.onassertion) {
			out = out.attribute(0, "onassertion", Utility.serializeBoolean(this.onassertion));
		}
		if (!this.addExtension) {
			// The last attribute call's return is not kept, since nothing else is written after
			// it.
			out.attribute(0, "add-extension", Utility.serializeBoolean(this.addExtension));
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext out) throws JiBXException {
		out.getMarshaller(1, "de.dorlevex.xml.data.cron.SaveType").marshal(this, out);
	}

	/**
	 * Must stay 1 to match the index used by unmarshal and marshal.
	 */
	public int JiBX_getIndex() {
		return 1;
	}
}
