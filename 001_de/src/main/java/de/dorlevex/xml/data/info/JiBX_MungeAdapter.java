/*
 * Static helpers that create, fill and write the ArrayList of DefaultType entries for InfoType.
 * Each entry goes to the reader and writer registered at mapping index 1.
 */
package de.dorlevex.xml.data.info;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_MungeAdapter {

    public static ArrayList JiBX_X___iolapXML_info_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException  {
        return (ArrayList)new ArrayList();
    }

    public static ArrayList JiBX_X___iolapXML_info_xml_unmarshal_1_0(ArrayList tofill, UnmarshallingContext ctx) throws JiBXException  {
        ctx.pushTrackedObject(tofill);
        // Reads "default" elements until the next element is something else; if there are none,
        // the list stays unchanged.
        while (((IUnmarshallingContext)ctx).getUnmarshaller(NS0_BINDING_INDEX).isPresent(ctx))
        {
            tofill.add((de.dorlevex.xml.data.info.DefaultType)((IUnmarshallingContext)ctx).getUnmarshaller(NS0_BINDING_INDEX).
                unmarshal(null, ctx));
        }
        ctx.popObject();
        return (ArrayList)tofill;
    }

    public static void JiBX_X___iolapXML_info_xml_marshal_1_0(ArrayList tomar, MarshallingContext ctx) throws JiBXException  {
        ctx.pushObject(tomar);
        // Starts at -1 because the loop pre-increments; with size 2 the body runs for indices 0
        // and 1, then stops because 2 - 2 is not negative.
        int i_item = -1;
        int l_item = tomar.size();
        while (++i_item - l_item < 0)
        {
            Object mitem = tomar.get(i_item);
            if (mitem instanceof de.dorlevex.xml.data.info.DefaultType)
            {
                ((IMarshallingContext)ctx).getMarshaller(NS0_BINDING_INDEX, "de.dorlevex.xml.data.info.DefaultType").marshal((de.dorlevex.xml.data.info.DefaultType)mitem, ctx);
            }
            else
            {
                // A null entry, or an entry of any other type, stops writing with a JiBXException
                // that names the item's class, or NULL.
                throw new JiBXException("Collection item of type " + (mitem!=null?mitem.getClass().getName():"NULL") + " has no binding defined");
            }
        }
        ctx.popObject();
    }

    private static final int NS0_BINDING_INDEX = 1;
}
