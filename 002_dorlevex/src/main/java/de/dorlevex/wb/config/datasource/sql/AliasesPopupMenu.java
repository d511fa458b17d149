/*
 * Builds the menu on a database's alias collection node, with one entry that opens the alias
 * creation wizard for that database under the current model name. The tree and the explorer panel
 * are rebuilt only when the wizard reports that it finished. Any exception, including one from the
 * wizard, is shown as a localized error.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.wb.config.wizards.alias.CreateAliasWizard;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class AliasesPopupMenu extends JPopupMenu
{
	public static final long serialVersionUID = 22L;

	public AliasesPopupMenu(final ModelInformation validator, final DatasourceTree tree, final DatabaseType database)
	{
		final JMenuItem addAliasItem = new JMenuItem(I18N.get("configeditor.datasource.menu.addalias"),IOlapGUI.loadIcon("icon_alias.gif"));
		add(addAliasItem);
		
		addAliasItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					String modelName = validator.getModelName();
					CreateAliasWizard newAliasWizard = new CreateAliasWizard(IOlapGUI.getInstance().getContentFrame(),modelName,database,null);
					newAliasWizard.setVisible(true);
					// A wizard that did not finish leaves both the tree and the explorer panel as
					// they were.
					if (newAliasWizard.isFinished())
					{
						tree.refresh();
						IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
					}
				}
				catch(Exception e)
				{
					IOlapGUI.getInstance().showError(I18N.get("configeditor.datasource.error.addalias"),e);
				}
			}
		});
	}
}
