/*
 * Exposes one configuration key as a list of editable properties, and keeps the rest of the
 * configuration in step when the key's id or level name changes. The flag given to the constructor
 * chooses the property list: fact dimensions also get type, format and unit. After each edit,
 * postChange builds a rename or removal visitor from the old and new values and the stored
 * dimension name. It passes that visitor to ConfigRefactorer with the configuration held since
 * construction, so references elsewhere follow the edit.
 */
package de.dorlevex.xml.property.config;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySourceWithDimension;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveLevelVisitor;
import de.dorlevex.xml.refactor.RenameFactVisitor;
import de.dorlevex.xml.refactor.RenameKeyVisitor;
import de.dorlevex.xml.refactor.RenameLevelVisitor;

public class KeyPropertySource extends BasicPropertySource implements PropertySourceWithDimension {

	private static final String GROUPNAME_GENERAL = "property.config.key.groupGeneral";
	private static final String GROUPNAME_FACT = "property.config.key.groupFact";
	private static final String GROUPNAME_VISUALIZATION = "property.config.key.groupVisualization";
	private static final String PROPERTYNAME_ID = "property.config.key.id";
	private static final String PROPERTYNAME_TYPE = "property.config.key.type";
	private static final String PROPERTYNAME_FORMAT = "property.config.key.format";
	private static final String PROPERTYNAME_UNIT = "property.config.key.unit";
	private static final String PROPERTYNAME_LEVELNAME = "property.config.key.levelName";

	public static final String PROPERTYNAME_VISIBLE = "property.config.key.visible";
	public static final String PROPERTYNAME_DESCRIPTION = "property.config.key.description";

	/**
	 * Changing this value is the edit that postChange turns into a fact rename or a key rename.
	 */
	private static final PropertySource.Property PROPERTY_ID = new PropertySource.Property("id", GROUPNAME_GENERAL, PROPERTYNAME_ID, PropertySource.TYPE_STRING, null, 0);
	public static final PropertySource.Property PROPERTY_DESCRIPTION = new PropertySource.Property("description", GROUPNAME_GENERAL, PROPERTYNAME_DESCRIPTION, PropertySource.TYPE_STRING, null,
			100);
	private static final PropertySource.Property PROPERTY_LEVELNAME = new PropertySource.Property("levelName", GROUPNAME_GENERAL, PROPERTYNAME_LEVELNAME, PropertySource.TYPE_STRING);
	public static final PropertySource.Property PROPERTY_VISIBLE = new PropertySource.Property("visible", GROUPNAME_VISUALIZATION, PROPERTYNAME_VISIBLE, PropertySource.TYPE_BOOLEAN,
			null, 50);

	// the leading null entry leaves the type unset
	private static final PropertySource.Property PROPERTY_TYPE = new PropertySource.Property("type", GROUPNAME_FACT, PROPERTYNAME_TYPE, PropertySource.TYPE_CHOICE, new String[] {
	null, "string", "double", "int", "date", "boolean" });

	/**
	 * DEFAULT_FORMAT_TEXTS is not declared here, so it is inherited from the base class or one of
	 * the implemented interfaces.
	 */
	private static final PropertySource.Property PROPERTY_FORMAT = new PropertySource.Property("format", GROUPNAME_FACT, PROPERTYNAME_FORMAT, PropertySource.TYPE_FORMAT,
			DEFAULT_FORMAT_TEXTS);

	private static final PropertySource.Property PROPERTY_UNIT = new PropertySource.Property("unit", GROUPNAME_FACT, PROPERTYNAME_UNIT, PropertySource.TYPE_STRING);

	/**
	 * The whole configuration, not just this key, because a rename must reach every reference to
	 * the key in it.
	 */
	private ConfigurationType _config;
	/**
	 * Decides two things: which property list is shown, and whether an id change counts as a fact
	 * rename or as a key rename.
	 */
	private boolean _isFactDimension;

	private final String dimensionName;

	/**
	 * The key goes to the base class as the object being edited. The configuration, dimension name
	 * and flag are kept only for getProperties and postChange.
	 */
	public KeyPropertySource(final ConfigurationType config, final String dimensionName, final KeyType key, final boolean isFactDimension) {
		super(key);
		this.dimensionName = dimensionName;
		this._isFactDimension = isFactDimension;
		this._config = config;
	}

	@Override
	public PropertySource.Property[] getProperties() {
		// Each call builds a fresh array, so a caller can change it without touching the shared
		// constants. A fact dimension gets seven entries, with type, format and unit placed
		// between id and level name. Any other dimension gets four.
		if (_isFactDimension) {
			return new PropertySource.Property[] { PROPERTY_ID, PROPERTY_TYPE, PROPERTY_FORMAT, PROPERTY_UNIT, PROPERTY_LEVELNAME, PROPERTY_VISIBLE, PROPERTY_DESCRIPTION };
		}
		return new PropertySource.Property[] { PROPERTY_ID, PROPERTY_LEVELNAME, PROPERTY_VISIBLE, PROPERTY_DESCRIPTION };
	}

	@Override
	public void postChange(final PropertySource.Property property, final Object oldValue, final Object newValue) {
		// Only id and level-name edits have effects outside this key; any other property falls
		// through with nothing further done.
		if (property.getName().equals(PROPERTYNAME_ID)) {
			// A fact rename takes only the old and new ids, while a key rename is limited to this
			// key's dimension.
			if (this._isFactDimension) {
				// Both values are cast to String, so anything that is not a String or null throws
				// ClassCastException.
				final RenameFactVisitor v = new RenameFactVisitor((String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(_config, v);
			} else {
				final RenameKeyVisitor v = new RenameKeyVisitor(this.dimensionName, (String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(_config, v);
			}
		} else if (property.getName().equals(PROPERTYNAME_LEVELNAME)) {
			// A level name cleared to null removes the level under its old name; any non-null
			// value renames it. For example, "Month" to null removes level Month, while "Month" to
			// "Period" renames it in this dimension.
			if (newValue == null) {
				final RemoveLevelVisitor v = new RemoveLevelVisitor(this.getDimensionName(), (String) oldValue);
				ConfigRefactorer.refactor(_config, v);
			} else {
				final RenameLevelVisitor v = new RenameLevelVisitor(this.getDimensionName(), (String) oldValue, (String) newValue);
				ConfigRefactorer.refactor(_config, v);
			}
		}
	}

	@Override
	public String getDimensionName() {
		return this.dimensionName;
	}
}
