/*
 * Asks for confirmation, records one undo point, then removes each selected datasource element and
 * counts the references the refactorer clears along the way. Databases are handled by name through
 * the refactorer alone. Other elements are searched for in every database's alias, table, link and
 * table-expression lists. Afterwards the config editor and the explorer are rebuilt, and the
 * reference count is shown in the status line.
 */
package de.dorlevex.wb.config.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAliasVisitor;
import de.dorlevex.xml.refactor.RemoveDatabaseVisitor;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Deletes the databases, tables, aliases, links and table expressions selected
 * in the datasource tree, together with the references to them.
 */
public class DatabaseDeleteAction extends AbstractAction {

	public static final long serialVersionUID = 22L;

	private DatasourcePanel _panel;

	public DatabaseDeleteAction(DatasourcePanel panel) {
		super(I18N.get("configeditor.datasource.menu.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
		_panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		try {
			List<Object> elements = _panel.getTree().getSelectedElements();
			// An empty selection, or any answer other than yes (including cancel or closing the
			// dialog), ends the action before anything changes.
			if (elements.isEmpty() || JOptionPane.showConfirmDialog(IOlapGUI.getInstance().getContentPanel(),
					I18N.get("configeditor.datasource.confirm.delete")) != JOptionPane.YES_OPTION) {
				return;
			}
			_panel.addUndoPoint();
			ConfigurationType configuration = _panel.getConfiguration();
			int references = 0;
			for (Object element : elements) {
				if (element instanceof DatabaseType) {
					String name = ((DatabaseType) element).getName();
					references += ConfigRefactorer.refactor(configuration, new RemoveDatabaseVisitor(name));
					continue;
				}
				for (DatabaseType database : XMLHelper.filterContent(configuration.getContent(), DatabaseType.class)) {
					// Only aliases trigger refactoring. remove returns true just for the database
					// that held the alias, which supplies the database name the visitor needs.
					if (database.getAliases().remove(element)) {
						String alias = ((AliasType) element).getName();
						references += ConfigRefactorer.refactor(configuration, new RemoveAliasVisitor(database.getName(), alias));
					}
					// These three removals run on every database and do nothing where the element
					// is absent.
					database.getTables().remove(element);
					database.getLinks().remove(element);
					database.getTableExpressions().remove(element);
				}
			}
			_panel.getConfigEditor().refresh();
			IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
			if (references > 0) {
				IOlapGUI.getInstance().showStatus(I18N.get("refactor.message.delete", Integer.toString(references)));
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("configeditor.datasource.error.delete"), e);
		}
	}
}
