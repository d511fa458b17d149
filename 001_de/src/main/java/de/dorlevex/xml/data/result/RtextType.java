/*
 * Holds a styled text item of block content: its size and style attributes plus the text itself.
 * It maps this to and from XML with the JiBX runtime. unmarshalAttr reads the attributes, and
 * unmarshal then reads the element's text content into value; marshalAttr and marshal write them
 * back in that order. The public entry points dispatch through index 13, the value JiBX_getIndex
 * returns.
 */
package de.dorlevex.xml.data.result;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RtextType implements BlockTypeContent, IUnmarshallable, IMarshallable {
   private static final long serialVersionUID = 1L;
   /**
    * Numeric here, unlike the string width and height of the select types, so it is parsed as an
    * int on reading and 0 stands for absent.
    */
   public int width;
   public int height;
   public String value;
   public String font;
   public String fontSize;
   public String fontWeight;
   public String color;
   public String textIndent;
   public String newsticker;
   public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

   public static RtextType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
      return new RtextType();
   }

   public final RtextType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(this);
      // A missing width or height reads as 0, and the text attributes below read as null.
      this.width = ctx.attributeInt(null, "width", 0);
      this.height = ctx.attributeInt(null, "height", 0);
      this.textIndent = ctx.attributeText(null, "text-indent", null);
      this.font = ctx.attributeText(null, "font", null);
      this.fontSize = ctx.attributeText(null, "font-size", null);
      this.fontWeight = ctx.attributeText(null, "font-weight", null);
      this.color = ctx.attributeText(null, "color", null);
      this.newsticker = ctx.attributeText(null, "newsticker", null);
      ctx.popObject();
      return this;
   }

   public final RtextType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // Reads the element's character content as the text. value is the only field filled from
      // content rather than from an attribute.
      this.value = ctx.parseContentText();
      ctx.popObject();
      return this;
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      ctx.getUnmarshaller(13).unmarshal(this, ctx);
   }

   public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // Zero sizes and null strings are skipped. For example, width 200 and height 0 write
      // width="200" only, and height reads back as 0.
      MarshallingContext context = this.width != 0 ? ctx.attribute(0, "width", Utility.serializeInt(this.width)) : ctx;
      context = this.height != 0 ? context.attribute(0, "height", Utility.serializeInt(this.height)) : context;
      context = this.textIndent != null ? context.attribute(0, "text-indent", this.textIndent) : context;
      context = this.font != null ? context.attribute(0, "font", this.font) : context;
      context = this.fontSize != null ? context.attribute(0, "font-size", this.fontSize) : context;
      context = this.fontWeight != null ? context.attribute(0, "font-weight", this.fontWeight) : context;
      context = this.color != null ? context.attribute(0, "color", this.color) : context;
      context = this.newsticker != null ? context.attribute(0, "newsticker", this.newsticker) : context;
      ctx.popObject();
   }

   public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // With a null value, the element gets no text content.
      if (this.value != null) {
         ctx.content(this.value);
      }

      ctx.popObject();
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(13, "de.dorlevex.xml.data.result.RtextType").marshal(this, ctx);
   }

   public int JiBX_getIndex() {
      return 13;
   }
}
