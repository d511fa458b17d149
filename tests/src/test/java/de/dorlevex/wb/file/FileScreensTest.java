/*
 * Tests run the repository explorer's file and folder actions on the Swing event thread, then
 * check the internal frame that opened and what the repository holds afterwards. Content goes in
 * through the harness's store and repository calls, and each action runs with a null event. The
 * open and save helpers fire an action or Save, and the assertions read stored bytes back or look
 * at components found inside the frame. The harness is opened once for the whole class, and a
 * close-all runs after each test. Dialog answers are set up with answer or onNextDialog before the
 * action that raises the dialog.
 */
package de.dorlevex.wb.file;

import static de.dorlevex.wb.WorkbenchTestHarness.OK;
import static de.dorlevex.wb.WorkbenchTestHarness.answer;
import static de.dorlevex.wb.WorkbenchTestHarness.find;
import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.repository;
import static de.dorlevex.wb.WorkbenchTestHarness.store;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.WorkbenchTestHarness;
import de.dorlevex.wb.actions.CloseAllAction;
import de.dorlevex.wb.actions.CreateQueryLinkAction;
import de.dorlevex.wb.actions.EditFolderAction;
import de.dorlevex.wb.actions.EditLinkAction;
import de.dorlevex.wb.actions.SaveAction;
import de.dorlevex.wb.explorer.repository.actions.DisplayImageAction;
import de.dorlevex.wb.explorer.repository.actions.EditTextAction;
import de.dorlevex.wb.explorer.repository.actions.EditXMLAction;
import de.dorlevex.wb.explorer.repository.actions.SetModelAction;
import de.dorlevex.wb.explorer.repository.actions.ShowFileinfoAction;
import de.dorlevex.wb.folder.FolderEditorFrame;
import de.dorlevex.wb.link.LinkEditorFrame;
import de.dorlevex.wb.xmledit.XMLEditorFrame;
import de.dorlevex.xml.data.access.AccessinfoType;
import de.dorlevex.xml.data.access.GrantType;
import de.dorlevex.xml.data.link.LinkType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * The screens that the repository explorer opens for a file or folder.
 */
class FileScreensTest {

