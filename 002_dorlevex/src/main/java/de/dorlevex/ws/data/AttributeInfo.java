package de.dorlevex.ws.data;

/**
 * Attribute of a dimension of a loaded model.
 */
public class AttributeInfo {

	public String name;
	public boolean unique;

	public String getName() {
		return name;
	}

	public boolean isUnique() {
		return unique;
	}
}
