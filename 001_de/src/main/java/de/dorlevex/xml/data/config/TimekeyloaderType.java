/*
 * Holds the settings of one time-key loader element and moves them between XML and Java through
 * JiBX. The settings are a pattern, start and stop bounds with shifts, a parent, exclusion rules,
 * a mode, a level name, a language, a visibility flag, four week-adjustment flags and
 * calendar-week rules, plus a list of nested content elements. Reading and writing each run as two
 * separate passes, one for the attributes and one for the child content. The field initializers,
 * the defaults used when reading and the skip checks used when writing all agree, so an attribute
 * left at its default is omitted and reads back unchanged. The class also implements
 * TimekeyloaderTypeContent, so a loader can appear inside another loader's content list.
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

public class TimekeyloaderType extends ValidateableXmlClass implements DimensionTypeContent, KeyTypeContent, TimekeyloaderTypeContent, IUnmarshallable, IMarshallable {
	/**
	 * Nested child elements. The field can become null after setContent(null) or after reading an
	 * element with no children; getContent replaces null with an empty list.
	 */
	private ArrayList<TimekeyloaderTypeContent> content = new ArrayList<TimekeyloaderTypeContent>();
	private String local;
	private String start;
	private String stop;
	private String pattern;
	private String parent;
	private String excludepattern;
	private String excludevalues;
	/**
	 * Both shifts default to 0. They are written only when non-zero and read with a default of 0L,
	 * so an absent attribute and a zero value mean the same thing.
	 */
	private long startshift = 0;
	private long stopshift = 0;
	/**
	 * Only setMode checks the value, against three allowed strings. This default must match both
	 * the unmarshal default and the skip check in marshalAttr.
	 */
	private String mode = "insert_and_extend";
	private String levelName;
	
	private String language;
	
	/**
	 * Should the timekey-elements of this timekeyloader be visible in output-queries
	 */
	public boolean visible = true;
	
	/**
	 * All four flags default to true. Only a false value is written, and an absent attribute reads
	 * back as true.
	 */
	public boolean adjustYearsToWeeks = true;
	public boolean adjustParentYearsToWeeks = true;
	public boolean adjustMonthsToWeeks = true;
	public boolean adjustParentMonthsToWeeks = true;

	/**
	 * The firstDayOfWeek for calendar week number creation
	 */
	public Integer firstDayOfWeek;

	/**
	 * The minimal days in the first calendar week 
	 */
	public Integer minDaysInFirstWeek;

	/**
	 * Names the JiBX binding factory this class belongs to, wrapped in bar separators.
	 */
	public static final String JiBX_bindingList = "|de.dorlevex.xml.data.config.JiBX_X___iolapXML_config_xmlFactory|";

	/**
	 * Constructor for a new TimeKeyLoaderConfig 
	 */
	public TimekeyloaderType() {
		
	}
		
	/**
	 * Stores the given list itself, not a copy. Null is allowed because getContent recreates an
	 * empty list.
	 */
	public void setContent(final ArrayList<TimekeyloaderTypeContent> content) {
		this.content = content;
	}

	/**
	 * Creates the list lazily, so callers never get null, even after setContent(null) or after
	 * reading an element with no children.
	 */
	public ArrayList<TimekeyloaderTypeContent> getContent() {
		if (this.content == null) this.content = new ArrayList<TimekeyloaderTypeContent>();
		return this.content;
	}

	public void setLocal(final String local) {
		this.local = local;
	}

	public String getLocal() {
		return this.local;
	}

	public void setStart(final String start) {
		this.start = start;
	}

	public String getStart() {
		return this.start;
	}

	public void setStop(final String stop) {
		this.stop = stop;
	}

	public String getStop() {
		return this.stop;
	}

	public void setPattern(final String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return this.pattern;
	}

	public void setParent(final String parent) {
		this.parent = parent;
	}

	public String getParent() {
		return this.parent;
	}

	public void setExcludepattern(final String excludepattern) {
		this.excludepattern = excludepattern;
	}

	public String getExcludepattern() {
		return this.excludepattern;
	}

	public void setExcludevalues(final String excludevalues) {
		this.excludevalues = excludevalues;
	}

	public String getExcludevalues() {
		return this.excludevalues;
	}

	public void setStartshift(final long startshift) {
		this.startshift = startshift;
	}

	public long getStartshift() {
		return this.startshift;
	}

	public void setStopshift(final long stopshift) {
		this.stopshift = stopshift;
	}

	public long getStopshift() {
		return this.stopshift;
	}

	/**
	 * Matching is case-sensitive. For example, null becomes "insert_and_extend", "extend" is
	 * stored as given, and "Insert" or "append" throws RuntimeException while the previous mode
	 * stays unchanged.
	 */
	public void setMode(final String mode) {
		if (mode == null) {
			this.mode = "insert_and_extend";
		} else if (mode.equals("insert_and_extend") || mode.equals("insert") || mode.equals("extend")) {
			this.mode = mode;
		} else throw new RuntimeException("Invalid TimeKeyLoader-mode");
	}

	public String getMode() {
		return this.mode;
	}

	public void setLevelName(final String levelName) {
		this.levelName = levelName;
	}

	public String getLevelName() {
		return this.levelName;
	}

	/**
	 * The pattern is checked first, so a missing pattern is reported before any nested error. A
	 * nested failure is rethrown with its message wrapped in "Nested error (...)" and the original
	 * kept as the cause.
	 */
	@Override
	public void validate() throws XMLValidationException {
		if (getPattern() == null) throw new XMLValidationException("No pattern defined for Time-Keyloader");
		try {
			// Goes through getContent, so null content is passed as an empty list.
			validate(getContent());
		} catch (XMLValidationException e) {
			throw new XMLValidationException("Nested error (" + e.getMessage() + ")", e);
		}
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(final String language) {
		this.language = language;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	public void setAdjustYearsToWeeks(final boolean adjustYearsToWeeks) {
		this.adjustYearsToWeeks = adjustYearsToWeeks;
	}

	public boolean isAdjustYearsToWeeks() {
		return adjustYearsToWeeks;
	}

	public void setAdjustParentYearsToWeeks(final boolean adjustParentYearsToWeeks) {
		this.adjustParentYearsToWeeks = adjustParentYearsToWeeks;
	}

	public boolean isAdjustParentYearsToWeeks() {
		return adjustParentYearsToWeeks;
	}

	public void setAdjustMonthsToWeeks(final boolean adjustMonthsToWeeks) {
		this.adjustMonthsToWeeks = adjustMonthsToWeeks;
	}

	public boolean isAdjustMonthsToWeeks() {
		return adjustMonthsToWeeks;
	}

	public void setAdjustParentMonthsToWeeks(final boolean adjustParentMonthsToWeeks) {
		this.adjustParentMonthsToWeeks = adjustParentMonthsToWeeks;
	}

	public boolean isAdjustParentMonthsToWeeks() {
		return adjustParentMonthsToWeeks;
	}

	public void setFirstDayOfWeek(Integer firstDayInWeek) {
		this.firstDayOfWeek = firstDayInWeek;
	}
	
	public Integer getFirstDayOfWeek() {
		return this.firstDayOfWeek;
	}

	public void setMinDaysInFirstWeek(Integer minDaysInFirstWeek) {
		this.minDaysInFirstWeek = minDaysInFirstWeek;
	}
	
	public Integer getMinDaysInFirstWeek() {
		return this.minDaysInFirstWeek;
	}

	/**
	 * Creation hook the binding uses to get a fresh instance; the context is not used.
	 */
	public static TimekeyloaderType JiBX_X___iolapXML_config_xml_newinstance_2_0(UnmarshallingContext ctx) throws JiBXException {
		return new TimekeyloaderType();
	}

	/**
	 * Attribute pass of reading. Each optional text attribute becomes null when absent, which
	 * overwrites any earlier value.
	 */
	public final TimekeyloaderType JiBX_X___iolapXML_config_xml_unmarshalAttr_2_0(UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(this);
		pattern = ctx.attributeText(null, "pattern", null);
		parent = ctx.attributeText(null, "parent", null);
		excludepattern = ctx.attributeText(null, "excludepattern", null);
		excludevalues = ctx.attributeText(null, "excludevalues", null);
		local = ctx.attributeText(null, "local", null);
		language = ctx.attributeText(null, "language", null);
		start = ctx.attributeText(null, "start", null);
		stop = ctx.attributeText(null, "stop", null);
		startshift = ctx.attributeLong(null, "startshift", 0L);
		stopshift = ctx.attributeLong(null, "stopshift", 0L);
		// Passes through setMode, so an unknown mode in the XML throws RuntimeException during
		// reading. An absent attribute takes the default.
		setMode(ctx.attributeText(null, "mode", "insert_and_extend"));
		levelName = ctx.attributeText(null, "level-name", null);
		// Booleans default to true, the same as the field initializers.
		visible = ctx.attributeBoolean(null, "visible", true);
		adjustYearsToWeeks = ctx.attributeBoolean(null, "adjust-years-to-weeks", true);
		adjustParentYearsToWeeks = ctx.attributeBoolean(null, "adjust-parent-years-to-weeks", true);
		adjustMonthsToWeeks = ctx.attributeBoolean(null, "adjust-months-to-weeks", true);
		adjustParentMonthsToWeeks = ctx.attributeBoolean(null, "adjust-parent-months-to-weeks", true);
		// Parsed with the Integer constructor: "4" becomes 4, an absent attribute stays null, and
		// a non-numeric value such as "two" throws NumberFormatException.
		String minDays = ctx.attributeText(null, "min-days-in-first-week", null);
		minDaysInFirstWeek = minDays == null ? null : new Integer(minDays);
		String firstDay = ctx.attributeText(null, "first-day-of-week", null);
		firstDayOfWeek = firstDay == null ? null : new Integer(firstDay);
		ctx.popObject();
		return this;
	}

	/**
	 * Content pass of reading. If the element has no child content, the field is set to null.
	 * Otherwise the existing list is reused, or one is created through the adapter, and the list
	 * the adapter returns after filling it replaces the field.
	 */
	public final TimekeyloaderType JiBX_X___iolapXML_config_xml_unmarshal_2_0(UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		ArrayList list;
		if (ctx.isEnd()) {
			list = null;
		} else {
			ArrayList content = this.content;
			if (content == null) {
				content = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_newinstance_1_0(ctx);
			}
			list = JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_unmarshal_1_0(content, ctx);
		}
		this.content = list;
		ctx.popObject();
		return this;
	}

	/**
	 * Delegates to the unmarshaller the context holds at index 15, the same index JiBX_getIndex
	 * returns.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller(15).unmarshal(this, ctx);
	}

	/**
	 * Attribute pass of writing. Null fields and default values are skipped. For example, mode
	 * "insert" writes mode="insert", while "insert_and_extend" writes nothing and reading then
	 * restores that default.
	 */
	public final void JiBX_X___iolapXML_config_xml_marshalAttr_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		MarshallingContext context = ctx;
		if (pattern != null) {
			context = context.attribute(0, "pattern", pattern);
		}
		if (parent != null) {
			context = context.attribute(0, "parent", parent);
		}
		if (excludepattern != null) {
			context = context.attribute(0, "excludepattern", excludepattern);
		}
		if (excludevalues != null) {
			context = context.attribute(0, "excludevalues", excludevalues);
		}
		if (local != null) {
			context = context.attribute(0, "local", local);
		}
		if (language != null) {
			context = context.attribute(0, "language", language);
		}
		if (start != null) {
			context = context.attribute(0, "start", start);
		}
		if (stop != null) {
			context = context.attribute(0, "stop", stop);
		}
		// For example, -1 is written as "-1" and 0 is left out.
		if (startshift != 0L) {
			context = context.attribute(0, "startshift", Utility.serializeLong(startshift));
		}
		if (stopshift != 0L) {
			context = context.attribute(0, "stopshift", Utility.serializeLong(stopshift));
		}
		if (mode != null && !Utility.isEqual(mode, "insert_and_extend")) {
			context = context.attribute(0, "mode", mode);
		}
		if (levelName != null) {
			context = context.attribute(0, "level-name", levelName);
		}
		// Written only when false, as a serialized boolean, because reading treats a missing
		// attribute as true.
		if (!visible) {
			context = context.attribute(0, "visible", Utility.serializeBoolean(visible));
		}
		if (!adjustYearsToWeeks) {
			context = context.attribute(0, "adjust-years-to-weeks", Utility.serializeBoolean(adjustYearsToWeeks));
		}
		if (!adjustParentYearsToWeeks) {
			context = context.attribute(0, "adjust-parent-years-to-weeks", Utility.serializeBoolean(adjustParentYearsToWeeks));
		}
		if (!adjustMonthsToWeeks) {
			context = context.attribute(0, "adjust-months-to-weeks", Utility.serializeBoolean(adjustMonthsToWeeks));
		}
		if (!adjustParentMonthsToWeeks) {
			context = context.attribute(0, "adjust-parent-months-to-weeks", Utility.serializeBoolean(adjustParentMonthsToWeeks));
		}
		// Written with toString, so 2 becomes "2"; reading parses it back with the Integer
		// constructor.
		if (minDaysInFirstWeek != null) {
			context = context.attribute(0, "min-days-in-first-week", minDaysInFirstWeek.toString());
		}
		if (firstDayOfWeek != null) {
			context.attribute(0, "first-day-of-week", firstDayOfWeek.toString());
		}
		ctx.popObject();
	}

	/**
	 * Content pass of writing. The child list goes through the adapter, and a null list writes no
	 * children.
	 */
	public final void JiBX_X___iolapXML_config_xml_marshal_2_0(MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(this);
		ArrayList content = this.content;
		if (content != null) {
			JiBX_MungeAdapter.JiBX_X___iolapXML_config_xml_marshal_1_0(content, ctx);
		}
		ctx.popObject();
	}

	/**
	 * Looks up the marshaller at index 15 together with this class's name.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller(15, "de.dorlevex.xml.data.config.TimekeyloaderType").marshal(this, ctx);
	}

	/**
	 * Index shared by marshal and unmarshal for this class in the binding.
	 */
	public int JiBX_getIndex() {
		return 15;
	}
}