	/**
	 * Runs once, so every test in the class works on the same workbench and repository and must
	 * use its own paths.
	 */
	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
	}

	/**
	 * Runs the close-all action after each test, so the next test does not start with an earlier
	 * test's frames on the desktop.
	 */
	@AfterEach
	void closeAll() throws Exception {
		onEventThread(() -> new CloseAllAction().actionPerformed(null));
	}

	/**
	 * Builds a query with the given name and model and a fixed author, then returns its marshalled
	 * XML text. fileInfoShowsTheQuerysAuthor looks for that author in a label.
	 */
	private static String query(String name, String model) throws Exception {
		MultiplequeryType query = new MultiplequeryType();
		query.setName(name);
		query.setAuthor("anna");
		query.setModel(model);
		return XMLHelper.marshalToString(query);
	}

	/**
	 * Runs the action and reads the selected frame in one event-thread task, so the frame returned
	 * is the one the action left selected.
	 */
	private static BasicInternalFrame open(Runnable action) throws Exception {
		return onEventThread(() -> {
			action.run();
			return Workbench.getSelectedFrame();
		});
	}

	/**
	 * The flag picks Save as when true and plain Save when false, as textFileIsSavedAndSavedAs
	 * shows.
	 */
	private static void save(boolean as) throws Exception {
		onEventThread(() -> new SaveAction(as).actionPerformed(null));
	}

	@Test
	void imageIsShown() throws Exception {
		// Encodes a 30 by 20 pixel image as GIF in memory, so the repository holds real image
		// bytes that the frame must decode.
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "gif", gif);
		repository().createFolder("/images");
		repository().storeResource("/images/p.gif", gif.toByteArray());
		BasicInternalFrame frame = open(() -> new DisplayImageAction("/images/p.gif").actionPerformed(null));
		assertTrue(frame instanceof DisplayImageFrame);
		// The first label carries the decoded icon, and its width of 30 matches the image written
		// above.
		assertEquals(30, onEventThread(() -> ((ImageIcon) find(frame, JLabel.class).get(0).getIcon()).getIconWidth()));
	}

	@Test
	void fileInfoShowsTheQuerysAuthor() throws Exception {
		store("/info/q.query", query("Sales", "/m"));
		BasicInternalFrame frame = open(() -> new ShowFileinfoAction("/info/q.query").actionPerformed(null));
		// The expected title comes from the same I18N key with the path as its argument, so the
		// check does not depend on the translation.
		assertEquals(I18N.get("fileinfo.title", "/info/q.query"), onEventThread(frame::getTitle));
		// Passes if any label in the frame shows the author set by query.
		assertTrue(onEventThread(() -> find(frame, JLabel.class).stream().anyMatch(l -> "anna".equals(l.getText()))));
	}

	@Test
	void xmlIsSavedOnlyWhenWellFormed() throws Exception {
		store("/xml/q.query", query("Sales", "/m"));
		BasicInternalFrame frame = open(() -> new EditXMLAction("/xml/q.query").actionPerformed(null));
		assertTrue(frame instanceof XMLEditorFrame);
		JTextComponent editor = onEventThread(() -> find(frame, JTextComponent.class).get(0));
		// Changes the name attribute in the raw XML text, so a plain Save must write "Revenue"
		// back.
		onEventThread(() -> editor.setText(editor.getText().replace("Sales", "Revenue")));
		save(false);
		assertEquals("Revenue", XMLHelper.unmarshal(repository().loadResource("/xml/q.query"), MultiplequeryType.class).getName());
		// An unclosed start tag is not well-formed XML, so this Save must leave the stored file as
		// it was and the name stays "Revenue".
		onEventThread(() -> editor.setText("<multiplequery name=\"broken\""));
		save(false);
		assertEquals("Revenue", XMLHelper.unmarshal(repository().loadResource("/xml/q.query"), MultiplequeryType.class).getName());
	}

	@Test
	void folderTitleAndAccessRulesAreKept() throws Exception {
		repository().createFolder("/shared");
		BasicInternalFrame frame = open(() -> new EditFolderAction("/shared").actionPerformed(null));
		assertTrue(frame instanceof FolderEditorFrame);
		onEventThread(() -> {
			find(frame, JTextField.class).get(0).setText("Shared reports");
			// Finds the add-grant button by its translated tooltip; one click adds exactly one
			// grant, which the count of 1 below depends on.
			find(frame, JButton.class).stream().filter(b -> I18N.get("foldereditor.toolbar.addgrant").equals(b.getToolTipText())).findFirst().get().doClick();
		});
		save(false);
		// The folder's title and access rules are stored together in its ".info" resource, which
		// is read both with XPath and with readAccess.
		byte[] info = repository().loadResource("/shared/.info");
		assertEquals("Shared reports", XPathFactory.newInstance().newXPath().evaluate("/info/title", new InputSource(new ByteArrayInputStream(info))));
		AccessinfoType access = FolderEditorFrame.readAccess(info);
		assertEquals(1, access.getContent().size());
		assertTrue(access.getContent().get(0) instanceof GrantType);
	}

	@Test
	void linkIsCreatedForAQueryAndEdited() throws Exception {
		store("/links/q.query", query("Sales", "/m"));
		// the explorer hands on the paths as the server lists them: without a leading "/"
		onEventThread(() -> new CreateQueryLinkAction("links/q.query").actionPerformed(null));
		// The link is written next to the query with the ".link" extension, and its query path
		// starts with "/" even though the action was given a path without one.
		assertEquals("/links/q.query", XMLHelper.unmarshal(repository().loadResource("/links/q.link"), LinkType.class).getQuery());
		BasicInternalFrame frame = open(() -> new EditLinkAction("/links/q.link").actionPerformed(null));
		assertTrue(frame instanceof LinkEditorFrame);
		onEventThread(() -> {
			// In this frame the second text field, index 1, holds the link's name.
			find(frame, JTextField.class).get(1).setText("Sales link");
			find(frame, JButton.class).stream().filter(b -> I18N.get("linkeditor.toolbar.add").equals(b.getToolTipText())).findFirst().get().doClick();
			JTable parameters = find(frame, JTable.class).get(0);
			// The add button creates parameter row 0; column 0 takes the name and column 1 takes
			// the comma-separated values.
			parameters.setValueAt("year", 0, 0);
			parameters.setValueAt("2012,2013", 0, 1);
		});
		save(false);
		LinkType link = XMLHelper.unmarshal(repository().loadResource("/links/q.link"), LinkType.class);
		assertEquals("Sales link", link.getName());
		assertEquals("year", link.getParameters().get(0).getName());
		// The cell "2012,2013" is split at the comma, so values index 1 holds the text after it.
		assertEquals("2013", link.getParameters().get(0).getValues().get(1).getValue());
	}

	@Test
	void textFileIsSavedAndSavedAs() throws Exception {
		store("/css/a.css", "body {}");
		BasicInternalFrame frame = open(() -> new EditTextAction("/css/a.css").actionPerformed(null));
		JTextComponent editor = onEventThread(() -> find(frame, JTextComponent.class).get(0));
		onEventThread(() -> editor.setText("body { color: red; }"));
		save(false);
		assertEquals("body { color: red; }", new String(repository().loadResource("/css/a.css")));
		// a Save as given no name saves nothing and locks nothing
		answer("", OK);
		save(true);
		assertNull(repository().getResourceLock("/css/a.css"));
		// A named Save as writes the current text under the new path and retitles the frame to
		// that path.
		answer("/css/b.css", OK);
		save(true);
		assertEquals("body { color: red; }", new String(repository().loadResource("/css/b.css")));
		assertEquals("/css/b.css", onEventThread(frame::getTitle));
		// Closing the frame releases the lock on the path it was saved under last.
		onEventThread(frame::doDefaultCloseAction);
		assertNull(repository().getResourceLock("/css/b.css"));
	}

	@Test
	void closingTheSaveQuestionKeepsTheChangedTextOpen() throws Exception {
		store("/css/c.css", "body {}");
		BasicInternalFrame frame = open(() -> new EditTextAction("/css/c.css").actionPerformed(null));
		JTextComponent editor = onEventThread(() -> find(frame, JTextComponent.class).get(0));
		onEventThread(() -> editor.setText("body { color: blue; }"));
		// The handler must be registered before the close, because the save question only appears
		// while setClosed runs; closing that dialog's window cancels the close.
		WorkbenchTestHarness.onNextDialog(dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		onEventThread(() -> {
			try {
				// A close that is called off surfaces here as a runtime exception, which is
				// swallowed so the checks below can run.
				frame.setClosed(true);
			} catch (RuntimeException e) {
				// the close was cancelled
			}
		});
		// The frame stays visible and still holds the unsaved text.
		assertTrue(onEventThread(frame::isVisible));
		assertEquals("body { color: blue; }", onEventThread(() -> {
			return editor.getText();
		}));
		// Puts the text back to the stored content before the close-all that runs after this test.
		onEventThread(() -> editor.setText("body {}"));
	}

	@Test
	void modelOfAQueryIsChanged() throws Exception {
		// A ".config" file in the folder makes "/setmodel/other", named without its extension, a
		// model the set-model dialog lists.
		store("/setmodel/other.config", "<configuration/>");
		store("/setmodel/q.query", query("Sales", "/m"));
		// Registered before the action, so the dialog is answered by selecting the other model and
		// pressing OK.
		WorkbenchTestHarness.onNextDialog(dialog -> {
			find(dialog, JList.class).get(0).setSelectedValue("/setmodel/other", false);
			find(dialog, JButton.class).stream().filter(b -> I18N.get("button.ok").equals(b.getText())).findFirst().get().doClick();
		});
		onEventThread(() -> new SetModelAction("/setmodel/q.query").actionPerformed(null));
		// The new model is polled with waitFor rather than asserted once; a read that throws only
		// counts as not yet changed.
		waitFor(() -> {
			try {
				return "/setmodel/other".equals(XMLHelper.unmarshal(repository().loadResource("/setmodel/q.query"), MultiplequeryType.class).getModel());
			} catch (Exception e) {
				return false;
			}
		});
	}
}
