/*
 * Container for the selector controls of a query. It holds a mixed list of SelectorTypeContent
 * items, such as SelectType and SelectgroupType, plus its own layout attributes: orientation,
 * horizontal and vertical alignment, and an auto-execute flag stored as text. Reading fills absent
 * attributes with the defaults top, left, top and "true", then reads the child elements into
 * content unless the element is empty. Writing mirrors this by leaving out each attribute that is
 * null or equal to its read default, so set values survive a write and read unchanged.
 */
package de.dorlevex.xml.data.query;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Container element for selectors
 * 
 */
public class SelectorType implements Serializable, BlockTypeContent, ReflectedBean, IUnmarshallable, IMarshallable
{
    /**
     * The orientation and alignment constants share the strings left, right, top and bottom, so a
     * stored value alone does not show which set it came from; expand appears only among the
     * alignments.
     */
    public static final String ORIENTATION_LEFT = "left";
    public static final String ORIENTATION_RIGHT = "right";
    public static final String ORIENTATION_TOP = "top";
    public static final String ORIENTATION_BOTTOM = "bottom";

    public static final String HORIZONTAL_ALIGNMENT_LEFT = "left";
    public static final String HORIZONTAL_ALIGNMENT_RIGHT = "right";
    public static final String HORIZONTAL_ALIGNMENT_EXPAND = "expand";

    public static final String VERTICAL_ALIGNMENT_TOP = "top";
    public static final String VERTICAL_ALIGNMENT_BOTTOM = "bottom";
    public static final String VERTICAL_ALIGNMENT_EXPAND = "expand";

    /**
     * Starts empty but becomes null after reading an element with no children, so callers should
     * read it through getContent.
     */
    private ArrayList<SelectorTypeContent> content = new ArrayList<SelectorTypeContent>();

    /**
     * All four layout fields stay null on a freshly constructed object; they receive defaults only
     * when read from XML.
     */
    private String orientation;
    private String verticalAlignment;
    private String horizontalAlignment;
    /**
     * Kept as a string rather than a boolean; its read default is the text "true".
     */
    private String autoExecuteBody;

    /**
     * @param content
     *            the content to set
     */
    public void setContent(ArrayList<SelectorTypeContent> content)
    {
        // Keeps the caller's list itself, not a copy; null is accepted and handled by getContent.
        this.content = content;
    }

    /**
     * @return the content
     */
    public ArrayList<SelectorTypeContent> getContent()
    {
        // A null list is replaced by an empty one so callers can always add to the result.
        if (content == null)
        {
            content = new ArrayList<>();
        }
        return content;
    }

    /**
     * @return the orientation
     */
    public String getOrientation()
    {
        return orientation;
    }

    /**
     * @param orientation
     *            the orientation to set
     */
    public void setOrientation(String orientation)
    {
        this.orientation = orientation;
    }

    /**
     * @return the horizontalAlignment
     */
    public String getHorizontalAlignment()
    {
        return horizontalAlignment;
    }

    /**
     * @param horizontalAlignment
     *            the horizontalAlignment to set
     */
    public void setHorizontalAlignment(String horizontalAlignment)
    {
        this.horizontalAlignment = horizontalAlignment;
    }

    /**
     * @return the verticalAlignment
     */
    public String getVerticalAlignment()
    {
        return verticalAlignment;
    }

    /**
     * @param verticalAlignment
     *            the verticalAlignment to set
     */
    public void setVerticalAlignment(String verticalAlignment)
    {
        this.verticalAlignment = verticalAlignment;
    }

    public void setAutoExecuteBody(String autoExecuteBody)
    {
        this.autoExecuteBody = autoExecuteBody;
    }

    public String getAutoExecuteBody()
    {
        return autoExecuteBody;
    }

    public BeanManager<?> getBeanManager()
    {
        // GWT.create resolves a BeanManager for SelectorType through deferred binding, and setBean
        // binds it to this instance.
        BeanManager<SelectorType> beanManager = GWT.create(SelectorType.class);
        beanManager.setBean(this);
        return beanManager;
    }

    /**
     * Construct an uninitialized object of this class.
     *
     */
    public SelectorType()
    {
    }

    /**
     * Create a new instance of this mapped class. This may be used when the
     * class extends another mapped class, to create an object of the
     * superclass type for use in unmarshalling.
     * 
     * @param ctx
     *            unmarshalling context
     * @return new instance
     * @throws JiBXException
     */
    public static SelectorType JiBX_X___iolapXML_query_xml_newinstance_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {
        // A plain constructor call; the ctx argument is not used.
        SelectorType obj = new SelectorType();
        return obj;
    }

