/*
 * Builds the menu on a database's link collection node, with one entry that runs the link creation
 * wizard for that database. Only when the wizard reports that it finished are an undo point
 * recorded, the tree refreshed and the panel's ERM views redrawn. Exceptions are shown as a
 * localized error.
 */
package de.dorlevex.wb.config.datasource.sql;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.wb.config.wizards.link.CreateLinkWizard;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class LinksPopupMenu extends JPopupMenu
{
	public static final long serialVersionUID = 22L;

	public LinksPopupMenu(final DatasourcePanel panel, final ModelInformation validator, final DatasourceTree tree, final DatabaseType database)
	{
		final JMenuItem addLinkItem = new JMenuItem(I18N.get("configeditor.datasource.menu.addlink"),IOlapGUI.loadIcon("icon_link.gif"));
		add(addLinkItem);
		addLinkItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					CreateLinkWizard wizard = new CreateLinkWizard(IOlapGUI.getInstance().getContentFrame(),database,null,null);
					wizard.setVisible(true);
					// A wizard that did not finish changes nothing here, not even the undo
					// history.
					if (wizard.isFinished())
					{
						tree.addUndoPoint();
						tree.refresh();
						panel.refreshERMPanels();
					}
				}
				catch(Exception e)
				{
					IOlapGUI.getInstance().showError(I18N.get("configeditor.datasource.error.createlink"),e);
				}
			}
		});
	}
}
