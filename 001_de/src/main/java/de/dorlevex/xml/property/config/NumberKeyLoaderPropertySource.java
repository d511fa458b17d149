/*
 * Presents a number key loader as editable properties: a level name, an integer range given by
 * min, max and step, and a display format and visibility. The loader is edited through the base
 * class. The configuration and dimension name stored at construction let postChange spread a
 * level-name change through the whole configuration with ConfigRefactorer. Other edits stay local
 * to the loader.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveLevelVisitor;
import de.dorlevex.xml.refactor.RenameLevelVisitor;

public class NumberKeyLoaderPropertySource extends BasicPropertySource implements PropertySourceWithDimension {

	private static final String GROUPNAME_GENERAL = "property.config.numberKeyloader.groupGeneral";
	private static final String GROUPNAME_VISUALIZATION = "property.config.numberKeyloader.groupVisualization";
	private static final String GROUPNAME_RANGE = "property.config.numberKeyloader.groupRange";

	private static final String PROPERTYNAME_LEVELNAME = "property.config.numberKeyloader.levelName";
	private static final String PROPERTYNAME_MIN = "property.config.numberKeyloader.min";
	private static final String PROPERTYNAME_MAX = "property.config.numberKeyloader.max";
	private static final String PROPERTYNAME_FORMAT = "property.config.numberKeyloader.format";

	public static final String PROPERTYNAME_VISIBLE = "property.config.numberKeyloader.visible";
	public static final String PROPERTYNAME_STEP = "property.config.numberKeyloader.step";

	private static final PropertySource.Property PROPERTY_LEVELNAME = new PropertySource.Property("levelName", GROUPNAME_GENERAL, PROPERTYNAME_LEVELNAME, PropertySource.TYPE_STRING);
	public static final PropertySource.Property PROPERTY_VISIBLE = new PropertySource.Property("visible", GROUPNAME_VISUALIZATION, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN,
			null, 50);
	private static final PropertySource.Property PROPERTY_FORMAT = new PropertySource.Property("format", GROUPNAME_VISUALIZATION, PROPERTYNAME_FORMAT, PropertySource.TYPE_STRING);
	/**
	 * Min, max and step are plain ints, and nothing here checks that min is at most max or that
	 * step is positive. Keeping those values consistent is left to whoever enters them.
	 */
	private static final PropertySource.Property PROPERTY_MIN = new PropertySource.Property("min", GROUPNAME_RANGE, PROPERTYNAME_MIN, PropertySource.TYPE_INT);
	private static final PropertySource.Property PROPERTY_MAX = new PropertySource.Property("max", GROUPNAME_RANGE, PROPERTYNAME_MAX, PropertySource.TYPE_INT);
	private static final PropertySource.Property PROPERTY_STEP = new PropertySource.Property("step", GROUPNAME_RANGE, PROPERTYNAME_STEP, PropertySource.TYPE_INT);
	/**
	 * Held so a level rename or removal can be applied to the whole configuration rather than only
	 * to this loader.
	 */
	private final ConfigurationType config;
	/**
	 * Limits level refactoring to this one dimension, so a level with the same name in another
	 * dimension is untouched.
	 */
	private final String dimensionName;

	public NumberKeyLoaderPropertySource(final ConfigurationType config, final String dimensionName, final NumberkeyloaderType numberKeyLoader) {
		super(numberKeyLoader);
		this.config = config;
		this.dimensionName = dimensionName;
	}

	@Override
	public PropertySource.Property[] getProperties() {
		// Each call builds a new six-entry array, with the level name first and the range fields
		// kept together in min, max, step order.
		return new PropertySource.Property[] { PROPERTY_LEVELNAME, PROPERTY_MIN, PROPERTY_MAX, PROPERTY_STEP, PROPERTY_FORMAT, PROPERTY_VISIBLE };
	}

	@Override
	public void postChange(final PropertySource.Property property, final Object oldValue, final Object newValue) {
		// Only a level-name edit reaches ConfigRefactorer. Changes to min, max, step, format or
		// visible are applied by the base class alone.
		if (property.getName().equals(PROPERTYNAME_LEVELNAME)) {
			// Null means the level name was cleared, so the old level is removed; any other value
			// renames it. For example, "Bucket" to null removes level Bucket in this dimension,
			// while "Bucket" to "Band" renames it there. Both values must be Strings, or the cast
			// throws.
			if (newValue == null) {
				final RemoveLevelVisitor v = new RemoveLevelVisitor(this.getDimensionName(), (String) oldValue);
				ConfigRefactorer.refactor(config, v);
			} else {
				final RenameLevelVisitor v = new RenameLevelVisitor(this.getDimensionName(), (String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(config, v);
			}
		}
	}

	@Override
	public String getDimensionName() {
		return dimensionName;
	}
}
