/*
 * Describes one value of a result and maps it to the attributes of a value element. Its data
 * covers identifiers, raw and display text, a type, spans, link details, sizes, a style reference
 * and a set of boolean flags. Reading takes every attribute in a single pass with fixed defaults.
 * Writing outputs only the values that differ from those defaults, so a round trip keeps the
 * meaning while dropping redundant attributes. SeriesType uses the same handler index 12 to detect
 * and read its list of values.
 */
package de.dorlevex.xml.data.result;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Every field is public and mutable, and everything except the flags is stored as text, including
 * colspan, rowspan, width and height. No numeric check happens on read or write.
 */
public class ValueType implements Serializable, IUnmarshallable, IMarshallable {
	private static final long serialVersionUID = 1L;
	public static final String FONTWEIGHT_BOLD = "bold";
	public static final String FONTWEIGHT_LIGHTER = "lighter";
	public static final String ALIGN_LEFT = "left";
	public static final String ALIGN_CENTER = "center";
	public static final String ALIGN_RIGHT = "right";
	public static final String VALIGN_TOP = "top";
	public static final String VALIGN_MIDDLE = "middle";
	public static final String VALIGN_BOTTOM = "bottom";

	/**
	 * the identifier
	 */
	public String id;
	/**
	 * the input identifier
	 */
	public String inputid;

	/**
	 * the axis the value belongs to
	 */
	public String axis;
	/**
	 * does the value have drill down functionality
	 */
	public boolean drilldown = false;
	/**
	 * does the value have drill down options
	 */
	public boolean drilldownOptions = false;
	/**
	 * is the value hidden
	 */
	public boolean hidden = false;
	/**
	 * does the value span over more than one cell
	 */
	public boolean spanned = false;
	/**
	 * is the value a header element
	 */
	public boolean header = false;
	/**
	 * is the value a corner element
	 */
	public boolean corner = false;
	/**
	 * should the value be rotated
	 */
	public boolean rotate = false;
	/**
	 * the raw value
	 */
	public String raw;
	/**
	 * the display value
	 */
	public String display;
	/**
	 * the type of the value
	 */
	public String type;
	/**
	 * the colspan value
	 */
	public String colspan;
	/**
	 * the rowspan value
	 */
	public String rowspan;
	/**
	 * the link
	 */
	public String link;
	/**
	 * the parameter used as link parameters
	 */
	public String linkparameters;
	/**
	 * the icon for the link
	 */
	public String linkicon;
	/**
	 * the name of the link
	 */
	public String linkname;
	/**
	 * the link target for the link
	 */
	public String linktarget;

	/**
	 * the assertion
	 */
	public String assertion;
	/**
	 * the width for this ValueType element
	 */
	public String width;

	/**
	 * the height for this ValueType element
	 */
	public String height;

	/**
	 * the style for this ValueType element
	 */
	public String style;

	/**
	 * the picture width
	 */
	public String imageWidth;

	/**
	 * the picture height
	 */
	public String imageHeight;

	// -- factory support --//

