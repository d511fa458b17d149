/*
 * Describes a GrantType object as four editable properties in one group: an action picked from two
 * fixed options, and free-text user, role and entry. BasicPropertySource reads and writes each one
 * through the shared accessor. It uses the field names "action", "user", "role" and "entry".
 */
package de.dorlevex.xml.property.access;

import de.dorlevex.xml.data.access.GrantType;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;

public class GrantPropertySource extends BasicPropertySource {

	final static public String GROUPNAME_GENERAL = "property.access.general";
	final static public String PROPERTYNAME_ACTION = "property.access.action";
	final static public String PROPERTYNAME_USER = "property.access.user";
	final static public String PROPERTYNAME_ROLE = "property.access.role";
	final static public String PROPERTYNAME_ENTRY = "property.access.entry";

	/**
	 * Only the listed options are offered, so a new action needs a new entry here; the width of 50
	 * is narrower than the 150 of the free-text properties.
	 */
	final static public PropertySource.Property PROPERTY_ACTION = new PropertySource.Property(
			"action",
			GROUPNAME_GENERAL,
			PROPERTYNAME_ACTION,
			PropertySource.TYPE_CHOICE,
			new String[] { 
					"execute",
					"admin"
					},
			50);
	final static public PropertySource.Property PROPERTY_USER = new PropertySource.Property(
			"user",
			GROUPNAME_GENERAL,
			PROPERTYNAME_USER,
			PropertySource.TYPE_STRING, null , 150);
	final static public PropertySource.Property PROPERTY_ROLE = new PropertySource.Property(
			"role",
			GROUPNAME_GENERAL,
			PROPERTYNAME_ROLE,
			PropertySource.TYPE_STRING, null, 150);
	final static public PropertySource.Property PROPERTY_ENRTY = new PropertySource.Property(
			"entry",
			GROUPNAME_GENERAL,
			PROPERTYNAME_ENTRY,
			PropertySource.TYPE_STRING, null, 150);
	
	/////////////////////////
	// Constructors
	/////////////////////////
	
	public GrantPropertySource(GrantType column) {
		super(column);
	}
	
	public PropertySource.Property[] getProperties() {
		// Builds a new array on each call, so a caller may change it without affecting later
		// calls; the entries are listed in the order action, user, role, entry.
		return new PropertySource.Property[] { PROPERTY_ACTION, PROPERTY_USER, PROPERTY_ROLE, PROPERTY_ENRTY };
	}
	
}
