/*
 * Holds one cell of the legacy tr/td query layout: its format (null meaning table), title, design
 * and export attributes, and its content of queries, comments and other block items. QueryConverter
 * turns it into a BlockType. Every attribute is kept as a raw string; an absent attribute reads as
 * null and a null field is not written. JiBX reads it in two steps on the same object, attributes
 * first and then the content.
 */
package de.dorlevex.xml.data.query;

import java.util.ArrayList;

/**
 * Because TdType implements BlockTypeContent, a cell can appear in a content list alongside
 * queries and blocks. Its own content list can hold those items too.
 */
public class TdType 
implements java.io.Serializable, BlockTypeContent, 
org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable
{

    /**
     * This is the fixed stream version for java.io.Serializable. Changing it breaks deserializing
     * cells written under the old value.
     */
    private static final long 
    serialVersionUID = 1L;

    /**
     * Child items in document order. This becomes null after reading an element with no children,
     * so read it through getContent.
     */
    private ArrayList
    <BlockTypeContent> content 
    = new ArrayList<BlockTypeContent>();

    /**
     * Its attribute set is BlockType's without model, orientation, collapse, enable-fullscreen,
     * submit-to-parent and refresh-time. Only the attributes named in unmarshalAttr are copied
     * into fields.
     */
    private String name;

    /**
     * A missing format stays null here. This class never substitutes a default value for it.
     */
    private String format;

    private String title;

    private String titleAlign;

    private String exportTitle;

    private String iteration;

    private String filter;

    private String width;

    private String height;

    private String background;

    private String color;

    private String font;

    private String fontSize;

    private String fontWeight;

    private String border;

    private String padding;

    private String animationDelay;

    private String visible;

    private String pagebreak;

    private String keepTogether;

    private String export;

    /**
     * Names the same query binding factory that BlockType names. Both types are read and written
     * through one binding.
     */
    public static final String JiBX_bindingList 
    = "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";

    /**
     * Stores the given list object as is, including null. Until getContent replaces a null list,
     * marshalling writes no children for this cell.
     */
    public void setContent(ArrayList
            <BlockTypeContent> content) {
        this.content = content;
    }

    /**
     * Replaces a null list with a new empty one before returning, so callers never get null. The
     * list returned is the live field, not a copy.
     */
    public ArrayList
    <BlockTypeContent> getContent() { 
        if (content == null) {
            content = new ArrayList
                    <BlockTypeContent> ();
        }
        return content;    
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleAlign() {
        return titleAlign;
    }

    public void setTitleAlign(String titleAlign) {
        this.titleAlign = titleAlign;
    }

    public String getExportTitle() {
        return exportTitle;
    }

    public void setExportTitle(String exportTitle) {
        this.exportTitle = exportTitle;
    }

    public String getIteration() {
        return iteration;
    }

    public void setIteration(String iteration) {
        this.iteration = iteration;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getBorder() {
        return border;
    }

    public void setBorder(String border) {
        this.border = border;
    }

    public String getPadding() {
        return padding;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public String getAnimationDelay() {
        return animationDelay;
    }

    public void setAnimationDelay(String animationDelay) {
        this.animationDelay = animationDelay;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getPagebreak() {
        return pagebreak;
    }

    public void setPagebreak(String pagebreak) {
        this.pagebreak = pagebreak;
    }

    public String getKeepTogether() {
        return keepTogether;
    }

    public void setKeepTogether(String keepTogether) {
        this.keepTogether = keepTogether;
    }

    public String getExport() {
        return export;
    }

    public void setExport(String export) {
        this.export = export;
    }

    /**
     * The binding calls this to create a cell before reading into it. Content starts as an empty
     * list and every attribute field as null.
     */
    public static TdType
    JiBX_X___iolapXML_query_xml_newinstance_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        return new TdType();
    }

    /**
     * Reads the current element's attributes into this object; an absent attribute yields null.
     */
    public final TdType
    JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        // Keeps this object as the context's current tracked object while the attributes are read.
        // The popObject at the end must balance it.
        ctx.pushTrackedObject(this);
        name = ctx.attributeText(null, "name",null);
        format = ctx.attributeText(null, "format",null);
        title = ctx.attributeText(null, "title",null);
        titleAlign = ctx.attributeText(null, "title-align",null);
        // exportTitle keeps camel case in the XML, unlike the hyphenated names such as title-align
        // or keep-together. The exact spellings must match the documents being read.
        exportTitle = ctx.attributeText(null, "exportTitle",null);
        iteration = ctx.attributeText(null, "iteration",null);
        filter = ctx.attributeText(null, "filter",null);
        width = ctx.attributeText(null, "width",null);
        height = ctx.attributeText(null, "height",null);
        background = ctx.attributeText(null, "background",null);
        color = ctx.attributeText(null, "color",null);
        font = ctx.attributeText(null, "font",null);
        fontSize = ctx.attributeText(null, "font-size",null);
        fontWeight = ctx.attributeText(null, "font-weight",null);
        border = ctx.attributeText(null, "border",null);
        padding = ctx.attributeText(null, "padding",null);
        animationDelay = ctx.attributeText(null, "animation-delay",null);
        visible = ctx.attributeText(null, "visible",null);
        pagebreak = ctx.attributeText(null, "pagebreak",null);
        keepTogether = ctx.attributeText(null, "keep-together",null);
        export = ctx.attributeText(null, "export",null);
        ctx.popObject();
        return this;
    }

    /**
     * Reads child content into the content list. Must run against the same object that
     * unmarshalAttr filled.
     */
    public final TdType JiBX_X___iolapXML_query_xml_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        // This is the second reading step. It assumes the attributes of the same element were read
        // into this object just before.
        ctx.pushObject(this);
        {
            ArrayList
            <BlockTypeContent> newcontent;
            // An element with no children gives a null content list rather than an empty one.
            // getContent hides this from callers.
            if (ctx.isEnd()) newcontent = null;
            else {
                ArrayList
                <BlockTypeContent> oldcontent = content;
                // Passes the object's current list to the adapter, normally the empty list from
                // construction. Only a null list is replaced by a new one from the adapter's
                // factory.
                if(oldcontent==null){
                    oldcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
                }
                // content is set to the list the adapter returns, which this method does not check
                // is the same object it passed in.
                newcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_0(oldcontent, ctx);
            }
            content = newcontent;
        }
        ctx.popObject();
        return this;
    }

    /**
     * Uses index 12, the value JiBX_getIndex reports. It differs from BlockType's 2 even though
     * both types share one binding factory.
     */
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller(12).unmarshal(this, ctx);
    }

    /**
     * Writes an attribute only when its field is non-null, so a null field is left out and reads
     * back as null.
     */
    public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0(
            org.jibx.runtime.impl.MarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException 
    {
        ctx.pushObject(this);
        // attribute returns the context to continue on. Each result is kept for the next call, and
        // the final result is discarded.
        org.jibx.runtime.impl.MarshallingContext 
        mCtx = ctx;
        // Attributes are written in the same order as unmarshalAttr reads them. A null field is
        // skipped, so a written cell reads back with the same fields set.
        if ( name != null) {
            mCtx = mCtx.attribute(0, "name", name);
        }
        if ( format != null) {
            mCtx = mCtx.attribute(0, "format", format);
        }
        if ( title != null) {
            mCtx = mCtx.attribute(0, "title", title);
        }
        if ( titleAlign != null) {
            mCtx = mCtx.attribute(0, "title-align", titleAlign);
        }
        if ( exportTitle != null) {
            mCtx = mCtx.attribute(0, "exportTitle", exportTitle);
        }
        if ( iteration != null) {
            mCtx = mCtx.attribute(0, "iteration", iteration);
        }
        if ( filter != null) {
            mCtx = mCtx.attribute(0, "filter", filter);
        }
        if ( width != null) {
            mCtx = mCtx.attribute(0, "width", width);
        }
        if ( height != null) {
            mCtx = mCtx.attribute(0, "height", height);
        }
        if ( background != null) {
            mCtx = mCtx.attribute(0, "background", background);
        }
        if ( color != null) {
            mCtx = mCtx.attribute(0, "color", color);
        }
        if ( font != null) {
            mCtx = mCtx.attribute(0, "font", font);
        }
        if ( fontSize != null) {
            mCtx = mCtx.attribute(0, "font-size", fontSize);
        }
        if ( fontWeight != null) {
            mCtx = mCtx.attribute(0, "font-weight", fontWeight);
        }
        if ( border != null) {
            mCtx = mCtx.attribute(0, "border", border);
        }
        if ( padding != null) {
            mCtx = mCtx.attribute(0, "padding", padding);
        }
        if ( animationDelay != null) {
            mCtx = mCtx.attribute(0, "animation-delay", animationDelay);
        }
        if ( visible != null) {
            mCtx = mCtx.attribute(0, "visible", visible);
        }
        if ( pagebreak != null) {
            mCtx = mCtx.attribute(0, "pagebreak", pagebreak);
        }
        if ( keepTogether != null) {
            mCtx = mCtx.attribute(0, "keep-together", keepTogether);
        }
        if ( export != null) {
            mCtx.attribute(0, "export", export);
        }
        ctx.popObject();
    }

    /**
     * Writes child content only when the list is non-null.
     */
    public final void JiBX_X___iolapXML_query_xml_marshal_1_0(
            org.jibx.runtime.impl.MarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException 
    {
        ctx.pushObject(this);
        {
            // A null list writes no children, which matches how reading an element with no
            // children yields null. An empty non-null list is still passed to the adapter.
            if ( content != null) {
                ArrayList
                <BlockTypeContent> 
                mdata = content;
                JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_0(mdata, ctx);
            }
        }
        ctx.popObject();
    }

    public void marshal(org.jibx.runtime.IMarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        // Looks up the marshaller by index 12 and this class's name. Both must agree with the
        // binding and with JiBX_getIndex.
        ctx.getMarshaller(12, "de.dorlevex.xml.data.query.TdType").marshal(this, ctx);
    }

    /**
     * Index 12 must match the number used in unmarshal and marshal above. Changing only one of
     * them makes a lookup reach another type's handler.
     */
    public int JiBX_getIndex() {
        return 12;
    }

}
