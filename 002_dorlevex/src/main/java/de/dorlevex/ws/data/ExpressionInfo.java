package de.dorlevex.ws.data;

/**
 * Type of an expression of the formula language.
 */
public class ExpressionInfo {

	public static final int ANY = 0;
	public static final int VALUE = 1;
	public static final int KEY = 2;
	public static final int STRING = 3;
	public static final int BOOLEAN = 4;
	public static final int NUMBER = 5;
	public static final int DOUBLE = 6;
	public static final int INTEGER = 7;
	public static final int COLOR = 8;

	private static final int[] PARENTS = { -1, ANY, ANY, VALUE, VALUE, VALUE, NUMBER, NUMBER, STRING };

	private static final String[] NAMES = { "Any", "Value", "Key", "String", "Boolean", "Number", "Double", "Integer", "Color" };

	public int type;

	/**
	 * Whether the expression's type is the passed type or one of its subtypes.
	 */
	public boolean checkSubtypeOf(int type) {
		for (int t = this.type; t != -1; t = PARENTS[t]) {
			if (t == type) {
				return true;
			}
		}
		return false;
	}

	public static String getTypeName(int type) {
		return NAMES[type];
	}
}
