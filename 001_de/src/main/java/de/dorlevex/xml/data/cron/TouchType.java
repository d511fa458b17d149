/*
 * Holds a touch cron task: an active flag plus pattern, query and iteration strings. JiBX reads
 * and writes them as attributes of the "touch" element. The access class in this package calls
 * newinstance and unmarshalAttr when parsing, and marshalAttr when writing. The bean's own
 * unmarshal and marshal go through the context's entry at index 2. Attributes equal to their read
 * defaults are not written, so a write-then-read cycle gives back the same values.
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

public class TouchType implements CronTask, Serializable, ReflectedBean,
		IUnmarshallable, IMarshallable {

	/**
	 * Starts false, but the binding default is true, so a new TouchType() differs from a parsed
	 * element that lacks "active".
	 */
	private boolean active;
	private String pattern;
	private String query;
	private String iteration;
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

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * Each call creates a manager of TouchType via GWT.create and binds it to this bean.
	 */
	public BeanManager<?> getBeanManager() {
		BeanManager<TouchType> bm = GWT.create(TouchType.class);
		bm.setBean(this);

		return bm;
	}

	public static TouchType JiBX_X___iolapXML_cron_xml_newinstance_1_0(
			UnmarshallingContext ictx) throws JiBXException {
		return new TouchType();
	}

	public final TouchType JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(
			UnmarshallingContext ictx) throws JiBXException {
		// Tracks this bean as current during attribute reads, paired with popObject below.
		ictx.pushTrackedObject(this);
		// Absent "active" reads as true; absent text attributes read as null.
		this.active = ictx.attributeBoolean(null, "active", true);
		this.pattern = ictx.attributeText(null, "pattern", null);
		this.query = ictx.attributeText(null, "query", null);
		this.iteration = ictx.attributeText(null, "iteration", null);
		ictx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext in) throws JiBXException {
		// Passes this so unmarshaller 2 fills this instance.
		in.getUnmarshaller(2).unmarshal(this, in);
	}

	// attributes equal to their binding defaults are not written
	public final void JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext out = ctx;
		// Only false is written, since true is restored on read.
		if (!this.active) {
			out = out.attribute(0, "active", Utility.serializeBoolean(this.active));
		}
		if (this.pattern != null) {
			out = out.attribute(0, "pattern", this.pattern);
		}
		if (this.query != null) {
			out = out.attribute(0, "query", this.query);
		}
		if (this.iteration != null) {
			// The last attribute call's return value is not reassigned, since nothing follows it.
			out.attribute(0, "iteration", this.iteration);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext out) throws JiBXException {
		out.getMarshaller(2, "de.dorlevex.xml.data.cron.TouchType").marshal(this, out);
	}

	/**
	 * Must stay 2 to match the index used in unmarshal and marshal.
	 */
	public int JiBX_getIndex() {
		return 2;
	}
}
