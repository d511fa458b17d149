/*
 * Each test drives one repository explorer job, such as creating, copying, importing, dragging,
 * locking or encrypting, on the Swing event thread and then checks the repository, the tree or a
 * popup menu. Dialog answers and file choices are set with answer or choose before the action
 * runs, because the action reads them when it opens its dialog. One workbench and one repository
 * are opened for the whole class and kept between tests. Each test therefore works under its own
 * top-level folder, so that no test sees another's files.
 */
package de.dorlevex.wb.explorer.repository;

import static de.dorlevex.wb.WorkbenchTestHarness.OK;
import static de.dorlevex.wb.WorkbenchTestHarness.YES;
import static de.dorlevex.wb.WorkbenchTestHarness.answer;
import static de.dorlevex.wb.WorkbenchTestHarness.choose;
import static de.dorlevex.wb.WorkbenchTestHarness.find;
import static de.dorlevex.wb.WorkbenchTestHarness.onEventThread;
import static de.dorlevex.wb.WorkbenchTestHarness.repository;
import static de.dorlevex.wb.WorkbenchTestHarness.store;
import static de.dorlevex.wb.WorkbenchTestHarness.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.WorkbenchTestHarness;
import de.dorlevex.wb.explorer.repository.actions.CopyFileAction;
import de.dorlevex.wb.explorer.repository.actions.CopyFolderAction;
import de.dorlevex.wb.explorer.repository.actions.CreateFolderAction;
import de.dorlevex.wb.explorer.repository.actions.DecryptAction;
import de.dorlevex.wb.explorer.repository.actions.DeleteFileAction;
import de.dorlevex.wb.explorer.repository.actions.DeleteFolderAction;
import de.dorlevex.wb.explorer.repository.actions.EncryptAction;
import de.dorlevex.wb.explorer.repository.actions.ExportFileAction;
import de.dorlevex.wb.explorer.repository.actions.ExportFolderAction;
import de.dorlevex.wb.explorer.repository.actions.ImportFolderAction;
import de.dorlevex.wb.explorer.repository.actions.RenameFileAction;
import de.dorlevex.wb.explorer.repository.actions.RenameFolderAction;
import de.dorlevex.wb.explorer.repository.actions.UnlockAction;
import de.dorlevex.wb.explorer.repository.dnd.RepositoryFileTransferable;
import de.dorlevex.wb.explorer.repository.dnd.RepositoryTransferHandler;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The repository explorer's jobs on folders and files, checked in the
 * stand-in's repository.
 */
class RepositoryExplorerTest {

	/**
	 * Runs once before every test in the class, so all tests share the same workbench window and
	 * repository.
	 */
	@BeforeAll
	static void open() throws Exception {
		WorkbenchTestHarness.open();
	}

	/**
	 * An item counts only if its text equals the translated text for the key and it is enabled, so
	 * an item that is present but greyed out is reported as not offered.
	 */
	private static boolean menuOffers(javax.swing.JPopupMenu menu, String key) {
		return find(menu, JMenuItem.class).stream().anyMatch(i -> I18N.get(key).equals(i.getText()) && i.isEnabled());
	}

	@Test
	void createdFolderIsInTheRepositoryAndTheTree() throws Exception {
		// The answered text becomes the folder name; with the empty parent path given to the
		// action, the folder lands directly under the root as /created, which the next assertion
		// checks.
		answer("created", OK);
		onEventThread(() -> new CreateFolderAction("").actionPerformed(null));
		assertTrue(repository().resourceExists("/created"));
		// The repository is checked at once, but the tree may update later, so this polls every
		// repository tree in the main window. It matches only a direct child of each root whose
		// string form is exactly "created".
		waitFor(() -> {
			for (RepositoryTree tree : find(WorkbenchTestHarness.mainWindow(), RepositoryTree.class)) {
				Object root = tree.getModel().getRoot();
				for (int n = 0; n < tree.getModel().getChildCount(root); n++) {
					if (String.valueOf(tree.getModel().getChild(root, n)).equals("created")) {
						return true;
					}
				}
			}
			return false;
		});
	}

