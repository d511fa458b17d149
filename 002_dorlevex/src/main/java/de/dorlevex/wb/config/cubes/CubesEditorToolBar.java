/*
 * Toolbar for the cubes tab with four buttons: add an SQL fact map, add a fact through
 * NewFactAction, collapse all and expand all. The add handler records an undo point, creates the
 * fact map and gives it the name of the first database from the datasource panel when one exists.
 * It then appends the fact map to the configuration content and refreshes the tab, so the rebuilt
 * matrix shows a column for it.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.actions.NewFactAction;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Toolbar for cube panel.
 */
public class CubesEditorToolBar extends BasicToolBar
{
	private static final long serialVersionUID = 22L;

	/**
	 * Creates the cubes toolbar.
	 */
	public CubesEditorToolBar(final CubesEditorPanel panel)
	{
		super(HORIZONTAL);
		
		JButton newSqlFactMapButton = createButton("icon_sqlfactmap.gif", I18N.get("configeditor.cubes.toolbar.addsqlcube"));
		add(newSqlFactMapButton);
		newSqlFactMapButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// The undo point is taken before the configuration changes, so undo returns to the
				// state without the new fact map.
				panel.addUndoPoint();
				ConfigEditorPanel editor = panel.getEditor();
				SqlfactmapType sqlFactMap = new SqlfactmapType();
				DatabaseType database = editor.getDatasourcePanel().getFirstDatabase();
				// Without any database the fact map gets none, and a later automatic mapping then
				// fails on the database comparison.
				if (database != null)
				{
					sqlFactMap.setDatabase(database.getName());
				}
				ConfigurationType configuration = panel.getEditor().getConfiguration();
				configuration.getContent().add(sqlFactMap);
				// Refresh rebuilds the matrix and keeps the cubes that were open.
				panel.refresh();
			}
		});
		
		JButton newFactButton = createButton("icon_fact.gif", I18N.get("configeditor.cubes.toolbar.addfact"));
		add(newFactButton);
		newFactButton.addActionListener(new NewFactAction(panel));
		
		JButton collapseButton = createButton("icon_collapse.gif", I18N.get("configeditor.cubes.toolbar.collapse"));
		add(collapseButton);
		collapseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				panel.collapseAll();
			}
		});

		JButton expandButton = createButton("icon_expand.gif", I18N.get("configeditor.cubes.toolbar.expand"));
		add(expandButton);
		expandButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				panel.expandAll();
			}
		});
	}
}
