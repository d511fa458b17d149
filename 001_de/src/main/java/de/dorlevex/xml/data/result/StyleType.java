/*
 * Carries the sixteen optional text settings of one style element and converts them between Java
 * fields and XML attributes with the JiBX runtime. The settings are an id plus alignment, colour,
 * background, font, and per-side border and padding values. Reading fills every field from its
 * attribute in one pass, and an absent attribute gives null. Writing emits only the non-null
 * fields, so a read followed by a write keeps exactly the attributes that were present. The
 * element has no child content, so only attribute methods exist. The unmarshal and marshal methods
 * delegate to the handler registered under index 6.
 */
package de.dorlevex.xml.data.result;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * @prefix:ELEMENT:none:style ATTRIBUTE:none:id ATTRIBUTE:none:align
 *                            ATTRIBUTE:none:valign ATTRIBUTE:none:color
 *                            ATTRIBUTE:none:background ATTRIBUTE:none:font
 *                            ATTRIBUTE:none:font-size ATTRIBUTE:none:font-weight
 *                            ATTRIBUTE:none:leftborder ATTRIBUTE:none:rightborder
 *                            ATTRIBUTE:none:topborder ATTRIBUTE:none:bottomborder
 *                            ATTRIBUTE:none:leftpadding ATTRIBUTE:none:rightpadding
 *                            ATTRIBUTE:none:toppadding ATTRIBUTE:none:bottompadding
 *                            the style element holds the styling values of a style
 *
 */
public class StyleType implements Serializable, IUnmarshallable, IMarshallable {
	private static final long serialVersionUID = 1L;

	/**
	 * All settings are kept as plain strings, and neither the reader nor the writer checks units,
	 * colours or allowed words, so any attribute text passes through unchanged.
	 */
	public String id;
	public String align;
	public String valign;
	public String color;
	public String background;
	public String font;
	/**
	 * The Java names are camel case, while the XML attributes are hyphenated as font-size and
	 * font-weight. That mapping exists only in the attribute calls below, so a rename must change
	 * both the reader and the writer.
	 */
	public String fontSize;
	public String fontWeight;

	/**
	 * Padding fields are declared before the border fields, but both the reader and the writer
	 * handle borders first. Attribute order in the output follows the writer, not this declaration
	 * order.
	 */
	public String leftpadding;
	public String rightpadding;
	public String toppadding;
	public String bottompadding;

	public String leftborder;
	public String rightborder;
	public String topborder;
	public String bottomborder;

	// -- factory support --//

	public static StyleType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new StyleType();
	}

	// -- unmarshalling for element style --//

	public final StyleType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		// Every read uses a null default, so a missing attribute leaves null. An empty attribute
		// gives an empty string, which the writer then emits again as an empty attribute.
		ctx.pushTrackedObject(this);
		this.id = ctx.attributeText(null, "id", null);
		this.align = ctx.attributeText(null, "align", null);
		this.valign = ctx.attributeText(null, "valign", null);
		this.color = ctx.attributeText(null, "color", null);
		this.background = ctx.attributeText(null, "background", null);
		this.font = ctx.attributeText(null, "font", null);
		this.fontSize = ctx.attributeText(null, "font-size", null);
		this.fontWeight = ctx.attributeText(null, "font-weight", null);
		this.leftborder = ctx.attributeText(null, "leftborder", null);
		this.rightborder = ctx.attributeText(null, "rightborder", null);
		this.topborder = ctx.attributeText(null, "topborder", null);
		this.bottomborder = ctx.attributeText(null, "bottomborder", null);
		this.leftpadding = ctx.attributeText(null, "leftpadding", null);
		this.rightpadding = ctx.attributeText(null, "rightpadding", null);
		this.toppadding = ctx.attributeText(null, "toppadding", null);
		this.bottompadding = ctx.attributeText(null, "bottompadding", null);
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
		org.jibx.runtime.IUnmarshaller munged = ictx.getUnmarshaller(6);
		munged.unmarshal(this, ictx);
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

	// -- marshalling for element style --//

	public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext current = ctx;
		// Each attribute is written only when its field is non-null. The order of these blocks
		// fixes the attribute order in the produced XML, starting with id.
		if (this.id != null) {
			current = current.attribute(0, "id", this.id);
		}
		if (this.align != null) {
			current = current.attribute(0, "align", this.align);
		}
		if (this.valign != null) {
			current = current.attribute(0, "valign", this.valign);
		}
		if (this.color != null) {
			current = current.attribute(0, "color", this.color);
		}
		if (this.background != null) {
			current = current.attribute(0, "background", this.background);
		}
		if (this.font != null) {
			current = current.attribute(0, "font", this.font);
		}
		if (this.fontSize != null) {
			current = current.attribute(0, "font-size", this.fontSize);
		}
		if (this.fontWeight != null) {
			current = current.attribute(0, "font-weight", this.fontWeight);
		}
		if (this.leftborder != null) {
			current = current.attribute(0, "leftborder", this.leftborder);
		}
		if (this.rightborder != null) {
			current = current.attribute(0, "rightborder", this.rightborder);
		}
		if (this.topborder != null) {
			current = current.attribute(0, "topborder", this.topborder);
		}
		if (this.bottomborder != null) {
			current = current.attribute(0, "bottomborder", this.bottomborder);
		}
		if (this.leftpadding != null) {
			current = current.attribute(0, "leftpadding", this.leftpadding);
		}
		if (this.rightpadding != null) {
			current = current.attribute(0, "rightpadding", this.rightpadding);
		}
		if (this.toppadding != null) {
			current = current.attribute(0, "toppadding", this.toppadding);
		}
		if (this.bottompadding != null) {
			current = current.attribute(0, "bottompadding", this.bottompadding);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException {
		// Index 6 must stay equal to JiBX_getIndex and to the index used in unmarshal, or the
		// wrong handler is looked up.
		org.jibx.runtime.IMarshaller mapped = ictx.getMarshaller(6, "de.dorlevex.xml.data.result.StyleType");
		mapped.marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 6;
	}
}
