/*
 * Describes a named expression evaluated against a table, with a value type and an optional
 * used-tables string, and maps all five fields to XML attributes through JiBX under index 8. On
 * read, every attribute is fetched by name with a null default, except type, which defaults to
 * "string". On write, each non-null field becomes an attribute, and type is left out when it
 * equals "string". validate checks that name, table, expression and type are all present.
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

public class TableexpressionType extends ValidateableXmlClass implements IUnmarshallable, IMarshallable {
	private String table;
	private String name;
	private String expression;
	/**
	 * Starts as "string", so an object built in code matches what a read produces when the type
	 * attribute is absent.
	 */
	private String type="string";
	private String usedTables;

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	/**
	 * Null resets the type to "string". Only string, int, double, boolean and date are accepted,
	 * and the comparison is case-sensitive. Anything else throws an unchecked RuntimeException, so
	 * no throws clause is needed, but callers that want to recover must catch it.
	 */
	public void setType(String type) {
		if (type==null)this.type="string";
		else if (type.equals("string") || type.equals("int") || type.equals("double") || type.equals("boolean")|| type.equals("date")) {
			this.type=type;
		}
		else throw new RuntimeException("Invalid column-type");
	}

	public String getType() {
		return type;
	}

	public void validate() throws XMLValidationException {
		if (getName() == null) throw new XMLValidationException("No name defined");
		if (getTable() == null) throw new XMLValidationException("No table defined");
		if (getExpression() == null) throw new XMLValidationException("No expression defined");
		if (getType() == null) throw new XMLValidationException("No type defined");
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	public int JiBX_getIndex() {
		return 8;

	}

	public static TableexpressionType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new TableexpressionType();
	}

	public final TableexpressionType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		table =

		ctx.attributeText(null, "table", null);

		name =

		ctx.attributeText(null, "name", null);

		expression =

		ctx.attributeText(null, "expression", null);

		type =

		ctx.attributeText(null, "type", "string");

		// The XML name is hyphenated (used-tables) and the text is stored exactly as read, with no
		// splitting into separate table names.
		usedTables =

		ctx.attributeText(null, "used-tables", null);

		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(8).unmarshal(this, ctx);
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext context = ctx;
		if (table != null) {
			context = context.attribute(0, "table", table);
		}
		if (name != null) {
			context = context.attribute(0, "name", name);
		}
		if (expression != null) {
			context = context.attribute(0, "expression", expression);
		}
		// "string" is the default and is not written
		if (type != null) {
			String type_value = type;
			if (!Utility.isEqual(type_value, "string")) {
				// For example, a type of "int" writes type="int", while "string" writes nothing
				// and a later read restores it from the default.
				context = context.attribute(0, "type", type_value);
			}
		}
		if (usedTables != null) {
			context.attribute(0, "used-tables", usedTables);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(8, "de.dorlevex.xml.data.config.TableexpressionType").marshal(this, ctx);
	}

	/**
	 * usedTables has no default and is skipped on write when null, so an absent attribute
	 * round-trips as null.
	 */
	public String getUsedTables() {
		return usedTables;
	}

	public void setUsedTables(String usedTables) {
		this.usedTables = usedTables;
	}
}
