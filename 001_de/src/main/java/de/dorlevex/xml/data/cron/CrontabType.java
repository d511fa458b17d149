/*
 * Holds the top-level crontab element, a list of task entries plus attributes for the active flag,
 * user, password, locale and server name, and reads and writes itself through JiBX. Reading goes
 * through the CrontabType access class. It calls the attribute reader while the parser sits on the
 * start tag, then the content reader, which hands each child element to JiBX_MungeAdapter. Writing
 * mirrors this with the attribute writer and the content writer. Attributes equal to their
 * defaults are left out on write and restored from the same defaults on read, so an omitted
 * default comes back unchanged.
 */
package de.dorlevex.xml.data.cron;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class CrontabType implements Serializable, ReflectedBean, IUnmarshallable, IMarshallable
{
  /**
   * Child task entries; reading an empty crontab element sets this to null, and getContent repairs
   * that.
   */
  private ArrayList<CronTask> content = new ArrayList<>();
  
  private boolean active;
  
  private String user;
  
  private String password;
  
  private String locale;
  
  private String serverName;
  
  public void setContent(ArrayList<CronTask> content) {
    this.content = content;
  }
  
  public ArrayList<CronTask> getContent() {
    // A null list is replaced lazily, so callers always receive a list even after setContent(null)
    // or after reading an element with no children.
    if(content == null) {
      content = new ArrayList<>();
    }
    return content;
  }
  
  public void setActive(boolean active) {
    this.active = active;
  }
  
  public boolean isActive() {
    return active;
  }
  
  public String getUser() {
    return user;
  }
  
  public void setUser(String user) {
    this.user = user;
  }
  
  public String getPassword() {
    return password;
  }
  
  public void setPassword(String password) {
    this.password = password;
  }
  
  public String getLocale() {
    return locale;
  }
  
  public void setLocale(String locale) {
    this.locale = locale;
  }
  
  public String getServerName() {
    return serverName;
  }
  
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }
  
  public BeanManager<?> getBeanManager()
  {
    // Obtains a manager for this class through GWT.create and attaches this instance as its bean
    // before returning it.
    BeanManager<CrontabType> manager = GWT.create(CrontabType.class);
    manager.setBean(this);
    return manager;
  }

  /**
   * Index 0 matches this class's slot in the binding factory's class, marshaller and unmarshaller
   * arrays.
   */
  public int JiBX_getIndex() {
    return 0;
  }
  
  public static final String JiBX_bindingList = "|de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlFactory|";
  
  // JiBX generated unmarshaller 
  public static CrontabType JiBX_X___iolapXML_cron_xml_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    return new CrontabType();
  }
  
  public final CrontabType JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    ctx.pushTrackedObject(this);
    // Missing attributes fall back to defaults: active is true, serverName is "*", and user,
    // password and locale are null.
    active = ctx.attributeBoolean(null, "active", true);
    user = ctx.attributeText(null, "user", null);
    password = ctx.attributeText(null, "password", null);
    locale = ctx.attributeText(null, "locale", null);
    serverName = ctx.attributeText(null, "serverName", "*");
    ctx.popObject();
    return this;
  }
  
  public final CrontabType JiBX_X___iolapXML_cron_xml_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    ctx.pushObject(this);
    // With no child elements the list becomes null. Otherwise children are appended to the current
    // list, or to a new one if it is null, so a reused instance keeps its earlier items.
    content = ctx.isEnd() ? null : JiBX_MungeAdapter.JiBX_X___iolapXML_cron_xml_unmarshal_1_0(content != null ?  content : JiBX_MungeAdapter.JiBX_X___iolapXML_cron_xml_newinstance_1_0(ctx), ctx);
    ctx.popObject();
    return this;
  }
  
  public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // Uses unmarshaller 0, the CrontabType access class, which parses the whole crontab element
    // into this instance.
    ictx.getUnmarshaller(0).unmarshal(this, ictx);
    
    
  }
  
  // JiBX generated marshaller 
  public final void JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(org.jibx.runtime.impl.MarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    ctx.pushObject(this);
    org.jibx.runtime.impl.MarshallingContext target = ctx;
    // Active is written only when false, because a missing attribute reads back as true.
    if (!active) {
      target = target.attribute(0, "active", org.jibx.runtime.Utility.serializeBoolean(active));
    }
    if (user != null) {
      target = target.attribute(0, "user", user);
    }
    if (password != null) {
      target = target.attribute(0, "password", password);
    }
    if (locale != null) {
      target = target.attribute(0, "locale", locale);
    }
    // serverName is written only when it differs from "*". A null value is also omitted and
    // therefore reads back as "*".
    if (serverName != null) {
      String ident = serverName;
      if (!org.jibx.runtime.Utility.isEqual(ident, "*")) {
        target.attribute(0, "serverName", ident);
      }
    }
    ctx.popObject();
    
    
  }
  
  public final void JiBX_X___iolapXML_cron_xml_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    ctx.pushObject(this);
    // A null list writes no children. A non-null list must hold only IMarshallable items, or the
    // adapter throws.
    if (content != null) {
      JiBX_MungeAdapter.JiBX_X___iolapXML_cron_xml_marshal_1_0(content, ctx);
    }
    ctx.popObject();
    
  }
  
  public void marshal(org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // Gets marshaller 0 by class name, which writes the start tag, these attributes, the children
    // and the end tag.
    ictx.getMarshaller(0, "de.dorlevex.xml.data.cron.CrontabType").marshal(this, ictx);
    
    
  }
}
