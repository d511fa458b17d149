/*
 * Holds the settings for one SQL-backed fact map and moves them to and from XML through JiBX.
 * These settings are a database, match rules, where and order clauses, several flags, a fetch
 * size, and child lists of facts, dimensions and stores. On reading, the attribute method fills
 * the scalar fields, using the same defaults as the field initialisers, and the content method
 * then fills the three lists in the order facts, dimensions, stores. Writing mirrors this:
 * attributes are emitted only when they differ from those defaults, then the non-null lists follow
 * in the same order. validate() requires a database and then checks the facts and the dimensions.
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

public class SqlfactmapType extends ValidateableXmlClass implements ConfigurationTypeContent, IUnmarshallable, IMarshallable {
	public static final String MATCHMODE_FIRST = "first";
	public static final String MATCHMODE_BEST = "best";
	public static final String MATCHMODE_EXACT = "exact";
	public static final String MATCHMODE_INCOMPLETE = "incomplete";

	private ArrayList<SqldimensionType> dimensions = new ArrayList<SqldimensionType>();
	private ArrayList<SqlfactType> facts = new ArrayList<SqlfactType>();
	private ArrayList<StoreType> stores = new ArrayList<StoreType>();
	private String name;
	private String match;
	/**
	 * Defaults to "best"; both the unmarshal and marshal code use the same literal, so an object
	 * that was never set round-trips without a match-mode attribute.
	 */
	private String matchMode = MATCHMODE_BEST;
	private String database;
	private String where;
	private String order;
	private boolean orderDescending;
	private boolean load = true;
	private boolean store = false;
	private String tableOrder;
	private boolean active = true;
	private boolean distinct = false;
	
	public String description;
	public boolean visible = true;
	
	// cube management
	public boolean keepAdhocCube = false;
	
	/**
	 * Stays 0 unless set; the marshal code omits the attribute at 0 and the unmarshal code reads a
	 * missing attribute back as 0.
	 */
	private int fetchSize;

	public void setDimensions(ArrayList<SqldimensionType> dimensions) {
		this.dimensions = dimensions;
	}

	/**
	 * The unmarshal content method sets a list field to null when its element is absent, so the
	 * getters replace null with a fresh empty list and callers can always iterate or add.
	 */
	public ArrayList<SqldimensionType> getDimensions() {
		if (dimensions == null) dimensions = new ArrayList<SqldimensionType>();
		return dimensions;
	}

	public void setFacts(ArrayList<SqlfactType> facts) {
		this.facts = facts;
	}

	public ArrayList<SqlfactType> getFacts() {
		if (facts == null) facts = new ArrayList<SqlfactType>();
		return facts;
	}

	public void setStores(ArrayList<StoreType> stores) {
		this.stores = stores;
	}

	public ArrayList<StoreType> getStores() {
		if (stores == null) stores = new ArrayList<StoreType>();
		return stores;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setMatch(String match) {
		this.match = match;
	}

	public String getMatch() {
		return match;
	}

	/**
	 * Accepts only the four MATCHMODE constants, compared case-sensitively, so "best" is stored
	 * but "Best" throws; null also throws, because equals(null) is false for every constant,
	 * giving the message "Invalid match-mode 'null'".
	 */
	public void setMatchMode(String matchMode) {
		if (MATCHMODE_BEST.equals(matchMode) ||
				MATCHMODE_FIRST.equals(matchMode) ||
				MATCHMODE_EXACT.equals(matchMode) ||
				MATCHMODE_INCOMPLETE.equals(matchMode)) {
			this.matchMode = matchMode;
			return;
		}
		throw new RuntimeException("Invalid match-mode '" + matchMode + "'");
	}

	public String getMatchMode() {
		return matchMode;
	}
	
	public void setDatabase(String database) {
		this.database = database;
	}

	public String getDatabase() {
		return database;
	}
	
	public void setWhere(String where) {
		this.where = where;
	}
	
	public String getWhere() {
		return where;
	}
	
	public void setOrder(String order) {
		this.order = order;
	}
	
	public String getOrder() {
		return order;
	}
	
	public void setLoad(boolean load) {
		this.load = load;
	}
	
	public boolean isLoad() {
		return load;
	}

	public void setStore(boolean store) {
		this.store = store;
	}
	
	public boolean isStore() {
		return store;
	}

	/**
	 * @return the tableOrder
	 */
	public String getTableOrder() {
		return tableOrder;
	}

	/**
	 * @param tableOrder the tableOrder to set
	 */
	public void setTableOrder(String tableOrder) {
		this.tableOrder = tableOrder;
	}

	/**
	 * @return the orderDescending
	 */
	public boolean isOrderDescending() {
		return orderDescending;
	}

	/**
	 * @param orderDescending the orderDescending to set
	 */
	public void setOrderDescending(boolean orderDescending) {
		this.orderDescending = orderDescending;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * @return the distinct
	 */
	public boolean isDistinct() {
		return distinct;
	}

	/**
	 * @param distinct the distinct to set
	 */
	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	@Override
	public void validate() throws XMLValidationException {
		if (getDatabase() == null) {
			throw new XMLValidationException("No database defined for SQL-cube " + getName());
		}
		try {
			validate(getFacts());
			validate(getDimensions());
		}
		catch (XMLValidationException e) {
			throw new XMLValidationException("Nested error (" + e.getMessage() + ")", e);
		}
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return the keepAdhocCube
	 */
	public boolean isKeepAdhocCube() {
		return keepAdhocCube;
	}

	/**
	 * @param keepAdhocCube the keepAdhocCube to set
	 */
	public void setKeepAdhocCube(boolean keepAdhocCube) {
		this.keepAdhocCube = keepAdhocCube;
	}
	
	/**
	 * @return fetchSize
	 */
	public int getFetchSize() {
		return fetchSize;
	}
	
	/**
	 * @param fetchSize the fetchSize to set
	 */
	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}
	
	// JiBX binding code
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";
	
	/**
	 * Factory that JiBX calls to obtain an empty instance before the attribute and content methods
	 * fill it.
	 */
	public static SqlfactmapType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException {
		return new SqlfactmapType();
	}
	
	
	
	/**
	 * Reads every attribute of the element, putting this object on the context's stack while doing
	 * so. A missing attribute gets the literal default passed as the third argument, which matches
	 * the field initialisers; for example, no "load" attribute yields true.
	 */
	public final SqlfactmapType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx)
				throws JiBXException {
		
				ctx.pushTrackedObject(this);
				
				this.active = ctx.attributeBoolean(null, "active"
					, true
					);
				this.database = ctx.attributeText(null, "database"
					, null
					);
				this.name = ctx.attributeText(null, "name"
					, null
					);
				this.match = ctx.attributeText(null, "match"
					, null
					);
				this.matchMode = ctx.attributeText(null, "match-mode"
					, "best"
					);
				this.where = ctx.attributeText(null, "where"
					, null
					);
				this.order = ctx.attributeText(null, "order"
					, null
					);
				this.orderDescending = ctx.attributeBoolean(null, "order-descending"
					, false
					);
				this.load = ctx.attributeBoolean(null, "load"
					, true
					);
				this.store = ctx.attributeBoolean(null, "store"
					, false
					);
				this.tableOrder = ctx.attributeText(null, "table-order"
					, null
					);
				this.distinct = ctx.attributeBoolean(null, "distinct"
					, false
					);
				this.description = ctx.attributeText(null, "description"
					, null
					);
				this.visible = ctx.attributeBoolean(null, "visible"
					, true
					);
				this.keepAdhocCube = ctx.attributeBoolean(null, "keep-adhoc-cube"
					, false
					);
				this.fetchSize = ctx.attributeInt(null, "fetch-size"
					, 0
					);
				// Pops the object pushed above so the context stack stays balanced for the content
				// method that runs next.
				ctx.popObject();
				return this;
			}
		
	public final SqlfactmapType JiBX_X___iolapXML_config_xml_unmarshal_2_0(UnmarshallingContext ctx)
				throws JiBXException {
		
				ctx.pushObject(this);
				
			// An existing list is reused and appended to, otherwise a new one is created; if the
			// child element is not present the field becomes null. The three reads must stay in
			// this order because JiBX consumes the child elements in sequence.
			this.facts = ctx.getUnmarshaller(21).isPresent(ctx)
					?  JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_15(
					this.facts != null ? this.facts : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx), ctx)
					: null;
			this.dimensions = ctx.getUnmarshaller(22).isPresent(ctx)
					?  JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_16(
					this.dimensions != null ? this.dimensions : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx), ctx)
					: null;
			this.stores = ctx.getUnmarshaller(23).isPresent(ctx)
					?  JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_17(
					this.stores != null ? this.stores : JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx), ctx)
					: null;
				ctx.popObject();
				return this;
			}
		/**
		 * Delegates to the unmarshaller registered under index 20, the same value JiBX_getIndex
		 * returns, which drives the attribute and content methods above.
		 */
		public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
			ctx.getUnmarshaller(20).unmarshal(this, ctx);
		}
		public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx)
				throws JiBXException {
		
				ctx.pushObject(this);
				
				
					// Each boolean is written only when it differs from its default, so
					// active=false produces active="false" while active=true writes nothing and
					// reads back as true.
					if(!Utility.isEqual(this.active, true)) {
						ctx.attribute(0, "active", Utility.serializeBoolean(this.active));
					}
					if (this.database != null) {
						ctx.attribute(0, "database", this.database);
					}
					if (this.name != null) {
						ctx.attribute(0, "name", this.name);
					}
					if (this.match != null) {
						ctx.attribute(0, "match", this.match);
					}
					// A null match mode is skipped rather than written, and "best" is skipped as
					// the default, so only "first", "exact" or "incomplete" ever appear in the
					// output.
					if (this.matchMode != null && !Utility.isEqual(this.matchMode
							, "best")) {
						ctx.attribute(0, "match-mode", this.matchMode);
					}
					if (this.where != null) {
						ctx.attribute(0, "where", this.where);
					}
					if (this.order != null) {
						ctx.attribute(0, "order", this.order);
					}
					if(!Utility.isEqual(this.orderDescending, false)) {
						ctx.attribute(0, "order-descending", Utility.serializeBoolean(this.orderDescending));
					}
					if(!Utility.isEqual(this.load, true)) {
						ctx.attribute(0, "load", Utility.serializeBoolean(this.load));
					}
					if(!Utility.isEqual(this.store, false)) {
						ctx.attribute(0, "store", Utility.serializeBoolean(this.store));
					}
					if (this.tableOrder != null) {
						ctx.attribute(0, "table-order", this.tableOrder);
					}
					if(!Utility.isEqual(this.distinct, false)) {
						ctx.attribute(0, "distinct", Utility.serializeBoolean(this.distinct));
					}
					if (this.description != null) {
						ctx.attribute(0, "description", this.description);
					}
					if(!Utility.isEqual(this.visible, true)) {
						ctx.attribute(0, "visible", Utility.serializeBoolean(this.visible));
					}
					if(!Utility.isEqual(this.keepAdhocCube, false)) {
						ctx.attribute(0, "keep-adhoc-cube", Utility.serializeBoolean(this.keepAdhocCube));
					}
					// fetchSize 0 is the default and is left out, so any non-zero value, such as
					// 500, is written as fetch-size="500".
					if(!Utility.isEqual(this.fetchSize, 0)) {
						ctx.attribute(0, "fetch-size", Utility.serializeInt(this.fetchSize));
					}
				ctx.popObject();
			}
		
	public final void JiBX_X___iolapXML_config_xml_marshal_2_0(MarshallingContext ctx)
				throws JiBXException {
		
				ctx.pushObject(this);
				// Null lists are skipped so that no empty wrapper element is produced. The order
				// facts, dimensions, stores must match the order the content method reads them
				// back.
				if (this.facts != null) {
					JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_17(this.facts
					, ctx);
				}
				if (this.dimensions != null) {
					JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_18(this.dimensions
					, ctx);
				}
				if (this.stores != null) {
					JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_19(this.stores
					, ctx);
				}
				ctx.popObject();
			}
		/**
		 * Looks up the marshaller for index 20 by class name and hands it this object, which leads
		 * to the attribute and content marshal methods above.
		 */
		public void marshal(IMarshallingContext ctx) throws JiBXException {
			ctx.getMarshaller(20, "de.dorlevex.xml.data.config.SqlfactmapType").marshal(this, ctx);
		}
		/**
		 * Index 20 ties this class to the marshaller and unmarshaller slots used in marshal and
		 * unmarshal.
		 */
		public int JiBX_getIndex() {
			return 20;
	}
 }
