/*
 * Dialog for SQL of a database in the edited configuration: check fetches that database's XML from
 * the provider and has the query service test the SQL against it. No tree model or renderer is
 * supplied.
 */
package de.dorlevex.gui.property.editor.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.PropertyTranslator;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.soap.client.SOAPException;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * Editor of an SQL expression of a database of the edited configuration; the check lets the
 * server try it on the database.
 */
public class SQLEditor extends BasicEditorDialog {

	private static final long serialVersionUID = 22L;

	private final ModelInformationProvider _container;

	private final String _databaseName;

	public SQLEditor(final ModelInformationProvider container, final String propertyName, final String databaseName, final String sql) {
		super(IOlapGUI.getInstance().getContentFrame(), PropertyTranslator.translate(propertyName), sql);
		_container = container;
		_databaseName = databaseName;
	}

	@Override
	protected void check(final String sql) throws SOAPException {
		// Without a database name, or when the provider has no XML for it, check returns without
		// contacting the server and throws nothing.
		if (_databaseName != null) {
			final String databaseXML = _container.getDatabaseXML(_databaseName, false);
			if (databaseXML != null) {
				IOlapGUI.getInstance().getQueryService().checkSQLExpression(databaseXML, sql, true);
			}
		}
	}

	@Override
	protected TreeModel getTreeModel() {
		return null;
	}

	@Override
	protected TreeCellRenderer getTreeCellRenderer() {
		return null;
	}
}
