package de.dorlevex.gui.property.modelinfo;

/**
 * An editor of a configuration: its model and its databases.
 */
public interface ModelInformationProvider {

	/**
	 * @return the model information, null if there is none
	 */
	ModelInformation getModelInformation();

	/**
	 * @return the database of that name as XML, null if there is none
	 */
	String getDatabaseXML(String name, boolean refresh);
}
