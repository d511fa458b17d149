package de.dorlevex.xml.refactor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.util.XMLHelper;
import de.dorlevex.xml.util.XMLHelperTest;

import org.junit.jupiter.api.Test;

class ConfigRefactorerTest {

	/**
	 * renaming a dimension renames it and every reference to it: an attribute typed by it, a
	 * cube's dimension mapping and a store dimension, and nothing else.
	 */
	@Test
	void renameDimensionEverywhere() throws Exception {
		ConfigurationType config = XMLHelper.unmarshal(XMLHelperTest.CONFIG, ConfigurationType.class);

		assertEquals(4, ConfigRefactorer.refactor(config, new RenameDimensionVisitor("Region", "Area")));

		String xml = XMLHelper.marshalToString(config);
		assertEquals(4, xml.split("\"Area\"", -1).length - 1);
		assertEquals(-1, xml.indexOf("\"Region\"", xml.indexOf("</dimension>")));
	}

	/**
	 * converting a query of rows and cells moves every select, at the top or inside a cell, into
	 * the top block's selector.
	 */
	@Test
	void convertedQueryKeepsTheSelectsOfItsCells() throws Exception {
		MultiplequeryType query = XMLHelper.unmarshal("<multiplequery><select name=\"top\"/><tr><td><select name=\"inner\"/><query/></td></tr></multiplequery>",
			MultiplequeryType.class);

		QueryConverter.convert(query);

		assertEquals("top inner", query.findTopBlock().findSelector().getContent().stream().map(select -> ((SelectType) select).getName())
			.reduce((first, second) -> first + " " + second).get());
	}
}
