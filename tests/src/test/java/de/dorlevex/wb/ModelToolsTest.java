/*
 * Tests the model tools against a small model whose data sits in an in-memory H2 database. Before
 * all tests a SALES table is filled and the model configuration is stored in the repository as
 * /sales.config. Each test then drives a tool from the main menu and checks the effect through the
 * server's query client. The helpers table and row await a showing, filled table and select a row
 * by a cell value. runTasks starts SQL queries on their own threads that keep the server busy
 * until they are killed.
 */
package de.dorlevex.wb;

import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.wb.config.ConfigEditorFrame;
import de.dorlevex.wb.modelmanager.ModelManagerFrame;
import de.dorlevex.wb.modelmanager.modelinfo.LogDialog;
import de.dorlevex.wb.modelmanager.modelinfo.ModelInfoFrame;
import de.dorlevex.wb.modelmanager.modelinfo.ModelInfoPanel;
import de.dorlevex.wb.modelquery.ModelQueryFrame;
import de.dorlevex.wb.task.TaskManagerFrame;
import de.dorlevex.ws.data.CubeInfo;
import de.dorlevex.ws.data.Row;

import java.awt.Container;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The model manager, model information, model query, task and process
 * managers, opened from the main window on the stand-in.
 */
class ModelToolsTest extends ToolsHelper {

	/**
	 * The same database element serves the configuration and the direct SQL queries.
	 * DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive after its last connection closes, so
	 * the data created below stays visible to the server.
	 */
	private static final String DATABASE = "<database name=\"db\" driver=\"org.h2.Driver\""
			+ " url=\"jdbc:h2:mem:tools;DB_CLOSE_DELAY=-1\" user=\"sa\" password=\"\"/>";

