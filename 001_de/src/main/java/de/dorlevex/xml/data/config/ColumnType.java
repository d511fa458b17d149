/*
 * Describes one column with a name and a type restricted to string, int, double or date, bound to
 * XML attributes through JiBX. The type defaults to "string" in three places: the field, setType
 * for null, and the unmarshalling default. Marshalling omits the attribute when the type is
 * "string", so the default is implied rather than written. Unmarshalling routes the type through
 * setType, so an unknown value aborts reading with a RuntimeException instead of a JiBXException.
 */
package de.dorlevex.xml.data.config;

import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class ColumnType extends ValidateableXmlClass implements IUnmarshallable,IMarshallable
{
  private String name;
  private String type = "string";
  public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";
  public ColumnType() {
  }
  public void setName(String s) { this.name = s; }
  public String getName() { return this.name; }
   

  public void setType(String s) { 
	  // Null resets to the default rather than being stored, so this setter never leaves type
	  // null.
	  if (s == null) {
		  this.type = "string";
		  return;
	  }
	  // Comparison is case-sensitive: "int" is stored, while "Int" or "integer" throws.
	  if (s.equals("string") || s.equals("int") || s.equals("double") || s.equals("date")) {
		  this.type = s;
		  return;
	  }
	  throw new RuntimeException("Invalid column-type");
  
  }
  public String getType() { return this.type; }

  public void validate() throws XMLValidationException {
    // Only name needs checking, since setType already limits type to an allowed value.
    if (getName() == null) {
    	throw new XMLValidationException("No name defined");
    }
  }
  /**   * Factory method to create new instances of the class.   * 
   * @param ctx unmarshalling context
   * @return new instance
   * @throws JiBXException on error in unmarshalling
   */  public static ColumnType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
   throws JiBXException {
    return new ColumnType();
  }
  /**   * Unmarshal attributes for the class.   * 
   * @param ctx unmarshalling context
   * @return bound object
   * @throws JiBXException on error in unmarshalling
   */  public final ColumnType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
   throws JiBXException {
    ColumnType instance = this;
    ctx.pushTrackedObject(instance);
    instance.name = ctx.attributeText(null, "name",null);
    // Goes through setType instead of the field so that parsed XML passes the same value check; an
    // absent attribute yields "string".
    instance.setType( ctx.attributeText(null, "type","string"));
    ctx.popObject();
    return instance;
  }
  public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
    ctx.getUnmarshaller(5).unmarshal(this, ctx);
  }
  /**   * Marshal attributes for the class.   * 
   * @param mctx marshalling context
   * @throws JiBXException on error in marshalling
   */  public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext mctx)
   throws JiBXException {
    ColumnType instance = this;
    mctx.pushObject(instance);
    if(instance.name != null) {
      mctx.attribute(0, "name",instance.name);
    }
    // Skipping "string" pairs with the "string" default on reading, so the value survives a write
    // and read unchanged.
    if(this.type != null && !Utility.isEqual( this.type, "string")) {
      mctx.attribute(0, "type",this.type);
    }
    mctx.popObject();
  }
  public void marshal(IMarshallingContext ctx) throws JiBXException {
    ctx.getMarshaller(5, "de.dorlevex.xml.data.config.ColumnType").marshal(this, ctx);
  }
  /**   * Get the JiBX class index for the class.   * 
   * @return class index value
   */  public int JiBX_getIndex() {
    return 5;
  }
}
