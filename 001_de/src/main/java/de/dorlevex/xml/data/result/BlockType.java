/*
 * Holds one result block: its size, title, styling, export and page flags, source references,
 * error text and nested content. It moves this state to and from XML through the JiBX runtime.
 * State lives in public fields that callers read and write directly; only content has an accessor,
 * and that accessor repairs a null list. Reading fills attributes in one method and child content
 * in another, and writing mirrors that split. On write, each attribute is left out when it equals
 * what reading assumes for a missing one, so writing and then reading restores every
 * attribute-backed field. The FORMAT_ and ORIENTATION_ constants are fixed strings for callers to
 * compare against. Nothing in this class checks format against them.
 */
package de.dorlevex.xml.data.result;

import java.util.ArrayList;

public class BlockType 
implements java.io.Serializable, MultipleresultTypeContent, 
BlockTypeContent, org.jibx.runtime.IUnmarshallable, 
org.jibx.runtime.IMarshallable
{

    private static final long 
    serialVersionUID = 1L;

    /**
     * Reading stores whatever string the format attribute holds, so values outside these constants
     * pass through unchanged.
     */
    public static final String FORMAT_TABLE 
    = "table";

    public static final String FORMAT_EASYCHART 
    = "easychart";

    public static final String FORMAT_EASYCHARTSERVLET 
    = "easychartservlet";
    
    public static final String FORMAT_EASYCHARTAPPLET 
    = "easychartapplet";
    
    public static final String FORMAT_GOOGLECHART 
    = "googlechart";

    public static final String FORMAT_GANTT 
    = "gantt";

    public static final String FORMAT_GEOCHART 
    = "geochart"; 
    
    public static final String FORMAT_GRAPH 
    = "graph"; 

    public static final String FORMAT_COMMENT 
    = "comment";

    public static final String FORMAT_INCLUDE 
    = "include";

    public static final String FORMAT_IFRAME 
    = "iframe";

    /**
     * The same four strings that TrType.setOrientation in the query package accepts.
     */
    public static final String ORIENTATION_HORIZONTAL 
    = "horizontal";

    public static final String ORIENTATION_VERTICAL 
    = "vertical";

    public static final String ORIENTATION_TABBED 
    = "tabbed";

    public static final String ORIENTATION_ANIMATED 
    = "animated";

    // TODO private ???
    public ArrayList
    <BlockTypeContent> content 
    = new ArrayList<BlockTypeContent>();

    public RselectsType selector;

    public String width;

    public String height;

    public String format;

    public String title;

    public String titleAlign;

    /**
     * 0 means unset. It is what reading assumes for a missing title-width, and it is never
     * written.
     */
    public int titleWidth;

    public int titleHeight;

    public String exportTitle;

    /**
     * Defaults to false, is read as false when the attribute is absent, and is written only when
     * true.
     */
    public boolean pagebreak;

    public String color;

    public String background;

    public String font;

    public String fontSize;

    public String fontWeight;

    public String border;

    public String padding;

    /**
     * Defaults to true here and when reading without the attribute, so only false is ever written.
     * exportable and export follow the same rule.
     */
    public boolean saveable = true;

    public boolean exportable = true;

    /**
     * Defaults to false, like pagebreak, collapse, submitToParent and enableFullscreen; only true
     * is ever written.
     */
    public boolean keepTogether = false;

    public boolean export = true;

    public boolean collapse = false;

    public String animationDelay;

    public String blockId;

    public String source;

    public String sourceId;

    public String model;

    public String queryString;

    public boolean submitToParent = false;

    public boolean enableFullscreen = false;

    public String refreshTime;

    public String errorMessage;

    /**
     * As with titleWidth, 0 is the unset value and is left out on write. errorMessageHeight
     * behaves the same way.
     */
    public int errorMessageWidth;

    public int errorMessageHeight;

    public static final String JiBX_bindingList 
    = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

    /**
     * Replaces a null content with a new empty list. Reading an element with no children leaves
     * content null, so callers that use the public field directly must handle null themselves.
     */
    public ArrayList
    <BlockTypeContent> getContent() 
    {
        if (content == null) {
            content = new ArrayList
                    <BlockTypeContent>();
        }
        return content;
    }

    /**
     * Returns a bare instance for the JiBX runtime to fill, with the field initializers applied.
     */
    public static BlockType
    JiBX_X___iolapXML_result_xml_newinstance_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        return new BlockType();
    }

    /**
     * Missing text attributes give null and missing int attributes give 0. A missing boolean takes
     * the default in the third argument, which matches that field's initializer. The result is
     * that a missing attribute and a new object agree.
     */
    public final BlockType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException 
    {
        ctx.pushTrackedObject(this);
        width = ctx.attributeText(
                null, "width",null);
        height = ctx.attributeText(
                null, "height",null);
        animationDelay = ctx.attributeText(
                null, "animation-delay",null);
        format = ctx.attributeText(
                null, "format",null);
        title = ctx.attributeText(
                null, "title",null);
        titleAlign = ctx.attributeText(
                null, "title-align",null);
        titleWidth = ctx.attributeInt(
                null, "title-width",0);
        titleHeight = ctx.attributeInt(
                null, "title-height",0);
        // This attribute is named exportTitle, not hyphenated like the others; the write side uses
        // the same spelling.
        exportTitle = ctx.attributeText(
                null, "exportTitle",null);
        color = ctx.attributeText(
                null, "color",null);
        background = ctx.attributeText(
                null, "background",null);
        border = ctx.attributeText(
                null, "border",null);
        padding = ctx.attributeText(
                null, "padding",null);
        exportable = ctx.attributeBoolean(
                null, "exportable",true);
        saveable = ctx.attributeBoolean(
                null, "saveable",true);
        keepTogether = ctx.attributeBoolean(
                null, "keep-together",false);
        pagebreak = ctx.attributeBoolean(
                null, "pagebreak",false);
        export = ctx.attributeBoolean(
                null, "export",true);
        collapse = ctx.attributeBoolean(
                null, "collapse",false);
        blockId = ctx.attributeText(
                null, "block-id",null);
        source = ctx.attributeText(
                null, "source",null);
        sourceId = ctx.attributeText(
                null, "source-id",null);
        model = ctx.attributeText(
                null, "model",null);
        // The attribute name is the single word querystring, here and in the writer.
        queryString = ctx.attributeText(
                null, "querystring",null);
        submitToParent = ctx.attributeBoolean(
                null, "submit-to-parent",false);
        enableFullscreen = ctx.attributeBoolean(
                null, "enable-fullscreen",false);
        refreshTime = ctx.attributeText(
                null, "refresh-time",null);
        errorMessage = ctx.attributeText(
                null, "error-message",null);
        errorMessageWidth = ctx.attributeInt(
                null, "error-message-width",0);
        errorMessageHeight = ctx.attributeInt(
                null, "error-message-height",0);
        ctx.popObject();
        return this;
    }

    /**
     * Reads child content into the content list. It works on the same object that unmarshalAttr
     * filled.
     */
    public final BlockType JiBX_X___iolapXML_result_xml_unmarshal_1_0(
            org.jibx.runtime.impl.UnmarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException 
    {
        ctx.pushObject(this);
        {
            ArrayList
            <BlockTypeContent> newcontent;
            // With no child elements, content becomes null rather than an empty list; getContent
            // recovers from this.
            if (ctx.isEnd()) newcontent = null;
            else {
                ArrayList
                <BlockTypeContent> oldcontent = content;
                // A null content is first replaced through JiBX_MungeAdapter's newinstance method.
                // The adapter's unmarshal result then becomes the new content.
                if(oldcontent==null){
                    oldcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx);
                }
                newcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_0(oldcontent, ctx);
            }
            content = newcontent;
        }
        ctx.popObject();
        return this;
    }

    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException 
    {
        // Index 7 must agree with JiBX_getIndex and the marshal lookup.
        ctx.getUnmarshaller(7).unmarshal(this, ctx);
    }

    /**
     * Writes each value only when it differs from what reading would supply for a missing
     * attribute: non-null text, nonzero ints, and booleans unlike their read default. For example,
     * exportable false writes an exportable attribute, while exportable true writes nothing and
     * reads back as true.
     */
    public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(
            org.jibx.runtime.impl.MarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException 
    {
        ctx.pushObject(this);
        org.jibx.runtime.impl.MarshallingContext 
        mCtx = ctx;
        if ( width != null) {
            mCtx = mCtx.attribute(0, "width", width);
        }
        if ( height != null) {
            mCtx = mCtx.attribute(0, "height", height);
        }
        if ( animationDelay != null) {
            mCtx = mCtx.attribute(0, "animation-delay", animationDelay);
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
        if ( titleWidth != 0) {
            int value_attr = titleWidth;
            mCtx = mCtx.attribute(0, "title-width", org.jibx.runtime.Utility.serializeInt(value_attr));
        }
        if ( titleHeight != 0) {
            int value_attr = titleHeight;
            mCtx = mCtx.attribute(0, "title-height", org.jibx.runtime.Utility.serializeInt(value_attr));
        }
        if ( exportTitle != null) {
            mCtx = mCtx.attribute(0, "exportTitle", exportTitle);
        }
        if ( color != null) {
            mCtx = mCtx.attribute(0, "color", color);
        }
        if ( background != null) {
            mCtx = mCtx.attribute(0, "background", background);
        }
        if ( border != null) {
            mCtx = mCtx.attribute(0, "border", border);
        }
        if ( padding != null) {
            mCtx = mCtx.attribute(0, "padding", padding);
        }
        // Each boolean is compared with its own read default, not with false, so this test is
        // inverted for the defaults that are true.
        if ( exportable != true) {
            boolean value_attr = exportable;
            mCtx = mCtx.attribute(0, "exportable", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( saveable != true) {
            boolean value_attr = saveable;
            mCtx = mCtx.attribute(0, "saveable", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( keepTogether != false) {
            boolean value_attr = keepTogether;
            mCtx = mCtx.attribute(0, "keep-together", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( pagebreak != false) {
            boolean value_attr = pagebreak;
            mCtx = mCtx.attribute(0, "pagebreak", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( export != true) {
            boolean value_attr = export;
            mCtx = mCtx.attribute(0, "export", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( collapse != false) {
            boolean value_attr = collapse;
            mCtx = mCtx.attribute(0, "collapse", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( blockId != null) {
            mCtx = mCtx.attribute(0, "block-id", blockId);
        }
        if ( source != null) {
            mCtx = mCtx.attribute(0, "source", source);
        }
        if ( sourceId != null) {
            mCtx = mCtx.attribute(0, "source-id", sourceId);
        }
        if ( model != null) {
            mCtx = mCtx.attribute(0, "model", model);
        }
        if ( queryString != null) {
            mCtx = mCtx.attribute(0, "querystring", queryString);
        }
        if ( submitToParent != false) {
            boolean value_attr = submitToParent;
            mCtx = mCtx.attribute(0, "submit-to-parent", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( enableFullscreen != false) {
            boolean value_attr = enableFullscreen;
            mCtx = mCtx.attribute(0, "enable-fullscreen", org.jibx.runtime.Utility.serializeBoolean(value_attr));
        }
        if ( refreshTime != null) {
            mCtx = mCtx.attribute(0, "refresh-time", refreshTime);
        }
        if ( errorMessage != null) {
            mCtx = mCtx.attribute(0, "error-message", errorMessage);
        }
        if ( errorMessageWidth != 0) {
            int value_attr = errorMessageWidth;
            mCtx = mCtx.attribute(0, "error-message-width", org.jibx.runtime.Utility.serializeInt(value_attr));
        }
        if ( errorMessageHeight != 0) {
            int value_attr = errorMessageHeight;
            mCtx.attribute(0, "error-message-height", org.jibx.runtime.Utility.serializeInt(value_attr));
        }
        ctx.popObject();
    }

    /**
     * Writes child content only when the list is non-null. An empty list is still passed on to
     * JiBX_MungeAdapter.
     */
    public final void JiBX_X___iolapXML_result_xml_marshal_1_0(
            org.jibx.runtime.impl.MarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException 
    {
        ctx.pushObject(this);
        {
            if ( content != null) {
                ArrayList
                <BlockTypeContent> 
                mdata = content;
                JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_0(mdata, ctx);
            }
        }
        ctx.popObject();
    }

    public void marshal(org.jibx.runtime.IMarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        // Index 7 and the class name select the marshaller for this class.
        ctx.getMarshaller(7, "de.dorlevex.xml.data.result.BlockType").marshal(this, ctx);
    }

    /**
     * Identifies this class in its binding. unmarshal and marshal use the same value.
     */
    public int JiBX_getIndex() {
        return 7;
    }

}
