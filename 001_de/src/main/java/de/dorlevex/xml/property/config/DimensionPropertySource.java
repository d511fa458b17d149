/*
 * Exposes a dimension of the configuration as thirteen editable properties in three groups:
 * general (name, caption, type, description, level names), storage (storage mode, cron, maximum
 * size, child loading, access-right caching) and visualization (default text attribute, bookmark
 * attribute, visibility). The dimension goes to the BasicPropertySource base and also answers
 * getDimensionName. The configuration is kept so that postChange can run a RenameDimensionVisitor
 * over it through ConfigRefactorer, the same pattern the database property source uses.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RenameDimensionVisitor;

public class DimensionPropertySource extends BasicPropertySource implements PropertySourceWithDimension {

	private static final String GROUPNAME_GENERAL = "property.config.dimension.groupGeneral";

	private static final String GROUPNAME_STORAGE = "property.config.dimension.groupStorage";

	private static final String GROUPNAME_VISUALIZATION = "property.config.dimension.groupVisualization";

	private static final String PROPERTYNAME_NAME = "property.config.dimension.name";

	private static final String PROPERTYNAME_CAPTION = "property.config.dimension.caption";

	private static final String PROPERTYNAME_TYPE = "property.config.dimension.type";

	private static final String PROPERTYNAME_DESCRIPTION = "property.config.dimension.description";

	private static final String PROPERTYNAME_LEVEL_NAMES = "property.config.dimension.levelNames";

	private static final String PROPERTYNAME_STORAGE = "property.config.dimension.storage";

	private static final String PROPERTYNAME_CRON = "property.config.dimension.cron";

	private static final String PROPERTYNAME_MAX_SIZE = "property.config.dimension.maxSize";

	private static final String PROPERTYNAME_LOAD_CHILDREN = "property.config.dimension.loadChildren";

	private static final String PROPERTYNAME_CACHE_ACCESS_RIGHTS = "property.config.dimension.cacheAccessRights";

	private static final String PROPERTYNAME_DEFAULT_TEXT_ATTRIBUTE = "property.config.dimension.defaultTextAttribute";

	private static final String PROPERTYNAME_BOOKMARK_ATTRIBUTE = "property.config.dimension.bookmarkAttribute";

	private static final String PROPERTYNAME_VISIBLE = "property.config.dimension.visible";

	private static final Property PROPERTY_NAME = new Property("name", GROUPNAME_GENERAL, PROPERTYNAME_NAME, PropertySource.TYPE_NAME);

	private static final Property PROPERTY_CAPTION = new Property("caption", GROUPNAME_GENERAL, PROPERTYNAME_CAPTION, PropertySource.TYPE_STRING);

	/**
	 * The type choice is restricted to the entity and fact constants defined on DimensionType.
	 */
	private static final Property PROPERTY_TYPE = new Property("type", GROUPNAME_GENERAL, PROPERTYNAME_TYPE, PropertySource.TYPE_CHOICE, new String[] { DimensionType.TYPE_ENTITY, DimensionType.TYPE_FACT });

	private static final Property PROPERTY_DESCRIPTION = new Property("description", GROUPNAME_GENERAL, PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING);

	private static final Property PROPERTY_LEVEL_NAMES = new Property("levelNames", GROUPNAME_GENERAL, PROPERTYNAME_LEVEL_NAMES, PropertySource.TYPE_STRING);

	/**
	 * Storage offers the three storage constants of DimensionType.
	 */
	private static final Property PROPERTY_STORAGE = new Property("storage", GROUPNAME_STORAGE, PROPERTYNAME_STORAGE, PropertySource.TYPE_CHOICE, new String[] { DimensionType.STORAGE_PERSISTENT,
			DimensionType.STORAGE_DYNAMIC, DimensionType.STORAGE_ADHOC });

	/**
	 * The cron value has its own property type, TYPE_CRONPATTERN, rather than being a plain
	 * string.
	 */
	private static final Property PROPERTY_CRON = new Property("cron", GROUPNAME_STORAGE, PROPERTYNAME_CRON, PropertySource.TYPE_CRONPATTERN);

	private static final Property PROPERTY_MAX_SIZE = new Property("maxSize", GROUPNAME_STORAGE, PROPERTYNAME_MAX_SIZE, PropertySource.TYPE_INT);

	private static final Property PROPERTY_LOAD_CHILDREN = new Property("loadChildren", GROUPNAME_STORAGE, PROPERTYNAME_LOAD_CHILDREN, PropertySource.TYPE_BOOLEAN);

	private static final Property PROPERTY_CACHE_ACCESS_RIGHTS = new Property("cacheAccessRights", GROUPNAME_STORAGE, PROPERTYNAME_CACHE_ACCESS_RIGHTS, PropertySource.TYPE_BOOLEAN);

	/**
	 * Both attribute properties share TYPE_ATTRIBUTE_OR_NULL, the same type the SQL dimension
	 * source uses for its attribute.
	 */
	private static final Property PROPERTY_DEFAULT_TEXT_ATTRIBUTE = new Property("defaultTextAttribute", GROUPNAME_VISUALIZATION, PROPERTYNAME_DEFAULT_TEXT_ATTRIBUTE, PropertySource.TYPE_ATTRIBUTE_OR_NULL);

	private static final Property PROPERTY_BOOKMARK_ATTRIBUTE = new Property("bookmarkAttribute", GROUPNAME_VISUALIZATION, PROPERTYNAME_BOOKMARK_ATTRIBUTE, PropertySource.TYPE_ATTRIBUTE_OR_NULL);

	private static final Property PROPERTY_VISIBLE = new Property("visible", GROUPNAME_VISUALIZATION, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN);

	/**
	 * Kept only for postChange, so that a rename can be applied across the whole configuration.
	 */
	private final ConfigurationType config;

	private final DimensionType dimension;

	public DimensionPropertySource(ConfigurationType config, DimensionType dimension) {
		super(dimension);
		this.config = config;
		this.dimension = dimension;
	}

	/**
	 * Returns a new array on each call, ordered by group: general, storage, visualization.
	 */
	public Property[] getProperties() {
		return new Property[] { PROPERTY_NAME, PROPERTY_CAPTION, PROPERTY_TYPE, PROPERTY_DESCRIPTION, PROPERTY_LEVEL_NAMES, PROPERTY_STORAGE, PROPERTY_CRON, PROPERTY_MAX_SIZE,
				PROPERTY_LOAD_CHILDREN, PROPERTY_CACHE_ACCESS_RIGHTS, PROPERTY_DEFAULT_TEXT_ATTRIBUTE, PROPERTY_BOOKMARK_ATTRIBUTE, PROPERTY_VISIBLE };
	}

	/**
	 * Acts only when property.getName() equals the PROPERTYNAME_NAME key. Other changes need no
	 * follow-up here.
	 */
	@Override
	public void postChange(Property property, Object oldValue, Object newValue) {
		if (property.getName().equals(PROPERTYNAME_NAME)) {
			// Old and new values are cast to String, so any other value type fails with a
			// ClassCastException before the refactoring starts.
			RenameDimensionVisitor v = new RenameDimensionVisitor((String) oldValue, (String) newValue);
			// ConfigRefactorer applies the visitor to the configuration that was passed in at
			// construction.
			ConfigRefactorer.refactor(config, v);
		}
	}

	/**
	 * Reads the current name on each call instead of caching it, so it reflects later renames.
	 */
	public String getDimensionName() {
		return dimension.getName();
	}

}
