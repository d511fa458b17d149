/*
 * Builds the context menu for one repository folder, with each action bound to the folder path. It
 * offers creation of queries, configurations and subfolders, editing of the folder and its access,
 * and copy, rename, delete, export and import. Role flags read once from Workbench decide which
 * creation and edit items are enabled, and the rest carry no role check. An unlock item is added
 * only when the folder's lock entry reports a lock.
 */
package de.dorlevex.wb.explorer.repository;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.actions.CreateConfigurationAction;
import de.dorlevex.wb.actions.CreateQueryAction;
import de.dorlevex.wb.actions.EditFolderAction;
import de.dorlevex.wb.explorer.repository.actions.CopyFolderAction;
import de.dorlevex.wb.explorer.repository.actions.CreateFolderAction;
import de.dorlevex.wb.explorer.repository.actions.DeleteFolderAction;
import de.dorlevex.wb.explorer.repository.actions.ExportFolderAction;
import de.dorlevex.wb.explorer.repository.actions.ImportFolderAction;
import de.dorlevex.wb.explorer.repository.actions.RenameFolderAction;
import de.dorlevex.wb.explorer.repository.actions.UnlockAction;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class FolderPopupMenu extends JPopupMenu {
  private static final long serialVersionUID = 22L;

  public FolderPopupMenu(String folderName) {
    boolean poweruser = Workbench.isPowerUser();
    boolean administrator = Workbench.isAdministrator();
    boolean manager = Workbench.isManager();

    JMenuItem item = new JMenuItem(I18N.get("repository.menu.createquery"), IOlapGUI.loadIcon("icon_new_query.gif"));
    add(item);
    item.setEnabled(poweruser);
    item.addActionListener(new CreateQueryAction(folderName));
    item = new JMenuItem(I18N.get("repository.menu.createconfig"), IOlapGUI.loadIcon("icon_new_config.gif"));
    add(item);
    item.setEnabled(administrator);
    item.addActionListener(new CreateConfigurationAction(folderName));
    item = new JMenuItem(I18N.get("repository.menu.createfolder"), IOlapGUI.loadIcon("icon_new_folder.gif"));
    add(item);
    // Folder creation has no role check, unlike the query item (power user) and the configuration
    // item (administrator) above it.
    item.addActionListener(new CreateFolderAction(folderName));
    addSeparator();

    item = new JMenuItem(I18N.get("repository.menu.edit"), IOlapGUI.loadIcon("icon_edit.gif"));
    add(item);
    item.setEnabled(poweruser || manager);
    item.addActionListener(new EditFolderAction(folderName));
    item = new JMenuItem(I18N.get("repository.menu.editaccess"), IOlapGUI.loadIcon("icon_access.gif"));
    add(item);
    item.setEnabled(poweruser || manager);
    // Uses the same action class as the edit item above, differing by the extra integer argument,
    // and shares its power-user-or-manager gate.
    item.addActionListener(new EditFolderAction(folderName, 1));

    addSeparator();
    item = new JMenuItem(I18N.get("repository.menu.copy"), IOlapGUI.loadIcon("icon_copy.gif"));
    add(item);
    item.addActionListener(new CopyFolderAction(folderName));
    item = new JMenuItem(I18N.get("repository.menu.rename"), IOlapGUI.loadIcon("icon_rename.gif"));
    add(item);
    item.addActionListener(new RenameFolderAction(folderName));
    item = new JMenuItem(I18N.get("repository.menu.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
    add(item);
    item.addActionListener(new DeleteFolderAction(folderName));

    addSeparator();
    item = new JMenuItem(I18N.get("repository.menu.export"), IOlapGUI.loadIcon("icon_export.gif"));
    add(item);
    item.addActionListener(new ExportFolderAction(folderName));
    item = new JMenuItem(I18N.get("repository.menu.import"), IOlapGUI.loadIcon("icon_import.gif"));
    add(item);
    item.addActionListener(new ImportFolderAction(folderName));
    // If the lock lookup throws, the exception is ignored and the menu is shown without an unlock
    // item.
    try {
      // The lock is checked on the folder's .info entry, so "reports" becomes "reports/.info". The
      // unlock action is given that same path, not the bare folder name.
      String info = folderName + "/" + ".info";
      info = IOlapGUI.getInstance().getRepositoryService().getResourceLock(info);
      if (info != null) {
        addSeparator();
        item = new JMenuItem(I18N.get("repository.menu.unlock"), IOlapGUI.loadIcon("icon_access.gif"));
        add(item);
        item.addActionListener(new UnlockAction(folderName + "/" + ".info"));
      }
    } catch (Throwable ignoreIt) {
    }
  }
}
