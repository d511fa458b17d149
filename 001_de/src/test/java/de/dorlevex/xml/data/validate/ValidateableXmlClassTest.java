/*
 * Tests configuration validation. A sample configuration is parsed and passes; then single
 * elements are broken and repaired in turn, and the name rule is checked on good and bad names.
 * The first test changes one parsed object step by step, so each step relies on the repair before
 * it.
 */
package de.dorlevex.xml.data.validate;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.util.XMLHelper;
import de.dorlevex.xml.util.XMLHelperTest;

import org.junit.jupiter.api.Test;

class ValidateableXmlClassTest {

	/**
	 * a configuration is valid until one of its elements breaks a rule; the failure names the
	 * element's own error inside the nested one.
	 */
	@Test
	void validateRejectsAnInvalidElement() throws Exception {
		ConfigurationType config = XMLHelper.unmarshal(XMLHelperTest.CONFIG, ConfigurationType.class);
		assertDoesNotThrow(() -> ValidateableXmlClass.validate(config));

		((DimensionType) config.getContent().get(1)).setName("2Region");
		// The validator wraps the element's own message in a nested error, so the expected text
		// holds both.
		XMLValidationException e = assertThrows(XMLValidationException.class, () -> ValidateableXmlClass.validate(config));
		assertEquals("Nested error (Invalid dimension-name (the name must start with a character, only digits and characters are allowed))",
			e.getMessage());

		((DimensionType) config.getContent().get(1)).setName("Region");
		DatabaseType database = (DatabaseType) config.getContent().get(0);
		// With the driver gone and no datasource set, the database has neither, which is the
		// failure checked next. Setting a datasource in its place makes the configuration valid
		// again.
		database.setDriver(null);
		assertEquals("Nested error (No datasource or driver defined)",
			assertThrows(XMLValidationException.class, () -> ValidateableXmlClass.validate(config)).getMessage());
		database.setDatasource("java:comp/env/jdbc/dwh");
		assertDoesNotThrow(() -> ValidateableXmlClass.validate(config));
	}

	@Test
	void checkNameAcceptsLettersThenLettersOrDigits() {
		assertDoesNotThrow(() -> ValidateableXmlClass.checkName("Region2", "invalid"));
		// Each of these fails: empty, starting with a digit, holding an underscore, holding a
		// space.
		for (String name : new String[] { "", "2Region", "Sales_Region", "Sales Region" }) {
			assertEquals("invalid", assertThrows(XMLValidationException.class, () -> ValidateableXmlClass.checkName(name, "invalid")).getMessage());
		}
	}
}
