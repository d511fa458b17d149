/*
 * Renames the element selected in the datasource tree through an input dialog. A database has its
 * new name checked for clashes, and every reference to the old name is rewritten by the
 * refactorer; a link simply takes the new name. Both paths add an undo point only after the dialog
 * is accepted, so cancelling leaves the undo history untouched. Any other selected element is
 * ignored.
 */
package de.dorlevex.wb.config.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RenameDatabaseVisitor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Renames the database or link selected in the datasource tree; the references
 * to a renamed database are renamed too.
 */
public class DatabaseRenameAction extends AbstractAction {

	public static final long serialVersionUID = 22L;

	private DatasourcePanel _panel;

	public DatabaseRenameAction(DatasourcePanel panel) {
		super(I18N.get("configeditor.datasource.menu.rename"), IOlapGUI.loadIcon("icon_rename.gif"));
		_panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			Object element = _panel.getTree().getData();
			if (element instanceof DatabaseType) {
				renameDatabase(_panel.getConfiguration(), (DatabaseType) element);
			} else if (element instanceof LinkType) {
				LinkType link = (LinkType) element;
				String newName = JOptionPane.showInputDialog(I18N.get("configeditor.datasource.field.linkname"), link.getName());
				// A null result means the dialog was cancelled.
				if (newName == null) {
					return;
				}
				_panel.addUndoPoint();
				link.setName(newName);
				_panel.refresh();
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("configeditor.datasource.error.rename"), e);
		}
	}

	private void renameDatabase(ConfigurationType configuration, DatabaseType database) throws Exception {
		String oldName = database.getName();
		String newName = JOptionPane.showInputDialog(I18N.get("configeditor.datasource.field.databasename"), oldName);
		// Cancel and an unchanged name both end here, so renaming a database to itself records no
		// undo point and no refactoring.
		if (newName == null || newName.equals(oldName)) {
			return;
		}
		// Checked before any change; the thrown message reaches the user through the error dialog
		// in actionPerformed.
		if (_panel.getDatabase(newName) != null) {
			throw new Exception(I18N.get("configeditor.datasource.error.databaseexists", newName));
		}
		_panel.addUndoPoint();
		database.setName(newName);
		// The element is renamed first, then the visitor rewrites references from oldName to
		// newName and returns how many it changed. For example, 3 references give a status message
		// containing 3.
		int references = ConfigRefactorer.refactor(configuration, new RenameDatabaseVisitor(oldName, newName));
		if (references > 0) {
			IOlapGUI.getInstance().showStatus(I18N.get("refactor.message.renamedatabase", Integer.toString(references)));
		}
		_panel.getConfigEditor().refresh();
		IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
	}
}
