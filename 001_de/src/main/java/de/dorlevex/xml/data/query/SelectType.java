/*
 * Holds one selector control of a query: its kind (one of the TYPE_ strings, "single" by default),
 * its labels, sizing, styling and flags, and a list of nested AttributeType entries. JiBX reads it
 * in two passes. unmarshalAttr fills the scalar fields from XML attributes, then unmarshal fills
 * the attribute list from child elements. It writes the same split back through marshalAttr and
 * marshal. Reading and writing share the same defaults, so an attribute holding its default is
 * left out on write and restored on read. getBeanManager hands the bean to a BeanManager obtained
 * through GWT deferred binding.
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
 * Selector for the query stuff
 * 
 */
public class SelectType implements Serializable, BlockTypeContent, SelectorTypeContent, ReflectedBean,
        IUnmarshallable, IMarshallable
{

    /**
     * Serialization version; any change makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Values stored in the type attribute. Only TYPE_SINGLE is treated specially in this class, as
     * the default used by setType, unmarshalAttr and marshalAttr. Other strings, known or not, are
     * stored and written unchanged.
     */
    public static final String TYPE_SINGLE = "single";
    public static final String TYPE_MULTIPLE = "multiple";
    public static final String TYPE_RADIO = "radio";
    public static final String TYPE_CHECKBOX = "checkbox";
    public static final String TYPE_INTERVAL = "interval";
    public static final String TYPE_HIERARCHY = "hierarchy";
    public static final String TYPE_HIERARCHY_APPLET = "hierarchy-applet";
    public static final String TYPE_HIERARCHY_TREE = "hierarchy-tree";
    public static final String TYPE_MULTIPLE_HIERARCHY_TREE = "multiple-hierarchy-tree";
    public static final String TYPE_BUTTON = "button";
    public static final String TYPE_INPUT = "input";
    public static final String TYPE_SUGGESTBOX = "suggestbox";
    public static final String TYPE_MULTIPLE_SUGGESTBOX = "multiple-suggestbox";
    public static final String TYPE_CONST = "const";
    public static final String TYPE_CALENDAR = "calendar";
    public static final String TYPE_CALENDAR_INTERVAL = "calendar-interval";

    public static final String TYPE_EXPRESSION = "expression";
    public static final String TYPE_SLIDER = "slider";

    /**
     * Starts empty but becomes null after reading an element that has no matching child elements,
     * so callers should read it through getAttributes.
     */
    private ArrayList<AttributeType> attributes = new ArrayList<AttributeType>();

    /**
     * Starts as TYPE_SINGLE and is only ever assigned through the initializer or setType, so
     * getType never returns null.
     */
    private String type = TYPE_SINGLE;
    private String name;
    private String title;
    private String options;
    private String defaultValue;
    private String text;
    /**
     * submit defaults to true, useFilter and needsSelection to false. unmarshalAttr applies the
     * same defaults and marshalAttr skips them, so all three places must change together.
     */
    private boolean submit = true;
    private String width;
    private String height;
    private boolean useFilter = false;
    private boolean needsSelection = false;
    private String match;
    private String visible;
    private String description;
    /**
     * Read from and written to the XML attribute spelled send-to-parent.
     */
    private String sendToParents;
    private String background;
    private String border;
    private String font;
    private String fontSize;

    public boolean isNeedsSelection()
    {
        return needsSelection;
    }

    public void setNeedsSelection(boolean needsSelection)
    {
        this.needsSelection = needsSelection;
    }

    /**
     * @param attributes
     *            the attributes to set
     */
    public void setAttributes(ArrayList<AttributeType> attributes)
    {
        // Keeps the caller's list itself, so later changes through either reference are seen by
        // both; null is accepted and handled by getAttributes.
        this.attributes = attributes;
    }

    /**
     * @return the attributes
     */
    public ArrayList<AttributeType> getAttributes()
    {
        // A null list is replaced by an empty one so callers can always add to the result.
        // Example: after reading a select element with no attribute children, the first call
        // stores and returns a new empty list.
        if (attributes == null)
        {
            attributes = new ArrayList<AttributeType>();
        }
        return attributes;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type)
    {
        // A null type falls back to TYPE_SINGLE, which is what keeps the type field non-null.
        if (type == null)
        {
            this.type = TYPE_SINGLE;
        }
        else
        {
            this.type = type;
        }
    }

    /**
     * @return the type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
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
     * @param options
     *            the options to set
     */
    public void setOptions(String options)
    {
        this.options = options;
    }

    /**
     * @return the options
     */
    public String getOptions()
    {
        return options;
    }

    /**
     * @param match
     *            the match to set
     */
    public void setMatch(String match)
    {
        this.match = match;
    }

    /**
     * @return the match
     */
    public String getMatch()
    {
        return match;
    }

    /**
     * @param defaultValue
     *            the default to set
     */
    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    /**
     * @return the default
     */
    public String getDefaultValue()
    {
        return defaultValue;
    }

    /**
     * @param text
     *            the text to set
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * @return the text
     */
    public String getText()
    {
        return text;
    }

    /**
     * @param submit
     *            the submit to set
     */
    public void setSubmit(boolean submit)
    {
        this.submit = submit;
    }

    /**
     * @return the submit
     */
    public boolean isSubmit()
    {
        return submit;
    }

    /**
     * @return the height
     */
    public String getHeight()
    {
        return height;
    }

    /**
     * @param height
     *            the height to set
     */
    public void setHeight(String height)
    {
        this.height = height;
    }

    /**
     * @return the width
     */
    public String getWidth()
    {
        return width;
    }

    /**
     * @param width
     *            the width to set
     */
    public void setWidth(String width)
    {
        this.width = width;
    }

    /**
     * @return the useFilter
     */
    public boolean isUseFilter()
    {
        return useFilter;
    }

    /**
     * @param useFilter
     *            the useFilter to set
     */
    public void setUseFilter(boolean useFilter)
    {
        this.useFilter = useFilter;
    }

    /**
     * @return the visible
     */
    public String getVisible()
    {
        return visible;
    }

    /**
     * @param visible
     *            the visible to set
     */
    public void setVisible(String visible)
    {
        this.visible = visible;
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
     * @param sendToParents
     *            the sendToParents to set
     */
    public void setSendToParents(String sendToParents)
    {
        this.sendToParents = sendToParents;
    }

    /**
     * @return the sendToParents
     */
    public String getSendToParents()
    {
        return sendToParents;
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

    /**
     * @param border
     *            the border to set
     */
    public void setBorder(String border)
    {
        this.border = border;
    }

    /**
     * @return the border
     */
    public String getBorder()
    {
        return border;
    }

    public String getFont()
    {
        return font;
    }

    public void setFont(String font)
    {
        this.font = font;
    }

    public String getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(String fontSize)
    {
        this.fontSize = fontSize;
    }

    public BeanManager<?> getBeanManager()
    {
        // GWT.create resolves a BeanManager for SelectType through deferred binding, and setBean
        // binds it to this instance before it is returned.
        BeanManager<SelectType> beanManager = GWT.create(SelectType.class);
        beanManager.setBean(this);
        return beanManager;
    }

    /**
     * Construct an uninitialized object of this class.
     *
     */
    public SelectType()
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
    public static SelectType JiBX_X___iolapXML_query_xml_newinstance_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {
        // A plain constructor call; the ctx argument is not used.
        SelectType obj = new SelectType();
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
    public final SelectType JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(UnmarshallingContext ctx)
            throws JiBXException
    {

        // Registers this object with the context for the attribute pass; the popObject at the end
        // must balance it.
        ctx.pushTrackedObject(this);

        // Uses setType rather than assigning the field, so the null fallback applies as well; a
        // missing type attribute yields TYPE_SINGLE.
        setType(ctx.attributeText(null, "type", TYPE_SINGLE));
        // Every attribute is read without a namespace, and an absent one sets its field to the
        // given default. Reading therefore overwrites any value the object held before, resetting
        // it to null where the default is null.
        name = ctx.attributeText(null, "name", null);
        title = ctx.attributeText(null, "title", null);
        options = ctx.attributeText(null, "options", null);
        match = ctx.attributeText(null, "match", null);
        defaultValue = ctx.attributeText(null, "default", null);
        text = ctx.attributeText(null, "text", null);
        // An absent submit attribute reads as true, matching the field initializer.
        submit = ctx.attributeBoolean(null, "submit", true);
        sendToParents = ctx.attributeText(null, "send-to-parent", null);
        width = ctx.attributeText(null, "width", null);
        height = ctx.attributeText(null, "height", null);
        // useFilter and needsSelection read as false when absent, again matching their
        // initializers.
        useFilter = ctx.attributeBoolean(null, "use-filter", false);
        needsSelection = ctx.attributeBoolean(null, "needs-selection", false);
        visible = ctx.attributeText(null, "visible", null);
        description = ctx.attributeText(null, "description", null);
        border = ctx.attributeText(null, "border", null);
        background = ctx.attributeText(null, "background", null);
        font = ctx.attributeText(null, "font", null);
        fontSize = ctx.attributeText(null, "font-size", null);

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
    public final SelectType JiBX_X___iolapXML_query_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException
    {

        // The body pass works at the current parse position, after the attributes have been
        // consumed, and reads only child elements.
        ctx.pushObject(this);
        // isPresent asks the unmarshaller at index 3 whether the next child element is one it
        // handles. Entries are read only in that case, with the existing list handed over when
        // there is one.
        ArrayList<AttributeType> list;
        // reuse the existing list or create a new one when attribute elements follow
        list = ctx.getUnmarshaller(3).isPresent(ctx) ?
                ((JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_unmarshal_1_2(this.attributes != null ? this.attributes
                        : JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx), ctx))) : null;

        // With no matching child, list is null and the field is cleared, dropping any entries set
        // before reading; getAttributes turns that null back into an empty list.
        this.attributes = list;
        ctx.popObject();
        return this;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        // Delegates the whole element to the unmarshaller at index 6, the same index JiBX_getIndex
        // reports and marshal uses.
        ctx.getUnmarshaller(6).unmarshal(this, ctx);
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
        // the output in the order of these checks.
        ctx.pushObject(this);
        MarshallingContext elem = ctx;

        // Left out when equal to TYPE_SINGLE, because unmarshalAttr restores that default.
        // Example: type "radio" writes type="radio", while "single" writes nothing and reads back
        // as "single".
        if (type != null && (!Utility.isEqual(type, TYPE_SINGLE)))
        {
            elem = elem.attribute(0, "type", type);
        }
        if (name != null)
        {
            elem = elem.attribute(0, "name", name);
        }
        if (title != null)
        {
            elem = elem.attribute(0, "title", title);
        }
        if (options != null)
        {
            elem = elem.attribute(0, "options", options);
        }
        if (match != null)
        {
            elem = elem.attribute(0, "match", match);
        }
        if (defaultValue != null)
        {
            elem = elem.attribute(0, "default", defaultValue);
        }
        if (text != null)
        {
            elem = elem.attribute(0, "text", text);
        }
        // Booleans are written only when they differ from their read defaults: submit when false,
        // useFilter and needsSelection when true. Example: submit false produces submit="false",
        // and an absent submit reads back as true.
        if (false == submit)
        {
            elem = elem.attribute(0, "submit", Utility.serializeBoolean(submit));
        }
        // String fields are written only when non-null; an absent attribute reads back as null, so
        // null values survive a write and read.
        if (sendToParents != null)
        {
            elem = elem.attribute(0, "send-to-parent", sendToParents);
        }
        if (width != null)
        {
            elem = elem.attribute(0, "width", width);
        }
        if (height != null)
        {
            elem = elem.attribute(0, "height", height);
        }
        if (true == useFilter)
        {
            elem = elem.attribute(0, "use-filter", Utility.serializeBoolean(useFilter));
        }
        if (true == needsSelection)
        {
            elem = elem.attribute(0, "needs-selection", Utility.serializeBoolean(needsSelection));
        }
        if (visible != null)
        {
            elem = elem.attribute(0, "visible", visible);
        }
        if (description != null)
        {
            elem = elem.attribute(0, "description", description);
        }
        if (border != null)
        {
            elem = elem.attribute(0, "border", border);
        }
        if (background != null)
        {
            elem = elem.attribute(0, "background", background);
        }
        if (font != null)
        {
            elem = elem.attribute(0, "font", font);
        }
        if (fontSize != null)
        {
            elem.attribute(0, "font-size", fontSize);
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

        // Writes only child content. A null attributes list writes no children and so reads back
        // as null again.
        ctx.pushObject(this);
        if (attributes != null)
        {
            JiBX_MungeAdapter.JiBX_X___iolapXML_query_xml_marshal_1_2(attributes, ctx);
        }

        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        // Looks up the marshaller by index 6 together with this class name; unmarshal and
        // JiBX_getIndex use the same index.
        IMarshaller marshaller = ctx
                .getMarshaller(6, "de.dorlevex.xml.data.query.SelectType");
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
        return 6;
    }

    /** Binding identifier. */
    public static final String JiBX_bindingList =
        "|de.dorlevex.xml.data.query.JiBX_X___iolapXML_query_xmlFactory|";
}
