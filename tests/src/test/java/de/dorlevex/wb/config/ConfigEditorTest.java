package de.dorlevex.wb.config;

import static de.dorlevex.wb.WorkbenchTestHarness.OK;
import static de.dorlevex.wb.WorkbenchTestHarness.YES;
import static de.dorlevex.wb.WorkbenchTestHarness.answer;
import static de.dorlevex.wb.WorkbenchTestHarness.find;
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
import de.dorlevex.wb.actions.CloseAction;
import de.dorlevex.wb.actions.CloseAllAction;
import de.dorlevex.wb.actions.CreateConfigurationAction;
import de.dorlevex.wb.actions.EditConfigurationAction;
import de.dorlevex.wb.actions.RedoAction;
import de.dorlevex.wb.actions.SaveAction;
import de.dorlevex.wb.actions.UndoAction;
import de.dorlevex.wb.config.actions.NewFactAction;
import de.dorlevex.xml.util.XMLHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The configuration editor's jobs, on configurations of the stand-in's
 * repository whose database is an H2 database of the test.
 */
class ConfigEditorTest {

	static final String URL = "jdbc:h2:mem:config;DB_CLOSE_DELAY=-1";

	static final String CONFIG = "<configuration><database name=\"dwh\" driver=\"org.h2.Driver\" url=\"" + URL
			+ "\" user=\"sa\" password=\"\"><table name=\"SALES\"><column name=\"REGION_ID\"/></table>"
			+ "<alias name=\"BIG\" table=\"SALES\" where=\"BIG.AMOUNT &gt; 1\"/>"
			+ "<link name=\"BIG_REGIONS\"><link-expression source-expression=\"BIG.REGION_ID\" target-expression=\"REGIONS.ID\"/></link>"
			+ "</database><dimension name=\"Region\"><key id=\"Regions\"/>"
			+ "<sqlkeyloader database=\"dwh\" expression=\"REGIONS.ID\"><sqlattribute name=\"Name\" expression=\"REGIONS.NAME\"/></sqlkeyloader></dimension>"
			+ "<dimension name=\"Measures\" type=\"fact\"><key id=\"Measures\"><key id=\"Amount\"/></key></dimension>"
			+ "<sqlfactmap database=\"dwh\" name=\"Sales\"><sqlfact fact=\"Amount\" expression=\"SALES.AMOUNT\"/>"
			+ "<sqldimension dimension=\"Region\" expression=\"SALES.REGION_ID\"/>"
			+ "<store name=\"ByRegion\"><storefact fact=\"Amount\"/><storedimension dimension=\"Region\"/></store></sqlfactmap>"
			+ "<formula fact=\"Amount\" expression=\"1\"/></configuration>";

	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
		execute("CREATE TABLE REGIONS(ID VARCHAR(9), NAME VARCHAR(20)); INSERT INTO REGIONS VALUES ('N', 'North'), ('S', 'South');"
				+ "CREATE TABLE SALES(REGION_ID VARCHAR(9), AMOUNT DOUBLE); INSERT INTO SALES VALUES ('N', 1), ('S', 5)");
	}

	static void execute(String sql) throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, "sa", "")) {
			connection.createStatement().execute(sql);
		}
	}

	@AfterEach
	void closeAll() {
		new CloseAllAction().actionPerformed(null);
	}

	/**
	 * Stores the configuration as /cfg/NAME.config and opens it as the user does.
	 */
	static ConfigEditorPanel open(String name) throws Exception {
		store("/cfg/" + name + ".config", CONFIG);
		new EditConfigurationAction("/cfg/" + name + ".config", false).actionPerformed(null);
		return panel(editor("/cfg/" + name + ".config"));
	}

	static ConfigEditorFrame editor(String file) {
		waitFor(() -> Workbench.getSelectedFrame() != null && file.equals(Workbench.getSelectedFrame().getTitle()));
		return (ConfigEditorFrame) Workbench.getSelectedFrame();
	}

	static ConfigEditorPanel panel(ConfigEditorFrame frame) {
		return (ConfigEditorPanel) frame.getContentPane();
	}

	static String xml(ConfigEditorPanel panel) throws Exception {
		return XMLHelper.marshalToString(panel.getConfiguration());
	}

	static String saved(String file) throws Exception {
		return new String(repository().loadResource(file));
	}

	static void showTab(ConfigEditorPanel panel, JComponent tab) throws Exception {
		onEventThread(() -> find(panel, JTabbedPane.class).get(0).setSelectedComponent(tab));
	}

	/** Clicks the button or menu item with this text or tool tip. */
	static void click(java.awt.Container container, String text) {
		for (AbstractButton button : find(container, AbstractButton.class)) {
			if (text.equals(button.getText()) || text.equals(button.getToolTipText())) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError("no " + text);
	}

	static List<String> children(TreeModel model, Object node) {
		List<String> result = new ArrayList<String>();
		for (int n = 0; n < model.getChildCount(node); n++) {
			result.add(String.valueOf(model.getChild(node, n)));
		}
		return result;
	}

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
		return find(Workbench.getDesktopPanel(), JTextPane.class).stream().anyMatch(p -> p.getText().contains(text));
	}

	@Test
	void wizardCreatesConfigurationThatOpensLockedAndClosesUnlocked() throws Exception {
		answer("Created", OK);
		new CreateConfigurationAction("/cfg").actionPerformed(null);
		editor("/cfg/Created.config");
		assertTrue(saved("/cfg/Created.config").contains("type=\"fact\""));
		assertNotNull(repository().getResourceLock("/cfg/Created.config"));
		// the ERM's first layout is a change: leave it unsaved
		answer(null, UIManager.getString("OptionPane.noButtonText"));
		new CloseAction().actionPerformed(null);
		assertNull(repository().getResourceLock("/cfg/Created.config"));
	}

	@Test
	void editIsSavedUndoneRedoneAndSavedAs() throws Exception {
		ConfigEditorPanel panel = open("Edit");
		answer("Count", OK);
		new NewFactAction(panel.getDimensionPanel()).actionPerformed(null);
		assertTrue(panel.hasChanged());
		new SaveAction(false).actionPerformed(null);
		assertTrue(saved("/cfg/Edit.config").contains("Count"));
		onEventThread(() -> new UndoAction().actionPerformed(null));
		assertFalse(xml(panel).contains("Count"));
		onEventThread(() -> new RedoAction().actionPerformed(null));
		assertTrue(xml(panel).contains("Count"));
		answer("/cfg/Copy", OK);
		new SaveAction(true).actionPerformed(null);
		assertEquals("/cfg/Copy.config", Workbench.getSelectedFrame().getTitle());
		assertTrue(saved("/cfg/Copy.config").contains("Count"));
		assertNull(repository().getResourceLock("/cfg/Edit.config"));
		assertNotNull(repository().getResourceLock("/cfg/Copy.config"));
	}
}