    /**
     * Unmarshal attributes for mapped class from XML document. This method
     * performs unmarshalling of just the content of the current element,
     * without dealing with any text associated with the element or with
     * processing any child content. Any extended mapping is ignored.
     * 
     * @param ctx
     *            unmarshalling context
     * @return object
     * @throws JiBXException
     */
    public final SelectorType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {

        // Registers this object for the attribute pass; the popObject below must balance it.
        ctx.pushTrackedObject(this);

        // Absent attributes take these defaults, the same values marshalAttr compares against.
        // Example: a selector element with no attributes reads as orientation top,
        // horizontal-alignment left, vertical-alignment top and auto-execute "true".
        this.orientation = ctx.attributeText(null, "orientation", ORIENTATION_TOP);
        this.horizontalAlignment = ctx.attributeText(null, "horizontal-alignment", HORIZONTAL_ALIGNMENT_LEFT);
        this.verticalAlignment = ctx.attributeText(null, "vertical-alignment", VERTICAL_ALIGNMENT_TOP);
        // Any text is accepted, not only true or false, because the field is a plain string.
        this.autoExecuteBody = ctx.attributeText(null, "auto-execute", "true");

        ctx.popObject();
        return this;
    }

    /**
     * Unmarshal element body for mapped class from XML document. This method
     * performs unmarshalling of the content of the element and any child
     * elements, without processing any attributes associated with the element,
     * and without any extended mapping for the class.
     * 
     * @param ctx
     *            unmarshalling context
     * @return object
     * @throws JiBXException
     */
    public final SelectorType JiBX_X___iolapXML_query_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
    {

        ctx.pushObject(this);
        // isEnd is true when the parse position is already at the closing tag. An empty element
        // therefore leaves content null, while any child is handed on, together with the existing
        // list when there is one.
        ArrayList<SelectorTypeContent> list;
        // reuse the existing list or create a new one unless the element is empty
        list = ctx.isEnd() ? null
                : ((JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_0((this.content != null) ? this.content
                        : (JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx)), ctx)));

        this.content = list; // assign new list to object variable

        ctx.popObject();
        return this;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        // Delegates the whole element to the unmarshaller at index 4, the same index JiBX_getIndex
        // reports and marshal uses.
        ctx.getUnmarshaller(4).unmarshal(this, ctx);
    }

    /**
     * Marshal attributes for mapped class to output XML document. This method
     * performs marshalling of just the content of the current element, without
     * dealing with any text associated with the element or with processing any
     * child content. Any extended mapping is ignored.
     * 
     * @param ctx
     *            marshalling context
     * @throws JiBXException
     */
    public final void JiBX_X___iolapXML_query_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException
    {

        ctx.pushObject(this);
        MarshallingContext elem = ctx;

        // Each attribute is skipped when it is null or equal to its read default. Example:
        // orientation "left" writes orientation="left", while "top" or null writes nothing and
        // reads back as "top".
        if (orientation != null && !Utility.isEqual(orientation, ORIENTATION_TOP))
        {
            elem = elem.attribute(0, "orientation", orientation);
        }
        if (horizontalAlignment != null && !Utility.isEqual(horizontalAlignment, HORIZONTAL_ALIGNMENT_LEFT))
        {
            elem = elem.attribute(0, "horizontal-alignment", horizontalAlignment);
        }

        if (verticalAlignment != null && !Utility.isEqual(verticalAlignment, VERTICAL_ALIGNMENT_TOP))
        {
            elem = elem.attribute(0, "vertical-alignment", verticalAlignment);
        }
        // Compared as exact text, so any value other than "true", including "TRUE", is written
        // out.
        if (autoExecuteBody != null && !Utility.isEqual(autoExecuteBody, "true"))
        {
            elem.attribute(0, "auto-execute", autoExecuteBody);
        }

        ctx.popObject();
    }

    /**
     * Marshal element body for mapped class to output XML document. This method
     * performs marshalling of the content of the element and any child
     * elements, without processing any attributes associated with the element,
     * and without including any extended mapping for the class.
     * 
     * @param ctx
     *            marshalling context
     * @throws JiBXException
     */
    public final void JiBX_X___iolapXML_query_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException
    {

        ctx.pushObject(this);
        // A null content list writes no children; the element then reads back empty, and content
        // becomes null again.
        if (content != null)
        {
            JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_0(content, ctx);
        }

        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        // Looks up the marshaller by index 4 together with this class name, matching unmarshal and
        // JiBX_getIndex.
        IMarshaller marshaller = ctx.getMarshaller(4, "de.dorlevex.xml.data.query.SelectorType");
        marshaller.marshal(this, ctx);
    }

    /**
     * Get mapping name index.
     * 
     * @return name index
     */
    public int JiBX_getIndex()
    {
        // The index shared by marshal and unmarshal above.
        return 4;
    }

    /** Binding identifier. */
    public static final String JiBX_bindingList =
        "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
}
