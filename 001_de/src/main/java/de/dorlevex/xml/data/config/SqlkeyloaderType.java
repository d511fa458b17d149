/*
 * Holds the settings of one SQL key loader, read from and written back to an XML element through
 * JiBX. The attribute unmarshal method fills the scalar fields and applies a default for each
 * missing attribute. The content unmarshal method then fills the content list from child elements.
 * The two marshal methods mirror this on output, skipping attributes that still hold their read
 * defaults. Setters fill the same fields for code that builds the object directly, and validate
 * requires database and expression before checking the nested content.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class SqlkeyloaderType extends ValidateableXmlClass implements DimensionTypeContent, KeyTypeContent, SqlkeyloaderTypeContent, IUnmarshallable, IMarshallable {

  /**
   * Starts as an empty list, but becomes null through setContent(null) or when the element has no
   * children during unmarshalling, so read it through getContent rather than the field.
   */
  private java.util.ArrayList<SqlkeyloaderTypeContent> content = new java.util.ArrayList<SqlkeyloaderTypeContent>();
  private String database;
  private String expression;
  /**
   * Each boolean default here matches the default passed to attributeBoolean in the attribute
   * unmarshal method and the value the attribute marshal method skips. Change all three together,
   * or an attribute left out on write reads back as a different value.
   */
  private boolean trim = false;
  private String format;
  private String parent;
  private boolean trimparent = false;
  private String parentformat;
  private String where;
  private String check;
  private boolean orderById = true;
  private String order;
  private boolean orderDescending;
  private String nullValue;
  private String parentdimension;
  private boolean recursive = false;
  private boolean distinct = true;
  /**
   * Only insert_and_extend, insert or extend are accepted, because setMode rejects anything else.
   * insert_and_extend is also the value the marshaller leaves out.
   */
  private String mode = "insert_and_extend";
  private String levelName;
  private boolean ignoreHierachyViolation = false;
  private String parentNullValue;
  private String prefix;
  private String parentPrefix;
  private boolean includeParentId;
  public boolean visible = true;
  /**
   * Zero is the field default, the value read when fetch-size is absent, and the value not written
   * on marshal.
   */
  private int fetchSize;
  public SqlkeyloaderType() {
  }

  public void setContent(java.util.ArrayList<SqlkeyloaderTypeContent> content) {
    this.content = content;
  }

  /**
   * Replaces a null list with a new empty one and stores it, so validate and callers always get a
   * list to iterate, and entries they add to it are kept.
   */
  public java.util.ArrayList<SqlkeyloaderTypeContent> getContent() {
    if (content == null) {
      content = new java.util.ArrayList<SqlkeyloaderTypeContent>();
    }
    return content;
  }

  public void setDatabase(String database) {
    this.database = database;
  }

  public String getDatabase() {
    return database;
  }

  public void setExpression(String expression) {
    this.expression = expression;
  }

  public String getExpression() {
    return expression;
  }

  public void setTrim(boolean trim) {
    this.trim = trim;
  }

  public boolean isTrim() {
    return trim;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public String getFormat() {
    return format;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  public String getParent() {
    return parent;
  }

  public void setTrimparent(boolean trimparent) {
    this.trimparent = trimparent;
  }

  public boolean isTrimparent() {
    return trimparent;
  }

  public void setParentformat(String parentformat) {
    this.parentformat = parentformat;
  }

  public String getParentformat() {
    return parentformat;
  }

  public void setWhere(String where) {
    this.where = where;
  }

  public String getWhere() {
    return where;
  }

  public void setCheck(String check) {
    this.check = check;
  }

  public String getCheck() {
    return check;
  }

  public void setOrder(String order) {
    this.order = order;
  }

  public String getOrder() {
    return order;
  }

  public void setNullValue(String nullValue) {
    this.nullValue = nullValue;
  }

  public String getNullValue() {
    return nullValue;
  }

  public void setParentdimension(String parentdimension) {
    this.parentdimension = parentdimension;
  }

  public String getParentdimension() {
    return parentdimension;
  }

  public void setRecursive(boolean recursive) {
    this.recursive = recursive;
  }

  public boolean isRecursive() {
    return recursive;
  }

  public void setDistinct(boolean distinct) {
    this.distinct = distinct;
  }

  public boolean isDistinct() {
    return distinct;
  }

  // Null falls back to the default mode; anything other than the three known modes is rejected.
  public void setMode(String mode) {
    // A null here can only come from a direct call, because during unmarshalling attributeText
    // already returns insert_and_extend when the attribute is missing.
    if (mode == null) {
      this.mode = "insert_and_extend"; 
    } else if (mode.equals("insert_and_extend") || mode.equals("insert") || mode.equals("extend")) {
      this.mode = mode;
    } else {
      // The comparison is case-sensitive, so "Insert" or "update" throws here. Because the
      // attribute unmarshal method assigns mode through setMode, such a value also fails while the
      // XML is being read.
      throw new RuntimeException("Invalid SqlKeyLoader-mode");
    }
  }

  public String getMode() {
    return mode;
  }

  public void setLevelName(String levelName) {
    this.levelName = levelName;
  }

  public String getLevelName() {
    return levelName;
  }

  public boolean isIgnoreHierachyViolation() {
    return ignoreHierachyViolation;
  }

  public void setIgnoreHierachyViolation(boolean ignoreHierachyViolation) {
    this.ignoreHierachyViolation = ignoreHierachyViolation;
  }

  public String getParentNullValue() {
    return parentNullValue;
  }

  public void setParentNullValue(String parentNullValue) {
    this.parentNullValue = parentNullValue;
  }

  public boolean isOrderDescending() {
    return orderDescending;
  }

  public void setOrderDescending(boolean orderDescending) {
    this.orderDescending = orderDescending;
  }

  public boolean isOrderById() {
    return orderById;
  }

  public void setOrderById(boolean orderById) {
    this.orderById = orderById;
  }

  /**
   * Database and expression are checked first, so a missing one is reported without looking at the
   * content. A content error is rethrown with this loader's expression appended and the original
   * kept as cause. For example, message m from a child of a loader whose expression is q becomes
   * "m in SQL-Keyloader q".
   */
  public void validate() throws XMLValidationException {
    if (getDatabase() == null) {
      throw new XMLValidationException("No database defined");
    }
    if (getExpression() == null) {
      throw new XMLValidationException("No expression defined");
    }
    try {
      validate(getContent());
    } catch (XMLValidationException e) {
      throw new XMLValidationException(e.getMessage() + " in SQL-Keyloader " + getExpression(), e);
    }
  }

  public String getParentPrefix() {
    return parentPrefix;
  }

  public void setParentPrefix(String parentPrefix) {
    this.parentPrefix = parentPrefix;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public boolean isIncludeParentId() {
    return includeParentId;
  }

  public void setIncludeParentId(boolean includeParentId) {
    this.includeParentId = includeParentId;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public int getFetchSize() {
    return fetchSize;
  }

  public void setFetchSize(int fetchSize) {
    this.fetchSize = fetchSize;
  }

  /**
   * The JiBX runtime reads this list to locate the binding factory for the class.
   */
  public static final String JiBX_bindingList = 
    "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

  /**
   * Only calls the no-argument constructor, so the field initializers supply the starting state
   * before attributes and content are read.
   */
  public static SqlkeyloaderType JiBX_X___iolapXML_config_xml_newinstance_2_0
   (org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    return new SqlkeyloaderType();
  }

  public final SqlkeyloaderType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0
   (org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    // The object stays on the context's stack while its attributes are read and is popped before
    // returning.
    ctx.pushTrackedObject(this);
    // A missing text attribute becomes null, which is exactly what validate tests for database and
    // expression.
    database = ctx.attributeText(null, "database", null);
    expression = ctx.attributeText(null, "expression", null);
    trim = ctx.attributeBoolean(null, "trim", false);
    format = ctx.attributeText(null, "format", null);
    parent = ctx.attributeText(null, "parent", null);
    trimparent = ctx.attributeBoolean(null, "trimparent", false);
    parentformat = ctx.attributeText(null, "parentformat", null);
    where = ctx.attributeText(null, "where", null);
    check = ctx.attributeText(null, "check", null);
    order = ctx.attributeText(null, "order", null);
    orderDescending = ctx.attributeBoolean(null, "order-descending", false);
    nullValue = ctx.attributeText(null, "null-value", null);
    parentdimension = ctx.attributeText(null, "parentdimension", null);
    parentNullValue = ctx.attributeText(null, "parent-null-value", null);
    recursive = ctx.attributeBoolean(null, "recursive", false);
    distinct = ctx.attributeBoolean(null, "distinct", true);
    // Assigned through setMode instead of directly, so an invalid mode value fails during parsing
    // rather than later.
    setMode(ctx.attributeText(null, "mode", "insert_and_extend"));
    levelName = ctx.attributeText(null, "level-name", null);
    ignoreHierachyViolation = ctx.attributeBoolean(null, "ignore-hierachy-violation", false);
    orderById = ctx.attributeBoolean(null, "order-by-id", true);
    prefix = ctx.attributeText(null, "prefix", null);
    parentPrefix = ctx.attributeText(null, "parent-prefix", null);
    includeParentId = ctx.attributeBoolean(null, "include-parent-id", false);
    visible = ctx.attributeBoolean(null, "visible", true);
    // The attribute is spelled fetch-size on this element, while StoreType reads fetchsize.
    fetchSize = ctx.attributeInt(null, "fetch-size", 0);
    ctx.popObject();
    return this;
  }

  /**
   * Reads the child elements into content.
   */
  public final SqlkeyloaderType JiBX_X___iolapXML_config_xml_unmarshal_2_0
   (org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(this);
    java.util.ArrayList list;
    // An element that ends at once leaves content null rather than empty, and getContent later
    // replaces that null with an empty list.
    if (ctx.isEnd()) {
      list = null;
    } else {
      // The current list is handed on when it exists. JiBX_MungeAdapter supplies a new one only
      // when content was null, and whatever list it returns replaces the field.
      java.util.ArrayList existing = this.content;
      if (existing == null) {
        existing = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx);
      }
      list = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_0(existing, ctx);
    }
    content = list;
    ctx.popObject();
    return this;
  }

  /**
   * Delegates to the unmarshaller registered under index 13. This is the same index used by
   * marshal and returned by JiBX_getIndex, so the three must stay equal.
   */
  public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.getUnmarshaller(13).unmarshal(this, ctx);
  }

  // Attributes are only written when they differ from their defaults.
  public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0
   (org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    // Attribute names here must match those read in the attribute unmarshal method, and each skip
    // test must match that attribute's read default, so a written element reads back with the same
    // field values.
    ctx.pushObject(this);
    if (database != null) {
      ctx.attribute(0, "database", database);
    }
    if (expression != null) {
      ctx.attribute(0, "expression", expression);
    }
    if (trim != false) {
      ctx.attribute(0, "trim", org.jibx.runtime.Utility.serializeBoolean(trim));
    }
    if (format != null) {
      ctx.attribute(0, "format", format);
    }
    if (parent != null) {
      ctx.attribute(0, "parent", parent);
    }
    if (trimparent != false) {
      ctx.attribute(0, "trimparent", org.jibx.runtime.Utility.serializeBoolean(trimparent));
    }
    if (parentformat != null) {
      ctx.attribute(0, "parentformat", parentformat);
    }
    if (where != null) {
      ctx.attribute(0, "where", where);
    }
    if (check != null) {
      ctx.attribute(0, "check", check);
    }
    if (order != null) {
      ctx.attribute(0, "order", order);
    }
    if (orderDescending != false) {
      ctx.attribute(0, "order-descending", org.jibx.runtime.Utility.serializeBoolean(orderDescending));
    }
    if (nullValue != null) {
      ctx.attribute(0, "null-value", nullValue);
    }
    if (parentdimension != null) {
      ctx.attribute(0, "parentdimension", parentdimension);
    }
    if (parentNullValue != null) {
      ctx.attribute(0, "parent-null-value", parentNullValue);
    }
    if (recursive != false) {
      ctx.attribute(0, "recursive", org.jibx.runtime.Utility.serializeBoolean(recursive));
    }
    if (distinct != true) {
      ctx.attribute(0, "distinct", org.jibx.runtime.Utility.serializeBoolean(distinct));
    }
    // A null mode and the default insert_and_extend both write nothing, and both therefore read
    // back as insert_and_extend.
    if (this.mode != null) {
      String mode = this.mode;
      if (!org.jibx.runtime.Utility.isEqual(mode, "insert_and_extend")) {
        ctx.attribute(0, "mode", mode);
      }
    }
    if (levelName != null) {
      ctx.attribute(0, "level-name", levelName);
    }
    if (ignoreHierachyViolation != false) {
      ctx.attribute(0, "ignore-hierachy-violation", org.jibx.runtime.Utility.serializeBoolean(ignoreHierachyViolation));
    }
    if (orderById != true) {
      ctx.attribute(0, "order-by-id", org.jibx.runtime.Utility.serializeBoolean(orderById));
    }
    if (prefix != null) {
      ctx.attribute(0, "prefix", prefix);
    }
    if (parentPrefix != null) {
      ctx.attribute(0, "parent-prefix", parentPrefix);
    }
    if (includeParentId != false) {
      ctx.attribute(0, "include-parent-id", org.jibx.runtime.Utility.serializeBoolean(includeParentId));
    }
    if (visible != true) {
      ctx.attribute(0, "visible", org.jibx.runtime.Utility.serializeBoolean(visible));
    }
    if (fetchSize != 0) {
      ctx.attribute(0, "fetch-size", org.jibx.runtime.Utility.serializeInt(fetchSize));
    }
    ctx.popObject();
  }

  public final void JiBX_X___iolapXML_config_xml_marshal_2_0
   (org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.pushObject(this);
    // A null content list writes no child elements at all.
    if (content != null) {
      JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_0(content, ctx);
    }
    ctx.popObject();
  }

  public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    ctx.getMarshaller(13, "de.dorlevex.xml.data.config.SqlkeyloaderType").marshal(this, ctx);
  }

  public int JiBX_getIndex() {
    return 13;
  }
}
