package de.dorlevex.ws.data;

/**
 * Function of the formula language.
 */
public class FunctionInfo {

	public String group;
	public String notation;

	public String getGroup() {
		return group;
	}

	public String getNotation() {
		return notation;
	}
}
