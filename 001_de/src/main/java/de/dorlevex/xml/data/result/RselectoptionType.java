/*
 * Holds one option of a select, an id and a display text, and converts it to and from an XML
 * element whose only data are those two attributes. There is no child-content pass: unmarshalAttr
 * reads both attributes, and marshalAttr writes each one that is non-null. The public unmarshal
 * and marshal entry points dispatch through index 4, which JiBX_getIndex also returns.
 */
package de.dorlevex.xml.data.result;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RselectoptionType implements BasicRselectType, IUnmarshallable, IMarshallable {
   public String id;
   public String text;
   public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

   public static RselectoptionType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
      return new RselectoptionType();
   }

   public final RselectoptionType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
      // A missing attribute leaves the field null, and a null field writes no attribute, so
      // absence survives a round trip.
      ctx.pushTrackedObject(this);
      this.id = ctx.attributeText(null, "id", null);
      this.text = ctx.attributeText(null, "text", null);
      ctx.popObject();
      return this;
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      ctx.getUnmarshaller(4).unmarshal(this, ctx);
   }

   public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      MarshallingContext context = this.id != null ? ctx.attribute(0, "id", this.id) : ctx;
      context = this.text != null ? context.attribute(0, "text", this.text) : context;
      ctx.popObject();
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(4, "de.dorlevex.xml.data.result.RselectoptionType").marshal(this, ctx);
   }

   public int JiBX_getIndex() {
      return 4;
   }
}
