/*
 * Builds the right-click menu for a key node in the dimension tree. It offers move up or down
 * depending on the key's place among its sibling keys, an item that adds a child key after
 * checking its id, items that add one of four loader kinds to the key's content, rename, and
 * delete for keys that have a parent. Every adding handler first records an undo point on the
 * tree, then changes the key's content list, then calls refresh so the tree shows the changed
 * model.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.actions.DimensionDeleteAction;
import de.dorlevex.wb.config.actions.DimensionMoveAction;
import de.dorlevex.wb.config.actions.DimensionRenameAction;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * The key panel popup menu.
 */
public class KeyPopupMenu extends JPopupMenu {

  /**
   * Serial version UID.
   */
  public static final long serialVersionUID = 22L;

  /**
   * Constructor. Prepares the menu.
   * @param editor The dimension panel, the root of all.
   * @param tree The tree.
   * @param parent The parent key in the tree.
   * @param key The key we are right-clicking on.
   * @param isFactDimension Does this menu belong to a fact dimension?
   */
  public KeyPopupMenu(final DimensionPanel editor, final DimensionTree tree, final KeyType parent, final KeyType key, final boolean isFactDimension) {
    if (parent != null) {
      // The parent's content can mix keys with other elements such as loaders, so only KeyType
      // entries count as siblings for the position checks.
      List<KeyType> allKeys = XMLHelper.filterContent(parent.getContent(), KeyType.class);
      // With a single sibling key no move item applies, and the separator is skipped too. Example:
      // for siblings A, B and C, right-clicking B gives both move items, A gives only move down,
      // and C gives only move up.
      if (allKeys.size() > 1) {
        // This compares object identity: it asks whether this exact key object is the first
        // sibling, not whether an equal one is.
        if (allKeys.get(0) != key) {
          JMenuItem moveItem = new JMenuItem(I18N.get("configeditor.dimension.menu.moveup"), IOlapGUI.loadIcon("icon_up.gif"));
          add(moveItem);
          // The flag passed to the move action is false for the move-up item and true for the
          // move-down item.
          moveItem.addActionListener(new DimensionMoveAction(editor, false));
        }
        if (allKeys.get(allKeys.size() - 1) != key) {
          JMenuItem moveItem = new JMenuItem(I18N.get("configeditor.dimension.menu.movedown"), IOlapGUI.loadIcon("icon_down.gif"));
          add(moveItem);
          moveItem.addActionListener(new DimensionMoveAction(editor, true));
        }
        this.addSeparator();
      }
    }

    JMenuItem newItem = new JMenuItem(I18N.get("configeditor.dimension.menu.addkey"), IOlapGUI.loadIcon("icon_key.gif"));
    this.add(newItem);

    newItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        try {
          // The undo point is recorded before the dialog opens, ahead of any change to the
          // content.
          tree.addUndoPoint();
          String id = JOptionPane.showInputDialog(I18N.get("configeditor.dimension.field.id"), "");
          // A null id means the dialog was cancelled, so nothing is added.
          if (id == null) {
            return;
          } else {
            if (keyExists(key, id)) {
              // An id already used by one of this key's direct child keys is reported through the
              // catch block below as a create-key error, and the key is left unchanged.
              throw new Exception(I18N.get("configeditor.dimension.error.keyexists", id));
            }
          }
          KeyType newKey = new KeyType();
          newKey.setId(id);
          // The new key is appended to this key's content, so it becomes its last child.
          key.getContent().add(newKey);
          tree.refresh();
        } catch (Exception ex) {
          IOlapGUI.getInstance().showError(I18N.get("configeditor.dimension.error.createkey"), ex);
        }
      }
    });

    this.addSeparator();

    JMenuItem newLoaderItem = new JMenuItem(I18N.get("configeditor.dimension.menu.addsqlkeyloader"), IOlapGUI.loadIcon("icon_sqlkeyloader.gif"));
    add(newLoaderItem);

    // Each loader item below follows the same three steps: record an undo point, append a new
    // default loader to the key's content, and refresh the tree.
    newLoaderItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        tree.addUndoPoint();
        SqlkeyloaderType newLoader = new SqlkeyloaderType();
        key.getContent().add(newLoader);
        tree.refresh();
      }
    });

    JMenuItem newTimeLoaderItem = new JMenuItem(I18N.get("configeditor.dimension.menu.addtimekeyloader"), IOlapGUI.loadIcon("icon_timekeyloader.gif"));
    add(newTimeLoaderItem);

    newTimeLoaderItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        tree.addUndoPoint();
        TimekeyloaderType newLoader = new TimekeyloaderType();
        key.getContent().add(newLoader);
        tree.refresh();
      }
    });

    JMenuItem newExpressionLoaderItem = new JMenuItem(I18N.get("configeditor.dimension.menu.addexpressionkeyloader"), IOlapGUI.loadIcon("icon_formula.gif"));
    add(newExpressionLoaderItem);

    newExpressionLoaderItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        tree.addUndoPoint();
        ExpressionkeyloaderType newLoader = new ExpressionkeyloaderType();
        key.getContent().add(newLoader);
        tree.refresh();
      }
    });

    JMenuItem newNumberLoaderItem = new JMenuItem(I18N.get("configeditor.dimension.menu.addnumberkeyloader"), IOlapGUI.loadIcon("icon_numberkeyloader.gif"));
    add(newNumberLoaderItem);

    newNumberLoaderItem.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        tree.addUndoPoint();
        NumberkeyloaderType newLoader = new NumberkeyloaderType();
        key.getContent().add(newLoader);
        tree.refresh();
      }
    });

    JMenuItem renameItem = new JMenuItem(I18N.get("configeditor.dimension.menu.rename"), IOlapGUI.loadIcon("icon_rename.gif"));
    this.add(renameItem);

    renameItem.addActionListener(new DimensionRenameAction(editor));

    // A key with no parent gets no delete item and no second separator.
    if (parent != null) {

      this.addSeparator();

      JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.dimension.menu.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
      this.add(deleteItem);

      deleteItem.addActionListener(new DimensionDeleteAction(editor));
    }
  }

  /**
   * Compares ids case-sensitively with equals. It looks only at this key's direct child keys, not
   * at deeper descendants, and it ignores other content such as loaders.
   */
  private boolean keyExists(KeyType key, String id) {
    for (KeyType child : XMLHelper.filterContent(key.getContent(), KeyType.class)) {
      if (child.getId().equals(id)) {
        return true;
      }
    }
    return false;
  }

}
