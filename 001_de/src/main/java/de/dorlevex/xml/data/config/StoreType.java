/*
 * Holds one store configuration: schedule, build limits and in-memory flags as attributes, plus
 * lists of fact and dimension children, all read from and written to XML through JiBX. The
 * attribute unmarshal method fills the scalar fields, applying a default for each missing
 * attribute. The content unmarshal method then reads facts before dimensions, and the marshal
 * method writes them in that same order. Attributes at their defaults are omitted on write.
 * validate accepts any state.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class StoreType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {

  /**
   * Both lists start empty but are set to null when their child elements are absent during
   * unmarshalling. getDimensions and getFacts replace a null with a stored empty list.
   */
  private java.util.ArrayList<StoredimensionType> dimensions = new java.util.ArrayList<StoredimensionType>();
  private java.util.ArrayList<StorefactType> facts = new java.util.ArrayList<StorefactType>();
  private boolean active = true;
  private String name;
  private String match;
  private String cronPattern;
  /**
   * The defaults granularity 1, buildTimeout 3600 and fetchSize 0 are repeated as read defaults in
   * the attribute unmarshal method and as skip values in the attribute marshal method. Keep all
   * three places in step so values survive a write and read.
   */
  private int granularity = 1;
  private int fetchSize = 0;
  private int buildTimeout = 3600;
  private boolean optimizeInMemory;
  private boolean storeInMemory;
  private int buildRetryCount;
  /**
   * Null after construction, but "none" after unmarshalling an element with no validate-build
   * attribute. The marshaller writes neither value, so both read back as "none".
   */
  private String validateBuild;
  public StoreType() {
  }

  /**
   * Performs no checks, so any combination of values passes, including a null name or empty lists.
   */
  public void validate() throws XMLValidationException {
  }

  public java.util.ArrayList<StoredimensionType> getDimensions() {
    if (dimensions == null) {
      dimensions = new java.util.ArrayList<StoredimensionType>();
    }
    return dimensions;
  }

  public void setDimensions(java.util.ArrayList<StoredimensionType> dimensions) {
    this.dimensions = dimensions;
  }

  public java.util.ArrayList<StorefactType> getFacts() {
    if (facts == null) {
      facts = new java.util.ArrayList<StorefactType>();
    }
    return facts;
  }

  public void setFacts(java.util.ArrayList<StorefactType> facts) {
    this.facts = facts;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCronPattern() {
    return cronPattern;
  }

  public void setCronPattern(String cronPattern) {
    this.cronPattern = cronPattern;
  }

  public int getGranularity() {
    return granularity;
  }

  public void setGranularity(int granularity) {
    this.granularity = granularity;
  }

  public int getFetchSize() {
    return fetchSize;
  }

  public void setFetchSize(int fetchSize) {
    this.fetchSize = fetchSize;
  }

  public int getBuildTimeout() {
    return buildTimeout;
  }

  public void setBuildTimeout(int buildTimeout) {
    this.buildTimeout = buildTimeout;
  }

  public String getMatch() {
    return match;
  }

  public void setMatch(String match) {
    this.match = match;
  }

  public void setOptimizeInMemory(boolean optimizeInMemory) {
    this.optimizeInMemory = optimizeInMemory;
  }

  public boolean getOptimizeInMemory() {
    return optimizeInMemory;
  }

  public void setStoreInMemory(boolean storeInMemory) {
    this.storeInMemory = storeInMemory;
  }

  public boolean getStoreInMemory() {
    return storeInMemory;
  }

  public void setBuildRetryCount(int buildRetryCount) {
    this.buildRetryCount = buildRetryCount;
  }

  public int getBuildRetryCount() {
    return buildRetryCount;
  }

  public void setValidateBuild(String validateBuild) {
    this.validateBuild = validateBuild;
  }

  public String getValidateBuild() {
    return validateBuild;
  }

  public static final String JiBX_bindingList = 
    "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

  /**
   * Only calls the no-argument constructor, so field initializers give the starting state before
   * attributes and children are read.
   */
  public static StoreType JiBX_X___iolapXML_config_xml_newinstance_2_0
   (org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return new StoreType();
  }

  public final StoreType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0
   (org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    // The object stays on the context's stack while attributes are read and is popped before
    // returning.
    ctx.pushTrackedObject(this);
    active = ctx.attributeBoolean(null, "active", true);
    name = ctx.attributeText(null, "name", null);
    match = ctx.attributeText(null, "match", null);
    buildTimeout = ctx.attributeInt(null, "build-timeout", 3600);
    // The XML attribute is named cron, although the field is cronPattern.
    cronPattern = ctx.attributeText(null, "cron", null);
    granularity = ctx.attributeInt(null, "granularity", 1);
    // The attribute is spelled fetchsize here, unlike fetch-size on the SQL key loader element.
    fetchSize = ctx.attributeInt(null, "fetchsize", 0);
    storeInMemory = ctx.attributeBoolean(null, "store-in-memory", false);
    optimizeInMemory = ctx.attributeBoolean(null, "optimize-in-memory", false);
    // Supplies "none" when the attribute is missing, which differs from the field's null initial
    // value.
    validateBuild = ctx.attributeText(null, "validate-build", "none");
    buildRetryCount = ctx.attributeInt(null, "build-retry-count", 0);
    ctx.popObject();
    return this;
  }

  /**
   * Reads facts, then dimensions, from the children at the current position.
   */
  public final StoreType JiBX_X___iolapXML_config_xml_unmarshal_2_0
   (org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(this);
    java.util.ArrayList factList;
    // The facts list is read only when the unmarshaller at index 25 reports its element present.
    // Otherwise facts becomes null, not empty.
    if (ctx.getUnmarshaller(25).isPresent(ctx)) {
      java.util.ArrayList existingFacts = this.facts;
      if (existingFacts == null) {
        // A new list is created only when facts was null. The list returned by the adapter
        // replaces the field.
        existingFacts = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx);
      }
      factList = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_19(existingFacts, ctx);
    } else {
      factList = null;
    }
    facts = factList;
    java.util.ArrayList dimensionList;
    // Checked only after any fact entries have been consumed, using the unmarshaller at index 24.
    // An absent dimensions element leaves the field null.
    if (ctx.getUnmarshaller(24).isPresent(ctx)) {
      java.util.ArrayList existingDimensions = this.dimensions;
      if (existingDimensions == null) {
        existingDimensions = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx);
      }
      dimensionList = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_20(existingDimensions, ctx);
    } else {
      dimensionList = null;
    }
    dimensions = dimensionList;
    ctx.popObject();
    return this;
  }

  public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    // Index 23 must stay equal to the one used by marshal and returned by JiBX_getIndex.
    ctx.getUnmarshaller(23).unmarshal(this, ctx);
  }

  // Attributes are only written when they differ from their defaults.
  public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0
   (org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    // Names written here must match those read in the attribute unmarshal method, including cron
    // and fetchsize.
    ctx.pushObject(this);
    if (active != true) {
      ctx.attribute(0, "active", org.jibx.runtime.Utility.serializeBoolean(active));
    }
    if (name != null) {
      ctx.attribute(0, "name", name);
    }
    if (match != null) {
      ctx.attribute(0, "match", match);
    }
    if (buildTimeout != 3600) {
      ctx.attribute(0, "build-timeout", org.jibx.runtime.Utility.serializeInt(buildTimeout));
    }
    if (cronPattern != null) {
      ctx.attribute(0, "cron", cronPattern);
    }
    if (granularity != 1) {
      ctx.attribute(0, "granularity", org.jibx.runtime.Utility.serializeInt(granularity));
    }
    if (fetchSize != 0) {
      ctx.attribute(0, "fetchsize", org.jibx.runtime.Utility.serializeInt(fetchSize));
    }
    if (storeInMemory != false) {
      ctx.attribute(0, "store-in-memory", org.jibx.runtime.Utility.serializeBoolean(storeInMemory));
    }
    if (optimizeInMemory != false) {
      ctx.attribute(0, "optimize-in-memory", org.jibx.runtime.Utility.serializeBoolean(optimizeInMemory));
    }
    // Both a null validateBuild and "none" are omitted, so either reads back as "none".
    if (this.validateBuild != null) {
      String validateBuild = this.validateBuild;
      if (!org.jibx.runtime.Utility.isEqual(validateBuild, "none")) {
        ctx.attribute(0, "validate-build", validateBuild);
      }
    }
    if (buildRetryCount != 0) {
      ctx.attribute(0, "build-retry-count", org.jibx.runtime.Utility.serializeInt(buildRetryCount));
    }
    ctx.popObject();
  }

  public final void JiBX_X___iolapXML_config_xml_marshal_2_0
   (org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(this);
    // Facts are written before dimensions, matching the read order. A null list writes nothing,
    // which reads back as null.
    if (facts != null) {
      JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_20(facts, ctx);
    }
    if (dimensions != null) {
      JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_21(dimensions, ctx);
    }
    ctx.popObject();
  }

  public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.getMarshaller(23, "de.dorlevex.xml.data.config.StoreType").marshal(this, ctx);
  }

  public int JiBX_getIndex() {
    return 23;
  }
}
