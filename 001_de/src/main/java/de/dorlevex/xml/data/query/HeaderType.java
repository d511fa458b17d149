/*
 * Holds one node of a recursive tree of headers, each carrying about seventy optional text
 * attributes for layout, styling, links, drilldown, filtering and sorting, plus an integer
 * z-order. The JiBX methods below copy these fields to and from XML attributes of the same
 * element, and the child headers to and from nested content through JiBX_MungeAdapter. The public
 * unmarshal and marshal entry points look up the JiBX handler registered under index 8, the same
 * index JiBX_getIndex reports. Attribute reading and writing are kept apart from child reading and
 * writing, and each half pushes this object onto the context before it works and pops it
 * afterwards. getBeanManager wraps the instance in a GWT-created BeanManager.
 */
package de.dorlevex.xml.data.query;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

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
 * Serializable so instances can be sent whole, child list included. MultipleQueryContent and
 * ReflectedBean tie it into the query model and the BeanManager access path.
 */
public class HeaderType implements ReflectedBean, IUnmarshallable,
		IMarshallable,Serializable,MultipleQueryContent {

	/**
	 * Child headers of this header, each the same type, so the structure nests to any depth. It
	 * starts as an empty list, but setHeaders(null) or unmarshalling an element with no child
	 * content leaves it null, which getHeaders repairs.
	 */
	private ArrayList<HeaderType> headers = new ArrayList<HeaderType>();
	private String iteration;
	private String filter;
	private String rowFilter;
	private String title;
	private String text;
	private String assertion;
	private String drilldown;
	private String drilldownIteration;
	private String drilldownEncapsulate;
	private String drilldownPrefetch;
	private String drilldownExpansion;
	/**
	 * All values from here on except zOrder are raw strings with no parsing or validation:
	 * whatever text the XML attribute held is stored and returned unchanged, and null means the
	 * attribute was absent.
	 */
	private String format;
	private String formula;
	private String link;
	private String linkicon;
	private String linkname;
	private String linkKeys;
	private String linkTarget;
	/**
	 * The cell-prefixed fields parallel the unprefixed ones field for field, but each maps to its
	 * own XML attribute (for example celllink-target next to link-target), so the two sets are
	 * read and written independently.
	 */
	private String celllink;
	private String celllinkicon;
	private String celllinkname;
	private String celllinkKeys;
	private String celllinkTarget;
	private String width;
	private String height;
	private String imageWidth;
	private String imageHeight;
	private String align;
	private String valign;
	private String font;
	private String fontsize;
	private String fontweight;
	private String color;
	private String background;
	private String leftcolor;
	private String rightcolor;
	private String topcolor;
	private String bottomcolor;
	private String leftpadding;
	private String rightpadding;
	private String toppadding;
	private String bottompadding;
	private String cellalign;
	private String cellvalign;
	private String cellfont;
	private String cellfontsize;
	private String cellfontweight;
	private String cellcolor;
	private String cellbackground;
	private String cellleftcolor;
	private String cellrightcolor;
	private String celltopcolor;
	private String cellbottomcolor;
	private String cellleftpadding;
	private String cellrightpadding;
	private String celltoppadding;
	private String cellbottompadding;
	private String cellImageWidth;
	private String cellImageHeight;
	private String rotate;
	private String input;
	private String visible;
	private String cellVisible;
	/**
	 * The only non-string field. 0 is both its default and its absent value: unmarshalling yields
	 * 0 when z-order is missing, and marshalling omits the attribute when the value is 0.
	 */
	private int zOrder = 0;
	private String sort;
	private String descending;
	private String groupBy;

	/**
	 * Stores the given list reference as is, so later changes by the caller show up in this
	 * header. Passing null is allowed; marshalling then writes no child content.
	 */
	public void setHeaders(ArrayList<HeaderType> headers) {
		this.headers = headers;
	}
	/**
	 * Creates and stores an empty list on demand, so callers never get null even after
	 * unmarshalling a header without children. A getter call can therefore change the field from
	 * null to an empty list, which marshalling then hands to the adapter instead of skipping.
	 */
	public ArrayList<HeaderType> getHeaders() {
		if (headers == null) {
			headers = new ArrayList<HeaderType>();
		}
		return headers;
	}
	public void setIteration(String iteration) {
		this.iteration = iteration;
	}
	public String getIteration() {
		return iteration;
	}
	public String getBottompadding() {
		return bottompadding;
	}
	public void setBottompadding(String bottompadding) {
		this.bottompadding = bottompadding;
	}
	public String getCellbottompadding() {
		return cellbottompadding;
	}
	public void setCellbottompadding(String cellbottompadding) {
		this.cellbottompadding = cellbottompadding;
	}
	public String getCellleftpadding() {
		return cellleftpadding;
	}
	public void setCellleftpadding(String cellleftpadding) {
		this.cellleftpadding = cellleftpadding;
	}
	public String getCellrightpadding() {
		return cellrightpadding;
	}
	public void setCellrightpadding(String cellrightpadding) {
		this.cellrightpadding = cellrightpadding;
	}
	public String getCelltoppadding() {
		return celltoppadding;
	}
	public void setCelltoppadding(String celltoppadding) {
		this.celltoppadding = celltoppadding;
	}
	public String getLeftpadding() {
		return leftpadding;
	}
	public void setLeftpadding(String leftpadding) {
		this.leftpadding = leftpadding;
	}
	public String getRightpadding() {
		return rightpadding;
	}
	public void setRightpadding(String rightpadding) {
		this.rightpadding = rightpadding;
	}
	public String getToppadding() {
		return toppadding;
	}
	public void setToppadding(String toppadding) {
		this.toppadding = toppadding;
	}
	/**
	 * filter and rowFilter are separate values, read from and written to the attributes filter and
	 * row-filter.
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public String getFilter() {
		return filter;
	}
	public String getRowFilter() {
		return rowFilter;
	}
	public void setRowFilter(String rowFilter) {
		this.rowFilter = rowFilter;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getText() {
		return text;
	}
	public void setAssertion(String assertion) {
		this.assertion = assertion;
	}
	public String getAssertion() {
		return assertion;
	}
	public void setDrilldown(String drilldown) {
		this.drilldown = drilldown;
	}
	public String getDrilldown() {
		return drilldown;
	}
	public void setDrilldownIteration(String drilldownIteration) {
		this.drilldownIteration = drilldownIteration;
	}
	public String getDrilldownIteration() {
		return drilldownIteration;
	}
	public void setDrilldownEncapsulate(String drilldownEncapsulate) {
		this.drilldownEncapsulate = drilldownEncapsulate;
	}
	public String getDrilldownEncapsulate() {
		return drilldownEncapsulate;
	}
	public void setDrilldownPrefetch(String drilldownPrefetch) {
		this.drilldownPrefetch = drilldownPrefetch;
	}
	public String getDrilldownPrefetch() {
		return drilldownPrefetch;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getFormat() {
		return format;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public String getFormula() {
		return formula;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getLink() {
		return link;
	}
	public void setLinkicon(String linkicon) {
		this.linkicon = linkicon;
	}
	public String getLinkicon() {
		return linkicon;
	}
	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}
	public String getLinkname() {
		return linkname;
	}
	public void setLinkKeys(String linkKeys) {
		this.linkKeys = linkKeys;
	}
	public String getLinkKeys() {
		return linkKeys;
	}
	public void setLinkTarget(String linkTarget) {
		this.linkTarget = linkTarget;
	}
	public String getLinkTarget() {
		return linkTarget;
	}
	public void setCelllink(String celllink) {
		this.celllink = celllink;
	}
	public String getCelllink() {
		return celllink;
	}
	public void setCelllinkicon(String celllinkicon) {
		this.celllinkicon = celllinkicon;
	}
	public String getCelllinkicon() {
		return celllinkicon;
	}
	public void setCelllinkname(String celllinkname) {
		this.celllinkname = celllinkname;
	}
	public String getCelllinkname() {
		return celllinkname;
	}
	public void setCelllinkKeys(String celllinkKeys) {
		this.celllinkKeys = celllinkKeys;
	}
	public String getCelllinkKeys() {
		return celllinkKeys;
	}
	public void setCelllinkTarget(String celllinkTarget) {
		this.celllinkTarget = celllinkTarget;
	}
	public String getCelllinkTarget() {
		return celllinkTarget;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getWidth() {
		return width;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getHeight() {
		return height;
	}
	public void setAlign(String align) {
		this.align = align;
	}
	public String getAlign() {
		return align;
	}
	public void setFont(String font) {
		this.font = font;
	}
	public String getFont() {
		return font;
	}
	public void setFontsize(String fontsize) {
		this.fontsize = fontsize;
	}
	public String getFontsize() {
		return fontsize;
	}
	public void setFontweight(String fontweight) {
		this.fontweight = fontweight;
	}
	public String getFontweight() {
		return fontweight;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getColor() {
		return color;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public String getBackground() {
		return background;
	}
	public void setLeftcolor(String leftcolor) {
		this.leftcolor = leftcolor;
	}
	public String getLeftcolor() {
		return leftcolor;
	}
	public void setRightcolor(String rightcolor) {
		this.rightcolor = rightcolor;
	}
	public String getRightcolor() {
		return rightcolor;
	}
	public void setTopcolor(String topcolor) {
		this.topcolor = topcolor;
	}
	public String getTopcolor() {
		return topcolor;
	}
	public void setBottomcolor(String bottomcolor) {
		this.bottomcolor = bottomcolor;
	}
	public String getBottomcolor() {
		return bottomcolor;
	}
	public void setCellalign(String cellalign) {
		this.cellalign = cellalign;
	}
	public String getCellalign() {
		return cellalign;
	}
	public void setCellfont(String cellfont) {
		this.cellfont = cellfont;
	}
	public String getCellfont() {
		return cellfont;
	}
	public void setCellfontsize(String cellfontsize) {
		this.cellfontsize = cellfontsize;
	}
	public String getCellfontsize() {
		return cellfontsize;
	}
	public void setCellfontweight(String cellfontweight) {
		this.cellfontweight = cellfontweight;
	}
	public String getCellfontweight() {
		return cellfontweight;
	}
	public void setCellcolor(String cellcolor) {
		this.cellcolor = cellcolor;
	}
	public String getCellcolor() {
		return cellcolor;
	}
	public void setCellbackground(String cellbackground) {
		this.cellbackground = cellbackground;
	}
	public String getCellbackground() {
		return cellbackground;
	}
	public void setCellleftcolor(String cellleftcolor) {
		this.cellleftcolor = cellleftcolor;
	}
	public String getCellleftcolor() {
		return cellleftcolor;
	}
	public void setCellrightcolor(String cellrightcolor) {
		this.cellrightcolor = cellrightcolor;
	}
	public String getCellrightcolor() {
		return cellrightcolor;
	}
	public void setCelltopcolor(String celltopcolor) {
		this.celltopcolor = celltopcolor;
	}
	public String getCelltopcolor() {
		return celltopcolor;
	}
	public void setCellbottomcolor(String cellbottomcolor) {
		this.cellbottomcolor = cellbottomcolor;
	}
	public String getCellbottomcolor() {
		return cellbottomcolor;
	}

	public void setRotate(String rotate) {
		this.rotate = rotate;
	}
	public String getRotate() {
		return rotate;
	}
	public void setInput(String input) {
		this.input = input;
	}
	public String getInput() {
		return input;
	}
	public void setVisible(String visible) {
		this.visible = visible;
	}
	public String getVisible() {
		return visible;
	}
	public void setCellVisible(String cellVisible) {
		this.cellVisible = cellVisible;
	}
	public String getCellVisible() {
		return cellVisible;
	}
	/**
	 * A value of 0 is never written out, so after a marshal and unmarshal round trip, 0 and absent
	 * cannot be told apart.
	 */
	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}
	public int getZOrder() {
		return zOrder;
	}
	public String getSort() {
		return this.sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getCellvalign() {
		return cellvalign;
	}
	/**
	 * Assigns cellvalign despite the parameter name. The valign field changes only through
	 * setValign.
	 */
	public void setCellvalign(String valign) {
		this.cellvalign = valign;
	}
	public String getDescending() {
		return descending;
	}
	public void setDescending(String descending) {
		this.descending = descending;
	}
	public String getValign() {
		return valign;
	}
	public void setValign(String valign) {
		this.valign = valign;
	}
	public String getDrilldownExpansion() {
		return drilldownExpansion;
	}
	public void setDrilldownExpansion(String drilldownExpansion) {
		this.drilldownExpansion = drilldownExpansion;
	}
	public String getGroupBy() {
		return groupBy;
	}
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}
	public String getImageHeight() {
		return imageHeight;
	}
	public void setImageHeight(String imageHeight) {
		this.imageHeight = imageHeight;
	}
	public void setCellImageHeight(String cellImageHeight) {
		this.cellImageHeight = cellImageHeight;
	}
	public String getCellImageHeight() {
		return cellImageHeight;
	}
	public void setCellImageWidth(String cellImageWidth) {
		this.cellImageWidth = cellImageWidth;
	}
	public String getCellImageWidth() {
		return cellImageWidth;
	}
	public String getImageWidth() {
		return imageWidth;
	}
	public void setImageWidth(String imageWidth) {
		this.imageWidth = imageWidth;
	}
	/**
	 * Asks GWT for a BeanManager bound to HeaderType on each call and points it at this instance.
	 * The manager is not cached, so two calls give two managers that share this bean.
	 */
	@Override
	public BeanManager<?> getBeanManager() {
		BeanManager<HeaderType> manager = GWT.create(HeaderType.class);
		manager.setBean(this);
		return manager;
	}

	/**
	 * Factory JiBX calls to get a fresh instance before unmarshalling into it. The context is not
	 * used, so every field starts at its declared default: an empty headers list and zOrder 0.
	 */
	public static HeaderType JiBX_X___iolapXML_query_xml_newinstance_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		return new HeaderType();
	}

	/**
	 * Reads every attribute of the current element in no namespace, the first null argument, and
	 * stores each one. A missing attribute gives null, so each field is overwritten even when the
	 * XML lacks it. A value set before unmarshalling is replaced by null rather than kept.
	 * pushTrackedObject and the popObject at the end must stay paired, or the context's object
	 * stack is left unbalanced for the elements that follow.
	 */
	public final HeaderType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(this);
		iteration = ctx.attributeText(null, "iteration", null);
		filter = ctx.attributeText(null, "filter", null);
		rowFilter = ctx.attributeText(null, "row-filter", null);
		title = ctx.attributeText(null, "title", null);
		text = ctx.attributeText(null, "text", null);
		assertion = ctx.attributeText(null, "assertion", null);
		drilldown = ctx.attributeText(null, "drilldown", null);
		drilldownIteration = ctx.attributeText(null, "drilldown-iteration", null);
		drilldownEncapsulate = ctx.attributeText(null, "drilldown-encapsulate", null);
		drilldownPrefetch = ctx.attributeText(null, "drilldown-prefetch", null);
		// The order of these reads does not matter, because each attribute is looked up by name,
		// not by position in the element.
		drilldownExpansion = ctx.attributeText(null, "drilldown-expansion", null);

		format = ctx.attributeText(null, "format", null);
		formula = ctx.attributeText(null, "formula", null);
		link = ctx.attributeText(null, "link", null);
		linkicon = ctx.attributeText(null, "linkicon", null);
		linkname = ctx.attributeText(null, "linkname", null);
		linkKeys = ctx.attributeText(null, "link-keys", null);
		linkTarget = ctx.attributeText(null, "link-target", null);
		celllink = ctx.attributeText(null, "celllink", null);
		celllinkicon = ctx.attributeText(null, "celllinkicon", null);
		celllinkname = ctx.attributeText(null, "celllinkname", null);
		celllinkKeys = ctx.attributeText(null, "celllink-keys", null);
		celllinkTarget = ctx.attributeText(null, "celllink-target",
				null);
		cellImageWidth = ctx.attributeText(null, "cellimagewidth", null);
		cellImageHeight = ctx.attributeText(null, "cellimageheight", null);
		width = ctx.attributeText(null, "width", null);
		height = ctx.attributeText(null, "height", null);
		imageWidth = ctx.attributeText(null, "imagewidth", null);
		imageHeight = ctx.attributeText(null, "imageheight", null);
		align = ctx.attributeText(null, "align", null);
		valign = ctx.attributeText(null, "valign", null);
		font = ctx.attributeText(null, "font", null);
		fontsize = ctx.attributeText(null, "fontsize", null);
		fontweight = ctx.attributeText(null, "fontweight", null);
		color = ctx.attributeText(null, "color", null);
		background = ctx.attributeText(null, "background", null);
		leftcolor = ctx.attributeText(null, "leftcolor", null);
		rightcolor = ctx.attributeText(null, "rightcolor", null);
		topcolor = ctx.attributeText(null, "topcolor", null);
		bottomcolor = ctx.attributeText(null, "bottomcolor", null);
		leftpadding = ctx.attributeText(null, "leftpadding", null);
		rightpadding = ctx.attributeText(null, "rightpadding", null);
		toppadding = ctx.attributeText(null, "toppadding", null);
		bottompadding = ctx.attributeText(null, "bottompadding", null);
		cellalign = ctx.attributeText(null, "cellalign", null);
		cellvalign = ctx.attributeText(null, "cellvalign", null);
		cellfont = ctx.attributeText(null, "cellfont", null);
		cellfontsize = ctx.attributeText(null, "cellfontsize", null);
		cellfontweight = ctx.attributeText(null, "cellfontweight",
				null);
		cellcolor = ctx.attributeText(null, "cellcolor", null);
		cellbackground = ctx.attributeText(null, "cellbackground",
				null);
		cellleftcolor = ctx.attributeText(null, "cellleftcolor", null);
		cellrightcolor = ctx
				.attributeText(null, "cellrightcolor", null);
		celltopcolor = ctx.attributeText(null, "celltopcolor", null);
		cellbottomcolor = ctx.attributeText(null, "cellbottomcolor",
				null);
		cellleftpadding = ctx.attributeText(null, "cellleftpadding",
				null);
		cellrightpadding = ctx.attributeText(null, "cellrightpadding",
				null);
		celltoppadding = ctx.attributeText(null, "celltoppadding",
				null);
		cellbottompadding = ctx.attributeText(null,
				"cellbottompadding", null);
		rotate = ctx.attributeText(null, "rotate", null);
		input = ctx.attributeText(null, "input", null);
		visible = ctx.attributeText(null, "visible", null);
		cellVisible = ctx.attributeText(null, "cellvisible", null);
		// Parses z-order as an integer and uses 0 when it is absent. For example, z-order="5"
		// gives zOrder 5 and no attribute gives 0. Text that is not an integer makes the call fail
		// with a JiBXException instead of falling back to 0.
		zOrder = ctx.attributeInt(null, "z-order", 0);
		sort = ctx.attributeText(null, "sort", null);
		descending = ctx.attributeText(null, "descending", null);
		groupBy = ctx.attributeText(null, "group-by", null);

		ctx.popObject();
		return this;
	}

	/**
	 * Fills only the child list, after the attributes have been read. It does not touch any
	 * attribute field.
	 */
	public final HeaderType JiBX_X___iolapXML_query_xml_unmarshal_1_0(
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		// Checks whether the unmarshaller under index 8, this same type's mapping, finds a
		// matching child element at the current position. If so, it fills the existing list (or a
		// new one when the field is null) through the adapter. If not, it sets headers to null.
		// For example, an element with two nested header elements ends with a list of two
		// HeaderType objects, each unmarshalled recursively, while an element with none ends with
		// null.
		headers = ctx.getUnmarshaller(8).isPresent(ctx) ? JiBX_MungeAdapter
				.JiBX_X___iolapXML_query_xml_unmarshal_1_3(
						headers != null ? headers : JiBX_MungeAdapter
								.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx),
						ctx)
				: null;

		ctx.popObject();
		return this;
	}

	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(8).unmarshal(this, ctx);
	}

	/**
	 * Writes each non-null field as an attribute with namespace index 0. An empty string is still
	 * written, as an empty attribute, because only null is skipped. ctx is reassigned on each line
	 * because attribute returns the context for chaining. The write order here only sets the
	 * attribute order in the output, which XML readers ignore.
	 */
	public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0(
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);

		ctx = iteration != null ? ctx.attribute(0, "iteration", iteration)
				: ctx;
		ctx = filter != null ? ctx.attribute(0, "filter", filter) : ctx;

		ctx = rowFilter != null ? ctx.attribute(0, "row-filter", rowFilter)
				: ctx;
		ctx = title != null ? ctx.attribute(0, "title", title) : ctx;
		ctx = text != null ? ctx.attribute(0, "text", text) : ctx;
		ctx = assertion != null ? ctx.attribute(0, "assertion", assertion)
				: ctx;
		ctx = drilldown != null ? ctx.attribute(0, "drilldown", drilldown)
				: ctx;
		ctx = drilldownIteration != null ? ctx.attribute(0, "drilldown-iteration", drilldownIteration) : ctx;
		ctx = drilldownEncapsulate != null ? ctx.attribute(0, "drilldown-encapsulate", drilldownEncapsulate) : ctx;
		ctx = drilldownPrefetch != null ? ctx.attribute(0, "drilldown-prefetch", drilldownPrefetch) : ctx;
		ctx = drilldownExpansion != null ? ctx.attribute(0, "drilldown-expansion", drilldownExpansion) : ctx;
		ctx = format != null ? ctx.attribute(0, "format", format) : ctx;
		ctx = formula != null ? ctx.attribute(0, "formula", formula) : ctx;
		ctx = link != null ? ctx.attribute(0, "link", link) : ctx;
		ctx = linkicon != null ? ctx.attribute(0, "linkicon", linkicon) : ctx;
		ctx = linkname != null ? ctx.attribute(0, "linkname", linkname) : ctx;
		ctx = linkKeys != null ? ctx.attribute(0, "link-keys", linkKeys) : ctx;
		ctx = linkTarget != null ? ctx.attribute(0, "link-target", linkTarget)
				: ctx;
		ctx = celllink != null ? ctx.attribute(0, "celllink", celllink) : ctx;
		ctx = celllinkicon != null ? ctx.attribute(0, "celllinkicon",
				celllinkicon) : ctx;
		ctx = celllinkname != null ? ctx.attribute(0, "celllinkname",
				celllinkname) : ctx;
		ctx = celllinkKeys != null ? ctx.attribute(0, "celllink-keys",
				celllinkKeys) : ctx;
		ctx = celllinkTarget != null ? ctx.attribute(0, "celllink-target",
				celllinkTarget) : ctx;
		// The cell image sizes are written before width and height, which matches the order they
		// are read in during unmarshalling.
		ctx = cellImageWidth != null ? ctx.attribute(0, "cellimagewidth",
				cellImageWidth) : ctx;
		ctx = cellImageHeight != null ? ctx.attribute(0, "cellimageheight",
				cellImageHeight) : ctx;
		ctx = width != null ? ctx.attribute(0, "width", width) : ctx;
		ctx = height != null ? ctx.attribute(0, "height", height) : ctx;
		ctx = imageWidth != null ? ctx.attribute(0, "imagewidth",
				imageWidth) : ctx;
		ctx = imageHeight != null ? ctx.attribute(0, "imageheight",
				imageHeight) : ctx;
		ctx = align != null ? ctx.attribute(0, "align", align) : ctx;
		ctx = valign != null ? ctx.attribute(0, "valign", valign) : ctx;
		ctx = font != null ? ctx.attribute(0, "font", font) : ctx;
		ctx = fontsize != null ? ctx.attribute(0, "fontsize", fontsize) : ctx;
		ctx = fontweight != null ? ctx.attribute(0, "fontweight", fontweight)
				: ctx;
		ctx = color != null ? ctx.attribute(0, "color", color) : ctx;
		ctx = background != null ? ctx.attribute(0, "background", background)
				: ctx;
		ctx = leftcolor != null ? ctx.attribute(0, "leftcolor", leftcolor)
				: ctx;
		ctx = rightcolor != null ? ctx.attribute(0, "rightcolor", rightcolor)
				: ctx;
		ctx = topcolor != null ? ctx.attribute(0, "topcolor", topcolor) : ctx;
		ctx = bottomcolor != null ? ctx.attribute(0, "bottomcolor",
				bottomcolor) : ctx;

		ctx = leftpadding != null ? ctx.attribute(0, "leftpadding", leftpadding) : ctx;
		ctx = rightpadding != null ? ctx.attribute(0, "rightpadding", rightpadding) : ctx;
		ctx = toppadding != null ? ctx.attribute(0, "toppadding", toppadding) : ctx;
		ctx = bottompadding != null ? ctx.attribute(0, "bottompadding", bottompadding) : ctx;

		ctx = cellalign != null ? ctx.attribute(0, "cellalign", cellalign)
				: ctx;
		ctx = cellvalign != null ? ctx.attribute(0, "cellvalign", cellvalign)
				: ctx;
		ctx = cellfont != null ? ctx.attribute(0, "cellfont", cellfont) : ctx;
		ctx = cellfontsize != null ? ctx.attribute(0, "cellfontsize",
				cellfontsize) : ctx;
		ctx = cellfontweight != null ? ctx.attribute(0, "cellfontweight",
				cellfontweight) : ctx;
		ctx = cellcolor != null ? ctx.attribute(0, "cellcolor", cellcolor)
				: ctx;
		ctx = cellbackground != null ? ctx.attribute(0, "cellbackground",
				cellbackground) : ctx;
		ctx = cellleftcolor != null ? ctx.attribute(0, "cellleftcolor",
				cellleftcolor) : ctx;
		ctx = cellrightcolor != null ? ctx.attribute(0, "cellrightcolor",
				cellrightcolor) : ctx;
		ctx = celltopcolor != null ? ctx.attribute(0, "celltopcolor",
				celltopcolor) : ctx;
		ctx = cellbottomcolor != null ? ctx.attribute(0, "cellbottomcolor",
				cellbottomcolor) : ctx;

		ctx = cellleftpadding != null ? ctx.attribute(0, "cellleftpadding", cellleftpadding) : ctx;
		ctx = cellrightpadding != null ? ctx.attribute(0, "cellrightpadding", cellrightpadding) : ctx;
		ctx = celltoppadding != null ? ctx.attribute(0, "celltoppadding", celltoppadding) : ctx;
		ctx = cellbottompadding != null ? ctx.attribute(0, "cellbottompadding", cellbottompadding) : ctx;

		ctx = rotate != null ? ctx.attribute(0, "rotate", rotate) : ctx;
		ctx = input != null ? ctx.attribute(0, "input", input) : ctx;
		ctx = visible != null ? ctx.attribute(0, "visible", visible) : ctx;
		ctx = cellVisible != null ? ctx.attribute(0, "cellvisible", cellVisible) : ctx;
		// Utility.serializeInt turns the value into decimal text. For example, zOrder 3 becomes
		// z-order="3" and -2 becomes z-order="-2", while 0 writes nothing.
		ctx = zOrder != 0 ? ctx.attribute(0, "z-order", Utility.serializeInt(zOrder)) : ctx;
		ctx = sort != null ? ctx.attribute(0, "sort", sort) : ctx;
		ctx = descending != null ? ctx.attribute(0, "descending", descending) : ctx;
		ctx = groupBy != null ? ctx.attribute(0, "group-by", groupBy) : ctx;

		ctx.popObject();
	}

	/**
	 * Writes the nested child headers as element content, after the attributes have been written.
	 */
	public final void JiBX_X___iolapXML_query_xml_marshal_1_0(
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);

		// The null check keeps a header whose list was cleared to null from writing anything. A
		// non-null list, even an empty one, is passed to the adapter.
		if (headers != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_4(headers, ctx);
		}

		ctx.popObject();
	}

	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(8, "de.dorlevex.xml.data.query.HeaderType")
				.marshal(this, ctx);
	}

	@Override
	public int JiBX_getIndex() {
		return 8;
	}

	/**
	 * A pipe-delimited list naming the binding factory class JiBX uses to find the binding for
	 * this class at runtime.
	 */
	static public final String JiBX_bindingList = "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
}
