/*
 * Holds a group of select controls and maps it to and from an XML element with the JiBX runtime.
 * Attributes are read by unmarshalAttr and written by marshalAttr; absent values default to null,
 * false or 0, and those defaults are left out on output. The nested selects list is read by
 * unmarshal and written by marshal through JiBX_MungeAdapter. getSelects gives callers a list that
 * is never null.
 */
package de.dorlevex.xml.data.result;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RselectgroupType implements BasicRselectType, IUnmarshallable, IMarshallable {
   private static final long serialVersionUID = 1L;
   public String title;
   public String background;
   public String border;
   public String width;
   public String height;
   public boolean popup;
   public boolean visible;
   public String popupButtonWidth;
   public String showPopupIcon;
   /**
    * popupFillBlock does not appear in the XML read or written here.
    */
   public String popupFillBlock;
   public int titleHeight;
   public int titleWidth;
   /**
    * Unlike the lists in RselectType, unmarshal never sets this field to null, and marshal passes
    * it on without a null check. Code that may have cleared it can restore a list through
    * getSelects before writing.
    */
   public ArrayList<RselectType> selects = new ArrayList();
   public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

   /**
    * Creates an empty list on first use when the field is null, so the caller always gets a list
    * it can add to.
    */
   public ArrayList<RselectType> getSelects() {
      if (this.selects == null) {
         this.selects = new ArrayList();
      }

      return this.selects;
   }

   public static RselectgroupType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
      return new RselectgroupType();
   }

   /**
    * Reads visible after the popup attributes rather than in field order. Attribute order does not
    * matter on input, while marshalAttr fixes the order on output. popup and visible default to
    * false and the title sizes to 0.
    */
   public final RselectgroupType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(this);
      this.title = ctx.attributeText(null, "title", null);
      this.background = ctx.attributeText(null, "background", null);
      this.border = ctx.attributeText(null, "border", null);
      this.width = ctx.attributeText(null, "width", null);
      this.height = ctx.attributeText(null, "height", null);
      this.popup = ctx.attributeBoolean(null, "popup", false);
      this.popupButtonWidth = ctx.attributeText(null, "popup-button-width", null);
      this.showPopupIcon = ctx.attributeText(null, "show-popup-icon", null);
      this.visible = ctx.attributeBoolean(null, "visible", false);
      this.titleWidth = ctx.attributeInt(null, "title-width", 0);
      this.titleHeight = ctx.attributeInt(null, "title-height", 0);
      ctx.popObject();
      return this;
   }

   public final RselectgroupType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // Reads the child selects without first checking for the element end, reusing the current
      // list or creating a new one.
      this.selects = JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_1(this.selects != null ? this.selects : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx);
      ctx.popObject();
      return this;
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      // Dispatches through index 2, the value JiBX_getIndex returns.
      ctx.getUnmarshaller(2).unmarshal(this, ctx);
   }

   public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // Null strings, false booleans and zero ints are skipped. For example, popup false and
      // titleWidth 0 write neither popup nor title-width, and both read back as the same defaults.
      MarshallingContext context = this.title != null ? ctx.attribute(0, "title", this.title) : ctx;
      context = this.background != null ? context.attribute(0, "background", this.background) : context;
      context = this.border != null ? context.attribute(0, "border", this.border) : context;
      context = this.width != null ? context.attribute(0, "width", this.width) : context;
      context = this.height != null ? context.attribute(0, "height", this.height) : context;
      context = this.popup ? context.attribute(0, "popup", Utility.serializeBoolean(this.popup)) : context;
      context = this.popupButtonWidth != null ? context.attribute(0, "popup-button-width", this.popupButtonWidth) : context;
      context = this.showPopupIcon != null ? context.attribute(0, "show-popup-icon", this.showPopupIcon) : context;
      context = this.visible ? context.attribute(0, "visible", Utility.serializeBoolean(this.visible)) : context;
      context = this.titleWidth != 0 ? context.attribute(0, "title-width", Utility.serializeInt(this.titleWidth)) : context;
      context = this.titleHeight != 0 ? context.attribute(0, "title-height", Utility.serializeInt(this.titleHeight)) : context;
      ctx.popObject();
   }

   public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_1(this.selects, ctx);
      ctx.popObject();
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(2, "de.dorlevex.xml.data.result.RselectgroupType").marshal(this, ctx);
   }

   public int JiBX_getIndex() {
      return 2;
   }
}
