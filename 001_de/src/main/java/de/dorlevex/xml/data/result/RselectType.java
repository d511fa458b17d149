/*
 * Holds one select control of a result document and converts it to and from XML with the JiBX
 * runtime. Reading runs in two passes: unmarshalAttr copies the element's attributes into the
 * fields, then unmarshal reads the child content, first the attributes list and then the options
 * list, each through JiBX_MungeAdapter. Writing mirrors this split: marshalAttr emits only values
 * that differ from their defaults, and marshal emits the two lists in the same order they are
 * read. The public unmarshal and marshal entry points look up the handler registered under the
 * index that JiBX_getIndex returns.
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

public class RselectType implements BasicRselectType, IUnmarshallable, IMarshallable {
   private static final long serialVersionUID = 1L;
   public String name;
   public String dimension;
   public String type;
   public String title;
   public String text;
   public String width;
   public String height;
   public String background;
   public String border;
   public String font;
   public String fontSize;
   public boolean visible;
   public int titleHeight;
   public int titleWidth;
   /**
    * Starts empty, but becomes null when unmarshalling finds the element already closed before
    * this list is reached; marshal then writes nothing for it.
    */
   public ArrayList<RselectoptionType> options = new ArrayList();
   public boolean needsSelection;
   public boolean hasSelection;
   public boolean useFilter;
   public boolean submit;
   /**
    * Not read or written by any of the XML methods here, so its value does not survive a trip
    * through XML.
    */
   public String[] selection;
   public String optionExpression;
   public String textExpression;
   public String matchExpression;
   public String defaultExpression;
   public ArrayList<RattributeType> attributes = new ArrayList();
   public static final String JiBX_bindingList = "|de.dorlevex.xml.data.result.JiBX_X___iolapXML_result_xmlFactory|";

   public static RselectType JiBX_X___iolapXML_result_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
      return new RselectType();
   }

   /**
    * A missing text attribute becomes null, a missing boolean false and a missing int 0. These are
    * the same defaults that marshalAttr leaves out, so a round trip keeps the values: titleWidth 0
    * is not written and reads back as 0.
    */
   public final RselectType JiBX_X___iolapXML_result_xml_unmarshalAttr_1_0(UnmarshallingContext ctx) throws JiBXException {
      // Pushed before reading and popped at the end. The push and pop must stay paired, or the
      // context's object stack goes out of step for the caller.
      ctx.pushTrackedObject(this);
      this.name = ctx.attributeText(null, "name", null);
      this.dimension = ctx.attributeText(null, "dimension", null);
      this.type = ctx.attributeText(null, "type", null);
      this.title = ctx.attributeText(null, "title", null);
      this.text = ctx.attributeText(null, "text", null);
      this.width = ctx.attributeText(null, "width", null);
      this.height = ctx.attributeText(null, "height", null);
      this.visible = ctx.attributeBoolean(null, "visible", false);
      this.needsSelection = ctx.attributeBoolean(null, "needsSelection", false);
      this.hasSelection = ctx.attributeBoolean(null, "hasSelection", false);
      this.useFilter = ctx.attributeBoolean(null, "useFilter", false);
      this.submit = ctx.attributeBoolean(null, "submit", false);
      this.optionExpression = ctx.attributeText(null, "optionExpression", null);
      this.textExpression = ctx.attributeText(null, "textExpression", null);
      this.matchExpression = ctx.attributeText(null, "matchExpression", null);
      this.defaultExpression = ctx.attributeText(null, "defaultExpression", null);
      this.background = ctx.attributeText(null, "background", null);
      this.border = ctx.attributeText(null, "border", null);
      this.font = ctx.attributeText(null, "font", null);
      this.fontSize = ctx.attributeText(null, "font-size", null);
      this.titleWidth = ctx.attributeInt(null, "title-width", 0);
      this.titleHeight = ctx.attributeInt(null, "title-height", 0);
      ctx.popObject();
      return this;
   }

   /**
    * Children are read in the order attributes, then options, which must match the order marshal
    * writes them in.
    */
   public final RselectType JiBX_X___iolapXML_result_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // An existing list is reused and filled. If the element ends here, the list is set to null
      // instead of being left empty, and the check for options on the next line then also sees the
      // end, so options becomes null as well.
      this.attributes = ctx.isEnd() ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_5(this.attributes != null ? this.attributes : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx);
      this.options = ctx.isEnd() ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_unmarshal_1_7(this.options != null ? this.options : JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_newinstance_1_0(ctx), ctx);
      ctx.popObject();
      return this;
   }

   public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
      // Dispatches through index 3, the same index JiBX_getIndex reports.
      ctx.getUnmarshaller(3).unmarshal(this, ctx);
   }

   /**
    * Each step chains on the context returned by the previous attribute call. A null string, a
    * false boolean or a zero int writes no attribute at all: fontSize "12" becomes font-size="12",
    * while titleHeight 0 is skipped.
    */
   public final void JiBX_X___iolapXML_result_xml_marshalAttr_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      // Namespace index 0 writes the attribute without a namespace, matching the null namespace
      // used when reading.
      MarshallingContext context = this.name != null ? ctx.attribute(0, "name", this.name) : ctx;
      context = this.dimension != null ? context.attribute(0, "dimension", this.dimension) : context;
      context = this.type != null ? context.attribute(0, "type", this.type) : context;
      context = this.title != null ? context.attribute(0, "title", this.title) : context;
      context = this.text != null ? context.attribute(0, "text", this.text) : context;
      context = this.width != null ? context.attribute(0, "width", this.width) : context;
      context = this.height != null ? context.attribute(0, "height", this.height) : context;
      context = this.visible ? context.attribute(0, "visible", Utility.serializeBoolean(this.visible)) : context;
      context = this.needsSelection ? context.attribute(0, "needsSelection", Utility.serializeBoolean(this.needsSelection)) : context;
      context = this.hasSelection ? context.attribute(0, "hasSelection", Utility.serializeBoolean(this.hasSelection)) : context;
      context = this.useFilter ? context.attribute(0, "useFilter", Utility.serializeBoolean(this.useFilter)) : context;
      context = this.submit ? context.attribute(0, "submit", Utility.serializeBoolean(this.submit)) : context;
      context = this.optionExpression != null ? context.attribute(0, "optionExpression", this.optionExpression) : context;
      context = this.textExpression != null ? context.attribute(0, "textExpression", this.textExpression) : context;
      context = this.matchExpression != null ? context.attribute(0, "matchExpression", this.matchExpression) : context;
      context = this.defaultExpression != null ? context.attribute(0, "defaultExpression", this.defaultExpression) : context;
      context = this.background != null ? context.attribute(0, "background", this.background) : context;
      context = this.border != null ? context.attribute(0, "border", this.border) : context;
      context = this.font != null ? context.attribute(0, "font", this.font) : context;
      context = this.fontSize != null ? context.attribute(0, "font-size", this.fontSize) : context;
      context = this.titleWidth != 0 ? context.attribute(0, "title-width", Utility.serializeInt(this.titleWidth)) : context;
      context = this.titleHeight != 0 ? context.attribute(0, "title-height", Utility.serializeInt(this.titleHeight)) : context;
      ctx.popObject();
   }

   /**
    * Null lists are skipped, so an object whose lists were nulled on reading writes no child
    * elements.
    */
   public final void JiBX_X___iolapXML_result_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException {
      ctx.pushObject(this);
      if (this.attributes != null) {
         JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_0(this.attributes, ctx);
      }

      if (this.options != null) {
         JiBX_MungeAdapter.JiBX_X___iolapXML_result_xml_marshal_1_0(this.options, ctx);
      }

      ctx.popObject();
   }

   public void marshal(IMarshallingContext ctx) throws JiBXException {
      ctx.getMarshaller(3, "de.dorlevex.xml.data.result.RselectType").marshal(this, ctx);
   }

   public int JiBX_getIndex() {
      return 3;
   }
}
