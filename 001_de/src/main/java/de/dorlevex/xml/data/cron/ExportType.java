/*
 * Holds one export task entry, bound to an empty export element whose attributes carry the active
 * flag, pattern, query, path, iteration, onassertion flag and format. The export access class
 * drives reading: it creates or reuses an instance and calls the attribute reader while on the
 * start tag. Writing calls the attribute writer between opening and closing an empty tag. Values
 * equal to their defaults (active true, onassertion false, format "pdf") are left out on write and
 * restored from the same defaults on read.
 */
package de.dorlevex.xml.data.cron;

import com.google.gwt.core.client.GWT;

import de.dorlevex.xml.data.basic.ReflectedBean;
import de.dorlevex.xml.data.gwt.BeanManager;

import java.io.Serializable;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class ExportType implements CronTask, Serializable, ReflectedBean, IUnmarshallable, IMarshallable
{
  private boolean active;
  
  private String pattern;
  
  private String query;
  
  private String iteration;
  
  private boolean onassertion;
  
  private String path;
  
  private String format;
  
  public void setActive(boolean active) {
    this.active = active;
  }
  
  public boolean isActive() {
    return active;
  }
  
  
  public void setQuery(String query) {
    this.query = query;
  }
  
  public String getQuery() {
    return query;
  }
  
  public void setIteration(String iteration) {
    this.iteration = iteration;
  }
  
  public String getIteration() {
    return iteration;
  }
  
  public void setOnassertion(boolean onassertion) {
    this.onassertion = onassertion;
  }
  
  public boolean isOnassertion() {
    return onassertion;
  }
  
  public void setPath(String path) {
    this.path = path;
  }
  
  public String getPath() {
    return path;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String output) {
    this.format = output;
  }

  public String getPattern()
  {
    return pattern;
  }

  public void setPattern(String triggerName) {
    this.pattern = triggerName;
  }

  /**
   * Index 4 matches this class's slot in the binding factory arrays, where the export access class
   * sits.
   */
  public int JiBX_getIndex() {
    return 4;
  }

  public BeanManager<?> getBeanManager() {
    // Obtains a manager for this class through GWT.create and attaches this instance as its bean.
    BeanManager<ExportType> manager = GWT.create(ExportType.class);
    manager.setBean(this);
    return manager;
  }
  
  public static final String JiBX_bindingList = "|de.dorlevex.xml.data.cron.JiBX_X___iolapXML_cron_xmlFactory|";
  
  // JiBX generated unmarshaller 
  public static ExportType JiBX_X___iolapXML_cron_xml_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    return new ExportType();
  }
  
  public final ExportType JiBX_X___iolapXML_cron_xml_unmarshalAttr_1_0(org.jibx.runtime.impl.UnmarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    ctx.pushTrackedObject(this);
    // Absent attributes fall back to defaults: active true, onassertion false, format "pdf", and
    // every other text field null.
    active = ctx.attributeBoolean(null, "active", true);
    pattern = ctx.attributeText(null, "pattern", null);
    query = ctx.attributeText(null, "query", null);
    path = ctx.attributeText(null, "path", null);
    iteration = ctx.attributeText(null, "iteration", null);
    onassertion = ctx.attributeBoolean(null, "onassertion", false);
    format = ctx.attributeText(null, "format", "pdf");
    ctx.popObject();
    return this;
  }

  
  public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // Uses unmarshaller 4, the export access class, to parse the whole export element into this
    // instance.
    ictx.getUnmarshaller(4).unmarshal(this, ictx);
    
    
  }
  
  // JiBX generated marshaller 
  public final void JiBX_X___iolapXML_cron_xml_marshalAttr_1_0(org.jibx.runtime.impl.MarshallingContext ctx)
    throws org.jibx.runtime.JiBXException {
    
    ctx.pushObject(this);
    org.jibx.runtime.impl.MarshallingContext target = ctx;
    // Only a false active flag is written, since an absent attribute reads back as true.
    if (!active) {
      target = target.attribute(0, "active", org.jibx.runtime.Utility.serializeBoolean(active));
    }
    if (pattern != null) {
      target = target.attribute(0, "pattern", pattern);
    }
    if (query != null) {
      target = target.attribute(0, "query", query);
    }
    if (path != null) {
      target = target.attribute(0, "path", path);
    }
    if (iteration != null) {
      target = target.attribute(0, "iteration", iteration);
    }
    // Only a true onassertion is written, matching its false default on read.
    if (onassertion) {
      target = target.attribute(0, "onassertion", org.jibx.runtime.Utility.serializeBoolean(onassertion));
    }
    // Format is omitted when it is "pdf" or null, so both read back as "pdf". For example, "csv"
    // writes format="csv", while "pdf" writes nothing.
    if (format != null) {
      String ident = format;
      if (!org.jibx.runtime.Utility.isEqual(ident, "pdf")) {
        target.attribute(0, "format", ident);
      }
    }
    ctx.popObject();
    
    
  }

  public void marshal(org.jibx.runtime.IMarshallingContext ictx)
    throws org.jibx.runtime.JiBXException {
    // Gets marshaller 4 by class name, which writes an empty export element carrying these
    // attributes.
    ictx.getMarshaller(4, "de.dorlevex.xml.data.cron.ExportType").marshal(this, ictx);
    
    
  }
}
