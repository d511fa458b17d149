/*
 * Static helpers that create, fill and write the list of PatternType entries held by StylesType.
 * Reading pulls consecutive pattern elements through unmarshaller index 1 into the list. Writing
 * walks the list and sends each item to marshaller index 1, so both directions depend on the
 * binding factory's index table.
 */
package de.dorlevex.xml.data.styles;

@SuppressWarnings("all")
public abstract class JiBX_MungeAdapter {
    public static java.util.ArrayList JiBX_X___iolapXML_styles_xml_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        return new java.util.ArrayList();
    }

    public static java.util.ArrayList JiBX_X___iolapXML_styles_xml_unmarshal_1_0(java.util.ArrayList obj,
                                                                                 org.jibx.runtime.impl.UnmarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(obj);
        // The loop runs while the next element is a pattern start tag. With no pattern elements
        // the list comes back unchanged. Passing null makes the unmarshaller build a fresh
        // PatternType for every element.
        while (ctx.getUnmarshaller(1).isPresent(ctx)) {
            obj.add((de.dorlevex.xml.data.styles.PatternType)ctx.getUnmarshaller(1).unmarshal(null, ctx));
        }
        // The pop matches the push before the loop, so the context stack stays balanced for the
        // caller.
        ctx.popObject();
        return obj;
    }

    public static void JiBX_X___iolapXML_styles_xml_marshal_1_0(java.util.ArrayList obj, org.jibx.runtime.impl.MarshallingContext ctx)
            throws org.jibx.runtime.JiBXException {
        ctx.pushObject(obj);
        // The index starts at -1 so the pre-increment visits 0 to n-1; with n = 2 the body runs
        // for i = 0 and i = 1. The size is read only once, so the list must not change while it is
        // being written.
        int i = -1;
        int n = obj.size();
        while (++i - n < 0) {
            Object iter = obj.get(i);
            if (iter instanceof de.dorlevex.xml.data.styles.PatternType) {
                de.dorlevex.xml.data.styles.PatternType typed = (de.dorlevex.xml.data.styles.PatternType)iter;
                ctx.getMarshaller(1, "de.dorlevex.xml.data.styles.PatternType").marshal(typed, ctx);
            }
            else {
                // Any item that is not a PatternType, including null, stops marshalling with an
                // exception that names its class or NULL.
                throw new org.jibx.runtime.JiBXException(
                        new StringBuffer().append("Collection item of type ").append((iter != null) ? iter.getClass().getName() :
                                "NULL").append(" has no binding defined").toString());
            }
        }
        ctx.popObject();
    }
}
