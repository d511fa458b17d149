/*
 * Holds one style pattern: user and role selectors that default to "*", plus optional stylesheet
 * and logo values. It binds itself to the pattern XML element. Reading goes through the factory's
 * unmarshaller at index 1, which calls the attribute reader here. Writing goes through marshaller
 * index 1, which calls the attribute writer. The "*" default applies in both directions: a missing
 * attribute reads as "*", and a "*" value is left out on write, so a round trip keeps the value
 * without emitting the attribute.
 */
package de.dorlevex.xml.data.styles;

public class PatternType implements java.io.Serializable, org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
    private static final long serialVersionUID = 1L;
    /**
     * These defaults match the values the attribute reader uses when user or role is absent.
     */
    public String user = "*";
    public String role = "*";
    public String stylesheet;
    public String logo;
    /**
     * Names the binding factory class the runtime uses for this type.
     */
    public static final java.lang.String JiBX_bindingList =
        "|de.dorlevex.xml.data.styles.JiBX_X___iolapXML_styles_xmlFactory|";
    public PatternType() {
        super();
    }
    public String getUser() {
        return user;
    }
    public void setUser(String user) {
        this.user = user;
    }
    public String getRole() {
        return role;
    }
    public void setRole(String role) {
        this.role = role;
    }
    public String getStylesheet() {
        return stylesheet;
    }
    public void setStylesheet(String stylesheet) {
        this.stylesheet = stylesheet;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public static de.dorlevex.xml.data.styles.PatternType JiBX_X___iolapXML_styles_xml_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return new de.dorlevex.xml.data.styles.PatternType();
    }
    public final de.dorlevex.xml.data.styles.PatternType JiBX_X___iolapXML_styles_xml_unmarshalAttr_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(this);
        // Every field is overwritten. User and role fall back to "*" when absent, and stylesheet
        // and logo fall back to null, so no earlier field value survives a read.
        user = ctx.attributeText(null, "user", "*");
        role = ctx.attributeText(null, "role", "*");
        stylesheet = ctx.attributeText(null, "stylesheet", null);
        logo = ctx.attributeText(null, "logo", null);
        ctx.popObject();
        return this;
    }
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // Delegates to the pattern handler at index 1 and passes this, so the handler fills this
        // object instead of creating a new one.
        ctx.getUnmarshaller(1).unmarshal(this, ctx);
    }
    public final void JiBX_X___iolapXML_styles_xml_marshalAttr_1_0(org.jibx.runtime.impl.MarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushObject(this);
        {
            // user = "admin" writes user="admin", while "*" writes nothing. A null user or role
            // also writes nothing and reads back as "*", so null does not survive a round trip.
            if (user != null) {
                java.lang.String attval = user;
                if (!org.jibx.runtime.Utility.isEqual(attval, "*")) {
                    ctx = ctx.attribute(0, "user", attval);
                }
            }
            if (role != null) {
                java.lang.String attval = role;
                if (!org.jibx.runtime.Utility.isEqual(attval, "*")) {
                    ctx = ctx.attribute(0, "role", attval);
                }
            }
            // Stylesheet and logo have no default and are written whenever they are non-null.
            if (stylesheet != null) {
                ctx = ctx.attribute(0, "stylesheet", stylesheet);
            }
            if (logo != null) {
                ctx.attribute(0, "logo", logo);
            }
        }
        ctx.popObject();
    }
    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller(1, "de.dorlevex.xml.data.styles.PatternType").marshal(this, ctx);
    }
    /**
     * Index 1 matches this class's position in the binding factory's arrays.
     */
    public int JiBX_getIndex() {
        return 1;
    }
}
