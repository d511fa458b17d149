/*
 * Checks that the property list of a chart block in the gauge format holds no two properties with
 * the same name.
 */
package de.dorlevex.xml.property.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dorlevex.xml.data.query.AttributeType;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.property.basic.PropertySource.Property;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BlockPropertySourceTest {

	@Test
	void gaugeChartListsEachPropertyOnce() {
		BlockType block = new BlockType();
		block.setFormat("googlechart");
		AttributeType format = new AttributeType();
		format.setName("format");
		format.setValue("'gauge'");
		// The format attribute, added as content of the block, picks the gauge variant of the
		// chart.
		block.getContent().add(format);

		Property[] properties = new BlockPropertySource(block).getProperties();
		Set<String> names = new HashSet<String>();
		for (Property property : properties) {
			names.add(property.getName());
		}
		// Equal sizes mean every name occurs once, since a repeated name would make the set
		// smaller than the array.
		assertEquals(properties.length, names.size());
	}
}
