/*
 * Tests drive the query editor through its actions, pop-up menus, simulated drops and key presses,
 * then compare the edited query with the stored file and with the repository locks. One model
 * configuration is stored before all tests, and each test stores its own query file and opens it
 * with edit. edit fires EditQueryAction and then waits for a frame titled with that file name.
 * explorerData walks the model explorer tree by node text to fetch the object a drag would carry.
 * dropAt hands that object to an editor panel at a point given as fractions of the panel's size,
 * so where it lands decides whether it goes inside an element or beside it. Query states are
 * compared as marshalled XML text, and every frame is closed after each test.
 */
package de.dorlevex.wb.query;

import static de.dorlevex.wb.WorkbenchTestHarness.OK;
import static de.dorlevex.wb.WorkbenchTestHarness.answer;
import static de.dorlevex.wb.WorkbenchTestHarness.find;
import static de.dorlevex.wb.WorkbenchTestHarness.mainWindow;
import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.onNextDialog;
import static de.dorlevex.wb.WorkbenchTestHarness.repository;
import static de.dorlevex.wb.WorkbenchTestHarness.store;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.gui.dnd.NESWPanel;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.WorkbenchTestHarness;
import de.dorlevex.wb.actions.CloseAllAction;
import de.dorlevex.wb.actions.CreateQueryAction;
import de.dorlevex.wb.actions.EditQueryAction;
import de.dorlevex.wb.explorer.repository.actions.ShowQueryAction;
import de.dorlevex.wb.query.elements.BlockPanel;
import de.dorlevex.wb.query.elements.SelectorPanel;
import de.dorlevex.wb.query.elements.SparePanel;
import de.dorlevex.wb.query.explorer.QueryExplorerTree;
import de.dorlevex.wb.query.viewer.PreviewFrame;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.data.query.SelectgroupType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Container;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The query editor's jobs on a model of the stand-in.
 */
class QueryEditorTest {

