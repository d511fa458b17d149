/*
 * Reads and writes a NotesType as a "notes" element with no namespace. Unlike the other element
 * handlers, it has no attribute step: it enters the element, lets NotesType bind its content, and
 * then consumes or writes the end tag.
 */
package de.dorlevex.xml.data.query;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_X___iolapXML_query_xmlNotesType_access implements IUnmarshaller, IMarshaller
{
   
   /**
    * Reports whether the parser is at a "notes" element.
    */
   public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
      return ctx.isAt(null, "notes");
   }
   
   /**
    * Fills the given NotesType, or a new one when obj is null. The object returned by the content
    * step is the one handed back.
    */
   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
      throws JiBXException {
      
      NotesType newobj;
      UnmarshallingContext ctx = (UnmarshallingContext)ictx;
      if (obj == null) {
         newobj = NotesType.JiBX_X___iolapXML_query_xml_newinstance_1_0(ctx);
      } else {
         newobj = (NotesType)obj;
      }
      // With no attributes to read, the parser moves straight past the start tag.
      ctx.parsePastStartTag(null, "notes");
      newobj = newobj.JiBX_X___iolapXML_query_xml_unmarshal_1_0(ctx);
      ctx.parsePastCurrentEndTag(null, "notes");
      return newobj;
   }
   
   public final void marshal(Object obj, IMarshallingContext ictx)
      throws JiBXException {
      
      MarshallingContext ctx = (MarshallingContext)ictx;
      NotesType mobj = (NotesType)obj;
      // Writes a complete start tag at once because no attributes follow.
      ctx.startTag(0, "notes");
      mobj.JiBX_X___iolapXML_query_xml_marshal_1_0(ctx);
      ctx.endTag(0, "notes");
   }
   
   public final boolean isExtension(int index)
   {
      // Returns true for any index.
      return true;
   }
   
}
