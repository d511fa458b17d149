/*
 * Describes one attribute of a key, one of the child kinds a KeyType's content list can hold. It
 * carries a required name and value plus a type, uniqueness mode, dimension attribute, relink
 * attribute, a flag for missing targets, visibility and a description. JiBX binding code reads all
 * of these from XML attributes in one pass and writes back only the values that differ from their
 * defaults. Both directions dispatch through binding index 12, which JiBX_getIndex also returns.
 * setUnique guards its value whether it is called by user code or during reading, and validate
 * requires only name and value.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class KeyattributeType extends ValidateableXmlClass implements KeyTypeContent, IUnmarshallable, IMarshallable {

    private String name;

    private String value;

    /**
     * Defaults to string, and the marshaller omits a type equal to string.
     */
    private String type = "string";

    private String dimensionAttribute;

    /**
     * Only auto, true and false get through setUnique. auto is the default and is never written
     * back out.
     */
    private String unique = "auto";

    private String relinkAttribute;

    /**
     * Written out only when true.
     */
    private boolean ignoreMissingTargets = false;

    public String description;

    public boolean visible = true;

    public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    public boolean isIgnoreMissingTargets() {
        return ignoreMissingTargets;
    }

    public void setIgnoreMissingTargets(boolean ignoreMissingTargets) {
        this.ignoreMissingTargets = ignoreMissingTargets;
    }

    public String getRelinkAttribute() {
        return relinkAttribute;
    }

    public void setRelinkAttribute(String relinkAttribute) {
        this.relinkAttribute = relinkAttribute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Only sets the type if none has been set yet.
     *
     * @param dimension
     */
    public void setDimension(String dimension) {
        if (type == null)
            type = dimension;
    }

    /**
     * @return always null
     */
    public String getDimension() {
        return null;
    }

    public void setDimensionAttribute(String dimensionAttribute) {
        this.dimensionAttribute = dimensionAttribute;
    }

    public String getDimensionAttribute() {
        return dimensionAttribute;
    }

    public void setUnique(String unique) {
        // A null argument is normalised to auto, so clearing the mode restores the default instead
        // of storing null. The three allowed strings fall through unchanged. Any other string,
        // including a different case such as TRUE, throws an unchecked RuntimeException before the
        // field changes.
        if (unique == null)
            unique = "auto";
        else if (unique.equals("auto") || unique.equals("true") || unique.equals("false"))
            ;
        else
            throw new RuntimeException("Invalid Keyattribute-unique");
        this.unique = unique;
    }

    public String getUnique() {
        return unique;
    }
    @Override
    public void validate() throws XMLValidationException {
        // Only name and value are required; unique was already checked by its setter, and the
        // other fields may stay null.
        if (getName() == null)
            throw new XMLValidationException("No name defined for attribute");
        if (getValue() == null)
            throw new XMLValidationException("No value defined for attribute");
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    /**
     * Factory the binding uses to create a new instance carrying the field defaults.
     */
    public static KeyattributeType JiBX_X___iolapXML_config_xml_newinstance_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        return new KeyattributeType();
    }


    public final KeyattributeType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshAactx)
            throws org.jibx.runtime.JiBXException {
        KeyattributeType thisObj;
        thisObj = this;
        jibx_UnmarshAactx.pushTrackedObject(thisObj);
        thisObj.name = jibx_UnmarshAactx.attributeText(null, "name", null);
        thisObj.value = jibx_UnmarshAactx.attributeText(null, "value", null);
        // The value goes through setUnique, so an XML value such as unique="yes" makes this method
        // throw a RuntimeException rather than a JiBXException. An absent attribute arrives as
        // auto and passes.
        thisObj.setUnique(jibx_UnmarshAactx.attributeText(null, "unique", "auto"));
        thisObj.type = jibx_UnmarshAactx.attributeText(null, "type", "string");
        thisObj.setDimension(jibx_UnmarshAactx.attributeText(null, "dimension", null));
        thisObj.dimensionAttribute = jibx_UnmarshAactx.attributeText(null, "dimension-attribute", null);
        thisObj.relinkAttribute = jibx_UnmarshAactx.attributeText(null, "relink-attribute", null);
        thisObj.ignoreMissingTargets = jibx_UnmarshAactx.attributeBoolean(null, "ignore-missing-targetx", false);
        // An absent visible reads as true, and an absent description as null.
        thisObj.visible = jibx_UnmarshAactx.attributeBoolean(null, "visible", true);
        thisObj.description = jibx_UnmarshAactx.attributeText(null, "description", null);
        jibx_UnmarshAactx.popObject();
        return thisObj;
    }


    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Dispatches through binding index 12, the value JiBX_getIndex returns.
        ctx.getUnmarshaller(12).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(org.jibx.runtime.impl.MarshallingContext jibx_MarshActx)
            throws org.jibx.runtime.JiBXException {
        KeyattributeType thisObj;
        jibx_MarshActx.pushObject(thisObj = this);
        if (thisObj.name != null) {
            jibx_MarshActx.attribute(0, "name", thisObj.name);
        }
        if (thisObj.value != null) {
            jibx_MarshActx.attribute(0, "value", thisObj.value);
        }
        // The default uniqueness mode, auto, produces no unique attribute, so it reads back as
        // auto.
        if (thisObj.unique != null&& !org.jibx.runtime.Utility.isEqual(thisObj.unique, "auto")) {
            jibx_MarshActx.attribute(0, "unique", thisObj.unique);
        }
        if (thisObj.type != null&& !org.jibx.runtime.Utility.isEqual(thisObj.type, "string")) {
            jibx_MarshActx.attribute(0, "type", thisObj.type);
        }
        if (thisObj.getDimension() != null) {
            jibx_MarshActx.attribute(0, "dimension", thisObj.getDimension());
        }
        if (thisObj.dimensionAttribute != null) {
            jibx_MarshActx.attribute(0, "dimension-attribute", thisObj.dimensionAttribute);
        }
        if (thisObj.relinkAttribute != null) {
            jibx_MarshActx.attribute(0, "relink-attribute", thisObj.relinkAttribute);
        }
        // The flag is written only when true, matching the false default used when reading.
        if (thisObj.ignoreMissingTargets) {
            jibx_MarshActx.attribute(0, "ignore-missing-targetx", org.jibx.runtime.Utility.serializeBoolean(thisObj.ignoreMissingTargets));
        }
        // visible appears in the output only when false.
        if (!thisObj.visible) {
            jibx_MarshActx.attribute(0, "visible", org.jibx.runtime.Utility.serializeBoolean(thisObj.visible));
        }
        if (thisObj.description != null) {
            jibx_MarshActx.attribute(0, "description", thisObj.description);
        }
        jibx_MarshActx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller(12, "de.dorlevex.xml.data.config.KeyattributeType").marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        return 12;
    }
}
