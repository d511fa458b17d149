/*
 * Root object for the styles document, holding the PatternType entries in document order. Reading
 * enters through unmarshaller index 0, which moves past the styles start tag and calls the list
 * reader here. That reader hands the list to JiBX_MungeAdapter, which reads pattern elements until
 * none remain. Writing takes the reverse path through marshaller index 0 and the adapter's list
 * writer.
 */
package de.dorlevex.xml.data.styles;

public class StylesType implements java.io.Serializable, org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty list, but it can become null after reading or through setPatterns.
     */
    private java.util.ArrayList<de.dorlevex.xml.data.styles.PatternType> patterns;
    public static final java.lang.String JiBX_bindingList =
        "|de.dorlevex.xml.data.styles.JiBX_X___iolapXML_styles_xmlFactory|";
    public StylesType() {
        super();
        patterns = new java.util.ArrayList<de.dorlevex.xml.data.styles.PatternType>();
    }
    public java.util.ArrayList<de.dorlevex.xml.data.styles.PatternType> getPatterns() {
        return patterns;
    }
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setPatterns(java.util.ArrayList<de.dorlevex.xml.data.styles.PatternType> patterns) {
        this.patterns = patterns;
    }
    public static de.dorlevex.xml.data.styles.StylesType JiBX_X___iolapXML_styles_xml_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return new de.dorlevex.xml.data.styles.StylesType();
    }
    public final de.dorlevex.xml.data.styles.StylesType JiBX_X___iolapXML_styles_xml_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        java.util.ArrayList tval;
        ctx.pushTrackedObject(this);
        // The list is only touched when at least one pattern element follows. An existing list is
        // reused and appended to, so entries already held are kept. With no pattern children,
        // patterns becomes null rather than an empty list, so getPatterns callers must handle
        // null.
        if (ctx.getUnmarshaller(1).isPresent(ctx)) {
            tval = patterns;
            // A null list is replaced by a fresh ArrayList before it is filled.
            if (tval == null) {
                tval = de.dorlevex.xml.data.styles.JiBX_MungeAdapter.JiBX_X___iolapXML_styles_xml_newinstance_1_0(ctx);
            }
            tval = de.dorlevex.xml.data.styles.JiBX_MungeAdapter.JiBX_X___iolapXML_styles_xml_unmarshal_1_0(tval, ctx);
        } else {
            tval = null;
        }
        patterns = tval;
        ctx.popObject();
        return this;
    }
    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller(0).unmarshal(this, ctx);
    }
    public final void JiBX_X___iolapXML_styles_xml_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushObject(this);
        {
            // A null list writes no children, which gives the same output as an empty list.
            if (patterns != null) {
                de.dorlevex.xml.data.styles.JiBX_MungeAdapter.JiBX_X___iolapXML_styles_xml_marshal_1_0(patterns, ctx);
            }
        }
        ctx.popObject();
    }
    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller(0, "de.dorlevex.xml.data.styles.StylesType").marshal(this, ctx);
    }
    /**
     * Index 0 matches this class's position in the binding factory's arrays.
     */
    public int JiBX_getIndex() {
        return 0;
    }
}
