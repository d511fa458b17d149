/*
 * Holds one table alias, made of a name, the table it refers to and an optional where text, bound
 * to XML attributes through JiBX. validate requires name and table. Unmarshalling reads the three
 * attributes straight into the fields and leaves absent ones null. Marshalling writes only the
 * non-null ones, so a read followed by a write keeps the same set of attributes. The class index 3
 * returned by JiBX_getIndex is the same one used to look up this class's marshaller and
 * unmarshaller.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AliasType extends ValidateableXmlClass implements IUnmarshallable,IMarshallable
{
  private String name;
  private String table;
  private String where;
  public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";
  public AliasType() {
  }
  public void setName(String s) { this.name = s; }
  public String getName() { return this.name; }
  public void setTable(String s) { this.table = s; }
  public String getTable() { return this.table; }
  public void setWhere(String s) { this.where = s; }
  public String getWhere() { return this.where; }
  public void validate() throws XMLValidationException {
    // Name is checked first so that the table message can include it; where may stay null.
    if (getName() == null) {
    	throw new XMLValidationException("No name defined in table-alias");
    }
    if (getTable() == null) {
    	throw new XMLValidationException("No table defined in table-alias "+getName());
    }
  }
  /**   * Factory method to create new instances of the class.   * 
   * @param ctx unmarshalling context
   * @return new instance
   * @throws JiBXException on error in unmarshalling
   */  public static AliasType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
   throws JiBXException {
    return new AliasType();
  }
  /**   * Unmarshal attributes for the class.   * 
   * @param ctx unmarshalling context
   * @return bound object
   * @throws JiBXException on error in unmarshalling
   */  public final AliasType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
   throws JiBXException {
    AliasType instance = this;
    // Every push is matched by popObject before returning, which keeps the context's object stack
    // balanced.
    ctx.pushTrackedObject(instance);
    // A null default leaves a missing attribute as null rather than an empty string.
    instance.name = ctx.attributeText(null, "name",null);
    instance.table = ctx.attributeText(null, "table",null);
    instance.where = ctx.attributeText(null, "where",null);
    ctx.popObject();
    return instance;
  }
  public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
    ctx.getUnmarshaller(3).unmarshal(this, ctx);
  }
  /**   * Marshal attributes for the class.   * 
   * @param mctx marshalling context
   * @throws JiBXException on error in marshalling
   */  public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext mctx)
   throws JiBXException {
    AliasType instance = this;
    mctx.pushObject(instance);
    // Null fields are skipped, so no empty attribute is written.
    if(instance.name != null) {
      mctx.attribute(0, "name",instance.name);
    }
    if(instance.table != null) {
      mctx.attribute(0, "table",instance.table);
    }
    if(instance.where != null) {
      mctx.attribute(0, "where",instance.where);
    }
    mctx.popObject();
  }
  public void marshal(IMarshallingContext ctx) throws JiBXException {
    ctx.getMarshaller(3, "de.dorlevex.xml.data.config.AliasType").marshal(this, ctx);
  }
  /**   * Get the JiBX class index for the class.   * 
   * @return class index value
   */  public int JiBX_getIndex() {
    return 3;
  }
}
