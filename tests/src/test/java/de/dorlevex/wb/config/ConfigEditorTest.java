/*
 * Drives the configuration editor through its own actions, popup menus and tool bar buttons, on
 * configurations stored in the harness server's repository whose database entry points at an
 * in-memory H2 database that this class fills. A test stores CONFIG under a name of its own
 * through open(name), waits for the editor frame and its ERM, then acts on the event thread
 * through onEventThread and checks the marshalled XML, the repository's files and locks, or the
 * components shown. A dialog an action opens is answered by registering answer or onNextDialog
 * before the action runs, since the watcher only takes dialogs that were not showing at
 * registration. refreshing and erm wait for the ERM that the editor rebuilds on a thread of its
 * own; closeAll closes every frame after each test.
 */
package de.dorlevex.wb.config;

import static de.dorlevex.wb.WorkbenchTestHarness.OK;
import static de.dorlevex.wb.WorkbenchTestHarness.YES;
import static de.dorlevex.wb.WorkbenchTestHarness.answer;
import static de.dorlevex.wb.WorkbenchTestHarness.find;
import static de.dorlevex.wb.WorkbenchTestHarness.mainWindow;
import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.repository;
import static de.dorlevex.wb.WorkbenchTestHarness.store;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.WorkbenchTestHarness;
import de.dorlevex.wb.WorkbenchTestHarness.EventCode;
import de.dorlevex.wb.actions.CloseAction;
import de.dorlevex.wb.actions.CloseAllAction;
import de.dorlevex.wb.actions.CreateConfigurationAction;
import de.dorlevex.wb.actions.EditConfigurationAction;
import de.dorlevex.wb.actions.RedoAction;
import de.dorlevex.wb.actions.SaveAction;
import de.dorlevex.wb.actions.UndoAction;
import de.dorlevex.wb.config.actions.NewFactAction;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.dnd.expressions.TableWrapper;
import de.dorlevex.gui.explorer.ExplorerTree;
import de.dorlevex.gui.property.table.single.SinglePropertyTable;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.wb.config.datasource.erm.ERM;
import de.dorlevex.wb.config.datasource.erm.ERMPanel;
import de.dorlevex.wb.config.datasource.erm.ERMToolBar;
import de.dorlevex.wb.config.datasource.erm.link.LinkNode;
import de.dorlevex.wb.config.datasource.erm.table.TableNode;
import de.dorlevex.wb.config.datasource.sql.AliasesPopupMenu;
import de.dorlevex.wb.config.datasource.sql.DatabasePopupMenu;
import de.dorlevex.wb.config.datasource.sql.LinkPopupMenu;
import de.dorlevex.wb.config.datasource.sql.LinksPopupMenu;
import de.dorlevex.wb.config.explorer.database.ColumnPopupMenu;
import de.dorlevex.wb.config.explorer.database.TablePopupMenu;
import de.dorlevex.wb.sqlquery.SQLQueryFrame;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.wb.config.access.AccessPanel;
import de.dorlevex.wb.config.actions.DimensionMoveAction;
import de.dorlevex.wb.config.actions.DimensionRenameAction;
import de.dorlevex.wb.config.cache.CachePanel;
import de.dorlevex.wb.config.cubes.CubesEditorPanel;
import de.dorlevex.wb.config.cubes.SqlCubePanel;
import de.dorlevex.wb.config.cubes.SqlDimensionPanel;
import de.dorlevex.wb.config.cubes.SqlDimensionsPanel;
import de.dorlevex.wb.config.cubes.SqlFactPanel;
import de.dorlevex.wb.config.cubes.SqlFactsPanel;
import de.dorlevex.wb.config.dimension.DimensionPanel;
import de.dorlevex.wb.config.dimension.DimensionPopupMenu;
import de.dorlevex.wb.config.dimension.KeyPopupMenu;
import de.dorlevex.wb.config.dimension.attribute.AttributePanel;
import de.dorlevex.wb.config.dimension.preview.PreviewPanel;
import de.dorlevex.wb.config.explorer.time.TimeWrapper;
import de.dorlevex.wb.config.formula.FormulaPanel;
import de.dorlevex.wb.config.include.IncludePanel;
import de.dorlevex.wb.config.info.ConfigSettingsPanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.FilecacheType;
import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.data.config.IncludeType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.wb.config.actions.DatabaseDeleteAction;
import de.dorlevex.wb.config.actions.DatabaseRenameAction;
import de.dorlevex.wb.config.actions.DimensionDeleteAction;
import de.dorlevex.wb.config.explorer.ConfigExplorerTab;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.property.basic.PropertySource.Property;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The configuration editor's jobs, on configurations of the stand-in's
 * repository whose database is an H2 database of the test.
 */
class ConfigEditorTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes,
	 * so the tables made in open() are still there when the editor and its server connect with the
	 * same URL later in the JVM.
	 */
	static final String URL = "jdbc:h2:mem:config;DB_CLOSE_DELAY=-1";

	/**
	 * Tests depend on these names: database dwh with table SALES (only REGION_ID listed), alias
	 * BIG whose where uses BIG, link BIG_REGIONS from BIG.REGION_ID, dimension Region with key
	 * Regions and a SQL key loader on REGIONS.ID, fact dimension Measures with key Amount, fact
	 * map Sales with store Stored, and one formula on Amount.
	 */
	static final String CONFIG = "<configuration><database name=\"dwh\" driver=\"org.h2.Driver\" url=\"" + URL
			+ "\" user=\"sa\" password=\"\"><table name=\"SALES\"><column name=\"REGION_ID\"/></table>"
			+ "<alias name=\"BIG\" table=\"SALES\" where=\"BIG.AMOUNT &gt; 1\"/>"
			+ "<link name=\"BIG_REGIONS\"><link-expression source-expression=\"BIG.REGION_ID\" target-expression=\"REGIONS.ID\"/></link>"
			+ "</database><dimension name=\"Region\"><key id=\"Regions\"/>"
			+ "<sqlkeyloader database=\"dwh\" expression=\"REGIONS.ID\"><sqlattribute name=\"Name\" expression=\"REGIONS.NAME\"/></sqlkeyloader></dimension>"
			+ "<dimension name=\"Measures\" type=\"fact\"><key id=\"Measures\"><key id=\"Amount\"/></key></dimension>"
			+ "<sqlfactmap database=\"dwh\" name=\"Sales\"><sqlfact fact=\"Amount\" expression=\"SALES.AMOUNT\"/>"
			+ "<sqldimension dimension=\"Region\" expression=\"SALES.REGION_ID\"/>"
			+ "<store name=\"Stored\"><storefact fact=\"Amount\"/><storedimension dimension=\"Region\"/></store></sqlfactmap>"
			+ "<formula fact=\"Amount\" expression=\"1\"/></configuration>";

	/**
	 * Runs once for the class; WorkbenchTestHarness.open returns at once when another test class
	 * has already opened the workbench.
	 */
	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
		// REGIONS gets keys N (North) and S (South) and SALES two rows, amounts 1 and 5; the
		// preview expects keys N and S, the table query two rows, and the publishing test the name
		// North.
		execute("CREATE TABLE REGIONS(ID VARCHAR(9), NAME VARCHAR(20)); INSERT INTO REGIONS VALUES ('N', 'North'), ('S', 'South');"
				+ "CREATE TABLE SALES(REGION_ID VARCHAR(9), AMOUNT DOUBLE); INSERT INTO SALES VALUES ('N', 1), ('S', 5)");
	}

	/**
	 * Each call opens and closes its own connection; the SQL string may hold several statements
	 * separated by semicolons, which the H2 driver runs in one execute.
	 */
	static void execute(String sql) throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, "sa", "")) {
			connection.createStatement().execute(sql);
		}
	}

	@AfterEach
	void closeAll() throws Exception {
		// Closes the frames the test opened, on the event thread, so the next test starts from an
		// empty desktop and editor() finds its own frame as the selected one.
		onEventThread(() -> new CloseAllAction().actionPerformed(null));
	}

	/**
	 * Stores the configuration as /cfg/NAME.config and opens it as the user does.
	 */
	static ConfigEditorPanel open(String name) throws Exception {
		// store creates /cfg if it is missing and overwrites any file of that name, so a test that
		// uses its own name gets CONFIG unchanged and a lock of its own.
		store("/cfg/" + name + ".config", CONFIG);
		onEventThread(() -> new EditConfigurationAction("/cfg/" + name + ".config", false).actionPerformed(null));
		ConfigEditorPanel panel = panel(editor("/cfg/" + name + ".config"));
		// Waits until the ERM and its tool bar are built, so a test starts after the editor's
		// background build and never mistakes the first ERM for a rebuilt one.
		erm(panel);
		return panel;
	}

	static ConfigEditorFrame editor(String file) throws Exception {
		// The frame's title is the repository path, e.g. "/cfg/Edit.config"; returning null rather
		// than false keeps waitFor polling until the action has opened and selected that frame,
		// then the frame is cast.
		return waitFor(() -> Workbench.getSelectedFrame() != null && file.equals(Workbench.getSelectedFrame().getTitle())
				? (ConfigEditorFrame) Workbench.getSelectedFrame() : null);
	}

	static ConfigEditorPanel panel(ConfigEditorFrame frame) throws Exception {
		// The editor frame's content pane is the editor panel itself; it is read on the event
		// thread like every other component access.
		return (ConfigEditorPanel) onEventThread(frame::getContentPane);
	}

	static String xml(ConfigEditorPanel panel) throws Exception {
		// Marshals the live configuration object, so the tests' substring checks on the result see
		// edits that have not been saved.
		return onEventThread(() -> XMLHelper.marshalToString(panel.getConfiguration()));
	}

	static boolean changed(ConfigEditorPanel panel) throws Exception {
		// Whether the panel reports unsaved edits; read on the event thread.
		return onEventThread(panel::hasChanged);
	}

	static String saved(String file) throws Exception {
		// Reads the file back from the repository; new String and store's getBytes both use the
		// platform default charset, so the text round-trips.
		return new String(repository().loadResource(file));
	}

	static void showTab(ConfigEditorPanel panel, JComponent tab) throws Exception {
		// Takes the first JTabbedPane in depth-first component order as the editor's tab pane and
		// selects the tab on the event thread.
		onEventThread(() -> find(panel, JTabbedPane.class).get(0).setSelectedComponent(tab));
	}

	/** Clicks the button or menu item with this text or tool tip, also in sub menus, on the event thread. */
	static void click(Container container, String text) throws Exception {
		// The text is matched literally (callers pass I18N.get results); the AssertionError thrown
		// on the event thread is rethrown in the caller's thread by onEventThread, and inside a
		// dialog answer the check runs at once.
		onEventThread(() -> {
			if (!clicked(container, text)) {
				throw new AssertionError("no " + text);
			}
		});
	}

	private static boolean clicked(Container container, String text) {
		// A JMenu holds its items in its own popup rather than as its components, so
		// getMenuComponents is needed to reach sub menu items; other containers, including a
		// JPopupMenu, are walked through getComponents.
		for (Component c : container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents()) {
			// A button matches on its text or its tool tip; the first match in depth-first order
			// is clicked, even when its menu or tab is not showing.
			if (c instanceof AbstractButton && (text.equals(((AbstractButton) c).getText()) || text.equals(((AbstractButton) c).getToolTipText()))) {
				((AbstractButton) c).doClick();
				return true;
			}
			// Stops the walk as soon as any descendant was clicked, so at most one button is
			// pressed per call.
			if (c instanceof Container && clicked((Container) c, text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each child's label is its String.valueOf, i.e. its toString, in model order; these labels
	 * are what the assertions compare.
	 */
	static List<String> children(TreeModel model, Object node) {
		List<String> result = new ArrayList<String>();
		for (int n = 0; n < model.getChildCount(node); n++) {
			result.add(String.valueOf(model.getChild(node, n)));
		}
		return result;
	}

	/**
	 * Finds a child by label; on a miss the error lists what is there, e.g. "no SALES in
	 * [REGIONS]".
	 */
	static Object child(TreeModel model, Object node, String name) {
		for (int n = 0; n < model.getChildCount(node); n++) {
			if (name.equals(String.valueOf(model.getChild(node, n)))) {
				return model.getChild(node, n);
			}
		}
		throw new AssertionError("no " + name + " in " + children(model, node));
	}

	/** Whether a message of the main window shows the text. */
	static boolean shows(String text) {
		// Looks through every JTextPane under the desktop panel for the text as a substring of
		// what it holds.
		return find(Workbench.getDesktopPanel(), JTextPane.class).stream().anyMatch(p -> p.getText().contains(text));
	}

	@Test
	void wizardCreatesConfigurationThatOpensLockedAndClosesUnlocked() throws Exception {
		// Registered before the action so the watcher thread catches the wizard's dialog; the
		// typed name Created becomes /cfg/Created.config.
		answer("Created", OK);
		onEventThread(() -> new CreateConfigurationAction("/cfg").actionPerformed(null));
		ConfigEditorPanel panel = panel(editor("/cfg/Created.config"));
		// The wizard has saved the new file at once, and it holds a fact dimension.
		assertTrue(saved("/cfg/Created.config").contains("type=\"fact\""));
		// Opening for editing takes the resource's lock; CloseAction below must release it.
		assertNotNull(repository().getResourceLock("/cfg/Created.config"));
		// once the ERM is shown, the untouched configuration is still unchanged: closing asks nothing
		erm(panel);
		// stopEditing is called first so edits still pending in a cell editor would count in
		// hasChanged; the ERM build must not mark the configuration as changed.
		assertFalse(onEventThread(() -> panel.stopEditing() && panel.hasChanged()));
		// Nothing is registered to answer a save question here, so the close is expected to ask
		// none, as the comment above says.
		onEventThread(() -> new CloseAction().actionPerformed(null));
		assertNull(repository().getResourceLock("/cfg/Created.config"));
	}

	@Test
	void configurationThatCannotBeReadLeavesNoLock() throws Exception {
		// Truncated XML that cannot be parsed as a configuration.
		store("/cfg/Broken.config", "<configuration><dimension");
		onEventThread(() -> new EditConfigurationAction("/cfg/Broken.config", false).actionPerformed(null));
		// Checks that the failed open leaves the resource without a lock.
		assertNull(repository().getResourceLock("/cfg/Broken.config"));
	}

	@Test
	void editIsSavedUndoneRedoneAndSavedAs() throws Exception {
		ConfigEditorPanel panel = open("Edit");
		answer("Count", OK);
		// NewFactAction asks for the fact's name, answered with Count by the line above.
		onEventThread(() -> new NewFactAction(panel.getDimensionPanel()).actionPerformed(null));
		assertTrue(changed(panel));
		// SaveAction(false) writes to the file's own path; SaveAction(true) below asks for a new
		// one.
		onEventThread(() -> new SaveAction(false).actionPerformed(null));
		assertTrue(saved("/cfg/Edit.config").contains("Count"));
		// Undo and redo change the configuration object in memory only; the saved file keeps Count
		// throughout.
		onEventThread(() -> new UndoAction().actionPerformed(null));
		assertFalse(xml(panel).contains("Count"));
		onEventThread(() -> new RedoAction().actionPerformed(null));
		assertTrue(xml(panel).contains("Count"));
		// The Save As answer has no extension; the asserted title shows the editor adds ".config".
		answer("/cfg/Copy", OK);
		onEventThread(() -> new SaveAction(true).actionPerformed(null));
		assertEquals("/cfg/Copy.config", onEventThread(() -> Workbench.getSelectedFrame().getTitle()));
		assertTrue(saved("/cfg/Copy.config").contains("Count"));
		// Save As moves the lock: the old file is released and the new one held.
		assertNull(repository().getResourceLock("/cfg/Edit.config"));
		assertNotNull(repository().getResourceLock("/cfg/Copy.config"));
	}

	/**
	 * Asks the server's query service for up to 100 keys of the expression in the model; any
	 * exception yields an empty list, so a waitFor around it keeps polling while the model is not
	 * loaded yet.
	 */
	static List<String> keys(String model, String expression) {
		List<String> result = new ArrayList<String>();
		try {
			for (KeyInfo key : IOlapGUI.getInstance().getQueryService().calcKeys(null, model, null, expression, 100)) {
				result.add(key.id);
			}
		} catch (Exception e) {
			// not (yet) there
		}
		return result;
	}

	@Test
	void savePublishesTheTemporaryModel() throws Exception {
		store("/cfg/Publish.config", CONFIG);
		// Starts the server's model for the configuration, named by the path without ".config",
		// and waits until it answers key N from REGIONS.ID.
		IOlapGUI.getInstance().getQueryService().startModel("/cfg/Publish");
		waitFor(() -> keys("/cfg/Publish", "CHILDREN( Region:'Regions' )").contains("N"));
		ConfigEditorPanel panel = open("Publish");
		onEventThread(() -> {
			// The undo point is recorded before the object model is changed directly; every loader
			// of Region is switched to REGIONS.NAME, so the model's keys become North and South.
			panel.addUndoPoint();
			XMLHelper.filterContent(panel.getConfiguration().getContent(), DimensionType.class).get(0).getContent()
					.stream().map(SqlkeyloaderType.class::cast).forEach(loader -> loader.setExpression("REGIONS.NAME"));
		});
		// the cubes tab builds the temporary model of the edited configuration
		showTab(panel, panel.getFactMapPanel());
		// Waits until the temporary model of the edited configuration is loaded before saving.
		waitFor(() -> panel.getModelInformation() != null && panel.getModelInformation().isLoaded());
		onEventThread(() -> new SaveAction(false).actionPerformed(null));
		// After the save the server's model under the same name answers North, so the saved
		// configuration has reached the running model.
		waitFor(() -> keys("/cfg/Publish", "CHILDREN( Region:'Regions' )").contains("North"));
	}

	@Test
	void explorerListsDatabasesTablesColumnsAndDatePatternsAndRefreshes() throws Exception {
		ConfigEditorPanel panel = open("Explorer");
		TreeModel model = explorer(panel);
		onEventThread(() -> {
			String calendar = I18N.get("configeditor.explorer.element.calendar");
			// The root lists the database and the calendar node, in that order and nothing else.
			assertEquals(List.of("dwh", calendar), children(model, model.getRoot()));
			Object dwh = child(model, model.getRoot(), "dwh");
			// dwh lists the database's tables and the alias BIG.
			assertTrue(children(model, dwh).containsAll(List.of("REGIONS", "SALES", "BIG")));
			// Columns come from the H2 table in its column order, including AMOUNT, which CONFIG's
			// table entry does not list.
			assertEquals(List.of("REGION_ID", "AMOUNT"), children(model, child(model, dwh, "SALES")));
			assertTrue(children(model, child(model, model.getRoot(), calendar)).contains("yyyy-MM"));
		});
		// A table created behind the explorer's back, seen only after a rebuild.
		execute("CREATE TABLE COSTS(ID INT)");
		ConfigExplorerTab tab = onEventThread(() -> (ConfigExplorerTab) panel.getExplorerTab());
		ExplorerTree before = onEventThread(tab::getTree);
		onEventThread(() -> tab.rebuild(true));
		// rebuild(true) replaces the tree; polling until the tree differs from the one captured
		// before avoids reading the old model.
		TreeModel refreshed = waitFor(() -> tab.getTree() != before && tab.getTree() != null ? tab.getTree().getModel() : null);
		assertTrue(onEventThread(() -> children(refreshed, child(refreshed, refreshed.getRoot(), "dwh")).contains("COSTS")));
	}

	static DatabaseType database(ConfigEditorPanel panel) {
		// The database object is looked up by its name; the rename tests hold on to this object
		// and see its name change.
		return panel.getDatasourcePanel().getDatabase("dwh");
	}

	static void select(ConfigEditorPanel panel, Object element) throws Exception {
		// Used with a single element: Java picks this overload over the varargs one, so
		// select(panel, dwh) goes to the data source tree and the actions that follow work on it.
		onEventThread(() -> panel.getDatasourcePanel().getTree().show(element));
	}

	static void select(ConfigEditorPanel panel, Object... path) throws Exception {
		// Called with two or more elements, a path from the configuration root down, e.g.
		// configuration, Measures, its root key, Amount; it selects in the dimension tree.
		onEventThread(() -> panel.getDimensionPanel().getTree().setSelectionPath(new TreePath(path)));
	}

	static DimensionType dimension(ConfigEditorPanel panel, String name) {
		// First dimension with that name in document order, or null when there is none.
		for (DimensionType dimension : XMLHelper.filterContent(panel.getConfiguration().getContent(), DimensionType.class)) {
			if (dimension.getName().equals(name)) {
				return dimension;
			}
		}
		return null;
	}

	@Test
	void renamedDatabaseIsRenamedInEveryPlace() throws Exception {
		ConfigEditorPanel panel = open("RenameDatabase");
		// Records, for each component later added to or removed from the ERM panel, whether the
		// event thread did it.
		List<Boolean> changes = WorkbenchTestHarness.changes(onEventThread(() -> find(panel.getDatasourcePanel(), ERMPanel.class).get(0)));
		select(panel, database(panel));
		answer("warehouse", OK);
		// refreshing waits for the ERM the rename rebuilds; without it the change records below
		// might still be empty.
		refreshing(panel, () -> new DatabaseRenameAction(panel.getDatasourcePanel()).actionPerformed(null));
		// No "dwh" may remain, so the key loader's and fact map's database attributes were renamed
		// too.
		assertFalse(xml(panel).contains("dwh"));
		assertTrue(xml(panel).contains("warehouse"));
		// the ERM is shown anew on the event thread
		assertTrue(!changes.isEmpty() && !changes.contains(false), changes.toString());
	}

	@Test
	void deletedDatabaseIsGoneFromEveryPlace() throws Exception {
		ConfigEditorPanel panel = open("DeleteDatabase");
		select(panel, database(panel));
		// YES answers the delete confirmation that the action shows.
		answer(null, YES);
		refreshing(panel, () -> new DatabaseDeleteAction(panel.getDatasourcePanel()).actionPerformed(null));
		assertFalse(xml(panel).contains("dwh"));
	}

	@Test
	void deletedAliasTakesTheLinksThatUseIt() throws Exception {
		ConfigEditorPanel panel = open("DeleteAlias");
		// Alias 0 is BIG, the only alias in CONFIG.
		select(panel, database(panel).getAliases().get(0));
		answer(null, YES);
		refreshing(panel, () -> new DatabaseDeleteAction(panel.getDatasourcePanel()).actionPerformed(null));
		// With BIG gone, link BIG_REGIONS that uses it must go too; otherwise "BIG" would still be
		// in the XML.
		assertFalse(xml(panel).contains("BIG"));
	}

	@Test
	void deletedDimensionIsGoneFromEveryPlace() throws Exception {
		ConfigEditorPanel panel = open("DeleteDimension");
		// Path configuration, Region: the dimension itself is selected.
		select(panel, panel.getConfiguration(), dimension(panel, "Region"));
		answer(null, YES);
		onEventThread(() -> new DimensionDeleteAction(panel.getDimensionPanel()).actionPerformed(null));
		// No "Region" may remain, which takes the key loader's dimension and the fact map's
		// sqldimension and storedimension references with it.
		assertFalse(xml(panel).contains("Region"));
	}

	@Test
	void deletedFactIsGoneFromEveryPlace() throws Exception {
		ConfigEditorPanel panel = open("DeleteFact");
		DimensionType measures = dimension(panel, "Measures");
		// Path down to key Amount under the Measures dimension's root key.
		select(panel, panel.getConfiguration(), measures, measures.getKey(), measures.getKey().getContent().get(0));
		answer(null, YES);
		onEventThread(() -> new DimensionDeleteAction(panel.getDimensionPanel()).actionPerformed(null));
		// No "Amount" may remain: sqlfact, storefact and the formula on Amount are removed with
		// the fact.
		assertFalse(xml(panel).contains("Amount"));
	}

	/** The explorer's tree model, once shown. */
	static TreeModel explorer(ConfigEditorPanel panel) throws Exception {
		return waitFor(() -> {
			// The explorer tab's tree is null until built; returning null keeps waitFor polling.
			ExplorerTree tree = ((ConfigExplorerTab) panel.getExplorerTab()).getTree();
			return tree == null ? null : tree.getModel();
		});
	}

	static Object table(TreeModel model, String name) {
		// Table nodes hang under the dwh node of the explorer's root.
		Object table = child(model, child(model, model.getRoot(), "dwh"), name);
		// The count is discarded; only the call on the node matters before the node is handed to a
		// popup menu or a drop.
		model.getChildCount(table);
		return table;
	}

	@Test
	void databaseIsAddedTestedQueriedRenamedAndDeleted() throws Exception {
		ConfigEditorPanel panel = open("Databases");
		DatasourcePanel datasources = panel.getDatasourcePanel();
		// Drives the add-database wizard: name on the first page, two Next steps, driver and URL
		// combos, user sa, then Next and Finish; the clicks run at once, since answers run on the
		// event thread.
		WorkbenchTestHarness.onNextDialog(dialog -> {
			find(dialog, JTextField.class).get(0).setText("stock");
			click(dialog, I18N.get("button.next"));
			click(dialog, I18N.get("button.next"));
			find(dialog, JComboBox.class).get(0).setSelectedItem("org.h2.Driver");
			find(dialog, JComboBox.class).get(1).setSelectedItem(URL);
			// Editable combo boxes hold a JTextField as their editor, so fields inside a combo box
			// are skipped to reach the user field.
			find(dialog, JTextField.class).stream().filter(f -> !(f.getParent() instanceof JComboBox)).findFirst().get().setText("sa");
			click(dialog, I18N.get("button.next"));
			click(dialog, I18N.get("button.finish"));
		});
		// The tool bar button is found by its tool tip or text; refreshing waits for the rebuilt
		// ERM before the new database is read.
		refreshing(panel, () -> click(datasources, I18N.get("configeditor.datasource.toolbar.adddatabase")));
		DatabaseType stock = datasources.getDatabase("stock");
		assertEquals(URL, stock.getUrl());
		// The popup menu is built but never shown; click reaches its item through the component
		// tree all the same.
		onEventThread(() -> click(new DatabasePopupMenu(null, datasources, stock), I18N.get("configeditor.datasource.menu.testdatabase")));
		// The connection test reports through a message pane that carries the database's name.
		waitFor(() -> shows(I18N.get("configeditor.datasource.message.testdatabase", "stock")));
		TreeModel explorer = explorer(panel);
		onEventThread(() -> click(new TablePopupMenu((TableWrapper) table(explorer, "SALES"), datasources.getTree(), panel.getExplorerTab()),
				I18N.get("configeditor.explorer.menu.showtabledata")));
		// The show-table-data item opens an SQL query frame, selected once it shows.
		SQLQueryFrame query = waitFor(() -> Workbench.getSelectedFrame() instanceof SQLQueryFrame ? (SQLQueryFrame) Workbench.getSelectedFrame() : null);
		click(query, I18N.get("configeditor.query.toolbar.query"));
		// The query's result table must show SALES's two rows.
		waitFor(() -> find(query, JTable.class).stream().anyMatch(t -> t.getRowCount() == 2));
		select(panel, stock);
		answer("stock2", OK);
		refreshing(panel, () -> new DatabaseRenameAction(datasources).actionPerformed(null));
		// The rename changes the same DatabaseType object, so stock now reads stock2.
		assertEquals("stock2", stock.getName());
		select(panel, stock);
		answer(null, YES);
		refreshing(panel, () -> new DatabaseDeleteAction(datasources).actionPerformed(null));
		// After the delete no database of the new name is left.
		assertNull(datasources.getDatabase("stock2"));
	}

	@Test
	void aliasIsAddedRightAfterOpening() throws Exception {
		ConfigEditorPanel panel = open("Alias");
		DatabaseType dwh = database(panel);
		// The alias wizard's first field takes the name; Finish creates it at once.
		WorkbenchTestHarness.onNextDialog(dialog -> {
			find(dialog, JTextField.class).get(0).setText("SMALL");
			click(dialog, I18N.get("button.finish"));
		});
		onEventThread(() -> click(new AliasesPopupMenu(panel.getModelInformation(), panel.getDatasourcePanel().getTree(), dwh),
				I18N.get("configeditor.datasource.menu.addalias")));
		// Index 1, since CONFIG's alias BIG is at index 0.
		assertEquals("SMALL", dwh.getAliases().get(1).getName());
	}

	@Test
	void explorerAddsToTheConfigurationAnUndoRestored() throws Exception {
		ConfigEditorPanel panel = open("UndoExplorer");
		onEventThread(() -> {
			// An undo right after opening replaces the configuration; the explorer's addition
			// below must land in the restored one, which database(panel) looks up anew.
			panel.addUndoPoint();
			new UndoAction().actionPerformed(null);
		});
		TreeModel explorer = explorer(panel);
		onEventThread(() -> click(new ColumnPopupMenu((ColumnWrapper) child(explorer, table(explorer, "SALES"), "AMOUNT"), panel.getDatasourcePanel().getTree()),
				I18N.get("configeditor.explorer.menu.addexpression")));
		assertEquals("SALES.AMOUNT", database(panel).getTableExpressions().get(0).getExpression());
	}

	@Test
	void tablesLinksAndTableExpressionsAreAdded() throws Exception {
		ConfigEditorPanel panel = open("Tables");
		DatabaseType dwh = database(panel);
		DatasourceTree tree = panel.getDatasourcePanel().getTree();
		TreeModel explorer = explorer(panel);
		select(panel, dwh);
		// Dropping the explorer's REGIONS node on the data source tree adds it after SALES, with
		// both columns read from the database.
		onEventThread(() -> tree.importData(table(explorer, "REGIONS")));
		assertEquals("REGIONS", dwh.getTables().get(1).getName());
		assertEquals(2, dwh.getTables().get(1).getColumns().size());
		WorkbenchTestHarness.onNextDialog(dialog -> {
			// The link wizard's combos in order: source table, source column, target table, target
			// column.
			List<JComboBox> boxes = find(dialog, JComboBox.class);
			boxes.get(0).setSelectedItem("SALES");
			boxes.get(1).setSelectedItem("REGION_ID");
			boxes.get(2).setSelectedItem("REGIONS");
			boxes.get(3).setSelectedItem("ID");
			click(dialog, I18N.get("button.finish"));
		});
		onEventThread(() -> click(new LinksPopupMenu(panel.getDatasourcePanel(), null, tree, dwh), I18N.get("configeditor.datasource.menu.addlink")));
		// Index 1, since CONFIG's link BIG_REGIONS is at index 0.
		LinkType link = dwh.getLinks().get(1);
		assertEquals("SALES.REGION_ID", link.getExpressions().get(0).getSourceExpression());
		assertEquals("REGIONS.ID", link.getExpressions().get(0).getTargetExpression());
		// The link's menu sets its direction; the left item yields "left".
		onEventThread(() -> click(new LinkPopupMenu(panel.getDatasourcePanel(), tree, dwh, link), I18N.get("configeditor.erm.menu.left")));
		assertEquals("left", link.getDirection());
		onEventThread(() -> click(new ColumnPopupMenu((ColumnWrapper) child(explorer, table(explorer, "SALES"), "AMOUNT"), tree),
				I18N.get("configeditor.explorer.menu.addexpression")));
		// CONFIG has no table expressions, so the added one is at index 0.
		assertEquals("SALES.AMOUNT", dwh.getTableExpressions().get(0).getExpression());
	}

	/**
	 * The ERM of the editor, once a thread of its own has built it, with its
	 * tool bar, and the layout of the one before it is stored.
	 */
	static ERM erm(ConfigEditorPanel panel, ERM before) throws Exception {
		// Polls until the tool bar exists and the first ERM differs from before; with before null
		// any ERM counts, while refreshing passes the old ERM so polling goes on until its
		// replacement shows.
		return waitFor(() -> find(panel.getDatasourcePanel(), ERMToolBar.class).isEmpty()
				|| find(panel.getDatasourcePanel(), ERM.class).get(0) == before ? null : find(panel.getDatasourcePanel(), ERM.class).get(0));
	}

	static ERM erm(ConfigEditorPanel panel) throws Exception {
		return erm(panel, null);
	}

	/**
	 * Runs the change of the data sources on the event thread and waits for the ERM it shows anew.
	 */
	static void refreshing(ConfigEditorPanel panel, EventCode change) throws Exception {
		// The ERM is captured before the change runs; captured after, it could already be the
		// rebuilt one and the wait below would time out.
		ERM before = erm(panel);
		onEventThread(change);
		erm(panel, before);
	}

	@Test
	void ermShowsTablesAndLinksZoomsDragsAndKeepsItsLayout() throws Exception {
		ConfigEditorPanel panel = open("Erm");
		DatabaseType dwh = database(panel);
		TreeModel explorer = explorer(panel);
		ERM erm = erm(panel);
		for (String name : List.of("BIG", "REGIONS")) {
			Object table = onEventThread(() -> table(explorer, name));
			onEventThread(() -> erm.importData(table));
			// the import's thread holds the ERM's tables until it has shown the table and its links
			waitFor(() -> !erm.canImport(table) && erm.findTableNode(dwh, name) != null);
		}
		// With BIG and REGIONS both shown, link BIG_REGIONS appears as a link node.
		waitFor(() -> erm.getLayer().getAllNodes().stream().anyMatch(node -> node instanceof LinkNode));
		double scale = onEventThread(() -> erm.getCamera().getViewScale());
		click(panel.getDatasourcePanel(), I18N.get("configeditor.erm.toolbar.zoomout"));
		// Zooming out multiplies the view scale by 0.9, e.g. 1.0 becomes 0.9.
		assertEquals(scale * 0.9, onEventThread(() -> erm.getCamera().getViewScale()), 1e-9);
		// A wheel rotation of -1 at point (5, 5) zooms in by 1.1, so 0.9 becomes 0.99.
		onEventThread(() -> erm.dispatchEvent(new MouseWheelEvent(erm, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)));
		assertEquals(scale * 0.9 * 1.1, onEventThread(() -> erm.getCamera().getViewScale()), 1e-9);
		Point2D moved = onEventThread(() -> {
			TableNode regions = erm.findTableNode(dwh, "REGIONS");
			Point2D from = erm.getCamera().viewToLocal(regions.getGlobalTranslation());
			// Pressing at 10, 8 past the node's corner in the canvas's local coordinates, then
			// dragging 50 right and 30 down, should carry the node more than 40 to the right.
			int x = (int) from.getX() + 10, y = (int) from.getY() + 8;
			erm.dispatchEvent(new MouseEvent(erm, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
			erm.dispatchEvent(new MouseEvent(erm, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x + 50, y + 30, 1, false, MouseEvent.BUTTON1));
			erm.dispatchEvent(new MouseEvent(erm, MouseEvent.MOUSE_RELEASED, 0, 0, x + 50, y + 30, 1, false, MouseEvent.BUTTON1));
			assertTrue(erm.getCamera().viewToLocal(regions.getGlobalTranslation()).getX() > from.getX() + 40);
			// The node's global position after the drag, compared with the one shown after
			// reopening.
			return regions.getGlobalTranslation();
		});
		// Save, close and reopen: the layout travels with the saved configuration, so REGIONS must
		// come back at the same position.
		onEventThread(() -> new SaveAction(false).actionPerformed(null));
		onEventThread(() -> new CloseAllAction().actionPerformed(null));
		onEventThread(() -> new EditConfigurationAction("/cfg/Erm.config", false).actionPerformed(null));
		ConfigEditorPanel reopened = panel(editor("/cfg/Erm.config"));
		ERM restored = erm(reopened);
		TableNode regions = waitFor(() -> restored.findTableNode(database(reopened), "REGIONS"));
		assertEquals(moved, onEventThread(regions::getGlobalTranslation));
	}

	@Test
	void ermLayoutIsStoredBesideTheOtherInfosOfADatabase() throws Exception {
		// An extra wbinfo entry is placed inside the database element, beside where the ERM layout
		// is kept.
		store("/cfg/Infos.config", CONFIG.replace("</database>", "<wbinfo name=\"note\" value=\"kept\"/></database>"));
		onEventThread(() -> new EditConfigurationAction("/cfg/Infos.config", false).actionPerformed(null));
		ConfigEditorPanel panel = panel(editor("/cfg/Infos.config"));
		erm(panel);
		// stopEditing writes the editor's pending state back; the note must survive it.
		onEventThread(panel::stopEditing);
		assertTrue(xml(panel).contains("name=\"note\""));
	}

	static List<String> dimensionNames(ConfigEditorPanel panel) {
		List<String> result = new ArrayList<String>();
		// Dimension names in document order, for the move and copy checks.
		XMLHelper.filterContent(panel.getConfiguration().getContent(), DimensionType.class).forEach(d -> result.add(d.getName()));
		return result;
	}

	@Test
	void dimensionsAreAddedMovedRenamedCopiedAndGetKeysLoadersAndAttributes() throws Exception {
		ConfigEditorPanel panel = open("Dimensions");
		DimensionPanel dimensions = panel.getDimensionPanel();
		ConfigurationType config = panel.getConfiguration();
		answer("Time", OK);
		// The new dimension Time is added after Region and Measures.
		click(dimensions, I18N.get("configeditor.dimension.toolbar.adddimension"));
		DimensionType time = dimension(panel, "Time");
		select(panel, config, time);
		// The assertion shows that DimensionMoveAction with false moved Time one place toward the
		// front.
		onEventThread(() -> new DimensionMoveAction(dimensions, false).actionPerformed(null));
		assertEquals(List.of("Region", "Time", "Measures"), dimensionNames(panel));
		select(panel, config, dimension(panel, "Region"));
		answer("Area", OK);
		onEventThread(() -> new DimensionRenameAction(dimensions).actionPerformed(null));
		// The quoted form matches the name attribute but not key id "Regions", which still
		// contains Region.
		assertFalse(xml(panel).contains("\"Region\""));
		answer("AreaCopy", OK);
		// The copy item is matched by the literal text Copy; the copy is appended after the other
		// dimensions.
		onEventThread(() -> click(new DimensionPopupMenu(dimensions, dimensions.getTree(), config, dimension(panel, "Area")), "Copy"));
		assertEquals(List.of("Area", "Time", "Measures", "AreaCopy"), dimensionNames(panel));
		onEventThread(() -> {
			DimensionPopupMenu menu = new DimensionPopupMenu(dimensions, dimensions.getTree(), config, time);
			// Each of the four loader items adds one loader, giving Time four content entries.
			for (String loader : List.of("sql", "time", "expression", "number")) {
				click(menu, I18N.get("configeditor.dimension.menu.add" + loader + "keyloader"));
			}
		});
		assertEquals(4, time.getContent().size());
		answer("Year", OK);
		// The key menu on Time's root key adds Year as its first child key.
		onEventThread(() -> click(new KeyPopupMenu(dimensions, dimensions.getTree(), null, time.getKey(), false), I18N.get("configeditor.dimension.menu.addkey")));
		assertEquals("Year", ((KeyType) time.getKey().getContent().get(0)).getId());
		// a key is not renamed to the id of another key of its dimension
		answer("Month", OK);
		onEventThread(() -> click(new KeyPopupMenu(dimensions, dimensions.getTree(), null, time.getKey(), false), I18N.get("configeditor.dimension.menu.addkey")));
		KeyType month = (KeyType) time.getKey().getContent().get(1);
		select(panel, config, time, time.getKey(), month);
		answer("Year", OK);
		onEventThread(() -> new DimensionRenameAction(dimensions).actionPerformed(null));
		// Renaming Month to Year, the id of its sibling, is refused, so the id stays Month.
		assertEquals("Month", month.getId());
		// a date pattern of the explorer dropped on the dimension and on a time key loader's attributes
		select(panel, config, time);
		// A date pattern dropped on the dimension adds a time key loader as the fifth entry, index
		// 4, with that pattern.
		onEventThread(() -> dimensions.getTree().importData(new TimeWrapper("yyyy")));
		TimekeyloaderType loader = (TimekeyloaderType) time.getContent().get(4);
		assertEquals("yyyy", loader.getPattern());
		onEventThread(() -> dimensions.showAttributes(loader));
		// The pattern dropped on the loader's attribute panel becomes its first attribute.
		onEventThread(() -> find(dimensions, AttributePanel.class).get(0).importData(new TimeWrapper("MM")));
		assertEquals("MM", ((TimeattributeType) loader.getContent().get(0)).getPattern());
	}

	/** Types the text into the Properties table's row of the first property that matches, and confirms it. */
	static void editProperty(Predicate<Property> which, String text) throws Exception {
		onEventThread(() -> {
			SinglePropertyTable table = find(mainWindow(), SinglePropertyTable.class).get(0);
			int row = 0;
			// Rows whose first column holds no Property are skipped; the first matching property
			// row is edited.
			while (!(table.getValueAt(row, 0) instanceof Property) || !which.test((Property) table.getValueAt(row, 0))) {
				row++;
			}
			// The value column's editor is a combo box whose own editor component is a JTextField;
			// stopCellEditing commits the typed text to the model.
			table.editCellAt(row, 1);
			((JTextField) find(table, JComboBox.class).get(0).getEditor().getEditorComponent()).setText(text);
			table.getCellEditor().stopCellEditing();
		});
	}

	@Test
	void propertyEditedInTheTreesPropertiesStaysShownAndIsUndone() throws Exception {
		ConfigEditorPanel panel = open("Property");
		DimensionType region = dimension(panel, "Region");
		select(panel, panel.getConfiguration(), region);
		// The property is chosen by its field name, description.
		editProperty(property -> "description".equals(property.getField()), "Areas");
		assertEquals("Areas", region.getDescription());
		onEventThread(() -> {
			// After the edit the tree still shows Region and the table still shows the new value.
			assertEquals(region, panel.getDimensionPanel().getTree().getData());
			SinglePropertyTable table = find(mainWindow(), SinglePropertyTable.class).get(0);
			assertTrue(IntStream.range(0, table.getRowCount()).anyMatch(row -> "Areas".equals(table.getValueAt(row, 1))));
		});
		onEventThread(() -> new UndoAction().actionPerformed(null));
		// Undo takes the description back out of the configuration.
		assertFalse(xml(panel).contains("Areas"));
	}

	@Test
	void parentFormatOfASqlKeyLoaderIsSetApartFromItsFormat() throws Exception {
		ConfigEditorPanel panel = open("ParentFormat");
		DimensionType region = dimension(panel, "Region");
		SqlkeyloaderType loader = (SqlkeyloaderType) region.getContent().get(0);
		select(panel, panel.getConfiguration(), region, loader);
		// The property is chosen by its name key; only parentformat is set and format stays null.
		editProperty(property -> "property.config.sqlKeyloader.parentFormat".equals(property.getName()), "P%s");
		assertEquals("P%s", loader.getParentformat());
		assertNull(loader.getFormat());
	}

	@Test
	void previewShowsTheKeysOfTheSelectedDimension() throws Exception {
		ConfigEditorPanel panel = open("Preview");
		select(panel, panel.getConfiguration(), dimension(panel, "Region"));
		PreviewPanel preview = onEventThread(() -> find(panel.getDimensionPanel(), PreviewPanel.class).get(0));
		click(preview, I18N.get("configeditor.dimension.preview.start"));
		// The label expects 3 keys: the root key Regions plus N and S from REGIONS.
		String loaded = I18N.get("configeditor.dimension.preview.keys", "3");
		waitFor(() -> find(preview, JLabel.class).stream().anyMatch(label -> loaded.equals(label.getText())));
		onEventThread(() -> {
			TreeModel keys = find(preview, JTree.class).get(0).getModel();
			// One root key Regions, with the loaded keys N and S beneath it.
			assertEquals(List.of("Regions"), children(keys, keys.getRoot()));
			assertEquals(List.of("N", "S"), children(keys, child(keys, keys.getRoot(), "Regions")));
		});
	}

	@Test
	void accessFormulaCacheIncludeSettingsAndNotesTabsEditTheConfiguration() throws Exception {
		ConfigEditorPanel panel = open("Tabs");
		List<?> content = panel.getConfiguration().getContent();
		AccessPanel access = onEventThread(() -> find(panel, AccessPanel.class).get(0));
		showTab(panel, access);
		// The access tab's list is filled after the tab shows, so the test waits for it.
		waitFor(() -> !find(access, JList.class).isEmpty());
		onEventThread(() -> find(access, JList.class).get(0).setSelectedIndex(0));
		click(access, I18N.get("configeditor.toolbar.add"));
		// Adding with list entry 0 selected gives Region one grant.
		assertEquals(1, dimension(panel, "Region").getGrants().size());
		FormulaPanel formulas = onEventThread(() -> find(panel, FormulaPanel.class).get(0));
		showTab(panel, formulas);
		waitFor(() -> formulas.getTable() != null);
		click(formulas, I18N.get("configeditor.toolbar.add"));
		// CONFIG's one formula plus the added one makes 2.
		assertEquals(2, XMLHelper.filterContent(content, FormulaType.class).size());
		CachePanel caches = onEventThread(() -> find(panel, CachePanel.class).get(0));
		showTab(panel, caches);
		waitFor(() -> caches.getTable() != null);
		click(caches, I18N.get("configeditor.caches.toolbar.addfile"));
		assertEquals(1, XMLHelper.filterContent(content, FilecacheType.class).size());
		// The include panel's button is clicked without showing its tab; doClick works on hidden
		// buttons.
		click(onEventThread(() -> find(panel, IncludePanel.class).get(0)), I18N.get("configeditor.toolbar.add"));
		assertEquals(1, XMLHelper.filterContent(content, IncludeType.class).size());
		ConfigSettingsPanel settings = onEventThread(() -> find(panel, ConfigSettingsPanel.class).get(0));
		showTab(panel, settings);
		onEventThread(() -> {
			// The settings tab's second text field is the query timeout; postActionEvent fires its
			// action listeners as Enter would, which stores 77.
			JTextField queryTimeout = find(settings, JTextField.class).get(1);
			queryTimeout.setText("77");
			queryTimeout.postActionEvent();
		});
		assertEquals(77, panel.getConfiguration().getQueryTimeout());
		// The first JTextArea in the panel holds the notes; typing there marks the configuration
		// changed.
		onEventThread(() -> find(panel, JTextArea.class).get(0).setText("Sales by region"));
		assertTrue(changed(panel));
		assertTrue(xml(panel).contains("Sales by region"));
	}

	@Test
	void cubesMatrixShowsCubesByDimensionsAndFactsAndTakesMappings() throws Exception {
		ConfigEditorPanel panel = open("Cubes");
		CubesEditorPanel cubes = panel.getFactMapPanel();
		showTab(panel, cubes);
		waitFor(() -> !find(cubes, SqlCubePanel.class).isEmpty());
		onEventThread(() -> {
			// One dimension row panel per dimension of the model information, and one fact row for
			// the single fact.
			assertEquals(panel.getModelInformation().listDimensions().length, find(cubes, SqlDimensionsPanel.class).size());
			assertEquals(1, find(cubes, SqlFactsPanel.class).size());
		});
		click(cubes, I18N.get("configeditor.cubes.toolbar.expand"));
		SqlCubePanel cube = onEventThread(() -> find(cubes, SqlCubePanel.class).get(0));
		onEventThread(() -> {
			assertTrue(cube.isExpanded());
			// Expanded with its one store, cube and facts panel are 250 + 24 = 274 wide.
			assertEquals(250 + 24, cube.getDefaultSize().width);
			assertEquals(250 + 24, find(cubes, SqlFactsPanel.class).get(0).getDefaultSize().width);
			click(cube.createPopUpMenu(), I18N.get("configeditor.cubes.menu.addstore"));
		});
		// Adding a store rebuilds the cube panel; polling for a new instance avoids reading the
		// old one.
		SqlCubePanel rebuilt = waitFor(() -> find(cubes, SqlCubePanel.class).get(0) != cube ? find(cubes, SqlCubePanel.class).get(0) : null);
		onEventThread(() -> {
			assertTrue(rebuilt.isExpanded());
			// Two stores now: 250 + 2 * 24 = 298, and the cube stays expanded.
			assertEquals(250 + 2 * 24, rebuilt.getDefaultSize().width);
		});
		TreeModel explorer = explorer(panel);
		SqlDimensionsPanel region = onEventThread(() -> find(cubes, SqlDimensionsPanel.class).get(0));
		// Dropping SALES.REGION_ID on Region's row adds a second dimension mapping beside CONFIG's
		// existing one.
		onEventThread(() -> region.importData(child(explorer, table(explorer, "SALES"), "REGION_ID")));
		assertEquals(2, rebuilt.getCube().getDimensions().size());
		assertEquals("SALES.REGION_ID", rebuilt.getCube().getDimensions().get(1).getExpression());
		// the cube was expanded already: the dropped mapping shows at once
		assertEquals(2, (int) onEventThread(() -> find(region, SqlDimensionPanel.class).size()));
		// the fact's last mapping, deleted from its menu, takes the fact out of the store too
		onEventThread(() -> {
			SqlFactPanel mapping = find(cubes, SqlFactPanel.class).get(0);
			JPopupMenu menu = mapping.createPopUpMenu();
			// The menu is shown at the mapping's corner before its item is clicked, and hidden
			// again afterwards.
			menu.show(mapping, 0, 0);
			click(menu, I18N.get("configeditor.cubes.menu.deletemapping"));
			menu.setVisible(false);
		});
		// The trailing space keeps "<sqlfactmap" from matching; neither the fact mapping nor the
		// store's fact may remain.
		assertFalse(xml(panel).contains("<sqlfact "));
		assertFalse(xml(panel).contains("<storefact"));
	}
}
