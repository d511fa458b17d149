/*
 * Builds the context menu for the repository node itself, offering creation, folder edit, access
 * edit, export and import items. Role flags are read once from Workbench. Every action receives an
 * empty folder name where FolderPopupMenu passes a folder path. Unlike that menu, there are no
 * copy, rename, delete or unlock items.
 */
package de.dorlevex.wb.explorer.repository;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.actions.CreateConfigurationAction;
import de.dorlevex.wb.actions.CreateQueryAction;
import de.dorlevex.wb.actions.EditFolderAction;
import de.dorlevex.wb.explorer.repository.actions.CreateFolderAction;
import de.dorlevex.wb.explorer.repository.actions.ExportFolderAction;
import de.dorlevex.wb.explorer.repository.actions.ImportFolderAction;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class RepositoryPopupMenu extends JPopupMenu {
  private static final long serialVersionUID = 22L;

  public RepositoryPopupMenu() {
    boolean poweruser = Workbench.isPowerUser();
    boolean administrator = Workbench.isAdministrator();
    boolean manager = Workbench.isManager();

    JMenuItem item = new JMenuItem(I18N.get("repository.menu.createfolder"), IOlapGUI.loadIcon("icon_new_folder.gif"));
    add(item);
    // Creating a folder has no role check. Only query creation, gated on the power-user flag, and
    // configuration creation, gated on the administrator flag, are restricted.
    item.addActionListener(new CreateFolderAction(""));
    item = new JMenuItem(I18N.get("repository.menu.createquery"), IOlapGUI.loadIcon("icon_new_query.gif"));
    add(item);
    item.addActionListener(new CreateQueryAction(""));
    item.setEnabled(poweruser);
    item = new JMenuItem(I18N.get("repository.menu.createconfig"), IOlapGUI.loadIcon("icon_new_config.gif"));
    add(item);
    item.setEnabled(administrator);
    item.addActionListener(new CreateConfigurationAction(""));
    addSeparator();

    item = new JMenuItem(I18N.get("repository.menu.edit"), IOlapGUI.loadIcon("icon_edit.gif"));
    add(item);
    item.addActionListener(new EditFolderAction(""));
    // Both edit items accept either the power-user or the manager flag. Export and import below
    // stay enabled for everyone.
    item.setEnabled(poweruser || manager);
    item = new JMenuItem(I18N.get("repository.menu.editaccess"), IOlapGUI.loadIcon("icon_access.gif"));
    add(item);
    item.addActionListener(new EditFolderAction("", 1));
    item.setEnabled(poweruser || manager);

    addSeparator();
    item = new JMenuItem(I18N.get("repository.menu.export"), IOlapGUI.loadIcon("icon_export.gif"));
    add(item);
    item.addActionListener(new ExportFolderAction(""));
    item = new JMenuItem(I18N.get("repository.menu.import"), IOlapGUI.loadIcon("icon_import.gif"));
    add(item);
    item.addActionListener(new ImportFolderAction(""));
  }
}
