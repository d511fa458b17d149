/*
 * Describes the editable settings of one TimekeyloaderType as nineteen Property descriptors in
 * four groups: general, range, weeks and visualization. It also keeps the configuration in step
 * when the loader's level name changes. The loader goes to BasicPropertySource, while the
 * ConfigurationType and the dimension name are kept for postChange. A cleared level name runs a
 * RemoveLevelVisitor and a changed one a RenameLevelVisitor over the whole configuration via
 * ConfigRefactorer. Both visitors are limited to the dimension returned by getDimensionName.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveLevelVisitor;
import de.dorlevex.xml.refactor.RenameLevelVisitor;

public class TimeKeyLoaderPropertySource extends BasicPropertySource implements PropertySourceWithDimension {

	/**
	 * Each descriptor passes one of these four group keys as its second argument, which splits the
	 * nineteen properties into four groups.
	 */
	private static final String GROUPNAME_GENERAL = "property.config.timeKeyloader.groupGeneral";

	private static final String GROUPNAME_RANGE = "property.config.timeKeyloader.groupRange";

	private static final String GROUPNAME_WEEKS = "property.config.timeKeyloader.groupWeeks";

	private static final String GROUPNAME_VISUALIZATION = "property.config.timeKeyloader.groupVisualization";

	/**
	 * PROPERTYNAME_LEVELNAME is also the value postChange compares against, so changing that
	 * string changes which edits set off refactoring.
	 */
	private static final String PROPERTYNAME_MODE = "property.config.timeKeyloader.mode";

	private static final String PROPERTYNAME_LEVELNAME = "property.config.timeKeyloader.levelName";

	private static final String PROPERTYNAME_PATTERN = "property.config.timeKeyloader.pattern";

	private static final String PROPERTYNAME_PARENT = "property.config.timeKeyloader.parent";

	private static final String PROPERTYNAME_LOCAL = "property.config.timeKeyloader.local";

	private static final String PROPERTYNAME_LANGUAGE = "property.config.timeKeyloader.language";

	private static final String PROPERTYNAME_START = "property.config.timeKeyloader.start";

	private static final String PROPERTYNAME_STOP = "property.config.timeKeyloader.stop";

	private static final String PROPERTYNAME_STARTSHIFT = "property.config.timeKeyloader.startshift";

	private static final String PROPERTYNAME_STOPSHIFT = "property.config.timeKeyloader.stopshift";

	private static final String PROPERTYNAME_EXCLUDEPATTERN = "property.config.timeKeyloader.excludepattern";

	private static final String PROPERTYNAME_EXCLUDEVALUES = "property.config.timeKeyloader.excludevalues";

	private static final String PROPERTYNAME_ADJUST_YEARS_TO_WEEKS = "property.config.timeKeyloader.adjustYearsToWeeks";

	private static final String PROPERTYNAME_ADJUST_PARENT_YEARS_TO_WEEKS = "property.config.timeKeyloader.adjustParentYearsToWeeks";

	private static final String PROPERTYNAME_ADJUST_MONTHS_TO_WEEKS = "property.config.timeKeyloader.adjustMonthsToWeeks";

	private static final String PROPERTYNAME_ADJUST_PARENT_MONTHS_TO_WEEKS = "property.config.timeKeyloader.adjustParentMonthsToWeeks";

	private static final String PROPERTYNAME_FIRST_DAY_OF_WEEK = "property.config.timeKeyloader.firstDayOfWeek";

	private static final String PROPERTYNAME_MIN_DAYS_IN_FIRST_WEEK = "property.config.timeKeyloader.minDaysInFirstWeek";

	private static final String PROPERTYNAME_VISIBLE = "property.config.timeKeyloader.visible";

	/**
	 * Mode is a choice among exactly these three strings; it is the only descriptor in this class
	 * that passes a choice array.
	 */
	private static final Property PROPERTY_MODE = new Property("mode", GROUPNAME_GENERAL, PROPERTYNAME_MODE, PropertySource.TYPE_CHOICE, new String[] { "insert_and_extend", "insert", "extend" });

	/**
	 * The level name is typed as a plain string, yet a change to this property is the one
	 * postChange reacts to.
	 */
	private static final Property PROPERTY_LEVELNAME = new Property("levelName", GROUPNAME_GENERAL, PROPERTYNAME_LEVELNAME, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_PATTERN = new Property("pattern", GROUPNAME_GENERAL, PROPERTYNAME_PATTERN, PropertySource.TYPE_DATEFORMAT);

	private static final Property PROPERTY_PARENT = new Property("parent", GROUPNAME_GENERAL, PROPERTYNAME_PARENT, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_LOCAL = new Property("local", GROUPNAME_GENERAL, PROPERTYNAME_LOCAL, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_LANGUAGE = new Property("language", GROUPNAME_GENERAL, PROPERTYNAME_LANGUAGE, PropertySource.TYPE_STRING);

	/**
	 * Start and stop are free strings, while their shift counterparts below are typed as integers.
	 */
	private static final Property PROPERTY_START = new Property("start", GROUPNAME_RANGE, PROPERTYNAME_START, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_STOP = new Property("stop", GROUPNAME_RANGE, PROPERTYNAME_STOP, PropertySource.TYPE_STRING);

	/**
	 * Both shifts use TYPE_INT; this class enforces no range or sign on them.
	 */
	private static final Property PROPERTY_STARTSHIFT = new Property("startshift", GROUPNAME_RANGE, PROPERTYNAME_STARTSHIFT, PropertySource.TYPE_INT);

	private static final Property PROPERTY_STOPSHIFT = new Property("stopshift", GROUPNAME_RANGE, PROPERTYNAME_STOPSHIFT, PropertySource.TYPE_INT);

	/**
	 * The exclusion pattern and the exclusion values are both plain strings in the range group.
	 */
	private static final Property PROPERTY_EXCLUDEPATTERN = new Property("excludepattern", GROUPNAME_RANGE, PROPERTYNAME_EXCLUDEPATTERN, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_EXCLUDEVALUES = new Property("excludevalues", GROUPNAME_RANGE, PROPERTYNAME_EXCLUDEVALUES, PropertySource.TYPE_STRING);

	/**
	 * Four boolean week-adjustment flags follow; the parent variants are separate properties from
	 * the plain ones, so each of the four is set independently.
	 */
	private static final Property PROPERTY_ADJUST_YEARS_TO_WEEKS = new Property("adjustYearsToWeeks", GROUPNAME_WEEKS, PROPERTYNAME_ADJUST_YEARS_TO_WEEKS, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_ADJUST_PARENT_YEARS_TO_WEEKS = new Property("adjustParentYearsToWeeks", GROUPNAME_WEEKS, PROPERTYNAME_ADJUST_PARENT_YEARS_TO_WEEKS, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_ADJUST_MONTHS_TO_WEEKS = new Property("adjustMonthsToWeeks", GROUPNAME_WEEKS, PROPERTYNAME_ADJUST_MONTHS_TO_WEEKS, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_ADJUST_PARENT_MONTHS_TO_WEEKS = new Property("adjustParentMonthsToWeeks", GROUPNAME_WEEKS, PROPERTYNAME_ADJUST_PARENT_MONTHS_TO_WEEKS,
			PropertySource.TYPE_BOOLEAN);

	/**
	 * First day of week and minimum days in the first week are integers, and no bounds are checked
	 * here.
	 */
	private static final Property PROPERTY_FIRST_DAY_OF_WEEK = new Property("firstDayOfWeek", GROUPNAME_WEEKS, PROPERTYNAME_FIRST_DAY_OF_WEEK, PropertySource.TYPE_INT);

	private static final Property PROPERTY_MIN_DAYS_IN_FIRST_WEEK = new Property("minDaysInFirstWeek", GROUPNAME_WEEKS, PROPERTYNAME_MIN_DAYS_IN_FIRST_WEEK, PropertySource.TYPE_INT);

	/**
	 * Visible is the only entry in the visualization group.
	 */
	private static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_VISUALIZATION, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN);

	/**
	 * Both fields are final and set only in the constructor; config is the root that postChange
	 * hands to ConfigRefactorer.
	 */
	private final ConfigurationType config;

	private final String dimensionName;

	/**
	 * The argument order differs from TimeAttributePropertySource: here the dimension name comes
	 * before the wrapped element.
	 */
	public TimeKeyLoaderPropertySource(ConfigurationType config, String dimensionName, TimekeyloaderType timeKeyLoader) {
		super(timeKeyLoader);
		this.config = config;
		this.dimensionName = dimensionName;
	}

	public Property[] getProperties() {
		// Builds a new array on each call, holding all nineteen descriptors once each in
		// declaration order.
		return new Property[] { PROPERTY_MODE, PROPERTY_LEVELNAME, PROPERTY_PATTERN, PROPERTY_PARENT, PROPERTY_LOCAL, PROPERTY_LANGUAGE, PROPERTY_START, PROPERTY_STOP,
				PROPERTY_STARTSHIFT, PROPERTY_STOPSHIFT, PROPERTY_EXCLUDEPATTERN, PROPERTY_EXCLUDEVALUES, PROPERTY_ADJUST_YEARS_TO_WEEKS, PROPERTY_ADJUST_PARENT_YEARS_TO_WEEKS,
				PROPERTY_ADJUST_MONTHS_TO_WEEKS, PROPERTY_ADJUST_PARENT_MONTHS_TO_WEEKS, PROPERTY_FIRST_DAY_OF_WEEK, PROPERTY_MIN_DAYS_IN_FIRST_WEEK, PROPERTY_VISIBLE };
	}

	@Override
	public void postChange(Property property, Object oldValue, Object newValue) {
		// Only a property whose getName() equals the level-name key leads to refactoring; other
		// edits fall through with no effect.
		if (property.getName().equals(PROPERTYNAME_LEVELNAME)) {
			// A null new value is read as removing the level, so the old name goes to a
			// RemoveLevelVisitor. Both values are cast to String, and a value of another type
			// raises ClassCastException.
			if (newValue == null) {
				RemoveLevelVisitor v = new RemoveLevelVisitor(getDimensionName(), (String) oldValue);
				ConfigRefactorer.refactor(config, v);
			} else {
				// Example: changing level "month" to "period" in dimension "time" builds the
				// visitor with ("time", "month", "period") and hands it, together with the whole
				// configuration, to ConfigRefactorer.
				RenameLevelVisitor v = new RenameLevelVisitor(getDimensionName(), (String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(config, v);
			}
		}
	}

	/**
	 * Returns the name fixed at construction; postChange calls this method rather than reading the
	 * field, which gives the same value.
	 */
	public String getDimensionName() {
		return dimensionName;
	}

}
