/*
 * Builds the right-click menu for one repository file, choosing items from the file name's suffix
 * and enabling them from role flags read once from Workbench. Each item gets its own action object
 * bound to the file name. Suffix-specific items come first. Then come info, a model item for
 * queries and pivots, copy, rename, delete and export, and an unlock item only when the repository
 * reports a lock.
 */
package de.dorlevex.wb.explorer.repository;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.actions.CreateQueryLinkAction;
import de.dorlevex.wb.actions.EditConfigurationAction;
import de.dorlevex.wb.actions.EditLinkAction;
import de.dorlevex.wb.actions.EditQueryAction;
import de.dorlevex.wb.explorer.repository.actions.CopyFileAction;
import de.dorlevex.wb.explorer.repository.actions.DecryptAction;
import de.dorlevex.wb.explorer.repository.actions.DeleteFileAction;
import de.dorlevex.wb.explorer.repository.actions.DisplayImageAction;
import de.dorlevex.wb.explorer.repository.actions.EditTextAction;
import de.dorlevex.wb.explorer.repository.actions.EditXMLAction;
import de.dorlevex.wb.explorer.repository.actions.EncryptAction;
import de.dorlevex.wb.explorer.repository.actions.ExportFileAction;
import de.dorlevex.wb.explorer.repository.actions.RenameFileAction;
import de.dorlevex.wb.explorer.repository.actions.SetModelAction;
import de.dorlevex.wb.explorer.repository.actions.ShowFileinfoAction;
import de.dorlevex.wb.explorer.repository.actions.ShowQueryAction;
import de.dorlevex.wb.explorer.repository.actions.UnlockAction;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class FilePopupMenu extends JPopupMenu {
  private static final long serialVersionUID = 22L;

  private String _fileName;

  /**
   * Any Throwable raised while building is printed and swallowed, so a failure leaves a menu
   * holding only the items added before it.
   */
  public FilePopupMenu(String fileName) {
    try {
      _fileName = fileName;
      boolean powerUser = Workbench.isPowerUser();
      boolean administrator = Workbench.isAdministrator();
      boolean manager = Workbench.isManager();
      // Suffix tests are case-sensitive and the branches are exclusive, so a name such as
      // report.QUERY gets only the shared items below.
      if (_fileName.endsWith(".query") || _fileName.endsWith(".pivot")) {
        JMenuItem item = new JMenuItem(I18N.get("repository.menu.edit"), IOlapGUI.loadIcon("icon_edit.gif"));
        add(item);
        item.setEnabled(powerUser);
        item.addActionListener(new EditQueryAction(_fileName, false));
        item = new JMenuItem(I18N.get("repository.menu.openreadonly"), IOlapGUI.loadIcon("icon_view.png"));
        add(item);
        item.setEnabled(powerUser);
        // Uses the same action class as the edit item, differing only in the boolean argument, and
        // pairs it with the read-only label.
        item.addActionListener(new EditQueryAction(_fileName, true));

        item = new JMenuItem(I18N.get("repository.menu.show"), IOlapGUI.loadIcon("icon_start.gif"));
        add(item);
        item.setEnabled(powerUser);
        item.addActionListener(new ShowQueryAction(_fileName));

        item = new JMenuItem(I18N.get("repository.menu.xml"), IOlapGUI.loadIcon("icon_xml.gif"));
        add(item);
        item.addActionListener(new EditXMLAction(_fileName));
        item.setEnabled(powerUser);
        // Only .query files get the link-creation item, not .pivot files.
        if (_fileName.endsWith(".query")) {
          item = new JMenuItem(I18N.get("repository.menu.link"), IOlapGUI.loadIcon("icon_querylink.gif"));
          add(item);
          item.setEnabled(powerUser);
          item.addActionListener(new CreateQueryLinkAction(_fileName));
        }
      } else if (_fileName.endsWith(".link")) {
        JMenuItem item = new JMenuItem(I18N.get("repository.menu.edit"), IOlapGUI.loadIcon("icon_edit.gif"));
        add(item);
        item.setEnabled(powerUser);
        item.addActionListener(new EditLinkAction(_fileName));
      } else if (_fileName.endsWith(".config")) {
        // These defaults mean a failed encryption check treats the file as encrypted in an unknown
        // state. The edit, read-only, XML and encrypt items then come out disabled, and decrypt is
        // disabled too because it also requires known.
        boolean encrypt = true;
        boolean known = false;
        try {
          encrypt = IOlapGUI.getInstance().getRepositoryService().isEncrypted(_fileName);
          known = true;
        } catch (Throwable ex) {
          ex.printStackTrace();
        }
        JMenuItem item = new JMenuItem(I18N.get("repository.menu.edit"), IOlapGUI.loadIcon("icon_edit.gif"));
        add(item);
        // Example: an administrator on an unencrypted file gets these three items enabled, and on
        // an encrypted file sees them greyed out.
        item.setEnabled(administrator && !encrypt);
        item.addActionListener(new EditConfigurationAction(_fileName, false));
        item = new JMenuItem(I18N.get("repository.menu.openreadonly"), IOlapGUI.loadIcon("icon_view.png"));
        add(item);
        item.setEnabled(administrator && !encrypt);
        item.addActionListener(new EditConfigurationAction(_fileName, true));

        item = new JMenuItem(I18N.get("repository.menu.xml"), IOlapGUI.loadIcon("icon_xml.gif"));
        add(item);
        item.setEnabled(administrator && !encrypt);
        item.addActionListener(new EditXMLAction(_fileName));

        item = new JMenuItem(I18N.get("repository.menu.encrypt"), IOlapGUI.loadIcon("icon_access.gif"));
        add(item);
        // For a known state, encrypt and decrypt are exclusive: a manager gets encrypt for a plain
        // file and decrypt only for an encrypted file whose state was read successfully.
        item.setEnabled(manager && !encrypt);
        item.addActionListener(new EncryptAction(_fileName));
        item = new JMenuItem(I18N.get("repository.menu.decrypt"), IOlapGUI.loadIcon("icon_access.gif"));
        add(item);
        item.setEnabled(manager && encrypt && known);
        item.addActionListener(new DecryptAction(_fileName));
      } else if (_fileName.endsWith(".gif") || _fileName.endsWith(".jpg")) {
        // The image item has no role check, so it stays enabled for every user.
        JMenuItem item = new JMenuItem(I18N.get("repository.menu.showimage"), IOlapGUI.loadIcon("icon_image.gif"));
        add(item);
        item.addActionListener(new DisplayImageAction(_fileName));
      } else if (_fileName.endsWith(".stx")) {
        // These files open through the XML editor action but need the administrator flag, not the
        // power-user flag used for query XML.
        JMenuItem item = new JMenuItem(I18N.get("repository.menu.edit"), IOlapGUI.loadIcon("icon_xml.gif"));
        add(item);
        item.setEnabled(administrator);
        item.addActionListener(new EditXMLAction(_fileName));
      } else if (_fileName.endsWith(".css")) {
        JMenuItem item = new JMenuItem(I18N.get("repository.menu.edit"), IOlapGUI.loadIcon("icon_xml.gif"));
        add(item);
        item.addActionListener(new EditTextAction(_fileName));
        item.setEnabled(powerUser);
      }
      // Items from here on are added for every file whatever its suffix, and info, copy, rename
      // and export carry no role check.
      JMenuItem item = new JMenuItem(I18N.get("repository.menu.info"), IOlapGUI.loadIcon("icon_info.gif"));
      add(item);
      item.addActionListener(new ShowFileinfoAction(_fileName));
      if (fileName.endsWith(".query") || _fileName.endsWith(".pivot")) {
        addSeparator();
        item = new JMenuItem(I18N.get("repository.menu.setmodel"));
        add(item);
        item.setEnabled(powerUser);
        item.addActionListener(new SetModelAction(_fileName));
      }
      addSeparator();
      item = new JMenuItem(I18N.get("repository.menu.copy"), IOlapGUI.loadIcon("icon_copy.gif"));
      add(item);
      item.addActionListener(new CopyFileAction(_fileName));
      item = new JMenuItem(I18N.get("repository.menu.rename"), IOlapGUI.loadIcon("icon_rename.gif"));
      add(item);
      item.addActionListener(new RenameFileAction(_fileName));
      // Delete is built from the action itself, so its label, icon and enabled state come from
      // DeleteFileAction rather than being set here.
      add(new JMenuItem(new DeleteFileAction(_fileName)));

      addSeparator();
      item = new JMenuItem(I18N.get("repository.menu.export"), IOlapGUI.loadIcon("icon_export.gif"));
      add(item);
      item.addActionListener(new ExportFileAction(_fileName));
      try {
        // A non-null lock description appends an unlock item. If the lookup throws, the error is
        // ignored and only that item is left out.
        String info = IOlapGUI.getInstance().getRepositoryService().getResourceLock(_fileName);
        if (info != null) {
          addSeparator();
          item = new JMenuItem(I18N.get("repository.menu.unlock"), IOlapGUI.loadIcon("icon_access.gif"));
          add(item);
          item.addActionListener(new UnlockAction(_fileName));
        }
      } catch (Throwable ignoreIt) {
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