	@BeforeAll
	static void model() throws Exception {
		// Three rows: region N with amounts 1 and 2, and region S with 5.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:tools;DB_CLOSE_DELAY=-1", "sa", "")) {
			connection.createStatement().execute("CREATE TABLE SALES(REGION VARCHAR(9), AMOUNT DOUBLE);"
					+ "INSERT INTO SALES VALUES ('N', 1), ('N', 2), ('S', 5)");
		}
		// Stores a model with a number-keyed Year dimension, a Region dimension loaded from
		// SALES.REGION, an Amount fact, and a fact map that feeds the store SalesStore.
		WorkbenchTestHarness.repository().storeResource("/sales.config", ("<configuration>" + DATABASE
				+ "<dimension name=\"Year\"><key id=\"Years\"/><numberkeyloader min=\"2020\" max=\"2022\" level-name=\"Year\"/></dimension>"
				+ "<dimension name=\"Region\"><key id=\"Regions\"/><sqlkeyloader database=\"db\" expression=\"SALES.REGION\"/></dimension>"
				+ "<dimension name=\"Measures\" type=\"fact\"><key id=\"Measures\"><key id=\"Amount\"/></key></dimension>"
				+ "<sqlfactmap database=\"db\" name=\"Sales\"><sqlfact fact=\"Amount\" expression=\"SALES.AMOUNT\"/>"
				+ "<sqldimension dimension=\"Region\" expression=\"SALES.REGION\"/><store name=\"SalesStore\"/></sqlfactmap>"
				+ "</configuration>").getBytes(StandardCharsets.UTF_8));
	}

	private static JTable table(Container container) throws Exception {
		return waitFor(() -> first(container, JTable.class, t -> t.getRowCount() > 0 && t.isShowing()));
	}

	/**
	 * Selects the first row whose cell in the given column equals value, and returns its index.
	 * The lambda yields null while no row matches.
	 */
	private static int row(JTable table, int column, String value) throws Exception {
		return waitFor(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				if (value.equals(table.getValueAt(row, column))) {
					table.setRowSelectionInterval(row, row);
					return row;
				}
			}
			return null;
		});
	}

	@Test
	void modelManagerStartsStopsAndOpensModel() throws Exception {
		// The model is stopped first so the test starts from a known state. The state cell then
		// shows -1, the value the server reports after stopModel.
		query().stopModel("sales");
		ModelManagerFrame frame = menu("menu.tools.modelmanager", ModelManagerFrame.class);
		JTable table = table(frame);
		int row = row(table, 1, "sales");
		assertEquals(-1, onEventThread(() -> table.getValueAt(row, 0)));
		List<Boolean> changes = WorkbenchTestHarness.changes(onEventThread(frame::getContentPane));
		click(frame, "modelmanager.toolbar.start");
		assertEquals(2, query().getModelInfoExt("sales", false).state);
		// After start, the refreshed table's first row shows state 2, the value the server
		// reported just before. The model's row is selected again because info and editconfig act
		// on the selection.
		row(waitFor(() -> first(frame, JTable.class, t -> t.getRowCount() > 0 && Integer.valueOf(2).equals(t.getValueAt(0, 0)))), 1, "sales");
		assertTrue(!changes.isEmpty() && !changes.contains(false), changes.toString());
		click(frame, "modelmanager.toolbar.info");
		// The info frame is titled with the model name and the config editor with the resource
		// name.
		waitFor(() -> first(Workbench.getDesktopPanel(), ModelInfoFrame.class, f -> f.getTitle().equals("sales")));
		click(frame, "modelmanager.toolbar.editconfig");
		waitFor(() -> first(Workbench.getDesktopPanel(), ConfigEditorFrame.class, f -> f.getTitle().equals("sales.config")));
		click(frame, "modelmanager.toolbar.stop");
		assertEquals(-1, query().getModelInfoExt("sales", false).state);
	}

	@Test
	void modelInfoStartsModelAndRebuildsShowsLogOfAndClearsStore() throws Exception {
		query().stopModel("sales");
		ModelManagerFrame manager = menu("menu.tools.modelmanager", ModelManagerFrame.class);
		row(table(manager), 1, "sales");
		click(manager, "modelmanager.toolbar.info");
		ModelInfoFrame frame = waitFor(() -> first(Workbench.getDesktopPanel(), ModelInfoFrame.class));
		ModelInfoPanel panel = onEventThread(() -> first(frame, ModelInfoPanel.class));
		List<Boolean> changes = WorkbenchTestHarness.changes(panel);
		// Starting from the info frame makes the tabs appear. The first tab lists the dimensions,
		// Year first; the second lists the cubes.
		click(frame, "modelmanager.modelinfo.startmodel");
		JTabbedPane tabs = waitFor(() -> first(frame, JTabbedPane.class));
		JTable dimensions = table(tabs);
		assertEquals("Year", onEventThread(() -> dimensions.getValueAt(0, 0)));
		onEventThread(() -> tabs.setSelectedIndex(1));
		JTable cubes = table(tabs);
		row(cubes, 0, "SalesStore");
		click(tabs, "modelmanager.storeinfo.toolbar.rebuildstores");
		// After the rebuild the store holds two entries. The three SALES rows fall into two
		// regions.
		assertEquals(2, store().size);
		// The panel shows the model anew after each change.
		JTabbedPane rebuilt = waitFor(() -> first(frame, JTabbedPane.class, t -> t != tabs));
		row(table(rebuilt), 0, "SalesStore");
		clickLater(rebuilt, "modelmanager.storeinfo.toolbar.showlog");
		LogDialog log = waitFor(() -> window(LogDialog.class));
		assertTrue(onEventThread(() -> first(log, JTextArea.class).getText()).contains("Build started"));
		onEventThread(() -> log.setVisible(false));
		click(rebuilt, "modelmanager.storeinfo.toolbar.clearstores");
		assertEquals(0, store().size);
		assertTrue(!changes.isEmpty() && !changes.contains(false), changes.toString());
		// once closed, a refresh under way leaves no thread behind that goes on refreshing
		onEventThread(frame::close);
		// refresh is called after close and off the event thread. The wait ends only when no
		// thread whose class is nested in ModelInfoPanel is left running.
		panel.refresh();
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getEnclosingClass() == ModelInfoPanel.class));
	}

	/**
	 * getModelInfoExt with true returns the cube information. The lookup returns null if no cube
	 * is named SalesStore.
	 */
	private static CubeInfo store() throws Exception {
		for (CubeInfo cube : query().getModelInfoExt("sales", true).cubeInfos) {
			if (cube.name.equals("SalesStore")) {
				return cube;
			}
		}
		return null;
	}

	@Test
	void modelQueryListsValuesOfExpression() throws Exception {
		ModelQueryFrame frame = menu("menu.tools.modelquery", ModelQueryFrame.class);
		onEventThread(() -> {
			first(frame, JComboBox.class).setSelectedItem("sales");
			first(frame, JTextArea.class).setText("LEVELNAMES( Region )");
		});
		click(frame, "modelquery.toolbar.execute");
		JTable result = table(frame);
		// The answer is read from the last column of the first result row.
		assertEquals("Level 0", onEventThread(() -> result.getValueAt(0, result.getColumnCount() - 1)));
	}

	/**
	 * Starts SQL queries that run until they are killed.
	 */
	private static List<FutureTask<Row[]>> runTasks(int count) throws Exception {
		List<FutureTask<Row[]>> running = new ArrayList<FutureTask<Row[]>>();
		for (int n = 0; n < count; n++) {
			// The cross join counts 100000 × 100000 pairs, enough to keep the query running until
			// it is killed. get on the FutureTask then throws ExecutionException.
			FutureTask<Row[]> task = new FutureTask<Row[]>(() -> query().sqlQuery(DATABASE,
					"SELECT COUNT(*) FROM SYSTEM_RANGE(1, 100000) A, SYSTEM_RANGE(1, 100000) B", 1));
			new Thread(task).start();
			running.add(task);
			// Waits until the server lists one task per query started, before the next query is
			// started.
			waitFor(() -> query().listTasks().length == running.size());
		}
		return running;
	}

	@Test
	void taskManagerKillsOnlyTheSelectedTasks() throws Exception {
		List<FutureTask<Row[]>> running = runTasks(3);
		TaskManagerFrame frame = menu("menu.tools.taskmanager", TaskManagerFrame.class);
		JTable table = waitFor(() -> first(frame, JTable.class, t -> t.getRowCount() == 3));
		// Rows 0 and 2 are selected for the kill, and the id of row 1, the task meant to survive,
		// is read beforehand.
		long kept = onEventThread(() -> {
			table.setRowSelectionInterval(0, 0);
			table.addRowSelectionInterval(2, 2);
			return (Long) table.getValueAt(1, 0);
		});
		List<Boolean> changes = WorkbenchTestHarness.changes(onEventThread(frame::getContentPane));
		click(frame, "processmanager.toolbar.kill");
		waitFor(() -> first(frame, JTable.class, t -> t.getRowCount() == 1 && t.isShowing()));
		assertTrue(!changes.isEmpty() && !changes.contains(false), changes.toString());
		// The killed queries match rows 0 and 2, which relies on the tasks being listed in the
		// order they were started.
		assertThrows(ExecutionException.class, running.get(0)::get);
		assertThrows(ExecutionException.class, running.get(2)::get);
		assertEquals(kept, query().listTasks()[0].id);
		// The surviving task is killed too, so no query goes on running after the test.
		query().killTask(kept);
		assertThrows(ExecutionException.class, running.get(1)::get);
	}

	@Test
	void processManagerListsTheRunningTasks() throws Exception {
		List<FutureTask<Row[]>> running = runTasks(1);
		TaskManagerFrame frame = menu("menu.tools.processmanager", TaskManagerFrame.class);
		JTable table = waitFor(() -> first(frame, JTable.class, t -> t.getRowCount() == 1));
		// Kills the listed task by the id read from the table, so that no query is left running.
		query().killTask(onEventThread(() -> (Long) table.getValueAt(0, 0)));
		assertThrows(ExecutionException.class, running.get(0)::get);
	}
}
