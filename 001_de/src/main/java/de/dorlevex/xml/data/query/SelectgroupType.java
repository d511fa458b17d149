/*
 * Groups several SelectType entries under one title, with shared layout settings (size,
 * background, border, visibility) and an optional popup mode. JiBX reads the scalar fields from
 * XML attributes in unmarshalAttr, then the selects list from child elements in unmarshal, and
 * writes them back through marshalAttr and marshal in the same split. Text attributes are written
 * only when set, and popup only when true, so an absent attribute reads back as its default.
 * Because it implements both BlockTypeContent and SelectorTypeContent, it can sit in the same
 * lists as a single SelectType.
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

public class SelectgroupType implements Serializable, BlockTypeContent, SelectorTypeContent, ReflectedBean,
        IUnmarshallable, IMarshallable
{

    /**
     * Serialization version; any change makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty but becomes null when an element has no select children, so callers should read
     * it through getSelects.
     */
    private ArrayList<SelectType> selects = new ArrayList<>();

    private String title;
    private String background;
    private String border;
    private String width;
    private String height;
    private String visible;
    /**
     * The only boolean here: it defaults to false on read and is written only when true.
     */
    private boolean popup = false;
    private String description;
    private String popupButtonWidth;
    /**
     * Kept as plain text, like popupButtonWidth, and never parsed in this class.
     */
    private String showPopupIcon;

    /**
     * @param selects
     *            the selects to set
     */
    public void setSelects(ArrayList<SelectType> selects)
    {
        // Keeps the caller's list itself, not a copy; null is accepted and handled by getSelects.
        this.selects = selects;
    }

    /**
     * @return the selects
     */
    public ArrayList<SelectType> getSelects()
    {
        // A null list is replaced by an empty one so callers can always add to the result.
        // Example: after reading a group with no select children, the first call stores and
        // returns a new empty list.
        if (selects == null)
        {
            selects = new ArrayList<>();
        }
        return selects;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param background
     *            the background to set
     */
    public void setBackground(String background)
    {
        this.background = background;
    }

    /**
     * @return the background
     */
    public String getBackground()
    {
        return background;
    }

    public String getBorder()
    {
        return border;
    }

    public void setBorder(String border)
    {
        this.border = border;
    }

    public String getHeight()
    {
        return height;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public String getWidth()
    {
        return width;
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    public String getVisible()
    {
        return visible;
    }

    public void setVisible(String visible)
    {
        this.visible = visible;
    }

    public boolean isPopup()
    {
        return popup;
    }

    public void setPopup(boolean popup)
    {
        this.popup = popup;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param popupButtonWidth
     *            the popupButtonWidth to set
     */
    public void setPopupButtonWidth(String popupButtonWidth)
    {
        this.popupButtonWidth = popupButtonWidth;
    }

    /**
     * @return the popupButtonWidth
     */
    public String getPopupButtonWidth()
    {
        return popupButtonWidth;
    }

    /**
     * @param showPopupIcon
     *            the showPopupIcon to set
     */
    public void setShowPopupIcon(String showPopupIcon)
    {
        this.showPopupIcon = showPopupIcon;
    }

    /**
     * @return the showPopupIcon
     */
    public String getShowPopupIcon()
    {
        return showPopupIcon;
    }

    public BeanManager<?> getBeanManager()
    {
        // GWT.create resolves a BeanManager for SelectgroupType through deferred binding, and
        // setBean binds it to this instance.
        BeanManager<SelectgroupType> beanManager = GWT.create(SelectgroupType.class);
        beanManager.setBean(this);
        return beanManager;
    }

    /**
     * Construct an uninitialized object of this class.
     *
     */
    public SelectgroupType()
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
    public static SelectgroupType JiBX_X___iolapXML_query_xml_newinstance_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {
        // A plain constructor call; the ctx argument is not used.
        SelectgroupType obj = new SelectgroupType();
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
    public final SelectgroupType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {

        // Registers this object for the attribute pass; the popObject below must balance it.
        ctx.pushTrackedObject(this);

        // Absent attributes set their fields to null, so reading replaces any earlier values
        // rather than merging with them.
        title = ctx.attributeText(null, "title", null);
        background = ctx.attributeText(null, "background", null);
        border = ctx.attributeText(null, "border", null);
        width = ctx.attributeText(null, "width", null);
        height = ctx.attributeText(null, "height", null);
        visible = ctx.attributeText(null, "visible", null);
        description = ctx.attributeText(null, "description", null);

        // An absent popup attribute reads as false, matching the field initializer.
        popup = ctx.attributeBoolean(null, "popup", false);
        popupButtonWidth = ctx.attributeText(null, "popup-button-width", null);
        // show-popup-icon is read as plain text, not as a boolean.
        showPopupIcon = ctx.attributeText(null, "show-popup-icon", null);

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
    public final SelectgroupType JiBX_X___iolapXML_query_xml_unmarshal_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {

        // The body pass reads only child elements, starting after the attributes.
        ctx.pushObject(this);
        // isPresent asks the unmarshaller at index 6 (the index SelectType reports) whether the
        // next child element is one it handles. Only then are entries read, reusing the existing
        // list when there is one.
        ArrayList<SelectType> list;
        // reuse the existing list or create a new one when select elements follow
        list = ctx.getUnmarshaller(6).isPresent(ctx) ? ((JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_1((this.selects != null) ? this.selects : (JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx)), ctx)))
                : null;

        // A group with no select children ends up null here, dropping any entries set before
        // reading.
        this.selects = list; // assign new list to object variable

        ctx.popObject();
        return this;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        // Delegates the whole element to the unmarshaller at index 5, the same index JiBX_getIndex
        // reports and marshal uses.
        ctx.getUnmarshaller(5).unmarshal(this, ctx);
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

        // elem is replaced by the context each attribute call returns, and attributes appear in
        // the order of these checks.
        ctx.pushObject(this);
        MarshallingContext elem = ctx;

        if (title != null)
        {
            elem = elem.attribute(0, "title", title);
        }
        if (background != null)
        {
            elem = elem.attribute(0, "background", background);
        }
        if (border != null)
        {
            elem = elem.attribute(0, "border", border);
        }
        if (width != null)
        {
            elem = elem.attribute(0, "width", width);
        }
        if (height != null)
        {
            elem = elem.attribute(0, "height", height);
        }
        if (visible != null)
        {
            elem = elem.attribute(0, "visible", visible);
        }
        if (description != null)
        {
            elem = elem.attribute(0, "description", description);
        }

        // Written only when true, since an absent popup reads back as false. Example: popup true
        // writes popup="true", and false writes nothing.
        if (true == popup)
        {
            elem = elem.attribute(0, "popup", Utility.serializeBoolean(popup));
        }
        if (popupButtonWidth != null)
        {
            elem = elem.attribute(0, "popup-button-width", popupButtonWidth);
        }
        if (showPopupIcon != null)
        {
            elem.attribute(0, "show-popup-icon", showPopupIcon);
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
        // A null selects list writes no children and so reads back as null again.
        if (selects != null)
        {
            JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_1(selects, ctx);
        }

        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        // Looks up the marshaller by index 5 together with this class name, matching unmarshal and
        // JiBX_getIndex.
        IMarshaller marshaller = ctx.getMarshaller(5,
                "de.dorlevex.xml.data.query.SelectgroupType");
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
        return 5;
    }

    /** Binding identifier. */
    public static final String JiBX_bindingList =
        "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
}
