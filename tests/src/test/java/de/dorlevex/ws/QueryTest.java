/*
 * Tests the query web service against a local server, using an in-memory H2 database of regions
 * and sales that is created once per class. Before each test a new admin session logs in, and
 * repository and query clients are built on that session's cookies. The model configuration is
 * then stored under sales/Sales, and the session ends after the test. Tests start models, evaluate
 * key and value expressions, run SQL through the service, manage stores, caches, log listeners and
 * tasks, and fetch a rendered preview page. Tests that change the shared tables undo the change in
 * a finally block, so later tests see the original rows.
 */
package de.dorlevex.ws;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.clients.LicenseServiceImpl;
import de.dorlevex.ws.clients.QueryServiceImpl;
import de.dorlevex.ws.data.CubeInfo;
import de.dorlevex.ws.data.DimensionInfo;
import de.dorlevex.ws.data.ExpressionInfo;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.ws.data.LinkInfo;
import de.dorlevex.ws.data.LogEntry;
import de.dorlevex.ws.data.ModelInfo;
import de.dorlevex.ws.data.Row;
import de.dorlevex.ws.data.TableInfo;
import de.dorlevex.ws.data.TaskInfo;
import de.dorlevex.ws.interfaces.QueryService;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QueryTest extends StandIn {

	/**
	 * The URL matches the one execute opens, so the server and the tests share one database.
	 * DB_CLOSE_DELAY=-1 keeps the in-memory data alive after each connection closes. Alias BIG
	 * selects the SALES rows with AMOUNT greater than 1, with the comparison escaped as &gt; for
	 * XML. The link joins SALES.REGION_ID to REGIONS.ID in both directions.
	 */
	private static final String DATABASE = "<database name=\"db\" driver=\"org.h2.Driver\""
			+ " url=\"jdbc:h2:mem:sales;DB_CLOSE_DELAY=-1\" user=\"sa\" password=\"\">"
			+ "<alias name=\"BIG\" table=\"SALES\" where=\"BIG.AMOUNT &gt; 1\"/>"
			+ "<link name=\"SALES_REGIONS\" direction=\"both\">"
			+ "<link-expression source-expression=\"SALES.REGION_ID\" target-expression=\"REGIONS.ID\"/></link></database>";

	/**
	 * Opened anew in login and ended in logout; the query and repository clients reuse its
	 * cookies, so all three act in one session.
	 */
	private LicenseServiceImpl license;

	private QueryService query;

	private RepositoryService repository;

	/**
	 * A model with a number-loader dimension of the years up to the passed one, regions from the
	 * database, one fact and a store of the sales by region.
	 */
	private static String config(int lastYear) {
		// The Year loader counts from 2020 to lastYear, so config(2023) yields four years and
		// config(2025) yields six. Region keys come from REGIONS.ID with NAME as their attribute,
		// and the fact map sums SALES.AMOUNT by region into SalesStore.
		return "<configuration>" + DATABASE
				+ "<dimension name=\"Year\"><key id=\"Years\"/>"
				+ "<numberkeyloader min=\"2020\" max=\"" + lastYear + "\" level-name=\"Year\"/></dimension>"
				+ "<dimension name=\"Region\"><key id=\"Regions\"/><sqlkeyloader database=\"db\" expression=\"REGIONS.ID\">"
				+ "<sqlattribute name=\"Name\" expression=\"REGIONS.NAME\"/></sqlkeyloader></dimension>"
				+ "<dimension name=\"Measures\" type=\"fact\"><key id=\"Measures\"><key id=\"Amount\"/></key></dimension>"
				+ "<sqlfactmap database=\"db\" name=\"Sales\"><sqlfact fact=\"Amount\" expression=\"SALES.AMOUNT\"/>"
				+ "<sqldimension dimension=\"Region\" expression=\"SALES.REGION_ID\"/><store name=\"SalesStore\"/></sqlfactmap>"
				+ "<filecache name=\"Results\"/></configuration>";
	}

	@BeforeAll
	static void createDatabase() throws Exception {
		// Region X in SALES has no REGIONS row, which makes it the one unmapped key that
		// storeBuiltValidatedAndCleared expects. Amounts 2, 5 and 7 are the three rows that pass
		// BIG's filter.
		execute("CREATE TABLE REGIONS(ID VARCHAR(9), NAME VARCHAR(20));"
				+ "INSERT INTO REGIONS VALUES ('N', 'North'), ('S', 'South');"
				+ "CREATE TABLE SALES(REGION_ID VARCHAR(9), AMOUNT DOUBLE);"
				+ "INSERT INTO SALES VALUES ('N', 1), ('N', 2), ('S', 5), ('X', 7)");
	}

	private static void execute(String sql) throws Exception {
		// Each call uses a short-lived connection, and the rows persist only because of the
		// DB_CLOSE_DELAY setting in the URL.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:sales;DB_CLOSE_DELAY=-1", "sa", "")) {
			connection.createStatement().execute(sql);
		}
	}

	@BeforeEach
	void login() throws Exception {
		license = login("admin", "secret");
		repository = repository(license, "admin", "secret");
		query = new QueryServiceImpl(url, "admin", "secret", license.getCookies());
		repository.createFolder("sales");
		// Each test writes config(2023) again, so it starts with four years even after a test has
		// made a six-year model productive.
		repository.storeResource("/sales/Sales.config", config(2023).getBytes(StandardCharsets.UTF_8));
	}

	@AfterEach
	void logout() throws Exception {
		license.endSession();
	}

	private static ModelInfo find(ModelInfo[] models, String name) {
		// Returns the first model with that name; Optional.get throws NoSuchElementException when
		// none matches.
		return Arrays.stream(models).filter(model -> model.name.equals(name)).findFirst().get();
	}

	private String[] values(String expression) throws SOAPException {
		// Evaluates the single expression with a limit of 1000 and returns the values of the first
		// and only result.
		return query.calcValues(null, "sales/Sales", null, new String[] { expression }, 1000)[0].values;
	}

	private String[] ids(String expression) throws SOAPException {
		// Maps each returned key to its id, with the model path given here with a leading slash.
		return Arrays.stream(query.calcKeys(null, "/sales/Sales", null, expression, 1000)).map(key -> key.id).toArray(String[]::new);
	}

	@Test
	void modelListedStartedAndDescribed() throws Exception {
		// Stopping the model first makes state -1 no matter what earlier tests left running.
		query.stopModel("sales/Sales");
		assertEquals(-1, find(query.listModels(), "sales/Sales").state);
		query.startModel("sales/Sales");
		ModelInfo model = query.getModelInfoExt("sales/Sales", true);
		DimensionInfo year = model.dimensionInfos[0];
		assertEquals("Year", year.name);
		// Five keys are the four years plus the root key Years; the root sits on level 0, so the
		// loader's Year level is levels[1].
		assertEquals(5, year.keyCount);
		assertEquals("Year", year.levels[1].name);
		assertEquals("Name", model.dimensionInfos[1].attributes[0].name);
		assertTrue(model.dimensionInfos[2].factDimension);
		assertEquals("SalesStore", model.cubeInfos[1].name);
	}

	@Test
	void keysOfALevel() throws Exception {
		query.startModel("sales/Sales");
		// Level 1 of Year holds 2020 to 2023 in ascending order.
		KeyInfo[] years = query.calcKeys(null, "sales/Sales", null, "LEVEL( Year, 1 )", 1000);
		assertEquals("Year", years[0].dimension);
		assertArrayEquals(new String[] { "2020", "2021", "2022", "2023" }, Arrays.stream(years).map(key -> key.id).toArray());
		// FAMILY of the fact root includes the root itself; removing it leaves only Amount.
		assertArrayEquals(new String[] { "Amount" }, ids("WITHOUT( FAMILY( FACTROOT() ), FACTROOT() )"));
	}

	@Test
	void sqlQueryWithItsHeaderRow() throws Exception {
		Row[] rows = query.sqlQuery(DATABASE, "SELECT ID, NAME FROM REGIONS ORDER BY ID", 10);
		// rows[0] carries the column names, so the two regions give three rows in all.
		assertArrayEquals(new String[] { "ID", "NAME" }, rows[0].data);
		assertArrayEquals(new String[] { "N", "North" }, rows[1].data);
		assertEquals(3, rows.length);
	}

	@Test
	void sqlQueryOfAnAliasAfterTheSchema() throws Exception {
		String database = DATABASE.replace("name=\"db\"", "name=\"db\" schema=\"PUBLIC\"");
		// Four rows are the header plus the amounts 2, 5 and 7, with the alias addressed through
		// the added schema.
		assertEquals(4, query.sqlQuery(database, "SELECT * FROM PUBLIC.BIG", 10).length);
	}

	@Test
	void badSqlFails() {
		assertThrows(SOAPException.class, () -> query.sqlQuery(DATABASE, "SELEKT 1", 10));
	}

	@Test
	void temporaryModelMadeProductive() throws Exception {
		query.startModel("sales/Sales");
		// The broken configuration is rejected under one temporary name, while config(2025) passes
		// under another.
		assertThrows(SOAPException.class, () -> query.checkModel("sales/Sales~admin~1", "<configuration><nope/></configuration>"));
		query.checkModel("sales/Sales~admin~2", config(2025));
		assertEquals(3, query.makeModelProductive("sales/Sales~admin~2"));
		// Six years (2020 to 2025) in sales/Sales show that the temporary model replaced the
		// productive one.
		assertEquals(6, ids("LEVEL( Year, 1 )").length);
		query.stopModel("sales/Sales~admin~2");
		// After the temporary name is stopped, it no longer answers.
		assertThrows(SOAPException.class, () -> query.listDimensions("sales/Sales~admin~2"));
	}

	@Test
	void logEntriesDeliveredOnce() throws Exception {
		// The listener is created before startModel, so that start is captured.
		long listener = query.createLogListener(3, false);
		query.startModel("sales/Sales");
		query.calcKeys(null, "sales/Sales", null, "FACTROOT()", 1);
		LogEntry[] entries = query.getLogEntries(listener);
		assertEquals(1, entries.length);
		assertEquals("startModel sales/Sales", entries[0].message);
		// A second fetch is empty because entries already delivered are not returned again.
		assertEquals(0, query.getLogEntries(listener).length);
		query.destroyLogListener(listener);
	}

	@Test
	void queryExplorerNodes() throws Exception {
		query.startModel("sales/Sales");
		assertEquals("Region", query.getModelInfoExt("sales/Sales", false).dimensionInfos[1].caption);
		assertArrayEquals(new String[] { "N", "S" }, ids("CHILDREN( Region:'Regions' )"));
		// Region's loader sets no level-name, unlike Year's, and its levels carry the names shown.
		assertArrayEquals(new String[] { "Level 0", "Level 1" }, values("LEVELNAMES( Region )"));
		assertArrayEquals(new String[] { "Name" }, values("DIMENSIONATTRIBUTENAMES( 'Region', 'Level 1' )"));
		assertArrayEquals(new String[] { "String" }, values("RETURNTYPE( Region::'Level 1'.Name )"));
		assertEquals("Keys", query.listFunctions("sales/Sales")[0].getGroup());
	}

	@Test
	void returnTypesOfNoAttributes() throws Exception {
		query.startModel("sales/Sales");
		// Calling RETURNTYPE with no arguments yields an empty list rather than an error.
		assertEquals(0, values("RETURNTYPE(  )").length);
	}

	@Test
	void selectTextChoices() throws Exception {
		query.startModel("sales/Sales");
		// The | joins the two lists, and DISTINCT reduces the two children N and S to a single
		// Region and a single Name.
		assertArrayEquals(new String[] { "Region", "Name" },
				values("DISTINCT( DIMENSIONNAME( CHILDREN( Region ) ) ) | DISTINCT( ATTRIBUTENAMES( CHILDREN( Region ) ) )"));
	}

	@Test
	void expressionsCheckedForTheProperties() throws Exception {
		query.startModel("sales/Sales");
		assertTrue(query.getExpressionInfo("sales/Sales", "Region:'N'").checkSubtypeOf(ExpressionInfo.KEY));
		// An unknown key and an unbalanced parenthesis both fail, and LEAFS( Region ) also fails
		// through calcKeys.
		assertThrows(SOAPException.class, () -> query.getExpressionInfo("sales/Sales", "Region:'Q'"));
		assertThrows(SOAPException.class, () -> query.getExpressionInfo("sales/Sales", "CHILDREN( Region"));
		assertThrows(SOAPException.class, () -> ids("LEAFS( Region )"));
	}

	@Test
	void storeBuiltValidatedAndCleared() throws Exception {
		query.startModel("sales/Sales");
		query.rebuildStore("sales/Sales", new String[] { null, "SalesStore" });
		CubeInfo store = query.getModelInfoExt("sales/Sales", true).cubeInfos[1];
		// Size 2 covers the regions N and S, and the one unmapped key is X.
		assertEquals(2, store.size);
		assertEquals(1, store.unmappedKeys);
		query.validateStore("sales/Sales", "SalesStore");
		assertEquals(3, query.getStoreLog("sales/Sales", "SalesStore").length);
		// An extra S row makes the database differ from the built store, so validation fails; the
		// finally block removes the row again.
		execute("INSERT INTO SALES VALUES ('S', 1)");
		try {
			assertThrows(SOAPException.class, () -> query.validateStore("sales/Sales", "SalesStore"));
		} finally {
			execute("DELETE FROM SALES WHERE REGION_ID = 'S' AND AMOUNT = 1");
		}
		query.clearStore("sales/Sales", "SalesStore");
		assertEquals(0, query.getModelInfoExt("sales/Sales", true).cubeInfos[1].size);
	}

	@Test
	void dimensionRebuiltAndCacheCleared() throws Exception {
		query.startModel("sales/Sales");
		assertEquals(2, ids("CHILDREN( Region:'Regions' )").length);
		// The CHILDREN query above left one entry in the Results cache.
		assertEquals(1, query.getModelInfoExt("sales/Sales", true).cacheInfos[0].size);
		query.clearCache("sales/Sales", "Results");
		assertEquals(0, query.getModelInfoExt("sales/Sales", true).cacheInfos[0].size);
		execute("INSERT INTO REGIONS VALUES ('W', 'West')");
		try {
			query.rebuildDimension("sales/Sales", "Region");
			// Four keys are the root plus N, S and W; without the rebuild, W would not appear.
			assertEquals(4, query.getModelInfoExt("sales/Sales", false).dimensionInfos[1].keyCount);
		} finally {
			execute("DELETE FROM REGIONS WHERE ID = 'W'");
		}
	}

	@Test
	void databaseDescribedForTheConfigEditor() throws Exception {
		assertTrue(Arrays.asList(query.listSchemas(DATABASE)).contains("PUBLIC"));
		TableInfo[] tables = query.listTableInfos(DATABASE, null);
		// The physical tables are listed first and the alias BIG last, flagged virtual; its column
		// 1 is AMOUNT, as in SALES.
		assertEquals("[REGIONS, SALES, BIG]", Arrays.toString(Arrays.stream(tables).map(TableInfo::getName).toArray()));
		assertTrue(tables[2].virtual);
		assertEquals("AMOUNT", query.listColumnInfos(DATABASE, "BIG")[1].name);
		LinkInfo link = query.listLinksWithTables(DATABASE, new String[] { "PUBLIC.SALES", "PUBLIC.REGIONS" })[0];
		assertEquals("SALES", link.source);
		assertArrayEquals(new String[] { "ID" }, link.targetCols);
		// The link is reported only when both of its tables are passed.
		assertEquals(0, query.listLinksWithTables(DATABASE, new String[] { "SALES" }).length);
		query.checkSQLExpression(DATABASE, "BIG.AMOUNT * 2", true);
		assertThrows(SOAPException.class, () -> query.checkSQLExpression(DATABASE, "BIG.NOPE > 1", false));
	}

	@Test
	void databaseCacheCleared() throws Exception {
		int tables = query.listTableInfos(DATABASE, null).length;
		execute("CREATE TABLE EXTRA(ID INT)");
		try {
			// Table metadata stays cached until clearDatabaseCache, so EXTRA is invisible before
			// the clear. The finally block clears the cache again after the drop, so the next
			// listing shows the original count.
			assertEquals(tables, query.listTableInfos(DATABASE, null).length);
			query.clearDatabaseCache(DATABASE);
			assertEquals(tables + 1, query.listTableInfos(DATABASE, null).length);
		} finally {
			execute("DROP TABLE EXTRA");
			query.clearDatabaseCache(DATABASE);
		}
	}

	@Test
	void runningTaskListedAndKilled() throws Exception {
		// The cross join of 100000 by 100000 rows runs long enough to show up in listTasks.
		FutureTask<Row[]> running = new FutureTask<Row[]>(() -> query.sqlQuery(DATABASE,
				"SELECT COUNT(*) FROM SYSTEM_RANGE(1, 100000) A, SYSTEM_RANGE(1, 100000) B", 1));
		new Thread(running).start();
		TaskInfo[] tasks = new TaskInfo[0];
		// Polls up to 1000 times; if no task appears, tasks[0] throws
		// ArrayIndexOutOfBoundsException.
		for (int n = 0; tasks.length == 0 && n < 1000; n++) {
			tasks = query.listTasks();
		}
		assertTrue(tasks[0].name.startsWith("sqlQuery"));
		query.killTask(tasks[0].id);
		// Killing the task makes the client call fail, which get reports as an ExecutionException.
		assertThrows(ExecutionException.class, running::get);
	}

	@Test
	void queryPreviewPage() throws Exception {
		String name = repository.setTemporaryResource("<multiplequery title=\"'Overview'\"><block format=\"table\"/></multiplequery>", "query");
		// The page path swaps /iolapWS for /iolap/sales/ and .query for .html, and the session id
		// travels in the COOKIE_IOLAPSESSION parameter appended next.
		String page = url.replace("/iolapWS", "/iolap/sales/") + name.replace(".query", ".html") + "?__lang=en&COOKIE_IOLAPSESSION=";
		try (InputStream in = new URL(page + license.getCookies().getValue("IOLAPSESSION")).openStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html.contains("<title>'Overview'</title>"));
			assertTrue(html.contains("<li>block format=\"table\"</li>"));
		}
		// Appending "other" instead of the session value makes the request fail.
		assertThrows(IOException.class, () -> new URL(page + "other").openStream());
	}
}
