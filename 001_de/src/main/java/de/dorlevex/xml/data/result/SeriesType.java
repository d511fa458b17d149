/*
 * Holds a series of ValueType entries with height, header and hidden settings, and converts it to
 * and from an XML series element through the JiBX runtime. Reading runs in two steps: the
 * unmarshalAttr method fills the attributes, then the unmarshal method fills the child values.
 * Writing is split the same way. The public unmarshal and marshal methods only delegate to the
 * handler registered under index 11.
 */
package de.dorlevex.xml.data.result;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * @prefix:ELEMENT:none:series ATTRIBUTE:none:height ATTRIBUTE:none:header
 *                             ATTRIBUTE:none:hidden a series of values
 *
 */
public class SeriesType implements Serializable, IUnmarshallable, IMarshallable {
	private static final long serialVersionUID = 1L;

	/**
	 * Swaps a null list for an empty one, because reading an element with no value children sets
	 * values to null; callers of this getter therefore never get null.
	 */
	public ArrayList<ValueType> getValues() {
		if (values == null) {
			values = new ArrayList<ValueType>();
		}
		return this.values;
	}

	public int height;
	public boolean header;
	public boolean hidden;

	public ArrayList<ValueType> values = new ArrayList<ValueType>();

	// -- factory support --//

	public static SeriesType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new SeriesType();
	}

	// -- unmarshalling for element series --//

	public final SeriesType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		this.height = ctx.attributeInt(null, "height", 0);
		this.header = ctx.attributeBoolean(null, "header", false);
		this.hidden = ctx.attributeBoolean(null, "hidden", false);
		ctx.popObject();
		return this;
	}

	public final SeriesType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(this);
		// Asks the ValueType unmarshaller (index 12, the same index ValueType.JiBX_getIndex
		// returns) whether a value element comes next. If one does, an existing list is reused and
		// appended to, or else the adapter makes a new one. With no value element at all, the
		// field becomes null rather than an empty list.
		this.values = ((ctx.getUnmarshaller(12)).isPresent(ctx) ? JiBX_MungeAdapter
				.JiBX_X___iolapXML_result_xml_unmarshal_1_6(
						(this.values != null ? this.values : JiBX_MungeAdapter
								.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx)), ctx) : null);
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
		org.jibx.runtime.IUnmarshaller munged = ictx.getUnmarshaller(11);
		munged.unmarshal(this, ictx);
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

	// -- marshalling for element series --//

	public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext current = ctx;
		// Attributes equal to the read defaults of 0 and false are left out, so reading the output
		// back restores the same values.
		if (this.height != 0) {
			current = current.attribute(0, "height", Utility.serializeInt(this.height));
		}
		if (this.header) {
			current = current.attribute(0, "header", Utility.serializeBoolean(this.header));
		}
		if (this.hidden) {
			current = current.attribute(0, "hidden", Utility.serializeBoolean(this.hidden));
		}
		ctx.popObject();
	}

	public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(this);
		// A null list writes no children, which matches the null that reading stores when no value
		// element is present.
		if (this.values != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_7(this.values, ctx);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException {
		org.jibx.runtime.IMarshaller mapped = ictx.getMarshaller(11, "de.dorlevex.xml.data.result.SeriesType");
		mapped.marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 11;
	}
}