	@Test
	void folderIsCopiedRenamedAndDeleted() throws Exception {
		store("/f1/x.txt", "x");
		answer("f2", OK);
		onEventThread(() -> new CopyFolderAction("/f1").actionPerformed(null));
		// The answer "f2" names the copy, and the copy keeps the contents of /f1, so x.txt is
		// readable under /f2 with the same byte.
		assertArrayEquals("x".getBytes(), repository().loadResource("/f2/x.txt"));
		answer("f3", OK);
		onEventThread(() -> new RenameFolderAction("/f2").actionPerformed(null));
		assertFalse(repository().resourceExists("/f2"));
		assertTrue(repository().resourceExists("/f3/x.txt"));
		// Deleting needs only a confirmation, so no text is given and YES is the button.
		answer(null, YES);
		onEventThread(() -> new DeleteFolderAction("/f3").actionPerformed(null));
		assertFalse(repository().resourceExists("/f3"));
	}

	@Test
	void fileIsCopiedRenamedAndDeleted() throws Exception {
		store("/g/a.txt", "a");
		answer("b.txt", OK);
		onEventThread(() -> new CopyFileAction("/g/a.txt").actionPerformed(null));
		assertArrayEquals("a".getBytes(), repository().loadResource("/g/b.txt"));
		answer("c.txt", OK);
		onEventThread(() -> new RenameFileAction("/g/b.txt").actionPerformed(null));
		assertFalse(repository().resourceExists("/g/b.txt"));
		answer(null, YES);
		onEventThread(() -> new DeleteFileAction("/g/c.txt").actionPerformed(null));
		assertFalse(repository().resourceExists("/g/c.txt"));
	}

	@Test
	void renameRefusesAnExistingName() throws Exception {
		store("/h/a.txt", "a");
		store("/h/b.txt", "b");
		// Renaming a.txt to the existing b.txt must leave both files with their own bytes. If the
		// rename overwrote b.txt, the second assertion would fail.
		answer("b.txt", OK);
		onEventThread(() -> new RenameFileAction("/h/a.txt").actionPerformed(null));
		assertArrayEquals("a".getBytes(), repository().loadResource("/h/a.txt"));
		assertArrayEquals("b".getBytes(), repository().loadResource("/h/b.txt"));
	}

	@Test
	void importedFileExportsWithTheSameBytes() throws Exception {
		File local = Files.createTempDirectory("import").toFile();
		// The bytes include 0, 255, 10 and 13, so any text decoding or line-ending change on
		// import or export would make the final comparison fail.
		byte[] bytes = { 0, 1, 2, (byte) 255, 10, 13 };
		File file = new File(local, "data.bin");
		Files.write(file.toPath(), bytes);
		new File(local, "sub").mkdir();
		Files.write(new File(local, "sub/inner.txt").toPath(), "inner".getBytes());
		repository().createFolder("/imp");
		// A file and a folder are chosen together. The assertion shows the folder is imported with
		// its contents, as /imp/sub/inner.txt.
		choose(file, new File(local, "sub"));
		onEventThread(() -> new ImportFolderAction("/imp").actionPerformed(null));
		assertTrue(repository().resourceExists("/imp/sub/inner.txt"));

		File target = Files.createTempDirectory("export").toFile();
		choose(target);
		onEventThread(() -> new ExportFileAction("/imp/data.bin").actionPerformed(null));
		assertArrayEquals(bytes, Files.readAllBytes(new File(target, "data.bin").toPath()));
		choose(target);
		// Exporting a folder creates a folder of the same name, imp, inside the chosen target and
		// rebuilds its subfolders there.
		onEventThread(() -> new ExportFolderAction("/imp").actionPerformed(null));
		assertArrayEquals("inner".getBytes(), Files.readAllBytes(new File(target, "imp/sub/inner.txt").toPath()));
	}

	@Test
	void importAsksBeforeItReplacesAFile() throws Exception {
		File file = new File(Files.createTempDirectory("replace").toFile(), "r.txt");
		Files.write(file.toPath(), "new".getBytes());
		store("/rep/r.txt", "old");
		// Answering No keeps the old bytes and makes importFile return false. Yes to all then
		// replaces them and makes it return true.
		answer(null, I18N.get("button.no"));
		assertFalse(onEventThread(() -> Workbench.importFile("/rep", file, false)));
		assertArrayEquals("old".getBytes(), repository().loadResource("/rep/r.txt"));
		answer(null, I18N.get("button.yestoall"));
		assertTrue(onEventThread(() -> Workbench.importFile("/rep", file, false)));
		assertArrayEquals("new".getBytes(), repository().loadResource("/rep/r.txt"));
	}

