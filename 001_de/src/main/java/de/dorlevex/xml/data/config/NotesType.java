/*
 * Holds free-text notes stored as the text content of an element, one of the
 * ConfigurationTypeContent items. JiBX binding code reads the element's whole text into value and
 * writes it back as content. Both directions go through binding index 29, which JiBX_getIndex
 * returns as well. Unlike the other config types shown, it has no validate step, and it is
 * Serializable.
 */
package de.dorlevex.xml.data.config;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class NotesType implements Serializable, 
        ConfigurationTypeContent, IUnmarshallable, IMarshallable {


        /**
         * Fixed version number for Java serialization of notes.
         */
        private static final long serialVersionUID = 1L;

        private String value;

    public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
    public static NotesType JiBX_X___iolapXML_config_xml_newinstance_1_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        return new NotesType();
    }


    public final NotesType JiBX_X___iolapXML_config_xml_unmarshal_1_0(
            org.jibx.runtime.impl.UnmarshallingContext jibx_UnmarshActx)
            throws org.jibx.runtime.JiBXException {
        NotesType thisObj;
        thisObj = this;
        jibx_UnmarshActx.pushTrackedObject(thisObj);
        // The element's text content, rather than any attribute, becomes value.
        thisObj.value = jibx_UnmarshActx.parseContentText();
        jibx_UnmarshActx.popObject();
        return thisObj;
    }


    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller(29).unmarshal(this, ctx);
    }

    public final void JiBX_X___iolapXML_config_xml_marshal_1_0(
            org.jibx.runtime.impl.MarshallingContext jibx_MarshActx)
            throws org.jibx.runtime.JiBXException {
        NotesType thisObj;
        jibx_MarshActx.pushObject(thisObj = this);
        // A null value writes no text, leaving the element empty.
        if (thisObj.value != null) {
            jibx_MarshActx.content(thisObj.value);
        }
        jibx_MarshActx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller(29, "de.dorlevex.xml.data.config.NotesType").marshal(this, ctx);
    }

    public int JiBX_getIndex() {
        return 29;
    }
}
