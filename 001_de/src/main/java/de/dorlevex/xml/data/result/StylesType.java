/*
 * Wraps a styles element whose children are style entries, keeping them in one list that is filled
 * on read and written back on output through JiBX adapter methods. The class also implements
 * MultipleresultTypeContent, so it can appear among that type's content items. Its entry points
 * delegate to the handler under index 5.
 */
package de.dorlevex.xml.data.result;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * @prefix:ELEMENT:none:styles ELEMENT:none:style the styles element holds
 *                             a list of style elements
 *
 */
public class StylesType implements MultipleresultTypeContent, IUnmarshallable, IMarshallable {
	private static final long serialVersionUID = 1L;

	public ArrayList<StyleType> content = new ArrayList<StyleType>();

	/**
	 * Returns an empty list instead of null, because reading an empty styles element stores null
	 * in content.
	 */
	public ArrayList<StyleType> getContent() {
		if (content == null) {
			content = new ArrayList<StyleType>();
		}
		return this.content;
	}

	// -- factory support --//

	public static StylesType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new StylesType();
	}

	// -- unmarshalling for element styles --//

	public final StylesType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		// If the element ends at once, the list becomes null. Otherwise existing entries are kept
		// and the adapter appends new style children, so reading twice into one instance
		// accumulates entries.
		this.content = (ctx.isEnd() ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_0(
				(this.content != null ? this.content : JiBX_MungeAdapter
						.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx)), ctx));
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
		org.jibx.runtime.IUnmarshaller munged = ictx.getUnmarshaller(5);
		munged.unmarshal(this, ictx);
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

	// -- marshalling for element styles --//

	public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(this);
		// A null list produces a styles element with no children.
		if (this.content != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_0(this.content, ctx);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException {
		org.jibx.runtime.IMarshaller mapped = ictx.getMarshaller(5, "de.dorlevex.xml.data.result.StylesType");
		mapped.marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 5;
	}
}
