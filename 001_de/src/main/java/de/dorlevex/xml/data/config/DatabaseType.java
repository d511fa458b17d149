/*
 * Describes one database of a configuration: its connection (a datasource name, or a driver with
 * url, user and password), the optional catalog, schema and table-name filter, the model it belongs
 * to, and the tables, aliases, links, table expressions and workbench infos defined on it. JiBX maps
 * it under index 2 to a database element whose scalar fields are attributes and whose lists are
 * child elements in the order table, alias, link, table-expression, wbinfo. After reading an
 * element without children of one kind, that list is null, so callers use the getters, which never
 * return null. validate requires a name and a datasource or driver, then checks the child lists.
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

public class DatabaseType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	/**
	 * Each list starts empty on a new instance. Reading an element that has no child of a kind
	 * sets that list to null, and a setter may also store null. The matching getter swaps null for
	 * a new empty list. The marshal methods read the fields directly and skip a null list.
	 */
	private ArrayList<TableType> tables = new ArrayList<TableType>();
	private ArrayList<AliasType> aliases = new ArrayList<AliasType>();
	private ArrayList<LinkType> links = new ArrayList<LinkType>();
	private ArrayList<TableexpressionType> tableExpressions = new ArrayList<TableexpressionType>();
	private ArrayList<WbinfoType> infos = new ArrayList<WbinfoType>();
	/**
	 * validate rejects a database whose name is null. An empty name passes.
	 */
	private String name;
	/**
	 * validate only requires that at least one of datasource and driver is non-null. Url, user and
	 * password are carried as given and are not checked against either.
	 */
	private String datasource;
	private String driver;
	private String url;
	private String user;
	private String password;
	private String catalog;
	private String schema;
	private String tableNames;
	private String model;

	/**
	 * The list returned is the field itself, not a copy. Adding to it changes what validate checks
	 * and what marshalling writes. The other list getters below follow the same null replacement.
	 */
	public ArrayList<TableType> getTables() {
		if (tables == null) {
			tables = new ArrayList<TableType>();
		}
		return tables;
	}

	/**
	 * Null is accepted here. Until a getter replaces it, marshalling writes no table elements for
	 * this database.
	 */
	public void setTables(ArrayList<TableType> tables) {
		this.tables = tables;
	}

	public ArrayList<AliasType> getAliases() {
		if (aliases == null) {
			aliases = new ArrayList<AliasType>();
		}
		return aliases;
	}

	public void setAliases(ArrayList<AliasType> aliases) {
		this.aliases = aliases;
	}

	public ArrayList<LinkType> getLinks() {
		if (links == null) {
			links = new ArrayList<LinkType>();
		}
		return links;
	}

	public void setLinks(ArrayList<LinkType> links) {
		this.links = links;
	}

	public ArrayList<TableexpressionType> getTableExpressions() {
		if (tableExpressions == null) {
			tableExpressions = new ArrayList<TableexpressionType>();
		}
		return tableExpressions;
	}

	public void setTableExpressions(ArrayList<TableexpressionType> tableExpressions) {
		this.tableExpressions = tableExpressions;
	}

	public ArrayList<WbinfoType> getInfos() {
		if (infos == null) {
			infos = new ArrayList<WbinfoType>();
		}
		return infos;
	}

	public void setInfos(ArrayList<WbinfoType> infos) {
		this.infos = infos;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getTableNames() {
		return tableNames;
	}

	public void setTableNames(String tableNames) {
		this.tableNames = tableNames;
	}

	/**
	 * The model the database belongs to. It is set on copies sent to the server and cleared before
	 * a configuration is saved.
	 */
	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * The checks run in a fixed order: a missing name fails first, then a missing connection, then
	 * the child lists one by one. The first failure ends validation.
	 */
	public void validate() throws XMLValidationException {
		if (getName() == null) throw new XMLValidationException("No name defined");
		if (getDatasource() == null && getDriver() == null) throw new XMLValidationException("No datasource or driver defined");
		try {
			// Each list goes through the validate(list) inherited from ValidateableXmlClass. The
			// getters are used so that a list left null by reading is checked as an empty list and
			// does not cause a NullPointerException.
			validate(getTables());
			validate(getAliases());
			validate(getLinks());
			validate(getTableExpressions());
		} catch (XMLValidationException e) {
			// A child failure is rethrown with its message wrapped and the original kept as the
			// cause. For example, a child message "No name defined" becomes "Nested error (No name
			// defined)".
			throw new XMLValidationException("Nested error (" + e.getMessage() + ")", e);
		}
	}

	/**
	 * Names the JiBX binding factory for this class. JiBX reads this constant to find the factory
	 * when the class is marshalled or unmarshalled.
	 */
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	/**
	 * This index must match the 2 used by unmarshal and marshal below. All three refer to the same
	 * entry in the binding.
	 */
	public int JiBX_getIndex() {
		return 2;
	}

	/**
	 * Creates the instance that the binding then fills. Its lists start empty and its string
	 * fields start null.
	 */
	public static DatabaseType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return new DatabaseType();
	}

	/**
	 * Reads every attribute of the current database element. An absent attribute sets its field to
	 * null and overwrites any value the object had before. The push and pop calls must stay
	 * balanced.
	 */
	public final DatabaseType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushTrackedObject(this);
		name = ctx.attributeText(null, "name", null);
		datasource = ctx.attributeText(null, "datasource", null);
		driver = ctx.attributeText(null, "driver", null);
		url = ctx.attributeText(null, "url", null);
		user = ctx.attributeText(null, "user", null);
		password = ctx.attributeText(null, "password", null);
		catalog = ctx.attributeText(null, "catalog", null);
		schema = ctx.attributeText(null, "schema", null);
		// The XML attribute is hyphenated as table-names, while the field and accessors use
		// tableNames.
		tableNames = ctx.attributeText(null, "table-names", null);
		model = ctx.attributeText(null, "model", null);
		ctx.popObject();
		return this;
	}

	/**
	 * Runs after the attribute step, on the same object, and reads the child elements.
	 */
	public final DatabaseType JiBX_X___iolapXML_config_xml_unmarshal_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		ctx.pushObject(this);
		// Each list is read only while its own element comes next, so the children must appear in
		// binding order; a list whose element is absent becomes null.
		tables = (ctx.getUnmarshaller(4).isPresent(ctx) ? JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_1((tables != null ? tables : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)), ctx) : null);
		aliases = (ctx.getUnmarshaller(3).isPresent(ctx) ? JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_2((aliases != null ? aliases : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)), ctx) : null);
		links = (ctx.getUnmarshaller(6).isPresent(ctx) ? JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_3((links != null ? links : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)), ctx) : null);
		tableExpressions = (ctx.getUnmarshaller(8).isPresent(ctx) ? JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_4((tableExpressions != null ? tableExpressions : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)), ctx) : null);
		infos = (ctx.getUnmarshaller(28).isPresent(ctx) ? JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_5((infos != null ? infos : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx)), ctx) : null);
		ctx.popObject();
		return this;
	}

	/**
	 * Delegates to the unmarshaller registered under index 2, the value JiBX_getIndex reports, and
	 * not to the two reading methods above.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(2).unmarshal(this, ctx);
	}

	/**
	 * Writes the attributes in the same order they are read. A null field is left out, so it reads
	 * back as null. attribute returns the context to continue on, and the result of the last call
	 * is not needed.
	 */
	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext context = ctx;
		if (name != null) {
			context = context.attribute(0, "name", name);
		}
		if (datasource != null) {
			context = context.attribute(0, "datasource", datasource);
		}
		if (driver != null) {
			context = context.attribute(0, "driver", driver);
		}
		if (url != null) {
			context = context.attribute(0, "url", url);
		}
		if (user != null) {
			context = context.attribute(0, "user", user);
		}
		if (password != null) {
			context = context.attribute(0, "password", password);
		}
		if (catalog != null) {
			context = context.attribute(0, "catalog", catalog);
		}
		if (schema != null) {
			context = context.attribute(0, "schema", schema);
		}
		if (tableNames != null) {
			context = context.attribute(0, "table-names", tableNames);
		}
		if (model != null) {
			context.attribute(0, "model", model);
		}
		ctx.popObject();
	}

	/**
	 * Writes the child lists in the order tables, aliases, links, table expressions, infos. This
	 * is the order the reading method consumes them in, and reordering these calls would make a
	 * written document read back with lists missing. A null list writes nothing.
	 */
	public final void JiBX_X___iolapXML_config_xml_marshal_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		if (tables != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_5(tables, ctx);
		}
		if (aliases != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_6(aliases, ctx);
		}
		if (links != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_7(links, ctx);
		}
		if (tableExpressions != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_8(tableExpressions, ctx);
		}
		if (infos != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_9(infos, ctx);
		}
		ctx.popObject();
	}

	/**
	 * Looks up the marshaller by index 2 and this class's name. Both must match the binding named
	 * in JiBX_bindingList.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(2, "de.dorlevex.xml.data.config.DatabaseType").marshal(this, ctx);
	}
}