	/**
	 * A vertical top block holding one table block that holds one query, so block panel index 0 is
	 * the top block and index 1 is the table block. The quoted title "'Stored'" is what the
	 * preview test looks for.
	 */
	private static final String QUERY = "<multiplequery model=\"/q/Sales\" title=\"'Stored'\">"
			+ "<block format=\"vertical\"><block format=\"table\"><query/></block></block></multiplequery>";

	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
		// Stored once for all tests under "/q/Sales", the model that QUERY and the wizard point
		// to; its dimension "Year" is the node explorerData finds under "Model".
		store("/q/Sales.config", "<configuration><dimension name=\"Year\"><key id=\"Years\"/>"
				+ "<numberkeyloader min=\"2020\" max=\"2023\" level-name=\"Year\"/></dimension></configuration>");
	}

	@AfterEach
	void closeFrames() throws Exception {
		onEventThread(() -> new CloseAllAction().actionPerformed(null));
	}

	private static QueryEditorFrame frame(String fileName) throws Exception {
		// Gives null until the selected frame is a query editor titled with this file name, so
		// waitFor keeps polling and a frame for another file is never taken.
		return waitFor(() -> Workbench.getSelectedFrame() instanceof QueryEditorFrame && fileName.equals(Workbench.getSelectedFrame().getTitle())
				? (QueryEditorFrame) Workbench.getSelectedFrame() : null);
	}

	private static QueryEditorPanel edit(String fileName) throws Exception {
		// The false flag is passed as every test here passes it.
		onEventThread(() -> new EditQueryAction(fileName, false).actionPerformed(null));
		return (QueryEditorPanel) onEventThread(frame(fileName)::getContentPane);
	}

	private static String xml(QueryEditorPanel editor) throws Exception {
		// Marshalled on the event thread, so the text matches the query as the editor holds it at
		// that moment.
		return onEventThread(() -> XMLHelper.marshalToString(editor.getMultipleQuery()));
	}

	private static String stored(String fileName) throws Exception {
		// Decoded as UTF-8 so the text can be compared with the marshalled XML.
		return new String(repository().loadResource(fileName), StandardCharsets.UTF_8);
	}

	private static <T extends AbstractButton> T button(Container container, Class<T> type, String text) {
		// Matches on text or tooltip, so icon-only toolbar buttons and menu items are found alike;
		// get() throws and fails the test when nothing matches.
		return find(container, type).stream().filter(b -> text.equals(b.getText()) || text.equals(b.getToolTipText())).findFirst().get();
	}

	/**
	 * The object that the model explorer's node at this path hands to a drop.
	 */
	private static Object explorerData(String... path) throws Exception {
		// Waits until the model explorer tree exists in the main window, because it may appear
		// only after an editor has opened.
		QueryExplorerTree tree = waitFor(() -> find(mainWindow(), QueryExplorerTree.class).stream().findFirst().orElse(null));
		return onEventThread(() -> {
			TreeModel model = tree.getModel();
			TreePath found = new TreePath(model.getRoot());
			for (String text : path) {
				Object parent = found.getLastPathComponent();
				for (int n = 0; n < model.getChildCount(parent); n++) {
					// Nodes are matched by their string form; if several children match, the last
					// one is taken.
					if (text.equals(String.valueOf(model.getChild(parent, n)))) {
						found = found.pathByAddingChild(model.getChild(parent, n));
					}
				}
				// If no child matched, found still ends at the parent, so this assertion names the
				// missing node.
				assertEquals(text, String.valueOf(found.getLastPathComponent()));
			}
			// The node is selected first because getData is read from the tree with nothing but
			// the selection to go on.
			tree.setSelectionPath(found);
			return tree.getData();
		});
	}

	/**
	 * Drags the data over the index-th element of the type to this point (fractions of its size), as the mouse does, and drops it.
	 */
	private static void dropAt(Container editor, Class<? extends NESWPanel> type, int index, double x, double y, Object data) throws Exception {
		// Waits until the panel has been laid out, since the drop point is derived from its size;
		// for example, 0.99 of a 200 pixel wide panel gives x 198.
		NESWPanel target = waitFor(() -> find(editor, type).get(index).getWidth() > 0 ? find(editor, type).get(index) : null);
		onEventThread(() -> {
			Point point = new Point((int) (x * target.getWidth()), (int) (y * target.getHeight()));
			// dragOver comes first so the panel sees where the data hovers; importData then places
			// it by that point, inside the element or beside it.
			target.dragOver(new DropTargetDragEvent(target.getDropTarget().getDropTargetContext(), point, DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY));
			assertTrue(target.canImport(data));
			target.importData(data);
		});
	}

	/**
	 * Presses the delete key on the index-th block.
	 */
	private static void pressDelete(Container editor, int index) throws Exception {
		onEventThread(() -> {
			BlockPanel block = find(editor, BlockPanel.class).get(index);
			// The delete key event is sent straight to keyPressed, so it does not depend on which
			// component has focus.
			block.keyPressed(new KeyEvent(block, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		});
	}

	@Test
	void wizardQueryTakesADroppedKeyAndIsStoredAsShown() throws Exception {
		// Set up before CreateQueryAction because the wizard dialog opens inside that call. It
		// types the name and selects the model whose entry ends with "q/Sales".
		onNextDialog(dialog -> {
			find(dialog, JTextComponent.class).get(0).setText("Wizard");
			JComboBox<?> models = find(dialog, JComboBox.class).get(0);
			for (int n = 0; n < models.getItemCount(); n++) {
				if (String.valueOf(models.getItemAt(n)).endsWith("q/Sales")) {
					models.setSelectedIndex(n);
				}
			}
			button(dialog, AbstractButton.class, I18N.get("button.finish")).doClick();
		});
		onEventThread(() -> new CreateQueryAction("/q").actionPerformed(null));
		// The new query is named from the text typed in the wizard and lands in the folder given
		// to the action.
		QueryEditorPanel editor = (QueryEditorPanel) onEventThread(frame("/q/Wizard.query")::getContentPane);
		assertTrue(editor.getMultipleQuery().getModel().endsWith("q/Sales"));
		// A query that has just been created and not yet saved counts as changed.
		assertTrue(onEventThread(editor::hasChanged));

		KeyExpression key = (KeyExpression) explorerData("Model", "Year");
		// Spare panel index 1 is where the dropped key becomes the first y-axis iteration of the
		// query inside the top block.
		dropAt(editor, SparePanel.class, 1, 0.5, 0.5, key);
		QueryType query = (QueryType) editor.getMultipleQuery().findTopBlock().getContent().get(0);
		assertEquals(key.getExpression(), query.getY().get(0).getIteration());

		onEventThread(() -> button(editor, AbstractButton.class, I18N.get("queryeditor.multiplequery.menu.save")).doClick());
		// Saving writes exactly the editor's marshalled XML, clears the changed flag and keeps the
		// lock while the editor stays open.
		assertEquals(xml(editor), stored("/q/Wizard.query"));
		assertFalse(onEventThread(editor::hasChanged));
		assertNotNull(repository().getResourceLock("/q/Wizard.query"));
	}

	@Test
	void storedQueryIsLockedUndoneRedoneSavedAsAndClosed() throws Exception {
		store("/q/Open.query", QUERY);
		QueryEditorPanel editor = edit("/q/Open.query");
		QueryEditorFrame frame = frame("/q/Open.query");
		// Opening a stored query for editing locks it.
		assertNotNull(repository().getResourceLock("/q/Open.query"));
		String opened = xml(editor);

		// The table block's pop-up menu adds a selector, which gives undo and redo a change to
		// work on.
		onEventThread(() -> button(find(editor, BlockPanel.class).get(1).createPopUpMenu(), JMenuItem.class, I18N.get("queryeditor.td.menu.addselector")).doClick());
		BlockType table = (BlockType) editor.getMultipleQuery().findTopBlock().getContent().get(0);
		assertNotNull(table.findSelector());
		onEventThread(frame::undo);
		assertEquals(opened, xml(editor));
		onEventThread(frame::redo);
		assertNotNull(((BlockType) editor.getMultipleQuery().findTopBlock().getContent().get(0)).findSelector());
		// an edit after an undo leaves nothing to redo
		onEventThread(frame::undo);
		CommentType comment = new CommentType();
		comment.setValue("note");
		// Dropped at the right edge of the table block, so the comment goes beside it; this is the
		// edit made after the undo.
		dropAt(editor, BlockPanel.class, 1, 0.99, 0.5, comment);
		String edited = xml(editor);
		onEventThread(frame::redo);
		assertEquals(edited, xml(editor));

		// Given without an extension, this answer still leads to "/q/Copy.query", as the title
		// check shows.
		answer("/q/Copy", OK);
		assertTrue(onEventThread(frame::saveAs));
		assertEquals("/q/Copy.query", onEventThread(frame::getTitle));
		assertEquals(xml(editor), stored("/q/Copy.query"));
		// The original file is untouched by Save as, and its lock passes to the copy.
		assertEquals(opened, XMLHelper.marshalToString(XMLHelper.unmarshal(repository().loadResource("/q/Open.query"), MultiplequeryType.class)));
		assertNull(repository().getResourceLock("/q/Open.query"));
		assertNotNull(repository().getResourceLock("/q/Copy.query"));

		// Closing the frame releases the lock on the path it was saved under last.
		onEventThread(frame::doDefaultCloseAction);
		assertNull(repository().getResourceLock("/q/Copy.query"));
	}

	@Test
	void queryThatCannotBeReadLeavesNoLock() throws Exception {
		// Unfinished XML makes the read fail, and the failed open must leave no lock behind.
		store("/q/Broken.query", "<multiplequery><block");
		onEventThread(() -> new EditQueryAction("/q/Broken.query", false).actionPerformed(null));
		assertNull(repository().getResourceLock("/q/Broken.query"));
	}

	@Test
	void blocksTakeElementsInsideOrBesideAndTheTopBlockStays() throws Exception {
		store("/q/Blocks.query", QUERY);
		QueryEditorPanel editor = edit("/q/Blocks.query");
		// The top block is kept so that later checks can confirm the same object is still the top
		// block.
		BlockType top = editor.getMultipleQuery().findTopBlock();
		// a pasted block goes into the block it is pasted on
		onEventThread(() -> button(find(editor, BlockPanel.class).get(1).createPopUpMenu(), JMenuItem.class, I18N.get("general.copy")).doClick());
		// Pasting the table block's copy onto the top block puts it inside the top block, which
		// then holds two elements.
		onEventThread(() -> button(find(editor, BlockPanel.class).get(0).createPopUpMenu(), JMenuItem.class, I18N.get("general.paste")).doClick());
		assertEquals(2, top.getContent().size());
		// a comment dropped at a block's right edge stands behind it, in its middle inside it
		CommentType comment = new CommentType();
		comment.setValue("note");
		dropAt(editor, BlockPanel.class, 1, 0.99, 0.5, comment);
		assertTrue(top.getContent().get(1) instanceof CommentType);
		dropAt(editor, BlockPanel.class, 1, 0.5, 0.5, comment);
		assertTrue(((BlockType) top.getContent().get(0)).getContent().get(1) instanceof CommentType);
		// the delete key removes an inner block, not the top one
		pressDelete(editor, 0);
		assertSame(top, editor.getMultipleQuery().findTopBlock());
		// Top held three elements after the first comment drop; deleting the inner block at panel
		// index 1 leaves two.
		pressDelete(editor, 1);
		assertEquals(2, top.getContent().size());
	}

	@Test
	void modelDimensionDroppedOnASelectorBecomesAHierarchySelect() throws Exception {
		// Adds an empty selector in front of the query, so selector panel 0 exists.
		store("/q/Select.query", QUERY.replace("<query/>", "<selector/><query/>"));
		QueryEditorPanel editor = edit("/q/Select.query");
		Object dimension = explorerData("Model", "Year");
		// Dropping the dimension on the selector creates a select group whose first select is of
		// type "hierarchy-tree", with the dimension's name as its default value.
		dropAt(editor, SelectorPanel.class, 0, 0.5, 0.5, dimension);
		SelectgroupType group = onEventThread(() -> (SelectgroupType) find(editor, SelectorPanel.class).get(0).getSelector().getContent().get(0));
		assertEquals("hierarchy-tree", group.getSelects().get(0).getType());
		assertEquals("Year", group.getSelects().get(0).getDefaultValue());
	}

	@Test
	void previewShowsTheEditedAndTheStoredQuery() throws Exception {
		store("/q/Preview.query", QUERY);
		QueryEditorPanel editor = edit("/q/Preview.query");
		onEventThread(() -> {
			// The title is changed only in memory, so text in the preview tab can only come from
			// the unsaved query.
			editor.getMultipleQuery().setTitle("'Edited'");
			button(editor, AbstractButton.class, I18N.get("queryeditor.tab.preview")).doClick();
		});
		// Polled until the rendered preview shows the edited title.
		waitFor(() -> find(editor, JEditorPane.class).stream().anyMatch(p -> p.getText().contains("'Edited'")));

		// Show opens the stored query beside its editor
		onEventThread(() -> new ShowQueryAction("/q/Preview.query").actionPerformed(null));
		JInternalFrame preview = waitFor(() -> Workbench.getSelectedFrame() instanceof PreviewFrame ? Workbench.getSelectedFrame() : null);
		// This preview shows the stored title, not the one edited above.
		waitFor(() -> find(preview, JEditorPane.class).stream().anyMatch(p -> p.getText().contains("'Stored'")));
		// Show again brings that preview to the front
		onEventThread(() -> new ShowQueryAction("/q/Preview.query").actionPerformed(null));
		// Exactly one preview frame exists after the second Show.
		assertEquals(1L, onEventThread(() -> Arrays.stream(Workbench.getDesktopPanel().getAllFrames()).filter(f -> f instanceof PreviewFrame).count()));
	}
}
