/*
 * Top-level configuration record holding a list of nested content entries plus numeric limits,
 * timeouts, flags and optional texts, each bound to an XML attribute through JiBX. Unmarshalling
 * first fills the attributes, supplying a default for each one that is absent, then reads the
 * nested elements into the content list through JiBX_MungeAdapter. Marshalling writes an attribute
 * only when its value differs from that same default, so both sides must keep identical names and
 * defaults. validate checks the content list and wraps any failure in a new
 * XMLValidationException.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class ConfigurationType extends ValidateableXmlClass implements IUnmarshallable,IMarshallable
{
  /**
   * Becomes null after unmarshalling an element with no nested content. getContent replaces null
   * with an empty list, while marshalling skips a null list.
   */
  private ArrayList<ConfigurationTypeContent> content = new ArrayList<ConfigurationTypeContent>();
  private boolean buildOfflineStores = true;
  private int loadTimeout = 1200;
  private int queryTimeout = 120;
  private int idleTimeout = 64800;
  private int errorTimeout = 300;
  private int maxResultSize = 5000;
  private int maxSelectorSize = 5000;
  private boolean autoStart = false;
  private String preprocessor;
  private String notes;
  private String globalFilter;
  private boolean useFastToDoLists = false;
  private boolean useFastCalculation = false;
  private String licenseCode;
  public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";
  
  public ConfigurationType() {
  }
  public void setContent(ArrayList<ConfigurationTypeContent> l) { this.content = l; }
  /**
   * Creating the list on demand means callers and validate never see null, even right after such
   * an unmarshal.
   */
  public ArrayList<ConfigurationTypeContent> getContent() { if (this.content == null) {this.content = new ArrayList<ConfigurationTypeContent>();} return this.content; }
  
  public int getLoadTimeout() {
	return loadTimeout;
  }
  public void setLoadTimeout(int loadTimeout) {
	this.loadTimeout = loadTimeout;
  }
  public boolean isBuildOfflineStores() {  return buildOfflineStores;}
  public void setBuildOfflineStores(boolean buildOfflineStores) { this.buildOfflineStores = buildOfflineStores;  }
  public boolean isAutoStart() { return autoStart;	  }
  public void setAutoStart(boolean autoStart) { this.autoStart = autoStart;	 }
  public int getQueryTimeout() { return queryTimeout; }
  public void setQueryTimeout(int queryTimeout) { this.queryTimeout = queryTimeout;	 }
  public int getMaxResultSize() { return maxResultSize; }
  public void setMaxResultSize(int maxResultSize) { this.maxResultSize = maxResultSize; }
  public int getMaxSelectorSize() { 	  return maxSelectorSize;  }
  public void setMaxSelectorSize(int maxSelectorSize) { this.maxSelectorSize = maxSelectorSize;  }

  public void validate() throws XMLValidationException {
	  try {
	     validate(getContent());
	  } catch (XMLValidationException ve) {
		  throw new XMLValidationException("Nested error ("+ve.getMessage()+")",ve);
	  }  
  }
  
  public int getIdleTimeout() { return idleTimeout; }
  public void setIdleTimeout(int idleTimeout) { this.idleTimeout = idleTimeout;	 }
  public int getErrorTimeout() { 	  return errorTimeout; }
  public void setErrorTimeout(int errorTimeout) { this.errorTimeout = errorTimeout; }
  public String getPreprocessor() { return preprocessor; }
  public void setPreprocessor(String preprocessor) { this.preprocessor = preprocessor; }
  public String getNotes() { return notes; }
  public void setNotes(String notes) { this.notes = notes; }
  public void setGlobalFilter(String s) {  this.globalFilter = s;  }
  public String getGlobalFilter() {  return this.globalFilter;  }
  
  public boolean isUseFastToDoLists() { return useFastToDoLists; }
  public void setUseFastToDoLists(boolean useFastToDoLists) { this.useFastToDoLists = useFastToDoLists; }

  public boolean isUseFastCalculation() { return useFastCalculation; }
  public void setUseFastCalculation(boolean useFastCalculation) { this.useFastCalculation = useFastCalculation; }

  public String getLicenseCode() { return licenseCode; }
  public void setLicenseCode(String licenseCode) { this.licenseCode = licenseCode; }

  /**   * Factory method to create new instances of the class.   * 
   * @param ctx unmarshalling context
   * @return new instance
   * @throws JiBXException on error in unmarshalling
   */  public static ConfigurationType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
   throws JiBXException {
    return new ConfigurationType();
  }
  /**   * Unmarshal attributes for the class.   * 
   * @param ctx unmarshalling context
   * @return bound object
   * @throws JiBXException on error in unmarshalling
   */  public final ConfigurationType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
   throws JiBXException {
    ConfigurationType instance = this;
    ctx.pushTrackedObject(instance);
    // Each default here is the value the marshal side compares against; changing one without the
    // other makes attributes vanish or reappear across a write and read.
    instance.loadTimeout = ctx.attributeInt(null,"load-timeout",1200);
    instance.buildOfflineStores = ctx.attributeBoolean(null,"build-offline-stores",true);
    instance.autoStart = ctx.attributeBoolean(null,"autostart",false);
    instance.queryTimeout = ctx.attributeInt(null,"query-timeout",120);
    instance.maxResultSize  = ctx.attributeInt(null,"max-result-size",5000);
    // An absent max-selector-size reads as 10000.
    instance.maxSelectorSize = ctx.attributeInt(null,"max-selector-size",10000);
    // 3*24*60*60 evaluates to 259200, the value used when idle-timeout is absent.
    instance.idleTimeout = ctx.attributeInt(null,"idle-timeout",3*24*60*60);
    instance.errorTimeout = ctx.attributeInt(null,"error-timeout",300);
    instance.preprocessor = ctx.attributeText(null,"preprocessor",null);
    instance.globalFilter = ctx.attributeText(null,"global-filter",null);
    // The attribute name is read and written with this exact spelling, so renaming it on one side
    // only would lose the setting.
    instance.useFastToDoLists = ctx.attributeBoolean(null,"use-fast-toto-lists",false);
    instance.useFastCalculation = ctx.attributeBoolean(null,"use-fast-calculation",false);
    instance.licenseCode = ctx.attributeText(null,"license-code",null);
    ctx.popObject();
    return instance;
  }
  /**   * Unmarshal nested content for class.   * 
   * @param ctx unmarshalling context
   * @return bound object
   * @throws JiBXException on error in unmarshalling
   */  public final ConfigurationType JiBX_X___iolapXML_config_xml_unmarshal_2_0(UnmarshallingContext ctx)
   throws JiBXException {
    ConfigurationType instance = this;
    ctx.pushObject(instance);
    // isEnd is true when the element has no nested children; content is then set to null rather
    // than to an empty list.
    if(!ctx.isEnd()) {
      if (instance.content == null) {
        // A fresh list from JiBX_MungeAdapter is made only when the field is null. Otherwise the
        // existing list is passed in, and the list returned replaces the field.
        instance.content = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx);
      }
      instance.content = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_0(instance.content, ctx);
    }
    else
    {
      instance.content = null;
    }
    ctx.popObject();
    return instance;
  }
  public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
    ctx.getUnmarshaller(0).unmarshal(this, ctx);
  }
  /**   * Marshal attributes for the class.   * 
   * @param mctx marshalling context
   * @throws JiBXException on error in marshalling
   */  public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext mctx)
   throws JiBXException {
    ConfigurationType instance = this;
    mctx.pushObject(instance);
    // Attributes equal to their reading default are left out, e.g. 1200 writes nothing while 600
    // writes load-timeout="600".
    if(instance.loadTimeout != 1200) {
      mctx.attribute(0,"load-timeout",Utility.serializeInt(instance.loadTimeout));
    }
    // Booleans are written only in their non-default state: build-offline-stores only when false,
    // autostart and the two fast flags only when true.
    if(!instance.buildOfflineStores) {
      mctx.attribute(0,"build-offline-stores",Utility.serializeBoolean(instance.buildOfflineStores));
    }
    if(instance.autoStart) {
      mctx.attribute(0,"autostart",Utility.serializeBoolean(instance.autoStart));
    }
    if(instance.queryTimeout != 120) {
      mctx.attribute(0,"query-timeout",Utility.serializeInt(instance.queryTimeout));
    }
    if(instance.maxResultSize != 5000) {
      mctx.attribute(0,"max-result-size",Utility.serializeInt(instance.maxResultSize));
    }
    // 5000*2 is 10000, the same default used when reading.
    if(instance.maxSelectorSize != 5000*2) {
      mctx.attribute(0,"max-selector-size",Utility.serializeInt(instance.maxSelectorSize));
    }
    // Compares against 259200, the reading default.
    if(instance.idleTimeout != 3*24*60*60) {
        mctx.attribute(0,"idle-timeout",Utility.serializeInt(instance.idleTimeout));
      }
    if(instance.errorTimeout != 300) {
        mctx.attribute(0,"error-timeout",Utility.serializeInt(instance.errorTimeout));
      }
    // Text attributes are written only when set, and a missing attribute reads back as null.
    if(instance.preprocessor != null) {
        mctx.attribute(0,"preprocessor",instance.preprocessor);
      }
    if(instance.globalFilter != null) {
        mctx.attribute(0,"global-filter",instance.globalFilter);
    }
    
    if(instance.useFastToDoLists ) {
        mctx.attribute(0,"use-fast-toto-lists",Utility.serializeBoolean(instance.useFastToDoLists));
    }
    if(instance.useFastCalculation) {
        mctx.attribute(0,"use-fast-calculation",Utility.serializeBoolean(instance.useFastCalculation));
    }
    if (instance.licenseCode != null) {
        mctx.attribute(0,"license-code",instance.licenseCode);
    }
    
    mctx.popObject();
  }
  /**   * Marshal nested content for the class.   * 
   * @param mctx marshalling context
   * @throws JiBXException on error in marshalling
   */  public final void JiBX_X___iolapXML_config_xml_marshal_2_0(MarshallingContext mctx)
   throws JiBXException {
    ConfigurationType instance = this;
    mctx.pushObject(instance);
    // A null list, as left by unmarshalling an element without children, produces no nested
    // elements.
    if(instance.content != null) {
      JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_0(instance.content, mctx);
    }
    mctx.popObject();
  }
  public void marshal(IMarshallingContext ctx) throws JiBXException {
    ctx.getMarshaller(0, "de.dorlevex.xml.data.config.ConfigurationType").marshal(this, ctx);
  }
  /**   * Get the JiBX class index for the class.   * 
   * @return class index value
   */  public int JiBX_getIndex() {
    // Index 0 is also the key that marshal and unmarshal use to fetch this class's handlers.
    return 0;
  }
}
