/*
 * Describes a database table by name, optional schema and an ordered list of column entries, and
 * maps it to XML through JiBX under index 4. The name and schema are stored as attributes and the
 * columns as nested elements. Separate attribute and content readers and writers each push this
 * object onto the context stack and pop it before returning. After reading a table that has no
 * column elements, the column list is null. Callers should therefore use getColumns, which never
 * returns null. validate requires a name and then hands the column list to the inherited validate.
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
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TableType extends ValidateableXmlClass implements IUnmarshallable, IMarshallable {
	private ArrayList<ColumnType> columns = new ArrayList<ColumnType>();
	private String name;
	private String schema;

	public void setColumns(ArrayList<ColumnType> columns) {
		this.columns = columns;
	}

	/**
	 * Replaces a null list with an empty one and stores it, so the result is never null and
	 * additions to it are kept and later marshalled.
	 */
	public ArrayList<ColumnType> getColumns() {
		if (columns == null) {
			columns = new ArrayList<ColumnType>();
		}
		return columns;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public void validate() throws XMLValidationException {
		// Name is required; schema is optional and never checked.
		if (getName() == null) throw new XMLValidationException("No name defined");
		try {
			validate(getColumns());
		} catch (XMLValidationException e) {
			// Rewraps any column failure as "Nested error (<message>)" and keeps the original
			// exception as the cause.
			throw new XMLValidationException("Nested error (" +e.getMessage() + ")", e);
		}
	}

	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	public int JiBX_getIndex() {
		return 4;

	}

	public static TableType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new TableType();
	}

	public final TableType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		name =

		ctx.attributeText(null, "name", null);

		schema =

		ctx.attributeText(null, "schema", null);

		ctx.popObject();
		return this;
	}

	public final TableType JiBX_X___iolapXML_config_xml_unmarshal_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		// If the unmarshaller at index 5 reports its element next, the column sequence is read
		// into the existing list, or into a fresh one from JiBX_MungeAdapter when the field is
		// null, so entries already in the list are kept. Otherwise the field is overwritten with
		// null and any earlier list is dropped.
		ctx.pushObject(this);
		// columns become null when no column element is present
		columns =

		(ctx.getUnmarshaller(5).isPresent(ctx) ? JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_9((columns != null ? columns : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)),
						ctx) : null);

		ctx.popObject();
		return this;
	}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(4).unmarshal(this, ctx);
	}

	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext context = ctx;
		if (name != null) {
			context = context.attribute(0, "name", name);
		}
		if (schema != null) {
			context.attribute(0, "schema", schema);
		}
		ctx.popObject();
	}

	public final void JiBX_X___iolapXML_config_xml_marshal_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		// A null list writes nothing, while an empty list is still passed to JiBX_MungeAdapter's
		// writer.
		if (columns != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_10(columns, ctx);
		}
		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(4, "de.dorlevex.xml.data.config.TableType").marshal(this, ctx);
	}
}
