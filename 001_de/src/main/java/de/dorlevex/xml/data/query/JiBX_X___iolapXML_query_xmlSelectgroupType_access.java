/*
 * Maps a SelectgroupType to and from a "selectgroup" element with no namespace. The start and end
 * tags are handled here, and SelectgroupType's binding methods handle the attributes and the
 * nested content between them. Both reading and writing handle attributes before content, because
 * attributes belong to the still-open start tag.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlSelectgroupType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * Reports whether the parser is positioned at a "selectgroup" element.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "selectgroup");
   }
   
   /**
    * An existing object passed in is filled in place; null makes SelectgroupType create a new one.
    * newobj is replaced by what each binding call returns.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      SelectgroupType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = SelectgroupType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (SelectgroupType)obj;
      }
      // Stops on the start tag so the attribute step can read it, and only then moves into the
      // body.
      ctx.parseToStartTag(null, "selectgroup");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshalAttr_1_0(ctx);
      ctx.parsePastStartTag(null, "selectgroup");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "selectgroup");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      SelectgroupType mobj = (SelectgroupType)obj;
      // Leaves the start tag open in namespace 0 for the attributes. Writing content before
      // closeStartContent would place it inside the tag.
      ctx.startTagAttributes(0, "selectgroup");
      mobj.JiBX_X___iolapXML_query_xml_marshalAttr_1_0(ctx);
      ctx.closeStartContent();
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "selectgroup");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true for any index.
      return true;
   }
   
}
