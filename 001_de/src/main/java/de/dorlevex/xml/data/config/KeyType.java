/*
 * Holds one key definition from the configuration XML: scalar settings (id, type, format, unit,
 * level name, visibility, description) plus an ordered list of KeyTypeContent children. JiBX
 * binding code moves data between XML and the fields in two kinds of step. The attribute methods
 * copy each XML attribute into a field when reading, and write it back only when it differs from
 * its default. The content methods hand the child list to JiBX_MungeAdapter. The public unmarshal
 * and marshal entry points look up their handler by index 11, the same value JiBX_getIndex
 * returns. validate checks the id and then every child.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class KeyType extends ValidateableXmlClass implements KeyTypeContent, IUnmarshallable, IMarshallable {

    private String id;

    private String type;

    private String format;

    private String unit;

    /**
     * Defaults to true, and the marshaller writes the visible attribute only when this is false,
     * so a document without the attribute reads back as true.
     */
    private boolean visible = true;

    private String description;

    private String levelName;

    /**
     * Starts empty; when reading, the content pass hands this list to the adapter instead of a new
     * one whenever it is non-null.
     */
    private ArrayList<KeyTypeContent> content = new ArrayList<KeyTypeContent>();

    public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    public void setContent(ArrayList<KeyTypeContent> content) {
        this.content = content;
    }

    /**
     * Recreates an empty list after setContent(null), or after reading a key with no children
     * stored null, so callers never receive null.
     */
    public ArrayList<KeyTypeContent> getContent() {
        if (content == null) {
            content = new ArrayList<KeyTypeContent>();
        }
        return content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }

    @Override
    public void validate() throws XMLValidationException {
        // Rejects both a missing and an empty id; an id of a single space still passes.
        if (getId() == null || getId().length() == 0)
            throw new XMLValidationException("No id defined");

        // A child's failure is rethrown with the child's message embedded in a Nested error text,
        // and the original exception is passed along with it.
        try {
            validate(getContent());
        }
        catch (XMLValidationException exc) {
            throw new XMLValidationException("Nested error (" + exc.getMessage() + ")", exc);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public static KeyType JiBX_X___iolapXML_config_xml_newinstance_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        return new KeyType();
    }


    public final KeyType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshAactx)
            throws org.jibx.runtime.JiBXException {
        KeyType thisObj;
        thisObj = this;
        jibx_UnmarshAactx.pushTrackedObject(thisObj);
        thisObj.id = jibx_UnmarshAactx.attributeText(null, "id", null);
        // Goes through setType rather than a direct field write; an absent type attribute yields
        // double.
        thisObj.setType(jibx_UnmarshAactx.attributeText(null, "type", "double"));
        thisObj.format = jibx_UnmarshAactx.attributeText(null, "format", null);
        thisObj.unit = jibx_UnmarshAactx.attributeText(null, "unit", null);
        thisObj.levelName = jibx_UnmarshAactx.attributeText(null, "level-name", null);
        // attributeBoolean supplies true when visible is absent.
        thisObj.visible = jibx_UnmarshAactx.attributeBoolean(null, "visible", true);
        thisObj.description = jibx_UnmarshAactx.attributeText(null, "description", null);
        jibx_UnmarshAactx.popObject();
        return thisObj;
    }

    @SuppressWarnings({ "unchecked" })
    public final KeyType JiBX_X___iolapXML_config_xml_unmarshal_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        KeyType thisObj;
        Object obj;
        thisObj = this;
        jibx_UnmarshActx.pushObject(thisObj);
        // isEnd is true when the key element has no child content left, and then obj stays null.
        // Otherwise the existing list, or a new one from the adapter, is filled and returned.
        // Either result overwrites content, so a key read without children holds null until
        // getContent replaces it.
        obj = jibx_UnmarshActx.isEnd() ? null :
                JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_0(
                        thisObj.content != null ? thisObj.content : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(jibx_UnmarshActx), jibx_UnmarshActx);
        thisObj.content = (ArrayList<KeyTypeContent>)obj;
        jibx_UnmarshActx.popObject();
        return thisObj;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // 11 is this class's slot in the binding factory, matching JiBX_getIndex.
        ctx.getUnmarshaller(11).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(org.jibx.runtime.impl.MarshallingContext jibx_MarshActx)
            throws org.jibx.runtime.JiBXException {
        KeyType thisObj;
        jibx_MarshActx.pushObject(thisObj = this);
        if (thisObj.id != null) {
            jibx_MarshActx.attribute(0, "id", thisObj.id);
        }
        // A type equal to double is left out because reading restores double as the default, so
        // the value survives a round trip.
        if (thisObj.type != null&& !org.jibx.runtime.Utility.isEqual(thisObj.type, "double")) {
            jibx_MarshActx.attribute(0, "type", thisObj.type);
        }
        if (thisObj.format != null) {
            jibx_MarshActx.attribute(0, "format", thisObj.format);
        }
        if (thisObj.unit != null) {
            jibx_MarshActx.attribute(0, "unit", thisObj.unit);
        }
        if (thisObj.levelName != null) {
            jibx_MarshActx.attribute(0, "level-name", thisObj.levelName);
        }
        if (!thisObj.visible) {
            jibx_MarshActx.attribute(0, "visible", org.jibx.runtime.Utility.serializeBoolean(thisObj.visible));
        }
        if (thisObj.description != null) {
            jibx_MarshActx.attribute(0, "description", thisObj.description);
        }
        jibx_MarshActx.popObject();
    }

    public final void JiBX_X___iolapXML_config_xml_marshal_2_0(
            org.jibx.runtime.impl.MarshallingContext jibx_MarshActx)
            throws org.jibx.runtime.JiBXException {
        KeyType thisObj;
        jibx_MarshActx.pushObject(thisObj = this);
        // A null content list writes no child elements.
        if (thisObj.content != null) {
            JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_0(thisObj.content, jibx_MarshActx);
        }
        jibx_MarshActx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller(11, "de.dorlevex.xml.data.config.KeyType").marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        return 11;
    }
}