	public static ValueType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		// A new instance carries the declared field defaults, but the attribute reader then
		// overwrites every one of them, including type.
		return new ValueType();
	}

	// -- unmarshalling for element value --//

	public final ValueType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		// Each read overwrites its field, so values set on an instance before reading are lost.
		// Text attributes default to null and flags to false when absent.
		ctx.pushTrackedObject(this);
		this.id = ctx.attributeText(null, "id", null);
		this.style = ctx.attributeText(null, "style", null);
		this.axis = ctx.attributeText(null, "axis", null);
		this.hidden = ctx.attributeBoolean(null, "hidden", false);
		this.spanned = ctx.attributeBoolean(null, "spanned", false);
		this.header = ctx.attributeBoolean(null, "header", false);
		this.corner = ctx.attributeBoolean(null, "corner", false);
		this.rotate = ctx.attributeBoolean(null, "rotate", false);
		this.drilldown = ctx.attributeBoolean(null, "drilldown", false);
		// The Java name drilldownOptions maps to the hyphenated attribute drilldown-options, and
		// the writer uses the same spelling.
		this.drilldownOptions = ctx.attributeBoolean(null, "drilldown-options", false);
		this.colspan = ctx.attributeText(null, "colspan", null);
		this.rowspan = ctx.attributeText(null, "rowspan", null);
		this.raw = ctx.attributeText(null, "raw", null);
		this.display = ctx.attributeText(null, "display", null);
		this.link = ctx.attributeText(null, "link", null);
		this.linkparameters = ctx.attributeText(null, "linkparameters", null);
		this.linkicon = ctx.attributeText(null, "linkicon", null);
		this.linkname = ctx.attributeText(null, "linkname", null);
		this.linktarget = ctx.attributeText(null, "linktarget", null);
		this.assertion = ctx.attributeText(null, "assertion", null);
		this.width = ctx.attributeText(null, "width", null);
		this.height = ctx.attributeText(null, "height", null);
		this.inputid = ctx.attributeText(null, "inputid", null);
		// type is the only text attribute with a non-null default. An absent attribute reads as
		// double, so for example a value element with only a raw attribute gets type double, and
		// the writer later omits it again.
		this.type = ctx.attributeText(null, "type", "double");
		// The fields imageWidth and imageHeight map to the all-lowercase attributes imagewidth and
		// imageheight.
		this.imageWidth = ctx.attributeText(null, "imagewidth", null);
		this.imageHeight = ctx.attributeText(null, "imageheight", null);
		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
		org.jibx.runtime.IUnmarshaller munged = ictx.getUnmarshaller(12);
		munged.unmarshal(this, ictx);
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

	// -- marshalling for element value --//

	public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext current = ctx;
		if (this.id != null) {
			current = current.attribute(0, "id", this.id);
		}
		if (this.style != null) {
			current = current.attribute(0, "style", this.style);
		}
		if (this.axis != null) {
			current = current.attribute(0, "axis", this.axis);
		}
		// Flags are written only when true, since false is what the reader assumes for a missing
		// attribute; a false flag and a missing flag therefore look the same.
		if (this.hidden) {
			current = current.attribute(0, "hidden", Utility.serializeBoolean(this.hidden));
		}
		if (this.spanned) {
			current = current.attribute(0, "spanned", Utility.serializeBoolean(this.spanned));
		}
		if (this.header) {
			current = current.attribute(0, "header", Utility.serializeBoolean(this.header));
		}
		if (this.corner) {
			current = current.attribute(0, "corner", Utility.serializeBoolean(this.corner));
		}
		if (this.rotate) {
			current = current.attribute(0, "rotate", Utility.serializeBoolean(this.rotate));
		}
		if (this.drilldown) {
			current = current.attribute(0, "drilldown", Utility.serializeBoolean(this.drilldown));
		}
		if (this.drilldownOptions) {
			current = current.attribute(0, "drilldown-options", Utility
					.serializeBoolean(this.drilldownOptions));
		}
		if (this.colspan != null) {
			current = current.attribute(0, "colspan", this.colspan);
		}
		if (this.rowspan != null) {
			current = current.attribute(0, "rowspan", this.rowspan);
		}
		if (this.raw != null) {
			current = current.attribute(0, "raw", this.raw);
		}
		if (this.display != null) {
			current = current.attribute(0, "display", this.display);
		}
		if (this.link != null) {
			current = current.attribute(0, "link", this.link);
		}
		if (this.linkparameters != null) {
			current = current.attribute(0, "linkparameters", this.linkparameters);
		}
		if (this.linkicon != null) {
			current = current.attribute(0, "linkicon", this.linkicon);
		}
		if (this.linkname != null) {
			current = current.attribute(0, "linkname", this.linkname);
		}
		if (this.linktarget != null) {
			current = current.attribute(0, "linktarget", this.linktarget);
		}
		if (this.assertion != null) {
			current = current.attribute(0, "assertion", this.assertion);
		}
		if (this.width != null) {
			current = current.attribute(0, "width", this.width);
		}
		if (this.height != null) {
			current = current.attribute(0, "height", this.height);
		}
		if (this.inputid != null) {
			current = current.attribute(0, "inputid", this.inputid);
		}
		// Both null and exactly double are left out. For example, type string is written but type
		// double is not, and either case reads back as double.
		if (this.type != null && !Utility.isEqual(this.type, "double")) {
			current = current.attribute(0, "type", this.type);
		}

		if (this.imageWidth != null) {
			current = current.attribute(0, "imagewidth", this.imageWidth);
		}

		if (this.imageHeight != null) {
			current = current.attribute(0, "imageheight", this.imageHeight);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ictx) throws JiBXException {
		// Index 12 here, in unmarshal and in JiBX_getIndex must agree, and SeriesType also looks
		// up index 12 to find its value children.
		org.jibx.runtime.IMarshaller mapped = ictx.getMarshaller(12, "de.dorlevex.xml.data.result.ValueType");
		mapped.marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 12;
	}
}