	@Test
	void dragAndDropMovesAFileIntoAFolder() throws Exception {
		store("/drag/d.txt", "d");
		repository().createFolder("/drop");
		// A move asks for confirmation, unlike the copy in the next test; YES lets it go ahead.
		answer(null, YES);
		onEventThread(() -> {
			RepositoryTree tree = new RepositoryTree(true);
			// The selected path is where importData drops, here the /drop folder under the root.
			tree.setSelectionPath(new TreePath(new Object[] { tree.getModel().getRoot(), new FolderWrapper("/drop") }));
			RepositoryFileTransferable moved = new RepositoryFileTransferable(new FileWrapper("/drag/d.txt", null));
			assertTrue(RepositoryTransferHandler.instance.importData(tree, moved));
			// importData puts the file into /drop. exportDone is then called directly, as a drag
			// source would be at the end of a drop, so that the move is finished on the source
			// side and /drag/d.txt is gone.
			new TransferHandlerAccess().exportDone(tree, moved);
		});
		assertTrue(repository().resourceExists("/drop/d.txt"));
		assertFalse(repository().resourceExists("/drag/d.txt"));
	}

	@Test
	void folderIsNotDroppedIntoItsOwnSubfolder() throws Exception {
		repository().createFolder("/nest/inner");
		onEventThread(() -> {
			RepositoryTree tree = new RepositoryTree(true);
			// The drop target /nest/inner lies inside the dragged folder /nest, so the drop would
			// nest the folder within itself.
			tree.setSelectionPath(new TreePath(new Object[] { tree.getModel().getRoot(), new FolderWrapper("/nest/inner") }));
			// a copy, which asks nothing
			tree.dropActionChanged(new DropTargetDragEvent(tree.getDropTarget().getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY));
			// importData must refuse the drop, and the check below confirms that no
			// /nest/inner/nest was made.
			assertFalse(RepositoryTransferHandler.instance.importData(tree, new RepositoryFileTransferable(new FolderWrapper("/nest"))));
		});
		assertFalse(repository().resourceExists("/nest/inner/nest"));
	}

	@Test
	void lockIsShownAndUnlocked() throws Exception {
		store("/lock/l.txt", "l");
		// While the file is locked its popup menu offers Unlock. Once UnlockAction has run, the
		// lock is null and the item is no longer offered.
		repository().lockResource("/lock/l.txt");
		assertTrue(onEventThread(() -> menuOffers(new FilePopupMenu("/lock/l.txt"), "repository.menu.unlock")));
		onEventThread(() -> new UnlockAction("/lock/l.txt").actionPerformed(null));
		assertNull(repository().getResourceLock("/lock/l.txt"));
		assertFalse(onEventThread(() -> menuOffers(new FilePopupMenu("/lock/l.txt"), "repository.menu.unlock")));
	}

	@Test
	void configIsEncryptedAndDecryptedWithThePassword() throws Exception {
		store("/enc/m.config", "<configuration/>");
		answer("pw", OK);
		onEventThread(() -> new EncryptAction("/enc/m.config").actionPerformed(null));
		assertTrue(repository().isEncrypted("/enc/m.config"));
		// A wrong password leaves the file encrypted. The same action with the right password,
		// "pw", then decrypts it.
		answer("wrong", OK);
		onEventThread(() -> new DecryptAction("/enc/m.config").actionPerformed(null));
		assertTrue(repository().isEncrypted("/enc/m.config"));
		answer("pw", OK);
		onEventThread(() -> new DecryptAction("/enc/m.config").actionPerformed(null));
		assertFalse(repository().isEncrypted("/enc/m.config"));
	}

	@Test
	void menusFollowTheRoles() throws Exception {
		// With these roles, a config file offers Edit but not Encrypt, and a folder offers Create
		// query.
		store("/roles/m.config", "<configuration/>");
		// the test user is an administrator, neither manager nor listed as power user
		assertTrue(Workbench.isAdministrator() && !Workbench.isManager());
		onEventThread(() -> {
			FilePopupMenu config = new FilePopupMenu("/roles/m.config");
			assertTrue(menuOffers(config, "repository.menu.edit"));
			assertFalse(menuOffers(config, "repository.menu.encrypt"));
			assertTrue(menuOffers(new FolderPopupMenu("/roles"), "repository.menu.createquery"));
		});
	}
}
