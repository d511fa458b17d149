/*
 * Checks how ExpressionHelper reads colours, strings and integers out of expression text. Only
 * literals are read, and anything else gives the supplied default, or null where no default is
 * passed.
 */
package de.dorlevex.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.dorlevex.util.color.ColorHelper;

import java.awt.Color;

import org.junit.jupiter.api.Test;

public class ExpressionHelperTest {

	@Test
	public void readsColourLiteralsAndFallsBackOnOtherExpressions() {
		final Color colour = new Color(0x12, 0xAB, 0xEF);
		// A round trip: the colour is encoded with ColorHelper, wrapped in quotes and decoded back
		// through the one-argument form.
		assertEquals(colour, ExpressionHelper.decodeColorExpression("'" + ColorHelper.codeColor(colour) + "'"));
		// Spaces around the quotes are ignored, and a colour name is accepted as well as an
		// encoded value.
		assertEquals(Color.RED, ExpressionHelper.decodeColorExpression(" 'red' ", Color.GRAY));
		assertEquals(Color.GRAY, ExpressionHelper.decodeColorExpression("NULL", Color.GRAY));
		assertEquals(Color.GRAY, ExpressionHelper.decodeColorExpression("DIM.color", Color.GRAY));
		// A quoted text that names no colour falls back just like a non-literal expression does.
		assertEquals(Color.GRAY, ExpressionHelper.decodeColorExpression("'no colour'", Color.GRAY));
		assertNull(ExpressionHelper.decodeColorExpression(null));
	}

	@Test
	public void readsFontNamesAndTextsOnlyFromQuotedLiterals() {
		assertEquals("Courier New", ExpressionHelper.decodeStringExpression("'Courier New'", "Arial"));
		// An empty quoted literal gives the empty string, not the default.
		assertEquals("", ExpressionHelper.decodeStringExpression("''", "Arial"));
		assertEquals("Arial", ExpressionHelper.decodeStringExpression("DIM.font", "Arial"));
		// A lone quote is not a complete literal, so the default is returned.
		assertEquals("Arial", ExpressionHelper.decodeStringExpression("'", "Arial"));
		assertEquals("Arial", ExpressionHelper.decodeStringExpression(null, "Arial"));
	}

	@Test
	public void readsNumbersPlainOrQuoted() {
		assertEquals(12, ExpressionHelper.decodeIntegerExpression(" 12 ", 11));
		// Numbers are read both bare and in quotes, while a function call falls back to the
		// default.
		assertEquals(14, ExpressionHelper.decodeIntegerExpression("'14'", 11));
		assertEquals(11, ExpressionHelper.decodeIntegerExpression("LEVEL( DIM, 1 )", 11));
		assertEquals(11, ExpressionHelper.decodeIntegerExpression(null, 11));
	}
}
