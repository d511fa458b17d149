/*
 * Checks that translate returns a name missing from the resource bundles unchanged.
 */
package de.dorlevex.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class PropertyTranslatorTest {

	@Test
	public void aNameTheBundlesLackStaysAsItIs() {
		assertEquals("Iteration", PropertyTranslator.translate("Iteration"));
	}
}
