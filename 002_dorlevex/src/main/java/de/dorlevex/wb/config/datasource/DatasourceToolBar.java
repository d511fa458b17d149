/*
 * Vertical toolbar for the datasource panel with three buttons: add a database through a wizard,
 * collapse all tree rows, and delete through a DatabaseDeleteAction bound to the same panel.
 * Adding a database appends the wizard's result to the configuration content. It then refreshes
 * the datasource panel so the tree is rebuilt, and rebuilds the explorer.
 */
package de.dorlevex.wb.config.datasource;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.actions.DatabaseDeleteAction;
import de.dorlevex.wb.config.wizards.database.CreateDatabaseWizard;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class DatasourceToolBar extends BasicToolBar {
	public static final long serialVersionUID = 22L;

	public DatasourceToolBar(final DatasourcePanel panel) {
		super(JToolBar.VERTICAL);
		JButton addDatabaseButton = createButton("icon_database.gif",
				I18N.get("configeditor.datasource.toolbar.adddatabase"));
		add(addDatabaseButton);
		addDatabaseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					ConfigEditorPanel editor = panel.getConfigEditor();
					CreateDatabaseWizard wizard = new CreateDatabaseWizard(IOlapGUI.getInstance().getContentFrame(),
							editor.getModelInformation());
					// The result is read as soon as setVisible returns. A null result leaves the
					// configuration untouched.
					wizard.setVisible(true);
					DatabaseType database = wizard.getDatabase();
					if (database != null) {
						// The database must be appended before the refresh, because the refresh
						// builds a new DatasourceModel from the content. The new database
						// therefore appears as the last top-level node.
						editor.getConfiguration().getContent().add(database);
						editor.getDatasourcePanel().refresh();
						IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
					}
				} catch (Exception e) {
					IOlapGUI.getInstance().showError(I18N.get("configeditor.datasource.error.adddatabase"), e);
				}
			}
		});

		JButton collapseButton = createButton("icon_collapse.gif", I18N.get("configeditor.datasource.toolbar.collapse"));
		add(collapseButton);
		collapseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.collapseDatasources();
			}
		});

		JButton deleteButton = createButton("icon_delete.gif", I18N.get("configeditor.datasource.toolbar.delete"));
		add(deleteButton);
		deleteButton.addActionListener(new DatabaseDeleteAction(panel));
	}
}
