/*
 * Holds the attributes and child content of a TrType in the query XML, and converts it to and from
 * XML through the JiBX runtime. Reading has two steps on the same object. unmarshalAttr fills the
 * attribute fields, and the unmarshal_1_0 method fills content from child elements. Writing
 * mirrors this with marshalAttr and marshal_1_0. Every attribute is kept as a raw string except
 * orientation, which both the setter and the read path check against four allowed values. An
 * absent attribute becomes null, except orientation, which becomes horizontal.
 */
package de.dorlevex.xml.data.query;

import java.util.ArrayList;

public class TrType 
implements java.io.Serializable, BlockTypeContent, 
org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable
{

    private static final long 
    serialVersionUID = 1L;

    /**
     * Child items in document order. This can become null, either through setContent(null) or
     * after reading an element with no children, so read it through getContent.
     */
    private ArrayList
    <BlockTypeContent> content 
    = new ArrayList<BlockTypeContent>();

    private String filter;

    private String iteration;

    private String pagebreak;

    /**
     * Starts as horizontal, so a new object matches what reading an element without an orientation
     * attribute produces.
     */
    private String orientation = "horizontal";

    private String visible;

    private String title;

    private String export;

    private String keepTogether;

    private String animationDelay;

    public static final String JiBX_bindingList 
    = "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";

    /**
     * Stores the list as given, null included, without copying it. Later changes to the caller's
     * list show through here.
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

    public void setFilter(String filter) 
    {
        this.filter = filter;
    }

    public String
    getFilter() {
        return filter;
    }

    public void setIteration(String iteration) 
    {
        this.iteration = iteration;
    }

    public String
    getIteration() {
        return iteration;
    }

    public void setPagebreak(String pagebreak) 
    {
        this.pagebreak = pagebreak;
    }

    public String
    getPagebreak() {
        return pagebreak;
    }

    /**
     * Accepts only horizontal, vertical, tabbed or animated, compared case-sensitively. Null
     * resets the field to horizontal. Any other value, such as Vertical, throws a RuntimeException
     * and leaves the field unchanged.
     */
    public void setOrientation(String orientation) 
    {
        if (orientation == null) {
            // null falls back to the default orientation
            this.orientation = "horizontal";
            return;
        }
        else if (
                !orientation.equals("horizontal")
                && !orientation.equals("vertical")
                && !orientation.equals("tabbed")
                && !orientation.equals("animated")
                ) 
        {
            throw new RuntimeException(
                    "Invalid Tr-orientation");
        }

        this.orientation = orientation;
    }

    public String getOrientation() 
    {
        return orientation;
    }

    public void setVisible(String visible) 
    {
        this.visible = visible;
    }

    public String
    getVisible() {
        return visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExport() {
        return export;
    }

    public void setExport(String export) {
        this.export = export;
    }

    public String getKeepTogether() {
        return keepTogether;
    }

    public void setKeepTogether(String keepTogether) {
        this.keepTogether = keepTogether;
    }

    public String getAnimationDelay() {
        return animationDelay;
    }

    public void setAnimationDelay(String animationDelay) 
    {
        this.animationDelay = animationDelay;
    }

    /**
     * Returns a bare instance for the JiBX runtime to fill; its fields hold the initial values
     * declared above.
     */
    public static TrType
    JiBX_X___iolapXML_query_xml_newinstance_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        return new TrType();
    }

    /**
     * Reads the current element's attributes into this object. A missing attribute yields the
     * third argument, so every field except orientation becomes null when its attribute is absent.
     * Fields are assigned directly, bypassing their setters.
     */
    public final TrType
    JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0
    (org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        // Paired with popObject at the end, which keeps the context's object stack balanced.
        ctx.pushTrackedObject(this);
        filter = ctx.attributeText(null, "filter",null);
        iteration = ctx.attributeText(null, "iteration",null);
        pagebreak = ctx.attributeText(null, "pagebreak",null);
        // Orientation alone goes through its setter. An invalid value therefore stops reading with
        // a RuntimeException rather than a JiBXException, and an absent one yields horizontal.
        setOrientation(ctx.attributeText(null, "orientation","horizontal"));
        animationDelay = ctx.attributeText(null, "animation-delay",null);
        visible = ctx.attributeText(null, "visible",null);
        title = ctx.attributeText(null, "title",null);
        export = ctx.attributeText(null, "export",null);
        keepTogether = ctx.attributeText(null, "keep-together",null);
        ctx.popObject();
        return this;
    }

    /**
     * Reads child content into the content list. Must run against the same object that
     * unmarshalAttr filled.
     */
    public final TrType JiBX_X___iolapXML_query_xml_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        ctx.pushObject(this);
        {
            ArrayList
            <BlockTypeContent> newcontent;
            // With no child elements, content is set to null rather than emptied; getContent later
            // turns that null into an empty list.
            if (ctx.isEnd()) newcontent = null;
            else {
                ArrayList
                <BlockTypeContent> oldcontent = content;
                // A null list, for example after setContent(null), is first replaced through
                // JiBX_MungeAdapter's newinstance method. The result of the adapter's unmarshal
                // call then replaces content.
                if(oldcontent==null){
                    oldcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
                }
                newcontent = JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_0(oldcontent, ctx);
            }
            content = newcontent;
        }
        ctx.popObject();
        return this;
    }

    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) 
    throws org.jibx.runtime.JiBXException {
        // Looks up the unmarshaller under index 11, the value JiBX_getIndex reports. The two must
        // change together.
        ctx.getUnmarshaller(11).unmarshal(this, ctx);
    }

    /**
     * Writes an attribute only when its field is non-null, so a null field is left out and reads
     * back as null. Attribute names must match those read in unmarshalAttr, for example
     * animation-delay and keep-together.
     */
    public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0(
            org.jibx.runtime.impl.MarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException 
    {
        ctx.pushObject(this);
        org.jibx.runtime.impl.MarshallingContext 
        mCtx = ctx;
        if ( filter != null) {
            mCtx = mCtx.attribute(0, "filter", filter);
        }
        if ( iteration != null) {
            mCtx = mCtx.attribute(0, "iteration", iteration);
        }
        if ( pagebreak != null) {
            mCtx = mCtx.attribute(0, "pagebreak", pagebreak);
        }
        // Reading an absent orientation gives horizontal, so leaving horizontal out still
        // round-trips. A value of tabbed is written and reads back as tabbed.
        if ( orientation != null) {
            String orientationValue = orientation;
            String test_media_attr = "horizontal";
            // the default orientation is not written
            if ( !org.jibx.runtime.Utility.isEqual(orientationValue, test_media_attr)) {
                mCtx = mCtx.attribute(0, "orientation", orientationValue);
            }
        }
        if ( animationDelay != null) {
            mCtx = mCtx.attribute(0, "animation-delay", animationDelay);
        }
        if ( visible != null) {
            mCtx = mCtx.attribute(0, "visible", visible);
        }
        if ( title != null) {
            mCtx = mCtx.attribute(0, "title", title);
        }
        if ( export != null) {
            mCtx = mCtx.attribute(0, "export", export);
        }
        if ( keepTogether != null) {
            mCtx.attribute(0, "keep-together", keepTogether);
        }
        ctx.popObject();
    }

    /**
     * Writes child content only when the list is non-null. An empty list is still handed to
     * JiBX_MungeAdapter.
     */
    public final void JiBX_X___iolapXML_query_xml_marshal_1_0(
            org.jibx.runtime.impl.MarshallingContext ctx) 
            throws org.jibx.runtime.JiBXException 
    {
        ctx.pushObject(this);
        {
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
        // Index 11 and the class name select the marshaller. The index must agree with unmarshal
        // and JiBX_getIndex.
        ctx.getMarshaller(11, "de.dorlevex.xml.data.query.TrType").marshal(this, ctx);
    }

    /**
     * Identifies this class in its binding. unmarshal and marshal look up their handlers with the
     * same value.
     */
    public int JiBX_getIndex() {
        return 11;
    }

}
