/*
 * Describes the editable settings of one TimeattributeType within a named dimension and keeps the
 * surrounding configuration in step when the attribute's name changes. getProperties hands out
 * eleven Property descriptors in three groups: general, link and visualization. The wrapped
 * attribute goes to BasicPropertySource. When postChange learns that the name property changed, it
 * runs a rename visitor over the whole ConfigurationType through ConfigRefactorer, or a remove
 * visitor if the new name is null. In both cases dimensionName tells the visitor which dimension
 * the attribute belongs to.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAttributeVisitor;
import de.dorlevex.xml.refactor.RenameAttributeVisitor;

public class TimeAttributePropertySource extends BasicPropertySource implements PropertySourceWithDimension {

	private static final String GROUPNAME_GENERAL = "property.config.timeAttribute.groupGeneral";
	private static final String GROUPNAME_LINK = "property.config.timeAttribute.groupLink";
	private static final String GROUPNAME_VISUALIZATION = "property.config.timeAttribute.groupVisualization";
	/**
	 * These keys are public so other code can compare against them; postChange itself matches
	 * incoming properties against PROPERTYNAME_NAME.
	 */
	public static final String PROPERTYNAME_NAME = "property.config.timeAttribute.name";
	public static final String PROPERTYNAME_PATTERN = "property.config.timeAttribute.pattern";
	public static final String PROPERTYNAME_TYPE = "property.config.timeAttribute.type";
	public static final String PROPERTYNAME_DIMENSION_ATTRIBUTE = "property.config.timeAttribute.targetAttribute";
	public static final String PROPERTYNAME_RELINK_ATTRIBUTE = "property.config.timeAttribute.relinkAttribute";
	public static final String PROPERTYNAME_IGNORE_MISSING_TARGETS = "property.config.timeAttribute.ignoreMissingTargets";
	public static final String PROPERTYNAME_UNIQUE = "property.config.timeAttribute.unique";
	public static final String PROPERTYNAME_ADJUST_YEARS_TO_WEEKS = "property.config.timeAttribute.adjustYearsToWeeks";
	public static final String PROPERTYNAME_ADJUST_MONTHS_TO_WEEKS = "property.config.timeAttribute.adjustMonthsToWeeks";
	public static final String PROPERTYNAME_DESCRIPTION = "property.config.timeAttribute.description";
	public static final String PROPERTYNAME_VISIBLE = "property.config.timeAttribute.visible";

	/**
	 * Most descriptors use the six-argument constructor with null and a trailing 50. unique passes
	 * 25 and description 150, while the two adjust flags and ignoreMissingTargets use the shorter
	 * four-argument form.
	 */
	public static final PropertySource.Property PROPERTY_NAME = new PropertySource.Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_NAME, null, 50);
	public static final PropertySource.Property PROPERTY_PATTERN = new PropertySource.Property("pattern", GROUPNAME_GENERAL, PROPERTYNAME_PATTERN, PropertySource.TYPE_DATEFORMAT, null, 50);
	public static final PropertySource.Property PROPERTY_TYPE = new PropertySource.Property("type", GROUPNAME_GENERAL, PROPERTYNAME_TYPE, PropertySource.TYPE_PREV_DIMENSION_OR_NULL, null, 50);
	/**
	 * The choice list offers exactly these three strings, and this is the only descriptor here
	 * that passes one.
	 */
	public static final PropertySource.Property PROPERTY_UNIQUE = new PropertySource.Property("unique", GROUPNAME_GENERAL, PROPERTYNAME_UNIQUE, PropertySource.TYPE_CHOICE, new String[] { "auto",
			"true", "false" }, 25);
	public static final PropertySource.Property PROPERTY_ADJUST_YEARS_TO_WEEKS = new PropertySource.Property("adjustYearsToWeeks", GROUPNAME_GENERAL,
			PROPERTYNAME_ADJUST_YEARS_TO_WEEKS, PropertySource.TYPE_BOOLEAN);
	public static final PropertySource.Property PROPERTY_ADJUST_MONTHS_TO_WEEKS = new PropertySource.Property("adjustMonthsToWeeks", GROUPNAME_GENERAL,
			PROPERTYNAME_ADJUST_MONTHS_TO_WEEKS, PropertySource.TYPE_BOOLEAN);
	public static final PropertySource.Property PROPERTY_DESCRIPTION = new PropertySource.Property("description", GROUPNAME_GENERAL, PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING, null,
			150);
	public static final PropertySource.Property PROPERTY_DIMENSION_ATTRIBUTE = new PropertySource.Property("dimensionAttribute", GROUPNAME_LINK, PROPERTYNAME_DIMENSION_ATTRIBUTE,
			PropertySource.TYPE_STRING, null, 50);
	public static final PropertySource.Property PROPERTY_RELINK_ATTRIBUTE = new PropertySource.Property("relinkAttribute", GROUPNAME_LINK, PROPERTYNAME_RELINK_ATTRIBUTE,
			PropertySource.TYPE_NAME, null, 50);
	public static final PropertySource.Property PROPERTY_IGNORE_MISSING_TARGETS = new PropertySource.Property("ignoreMissingTargets", GROUPNAME_LINK,
			PROPERTYNAME_IGNORE_MISSING_TARGETS, PropertySource.TYPE_BOOLEAN);
	public static final PropertySource.Property PROPERTY_VISIBLE = new PropertySource.Property("visible", GROUPNAME_VISUALIZATION, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN,
			null, 50);

	/**
	 * Read only by postChange, as the root handed to ConfigRefactorer; it is assigned once, in the
	 * constructor.
	 */
	private ConfigurationType _config;
	/**
	 * Serves both getDimensionName and the visitors that postChange builds, so both always see the
	 * same dimension.
	 */
	private final String dimensionName;

	public TimeAttributePropertySource(final ConfigurationType config, final TimeattributeType timeAttribute, final String dimensionName) {
		super(timeAttribute);
		this._config = config;
		this.dimensionName = dimensionName;
	}

	@Override
	public PropertySource.Property[] getProperties() {
		// Callers get the array's order, not the declaration order above: description is declared
		// before the link group but returned after it.
		return new PropertySource.Property[] { PROPERTY_NAME, PROPERTY_PATTERN, PROPERTY_TYPE, PROPERTY_UNIQUE, PROPERTY_ADJUST_YEARS_TO_WEEKS, PROPERTY_ADJUST_MONTHS_TO_WEEKS,
				PROPERTY_DIMENSION_ATTRIBUTE, PROPERTY_RELINK_ATTRIBUTE, PROPERTY_IGNORE_MISSING_TARGETS, PROPERTY_DESCRIPTION, PROPERTY_VISIBLE };
	}

	@Override
	public void postChange(final PropertySource.Property property, final Object oldValue, final Object newValue) {
		// Only a property whose getName() equals the name key leads to refactoring; every other
		// change returns without touching the configuration.
		if (property.getName().equals(PROPERTYNAME_NAME)) {
			// A null new value means the name was cleared, so a RemoveAttributeVisitor for the old
			// name is applied instead of a rename. Both values are cast to String, so any other
			// type raises ClassCastException.
			if (newValue == null) {
				final RemoveAttributeVisitor v = new RemoveAttributeVisitor(this.dimensionName, (String) oldValue);
				ConfigRefactorer.refactor(_config, v);
			} else {
				// Example: renaming "day" to "date" in dimension "time" builds the visitor with
				// ("time", "day", "date"), and ConfigRefactorer receives it together with the
				// whole configuration, not only this attribute.
				final RenameAttributeVisitor v = new RenameAttributeVisitor(this.dimensionName, (String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(_config, v);
			}
		}
	}

	/**
	 * Returns the name fixed at construction, the same one postChange passes to its visitors.
	 */
	@Override
	public String getDimensionName() {
		return dimensionName;
	}
}
