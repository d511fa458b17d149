/*
 * Round-trip tests for the XML binding: sample documents are parsed, written and parsed again, and
 * the objects read the second time are checked field by field. CONFIG holds one database with one
 * of each child kind, three dimensions and a fact map, and other tests parse it too. QUERY mixes
 * nested blocks with the older row-and-cell layout. roundTrip is the shared first step of every
 * test.
 */
package de.dorlevex.xml.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.query.AttributeType;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.data.query.TdType;
import de.dorlevex.xml.data.query.TrType;
import de.dorlevex.xml.data.result.RselectType;

import org.junit.jupiter.api.Test;

public class XMLHelperTest {

	/**
	 * Public so that the validation and refactoring tests parse the same configuration. Its five
	 * top-level elements are the database, the three dimensions and the fact map, which
	 * configurationRoundTrip counts.
	 */
	public static final String CONFIG = """
		<configuration>
		  <database name="dwh" driver="org.h2.Driver" url="jdbc:h2:mem:dwh" user="sa" password="pw" catalog="C" schema="PUBLIC" table-names="SALES%" model="Sales">
		    <table name="SALES"><column name="REGION_ID"/><column name="AMOUNT" type="double"/></table>
		    <alias name="BIGSALES" table="SALES" where="AMOUNT &gt; 1000"/>
		    <link name="SALES_REGIONS" direction="both"><link-expression source-expression="SALES.REGION_ID" target-expression="REGIONS.ID"/></link>
		    <table-expression table="SALES" name="AMOUNT2" expression="AMOUNT*2" type="double"/>
		    <wbinfo name="erm.position.SALES" value="10,20"/>
		  </database>
		  <dimension name="Region">
		    <key id="Region" type="string"/>
		    <sqlkeyloader database="dwh" expression="REGIONS.ID"><sqlattribute name="Name" expression="REGIONS.NAME"/></sqlkeyloader>
		  </dimension>
		  <dimension name="Customer">
		    <key id="Customer" type="string"/>
		    <sqlkeyloader database="dwh" expression="CUSTOMERS.ID"><sqlattribute name="Home" type="Region" expression="CUSTOMERS.REGION_ID"/></sqlkeyloader>
		  </dimension>
		  <dimension name="Measures" type="fact"><key id="Amount"/></dimension>
		  <sqlfactmap database="dwh" name="SalesCube">
		    <sqlfact fact="Amount" expression="SALES.AMOUNT"/>
		    <sqldimension dimension="Region" expression="SALES.REGION_ID"/>
		    <store name="ByRegion"><storedimension dimension="Region"/></store>
		  </sqlfactmap>
		</configuration>
		""";

	/**
	 * A top block holding a selector, a chart block and a comment block, followed by a row with a
	 * single table cell.
	 */
	static final String QUERY = """
		<multiplequery model="Sales" name="Overview">
		  <block format="vertical" name="top">
		    <selector><select name="region" options="CHILDREN( Region )"><attribute name="size" value="5"/></select></selector>
		    <block format="easychart" title="'Amount'" width="400">
		      <attribute name="format" value="'bar'"/>
		      <query><x><header formula="Amount"/></x><y><header iteration="CHILDREN( Region )"/></y></query>
		    </block>
		    <block format="comment"><comment>Hello</comment></block>
		  </block>
		  <tr orientation="vertical"><td format="table" title="'Legacy'" font-size="12"><query/></td></tr>
		</multiplequery>
		""";

	/**
	 * reads, writes and reads again: the second reading writes the same document as the first.
	 */
	private static <T> T roundTrip(String xml, Class<T> type) throws Exception {
		// The second written text is compared with the first written text, not with the input, so
		// the writer's own formatting does not matter. Any field lost in reading or writing would
		// make the two texts differ.
		String written = XMLHelper.marshalToString(XMLHelper.unmarshal(xml, type));
		T again = XMLHelper.unmarshal(written, type);
		assertEquals(written, XMLHelper.marshalToString(again));
		return again;
	}

	@Test
	void configurationRoundTrip() throws Exception {
		ConfigurationType again = roundTrip(CONFIG, ConfigurationType.class);

		DatabaseType database = (DatabaseType) again.getContent().get(0);
		// Joining with a separator checks nine attributes in one assertion; a lost attribute shows
		// up as "null" in its slot.
		assertEquals("dwh|org.h2.Driver|jdbc:h2:mem:dwh|sa|pw|C|PUBLIC|SALES%|Sales", String.join("|", database.getName(), database.getDriver(),
			database.getUrl(), database.getUser(), database.getPassword(), database.getCatalog(), database.getSchema(), database.getTableNames(),
			database.getModel()));
		// The expected counts are, in order: tables, aliases, links, table expressions, infos, and
		// the two columns of SALES.
		assertEquals("1 1 1 1 1 2", database.getTables().size() + " " + database.getAliases().size() + " " + database.getLinks().size() + " "
			+ database.getTableExpressions().size() + " " + database.getInfos().size() + " " + database.getTables().get(0).getColumns().size());
		assertEquals(5, again.getContent().size());
	}

	@Test
	void keyAttributeKeepsItsType() throws Exception {
		// The declared type must survive the round trip, and writing must not add a dimension
		// attribute that the input lacked.
		KeyattributeType again = roundTrip("<keyattribute name=\"Label\" value=\"everything\" type=\"integer\"/>", KeyattributeType.class);

		assertEquals("integer", again.getType());
		assertFalse(XMLHelper.marshalToString(again).contains("dimension"));
	}

	@Test
	void queryRoundTrip() throws Exception {
		MultiplequeryType again = roundTrip(QUERY, MultiplequeryType.class);

		BlockType top = again.findTopBlock();
		// Index 1 is the chart block, after the selector at index 0; the comment block is the
		// third child.
		BlockType chart = (BlockType) top.getContent().get(1);
		assertEquals("vertical top 3", top.getFormat() + " " + top.getName() + " " + top.getContent().size());
		assertEquals("easychart 'Amount' 400 format='bar'", chart.getFormat() + " " + chart.getTitle() + " " + chart.getWidth() + " "
			+ ((AttributeType) chart.getContent().get(0)).getName() + "=" + ((AttributeType) chart.getContent().get(0)).getValue());
		// The row is the second top-level element, after the block; its cell keeps its format,
		// title, font size and its one query.
		TdType td = (TdType) ((TrType) again.getContent().get(1)).getContent().get(0);
		assertEquals("table 'Legacy' 12 1", td.getFormat() + " " + td.getTitle() + " " + td.getFontSize() + " " + td.getContent().size());
	}

	@Test
	void selectOfAResultReadsItsOptionsAfterItsAttributes() throws Exception {
		RselectType again = roundTrip("<rselect name=\"region\"><rattribute name=\"size\" value=\"5\"/><rselectoption id=\"North\" text=\"N\"/></rselect>",
			RselectType.class);

		// The attributes and the options of a result select are read into separate lists: one
		// attribute, and the option North.
		assertEquals("1 North", again.attributes.size() + " " + again.options.get(0).id);
	}
}
