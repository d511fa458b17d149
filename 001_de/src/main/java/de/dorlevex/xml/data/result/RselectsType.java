/*
 * Holds the container for a result's select controls: its layout attributes plus a content list
 * typed by BasicRselectType. It maps this to and from XML with the JiBX runtime. unmarshalAttr
 * reads orientation, alignment and auto-execute, then unmarshal reads the child list through
 * JiBX_MungeAdapter; marshalAttr and marshal write them back in the same split. getContent gives
 * callers a list even after the field has been nulled.
 */
package de.dorlevex.xml.data.result;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class RselectsType implements Serializable, IUnmarshallable, IMarshallable {
   private static final long serialVersionUID = 1L;
   public String orientation;
   public String horizontalAlignment;
   public String verticalAlignment;
   /**
    * Bound to the auto-execute attribute, whose name differs from the field's.
    */
   public String autoExecuteBody;
   /**
    * Set to null when unmarshalling reaches the element end before any children, so code reading
    * the field directly must allow for null. getContent replaces a null with an empty list.
    */
   public ArrayList<BasicRselectType> content = new ArrayList();
   public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

   public ArrayList<BasicRselectType> getContent() {
      if (this.content == null) {
         this.content = new ArrayList();
      }

      return this.content;
   }

   public static RselectsType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
      return new RselectsType();
   }

   public final RselectsType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
      ctx.pushTrackedObject(this);
      this.orientation = ctx.attributeText(null, "orientation", null);
      this.horizontalAlignment = ctx.attributeText(null, "horizontal-alignment", null);
      this.verticalAlignment = ctx.attributeText(null, "vertical-alignment", null);
      this.autoExecuteBody = ctx.attributeText(null, "auto-execute", null);
      ctx.popObject();
      return this;
   }

   public final RselectsType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // An existing list is reused and filled; only an element that closes immediately yields
      // null.
      this.content = ctx.isEnd() ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_0(this.content != null ? this.content : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx);
      ctx.popObject();
      return this;
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      ctx.getUnmarshaller(1).unmarshal(this, ctx);
   }

   public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // Each null attribute is skipped, so an unset orientation writes no orientation attribute
      // and reads back as null.
      MarshallingContext context = this.orientation != null ? ctx.attribute(0, "orientation", this.orientation) : ctx;
      context = this.horizontalAlignment != null ? context.attribute(0, "horizontal-alignment", this.horizontalAlignment) : context;
      context = this.verticalAlignment != null ? context.attribute(0, "vertical-alignment", this.verticalAlignment) : context;
      context = this.autoExecuteBody != null ? context.attribute(0, "auto-execute", this.autoExecuteBody) : context;
      ctx.popObject();
   }

   public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // A null list writes no children, giving the same empty element that unmarshal turns back
      // into null.
      if (this.content != null) {
         JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_0(this.content, ctx);
      }

      ctx.popObject();
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(1, "de.dorlevex.xml.data.result.RselectsType").marshal(this, ctx);
   }

   public int JiBX_getIndex() {
      return 1;
   }
}
