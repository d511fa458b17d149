/*
 * Holds the settings of one query block as a bean: two lists of HeaderType kept under the x and y
 * elements, plus string and boolean options for filter, cube, corner text and styling, spans,
 * highlighting, fixed rows and columns, and fast modes. The getters and setters only store and
 * return values, except that the two list getters create an empty list on first access. The JiBX
 * routines map the bean to and from XML in two passes: one for the element's attributes and one
 * for its x and y children. When writing, attributes belong on the still-open start tag, so the
 * attribute pass has to run before the child pass. getBeanManager gives GWT code a manager bound
 * to this instance.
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
 * Implements both JiBX interfaces, so the public marshal and unmarshal methods route through
 * handlers the binding registered at index 7, the same index JiBX_getIndex reports.
 */
public class QueryType implements Serializable, BlockTypeContent,
		ReflectedBean, IUnmarshallable, IMarshallable {

	private static final long serialVersionUID = 1L;

	/**
	 * Either list may be null after setX or setY with null, or after reading an x or y element
	 * whose content is reported absent; callers that go through getX and getY never see null.
	 */
	private ArrayList<HeaderType> x;
	private ArrayList<HeaderType> y;
	/**
	 * Each String option is kept exactly as read from its XML attribute; null means the attribute
	 * was absent, and null also keeps the attribute from being written back.
	 */
	private String filter;
	private String cube;
	private String subcube;
	private String cornertext;
	private String supressrows;
	private String supresscols;
	private String corneralign;
	private String cornervalign;
	private String cornerfont;
	private String cornerfontsize;
	private String cornerfontweight;
	private String cornercolor;
	private String cornerbackground;
	private String cornerleftcolor;
	private String cornerrightcolor;
	private String cornertopcolor;
	private String cornerbottomcolor;
	private String spanHeaders;
	private String spanBody;
	private String highlightColor;
	private String fixedColumns;
	private String fixedColumnWidths;
	private String fixedRows;
	/**
	 * The two flags have no null state: a missing attribute reads as false and false is never
	 * written, so in XML false and absent mean the same.
	 */
	private boolean alwaysShowCorner;
	private boolean showEmptyHeaders;
	private String useFastToDoList;
	private String useFastCalculation;

	public void setX(ArrayList<HeaderType> x) {
		this.x = x;
	}

	/**
	 * Lazily replaces a null list with an empty one and stores it in the field, so items added to
	 * the returned list stay on the bean and are marshalled later.
	 */
	public ArrayList<HeaderType> getX() {
		if (x == null) {
			x = new ArrayList<HeaderType>();
		}
		return x;
	}

	public void setY(ArrayList<HeaderType> y) {
		this.y = y;
	}

	/**
	 * Same lazy creation as getX, applied to the y list.
	 */
	public ArrayList<HeaderType> getY() {
		if (y == null) {
			y = new ArrayList<HeaderType>();
		}
		return y;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getFilter() {
		return filter;
	}

	public void setSubcube(String subcube) {
		this.subcube = subcube;
	}

	public String getSubcube() {
		return subcube;
	}

	public void setCornertext(String cornertext) {
		this.cornertext = cornertext;
	}

	public String getCornertext() {
		return cornertext;
	}

	public void setSupressrows(String supressrows) {
		this.supressrows = supressrows;
	}

	public String getSupressrows() {
		return supressrows;
	}

	public void setSupresscols(String supresscols) {
		this.supresscols = supresscols;
	}

	public String getSupresscols() {
		return supresscols;
	}

	public void setCorneralign(String corneralign) {
		this.corneralign = corneralign;
	}

	public String getCorneralign() {
		return corneralign;
	}

	public void setCornervalign(String cornervalign) {
		this.cornervalign = cornervalign;
	}

	public String getCornervalign() {
		return cornervalign;
	}

	public void setCornerfont(String cornerfont) {
		this.cornerfont = cornerfont;
	}

	public String getCornerfont() {
		return cornerfont;
	}

	public void setCornerfontsize(String cornerfontsize) {
		this.cornerfontsize = cornerfontsize;
	}

	public String getCornerfontsize() {
		return cornerfontsize;
	}

	public void setCornerfontweight(String cornerfontweight) {
		this.cornerfontweight = cornerfontweight;
	}

	public String getCornerfontweight() {
		return cornerfontweight;
	}

	public void setCornercolor(String cornercolor) {
		this.cornercolor = cornercolor;
	}

	public String getCornercolor() {
		return cornercolor;
	}

	public void setCornerbackground(String cornerbackground) {
		this.cornerbackground = cornerbackground;
	}

	public String getCornerbackground() {
		return cornerbackground;
	}

	public void setCornerleftcolor(String cornerleftcolor) {
		this.cornerleftcolor = cornerleftcolor;
	}

	public String getCornerleftcolor() {
		return cornerleftcolor;
	}

	public void setCornerrightcolor(String cornerrightcolor) {
		this.cornerrightcolor = cornerrightcolor;
	}

	public String getCornerrightcolor() {
		return cornerrightcolor;
	}

	public void setCornertopcolor(String cornertopcolor) {
		this.cornertopcolor = cornertopcolor;
	}

	public String getCornertopcolor() {
		return cornertopcolor;
	}

	public void setCornerbottomcolor(String cornerbottomcolor) {
		this.cornerbottomcolor = cornerbottomcolor;
	}

	public String getCornerbottomcolor() {
		return cornerbottomcolor;
	}

	public String getSpanHeaders() {
		return spanHeaders;
	}

	public void setSpanHeaders(String spanHeaders) {
		this.spanHeaders = spanHeaders;
	}

	public String getSpanBody() {
		return spanBody;
	}

	public void setSpanBody(String spanBody) {
		this.spanBody = spanBody;
	}

	public String getHighlightColor() {
		return highlightColor;
	}

	public void setHighlightColor(String highlightColor) {
		this.highlightColor = highlightColor;
	}

	public String getFixedColumns() {
		return fixedColumns;
	}

	public void setFixedColumns(String fixedColumns) {
		this.fixedColumns = fixedColumns;
	}

	public String getFixedRows() {
		return fixedRows;
	}

	public void setFixedRows(String fixedRows) {
		this.fixedRows = fixedRows;
	}

	public void setFixedColumnWidths(String fixedColumnWidths) {
		this.fixedColumnWidths = fixedColumnWidths;
	}

	public String getFixedColumnWidths() {
		return fixedColumnWidths;
	}

	public String getCube() {
		return cube;
	}

	public void setCube(String cube) {
		this.cube = cube;
	}

	public boolean isAlwaysShowCorner() {
		return alwaysShowCorner;
	}

	public void setAlwaysShowCorner(boolean alwaysShowCorner) {
		this.alwaysShowCorner = alwaysShowCorner;
	}

	public boolean isShowEmptyHeaders() {
		return showEmptyHeaders;
	}

	public void setShowEmptyHeaders(boolean showEmptyHeaders) {
		this.showEmptyHeaders = showEmptyHeaders;
	}

	@Override
	public BeanManager<?> getBeanManager() {
		// GWT.create resolves the class through deferred binding, and the result must be a
		// BeanManager for QueryType; setBean ties it to this instance so that edits made through
		// the manager change this bean.
		BeanManager<QueryType> manager = GWT.create(QueryType.class);
		manager.setBean(this);
		return manager;
	}

	public String getUseFastToDoList() {
		return this.useFastToDoList;
	}
	
	public void setUseFastToDoList(String useFastToDoList) {
		this.useFastToDoList = useFastToDoList;
	}
	
	public String getUseFastCalculation() {
		return useFastCalculation;
	}

	public void setUseFastCalculation(String useFastCalculation) {
		this.useFastCalculation = useFastCalculation;
	}

	
	/*
	 * JiBX routines from now
	 */
	/*
	 * JiBX mapping routines for JiBX support
	 */
	  public static QueryType JiBX_X___iolapXML_query_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
	    // Factory hook that JiBX uses to construct an empty bean before the attribute and content
	    // passes fill it.
	    return new QueryType();
	  }
	  
	  /**
	   * Names the binding factory classes this class was bound with, with each name enclosed by
	   * vertical bars.
	   */
	  public static final String JiBX_bindingList =
	    "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
	  public final QueryType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws
	    JiBXException {
	    // The bean is pushed as a tracked object while attributes are read and popped at the end,
	    // so the context's object stack is balanced again when the method returns.
	    ctx.pushTrackedObject(this);
	    String attr;
	    // attributeText returns the given default, null here, when the attribute is missing, so an
	    // absent attribute clears any value the field held before.
	    attr = ctx.attributeText(null, "filter", null);
	    this.filter = attr;
	    attr = ctx.attributeText(null, "subcube", null);
	    this.subcube = attr;
	    attr = ctx.attributeText(null, "cornertext", null);
	    this.cornertext = attr;
	    attr = ctx.attributeText(null, "supressrows", null);
	    this.supressrows = attr;
	    attr = ctx.attributeText(null, "supresscols", null);
	    this.supresscols = attr;
	    attr = ctx.attributeText(null, "corneralign", null);
	    this.corneralign = attr;
	    attr = ctx.attributeText(null, "cornervalign", null);
	    this.cornervalign = attr;
	    attr = ctx.attributeText(null, "cornerfont", null);
	    this.cornerfont = attr;
	    attr = ctx.attributeText(null, "cornerfontsize", null);
	    this.cornerfontsize = attr;
	    attr = ctx.attributeText(null, "cornerfontweight", null);
	    this.cornerfontweight = attr;
	    attr = ctx.attributeText(null, "cornercolor", null);
	    this.cornercolor = attr;
	    attr = ctx.attributeText(null, "cornerbackground", null);
	    this.cornerbackground = attr;
	    attr = ctx.attributeText(null, "cornerleftcolor", null);
	    this.cornerleftcolor = attr;
	    attr = ctx.attributeText(null, "cornerrightcolor", null);
	    this.cornerrightcolor = attr;
	    attr = ctx.attributeText(null, "cornertopcolor", null);
	    this.cornertopcolor = attr;
	    attr = ctx.attributeText(null, "cornerbottomcolor", null);
	    this.cornerbottomcolor = attr;
	    attr = ctx.attributeText(null, "span-headers", null);
	    this.spanHeaders = attr;
	    attr = ctx.attributeText(null, "span-body", null);
	    this.spanBody = attr;
	    attr = ctx.attributeText(null, "highlight-color", null);
	    this.highlightColor = attr;
	    attr = ctx.attributeText(null, "fixed-columns", null);
	    this.fixedColumns = attr;
	    attr = ctx.attributeText(null, "fixed-rows", null);
	    this.fixedRows = attr;
	    attr = ctx.attributeText(null, "fixed-column-widths", null);
	    this.fixedColumnWidths = attr;
	    // A missing boolean attribute falls back to false; a value that is not a valid XML boolean
	    // makes attributeBoolean throw a JiBXException.
	    this.showEmptyHeaders = ctx.attributeBoolean(null, "show-empty-headers", false);
	    this.alwaysShowCorner = ctx.attributeBoolean(null, "always-show-corner", false);
	    attr = ctx.attributeText(null, "fast-todo-list", null);
	    this.useFastToDoList = attr;
	    attr = ctx.attributeText(null, "fast-calculation", null);
	    this.useFastCalculation = attr;
	    ctx.popObject();
	    return this;
	  }
	  
	  /**
	   * Reads x and y children in any order and any number of times; the loop ends at the first
	   * element that is neither, leaving the parser positioned there for the caller.
	   */
	  public final QueryType JiBX_X___iolapXML_query_xml_unmarshal_1_0(UnmarshallingContext ctx) throws
	    JiBXException {
	    ctx.pushObject(this);
	    // Example: children y, x, y leave x set from the single x element and y set from the
	    // second y element, because each pass overwrites the field.
	    while (true) {
	      ArrayList array;
	      if (ctx.isAt(null, "x")) {
	        
	        if (ctx.isAt(null, "x")) {
	          ctx.parsePastStartTag(null, "x");
	          // When the unmarshaller at index 8 reports content, the current list, or a new one
	          // from the adapter if the field is null, goes to the adapter's unmarshal routine,
	          // and its return value is used; otherwise the result is null.
	          array = ctx.getUnmarshaller(8).isPresent(ctx) ?
	            JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_3(this.x != null ?
	            this.x : JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx),
	            ctx) : null;
	          // When isPresent reported no content, the field becomes null rather than an empty
	          // list; getX hides this by creating a fresh list.
	          this.x = array;
	          ctx.parsePastCurrentEndTag(null, "x");
	        }
	        // The continue after each child makes the loop look for the next x or y element
	        // instead of stopping.
	        continue;
	      }
	      if (ctx.isAt(null, "y")) {
	        
	        if (ctx.isAt(null, "y")) {
	          ctx.parsePastStartTag(null, "y");
	          array = ctx.getUnmarshaller(8).isPresent(ctx) ?
	            JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_3(this.y != null ?
	            this.y : JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx),
	            ctx) : null;
	          this.y = array;
	          ctx.parsePastCurrentEndTag(null, "y");
	        }
	        continue;
	      }
	      // Any other element, or an end tag, stops the loop without consuming anything.
	      break;
	    }
	    // Matches the pushObject at the start of the method, so the caller's context stack is
	    // unchanged afterwards.
	    ctx.popObject();
	    return this;
	  }
	  
	  public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
	    // Public JiBX entry point; it hands this bean to the unmarshaller registered at index 7 as
	    // the target object.
	    ctx.getUnmarshaller(7).unmarshal(this, ctx);
	  }
	  
	  /**
	   * Writes an attribute only for a non-null string or a true flag, mirroring the null and
	   * false defaults used when reading.
	   */
	  public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0(MarshallingContext ctx) throws
	    JiBXException {
	    ctx.pushObject(this);
	    if (this.filter != null)
	        ctx.attribute(0, "filter", this.filter);
	    if (this.subcube != null)
	        ctx.attribute(0, "subcube", this.subcube);
	    if (this.cornertext != null)
	        ctx.attribute(0, "cornertext", this.cornertext);
	    if (this.supressrows != null)
	        ctx.attribute(0, "supressrows", this.supressrows);
	    if (this.supresscols != null)
	        ctx.attribute(0, "supresscols", this.supresscols);
	    if (this.corneralign != null)
	        ctx.attribute(0, "corneralign", this.corneralign);
	    if (this.cornervalign != null)
	        ctx.attribute(0, "cornervalign", this.cornervalign);
	    if (this.cornerfont != null)
	        ctx.attribute(0, "cornerfont", this.cornerfont);
	    if (this.cornerfontsize != null)
	        ctx.attribute(0, "cornerfontsize", this.cornerfontsize);
	    if (this.cornerfontweight != null)
	        ctx.attribute(0, "cornerfontweight", this.cornerfontweight);
	    if (this.cornercolor != null)
	        ctx.attribute(0, "cornercolor", this.cornercolor);
	    if (this.cornerbackground != null)
	        ctx.attribute(0, "cornerbackground", this.cornerbackground);
	    if (this.cornerleftcolor != null)
	        ctx.attribute(0, "cornerleftcolor", this.cornerleftcolor);
	    if (this.cornerrightcolor != null)
	        ctx.attribute(0, "cornerrightcolor", this.cornerrightcolor);
	    if (this.cornertopcolor != null)
	        ctx.attribute(0, "cornertopcolor", this.cornertopcolor);
	    if (this.cornerbottomcolor != null)
	        ctx.attribute(0, "cornerbottomcolor", this.cornerbottomcolor);
	    if (this.spanHeaders != null)
	        ctx.attribute(0, "span-headers", this.spanHeaders);
	    if (this.spanBody != null)
	        ctx.attribute(0, "span-body", this.spanBody);
	    if (this.highlightColor != null)
	        ctx.attribute(0, "highlight-color", this.highlightColor);
	    if (this.fixedColumns != null)
	        ctx.attribute(0, "fixed-columns", this.fixedColumns);
	    if (this.fixedRows != null)
	        ctx.attribute(0, "fixed-rows", this.fixedRows);
	    if (this.fixedColumnWidths != null)
	        ctx.attribute(0, "fixed-column-widths", this.fixedColumnWidths);
	    // Written only when true; for example, showEmptyHeaders false emits nothing, and reading
	    // the element back yields the default false.
	    if (this.showEmptyHeaders)
	        ctx.attribute(0, "show-empty-headers", Utility.serializeBoolean(this.showEmptyHeaders));
	    if (this.alwaysShowCorner)
	        ctx.attribute(0, "always-show-corner", Utility.serializeBoolean(this.alwaysShowCorner));
	    if (this.useFastToDoList != null)
	        ctx.attribute(0, "fast-todo-list", this.useFastToDoList);
	    if (this.useFastCalculation != null)
	        ctx.attribute(0, "fast-calculation", this.useFastCalculation);
	    ctx.popObject();
	  }
	  
	  /**
	   * Unlike the attributes, the x and y elements are always written, x before y, even when a
	   * list is null.
	   */
	  public final void JiBX_X___iolapXML_query_xml_marshal_1_0(MarshallingContext ctx) throws
	    JiBXException {
	    ctx.pushObject(this);
	    ctx.startTag(0, "x");
	        // For a null list only the start and end tags are written, which gives an empty x or y
	        // element.
	        if (this.x != null)
	            JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_4(this.x, ctx);
	    ctx.endTag(0, "x");
	    ctx.startTag(0, "y");
	        if (this.y != null)
	            JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_4(this.y, ctx);
	    ctx.endTag(0, "y");
	    ctx.popObject();
	  }
	  
	  public void marshal(IMarshallingContext ctx) throws JiBXException {
	    // Looks up the marshaller by index 7 and this class name and lets it write the bean.
	    ctx.getMarshaller(7,
	      "de.dorlevex.xml.data.query.QueryType").marshal(this, ctx);
	  }
	  
	  /**
	   * Reports this class's binding index, 7, which matches the index used by marshal and
	   * unmarshal.
	   */
	  public int JiBX_getIndex() {
	    return 7;
	  }

}
