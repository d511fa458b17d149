/*
 * Holds the settings of a send cron task: what to run, how to format it, and who receives it. JiBX
 * maps each setting to an XML attribute. The context's unmarshaller at index 3 builds the bean
 * through newinstance and fills it through unmarshalAttr. Marshaller index 3 writes it back
 * through marshalAttr, which skips any attribute equal to its read default. getBeanManager binds
 * the bean to a GWT-created BeanManager.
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

public class SendType implements CronTask, Serializable, ReflectedBean,
		IUnmarshallable, IMarshallable {

	/**
	 * The field starts false while the binding default is true, so a new SendType() is inactive
	 * but a parsed one without "active" is active.
	 */
	private boolean active;
	private String pattern;
	private String query;
	private String queryString;
	private String iteration;
	private boolean onassertion;
	private String from;
	private String recipients;
	private String topic;
	/**
	 * Null on a new instance, though parsing an element without "format" gives "pdf".
	 */
	private String format;
	private String body;
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlFactory|";

	/**
	 * JBI setter: recipients
	 */
	public void setRecipients(String recipients) {
		this.recipients = recipients;
	}
	
	public String getRecipients() {
		return recipients;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQuery() {
		return this.query;
	}

	public void setIteration(String iteration) {
		this.iteration = iteration;
	}

	public String getIteration() {
		return this.iteration;
	}

	public void setOnassertion(boolean onassertion) {
		this.onassertion = onassertion;
	}

	public boolean isOnassertion() {
		return this.onassertion;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFrom() {
		return this.from;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getTopic() {
		return this.topic;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * Each call creates a manager of SendType via GWT.create and binds it to this instance.
	 */
	public BeanManager<?> getBeanManager() {
		BeanManager<SendType> bm = GWT.create(SendType.class);
		bm.setBean(this);

		return bm;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}
	
	public String getQueryString() {
		return queryString;
	}

	public static SendType JiBX_X___iolapXML_cron_xml_newinstance_1_0(
			UnmarshallingContext ictx) throws JiBXException {
		return new SendType();
	}

	public final SendType JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(
			UnmarshallingContext ictx) throws JiBXException {
		// Tracks this bean as the current object while attributes are read, paired with popObject
		// below.
		ictx.pushTrackedObject(this);
		this.active = ictx.attributeBoolean(null, "active", true);
		this.pattern = ictx.attributeText(null, "pattern", null);
		this.query = ictx.attributeText(null, "query", null);
		// The field queryString is stored under the hyphenated name "query-string".
		this.queryString = ictx.attributeText(null, "query-string", null);
		this.iteration = ictx.attributeText(null, "iteration", null);
		this.from = ictx.attributeText(null, "from", null);
		this.onassertion = ictx.attributeBoolean(null, "onassertion", false);
		this.topic = ictx.attributeText(null, "topic", null);
		this.body = ictx.attributeText(null, "body", null);
		// The only text attribute with a non-null default: an absent "format" reads as "pdf".
		this.format = ictx.attributeText(null, "format", "pdf");
		this.recipients = ictx.attributeText(null, "recipients", null);
		ictx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext in) throws JiBXException {
		// Hands this instance to unmarshaller 3 so it is filled in place.
		in.getUnmarshaller(3).unmarshal(this, in);
	}

	// attributes equal to their binding defaults are not written
	public final void JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext out = ctx;
		// Only false is written since true is the read default.
		if (!this.active) {
			out = out.attribute(0, "active", Utility.serializeBoolean(this.active));
		}
		if (this.pattern != null) {
			out = out.attribute(0, "pattern", this.pattern);
		}
		if (this.query != null) {
			out = out.attribute(0, "query", this.query);
		}
		if (this.queryString != null) {
			out = out.attribute(0, "query-string", this.queryString);
		}
		if (this.iteration != null) {
			out = out.attribute(0, "iteration", this.iteration);
		}
		if (this.from != null) {
			out = out.attribute(0, "from", this.from);
		}
		if (this.onassertion) {
			out = out.attribute(0, "onassertion", Utility.serializeBoolean(this.onassertion));
		}
		if (this.topic != null) {
			out = out.attribute(0, "topic", this.topic);
		}
		if (this.body != null) {
			out = out.attribute(0, "body", this.body);
		}
		// "pdf" is left out because reading restores it. For example, format "xls" writes
		// format="xls", while "pdf" writes nothing. A null format is also left out, so it reads
		// back as "pdf", not null.
		if (this.format != null && !Utility.isEqual(this.format, "pdf")) {
			out = out.attribute(0, "format", this.format);
		}
		if (this.recipients != null) {
			out.attribute(0, "recipients", this.recipients);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext out) throws JiBXException {
		out.getMarshaller(3, "de.dorlevex.xml.data.cron.SendType").marshal(this, out);
	}

	/**
	 * Must stay 3 to match the index used in unmarshal and marshal.
	 */
	public int JiBX_getIndex() {
		return 3;
	}
}
