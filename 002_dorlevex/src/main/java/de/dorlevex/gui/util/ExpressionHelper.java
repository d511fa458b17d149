package de.dorlevex.gui.util;

import de.dorlevex.util.color.ColorHelper;

import java.awt.Color;

/**
 * Reads the values of constant expressions of the query language, as the query editor shows
 * them: a quoted literal ('Arial', '#FF0000', 'red') or a number. Any other expression is
 * only known on the server and gives the default.
 */
public final class ExpressionHelper {

	private ExpressionHelper() {
	}

	public static Color decodeColorExpression(final String expression) {
		return decodeColorExpression(expression, null);
	}

	public static Color decodeColorExpression(final String expression, final Color defaultColor) {
		return ColorHelper.decodeColor(decodeStringExpression(expression, null), defaultColor);
	}

	public static long decodeIntegerExpression(final String expression, final long defaultValue) {
		try {
			return Long.parseLong(decodeStringExpression(expression, expression).trim());
		} catch (final RuntimeException e) {
			return defaultValue;
		}
	}

	/**
	 * @return the text of a quoted literal, else the default
	 */
	public static String decodeStringExpression(final String expression, final String defaultValue) {
		if (expression == null) {
			return defaultValue;
		}
		final String text = expression.trim();
		if (text.length() < 2 || !text.startsWith("'") || !text.endsWith("'")) {
			return defaultValue;
		}
		return text.substring(1, text.length() - 1);
	}
}
