/*
 * Reads and writes one pattern element, whose data lives entirely in attributes. Unmarshalling
 * creates a PatternType when none is supplied, positions at the start tag and copies the
 * attributes through PatternType's attribute reader. It then moves past the start tag and its end
 * tag. Marshalling opens the tag, lets PatternType add its attributes and closes the tag as empty.
 */
package de.dorlevex.xml.data.styles;

@SuppressWarnings("all")
public class JiBX_X___iolapXML_styles_xmlPatternType_access implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller {
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext in) throws org.jibx.runtime.JiBXException {
        // A null namespace matches a pattern element that has no namespace. The list loop uses
        // this check to decide whether another entry follows.
        return in.isAt(null, "pattern");
    }
    public final java.lang.Object unmarshal(java.lang.Object obj, org.jibx.runtime.IUnmarshallingContext in)
            throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            obj = de.dorlevex.xml.data.styles.PatternType.JiBX_X___iolapXML_styles_xml_newinstance_1_0(
                    (org.jibx.runtime.impl.UnmarshallingContext)in);
        }
        de.dorlevex.xml.data.styles.PatternType typedobj = (de.dorlevex.xml.data.styles.PatternType)obj;
        ((org.jibx.runtime.impl.UnmarshallingContext)in).parseToStartTag(null, "pattern");
        // Attributes must be read while the parser sits on the start tag, which is why this call
        // comes before parsePastStartTag moves on.
        obj = ((de.dorlevex.xml.data.styles.PatternType)typedobj).JiBX_X___iolapXML_styles_xml_unmarshalAttr_1_0((org.jibx.runtime.impl.UnmarshallingContext)in);
        ((org.jibx.runtime.impl.UnmarshallingContext)in).parsePastStartTag(null, "pattern");
        ((org.jibx.runtime.impl.UnmarshallingContext)in).parsePastCurrentEndTag(null, "pattern");
        return obj;
    }
    public final void marshal(java.lang.Object obj, org.jibx.runtime.IMarshallingContext out)
            throws org.jibx.runtime.JiBXException {
        de.dorlevex.xml.data.styles.PatternType typedobj = (de.dorlevex.xml.data.styles.PatternType)obj;
        ((org.jibx.runtime.impl.MarshallingContext)out).startTagAttributes(0, "pattern");
        ((de.dorlevex.xml.data.styles.PatternType)typedobj).JiBX_X___iolapXML_styles_xml_marshalAttr_1_0((org.jibx.runtime.impl.MarshallingContext)out);
        ((org.jibx.runtime.impl.MarshallingContext)out).closeStartEmpty();
    }
    public final boolean isExtension(int index) {
        return true;
    }
}
