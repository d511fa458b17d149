/*
 * Holds the ordered list of grant and deny rules carried by an accessinfo XML element. The
 * accessinfo access class consumes the start tag and then calls the unmarshal method here, which
 * passes the list to JiBX_MungeAdapter so it is filled with the child elements that follow.
 * Marshalling walks the same list back out through the adapter, and getBeanManager wraps the
 * instance in a GWT-created BeanManager.
 */
package de.dorlevex.xml.data.access;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

 public class AccessinfoType implements Serializable, ReflectedBean, IUnmarshallable, IMarshallable  {

 private ArrayList<AccessRule> content = new ArrayList<AccessRule>();

 public void setContent(ArrayList<AccessRule> content) {
	this.content = content;
}

/**
 * Lazily replaces a null list, which unmarshalling produces for an empty accessinfo, so callers
 * always receive a list they can add to.
 */
public ArrayList<AccessRule> getContent() {
	if (content == null) { content = new ArrayList<>(); }
	return content;
}


 public BeanManager<?> getBeanManager() {
  BeanManager<AccessinfoType> m = GWT.create(AccessinfoType.class);
  m.setBean(this);
  return m;
 }

 public final AccessinfoType JiBX_X___iolapXML_access_xml_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
   ctx.pushTrackedObject(this);
    // An accessinfo with no child elements sets content to null rather than to an empty list.
    if(ctx.isEnd()) {
      content = null;
    } else {
      // An existing list is reused, so parsed rules are appended after any entries it already
      // holds; a fresh instance starts with an empty one.
      ArrayList temp$1 = content != null ? content : JiBX_MungeAdapter.JiBX_X___iolapXML_access_xml_newinstance_1_0(ctx);
      temp$1 = JiBX_MungeAdapter.JiBX_X___iolapXML_access_xml_unmarshal_1_0(temp$1, ctx);
      content = temp$1;
    }
   ctx.popObject();
   return this;
   }


 public static AccessinfoType JiBX_X___iolapXML_access_xml_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
   return new AccessinfoType();
 }


 /**
  * Index 0 selects the accessinfo entry in the factory's unmarshaller table and matches
  * JiBX_getIndex and the marshal lookup.
  */
 public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
  IUnmarshaller um = ctx.getUnmarshaller(0);
  um.unmarshal(this, ctx);
 }

 public final void JiBX_X___iolapXML_access_xml_marshal_1_0(MarshallingContext ctx) throws JiBXException {
  ctx.pushObject(this);
  // A null list writes nothing between the tags, which the access class still emits, giving an
  // empty accessinfo element.
  if (content!=null) {
      JiBX_MungeAdapter.JiBX_X___iolapXML_access_xml_marshal_1_0(
        content,
        ctx
      );
  }
  ctx.popObject();
  return;
 }

 public void marshal(IMarshallingContext ctx) throws JiBXException {
  ctx.getMarshaller(0, "de.dorlevex.xml.data.access.AccessinfoType").marshal(this, ctx);
 }

 public static final String JiBX_bindingList = "|de.dorlevex.xml.data.access.JiBX_X___iolapXML_access_xmlFactory|";

 public int JiBX_getIndex() {
  return 0;
 }
}
