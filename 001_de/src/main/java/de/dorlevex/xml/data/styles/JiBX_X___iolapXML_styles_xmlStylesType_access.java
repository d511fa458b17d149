/*
 * Reads and writes the styles root element, which wraps the pattern list. Unmarshalling moves past
 * the styles start tag, lets StylesType collect the pattern children, then consumes the matching
 * end tag. Marshalling writes the start tag, the children and the end tag in that order.
 */
package de.dorlevex.xml.data.styles;

@SuppressWarnings("all")
public class JiBX_X___iolapXML_styles_xmlStylesType_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller {
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext in) throws org.jibx.runtime.JiBXException {
        return in.isAt(null, "styles");
    }
    public final java.lang.Object unmarshal(java.lang.Object obj, org.jibx.runtime.IUnmarshallingContext in)
            throws org.jibx.runtime.JiBXException {
        // A StylesType supplied by the caller is filled in place. Otherwise a new one is created.
        if (obj == null) {
            obj = de.dorlevex.xml.data.styles.StylesType.JiBX_X___iolapXML_styles_xml_newinstance_1_0(
                    (org.jibx.runtime.impl.UnmarshallingContext)in);
        }
        de.dorlevex.xml.data.styles.StylesType typedobj = (de.dorlevex.xml.data.styles.StylesType)obj;
        ((org.jibx.runtime.impl.UnmarshallingContext)in).parsePastStartTag(null, "styles");
        // obj is replaced by what StylesType's reader returns, which is the same instance, now
        // holding the parsed list.
        obj = ((de.dorlevex.xml.data.styles.StylesType)typedobj).JiBX_X___iolapXML_styles_xml_unmarshal_1_0(
                (org.jibx.runtime.impl.UnmarshallingContext)in);
        ((org.jibx.runtime.impl.UnmarshallingContext)in).parsePastCurrentEndTag(null, "styles");
        return obj;
    }
    public final void marshal(java.lang.Object obj, org.jibx.runtime.IMarshallingContext out)
            throws org.jibx.runtime.JiBXException {
        de.dorlevex.xml.data.styles.StylesType typedobj = (de.dorlevex.xml.data.styles.StylesType)obj;
        ((org.jibx.runtime.impl.MarshallingContext)out).startTag(0, "styles");
        ((de.dorlevex.xml.data.styles.StylesType)typedobj).JiBX_X___iolapXML_styles_xml_marshal_1_0((org.jibx.runtime.impl.MarshallingContext)out);
        ((org.jibx.runtime.impl.MarshallingContext)out).endTag(0, "styles");
    }
    public final boolean isExtension(int index) {
        return true;
    }
}
