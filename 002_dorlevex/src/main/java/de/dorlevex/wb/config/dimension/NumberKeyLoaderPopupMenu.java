package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.actions.DimensionDeleteAction;
import de.dorlevex.wb.config.actions.DimensionMoveAction;
import de.dorlevex.xml.data.config.NumberkeyloaderType;

import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A keyloader popup menu.
 */
public class NumberKeyLoaderPopupMenu extends JPopupMenu {

  /**
   * Serial version UID.
   */
  public static final long serialVersionUID = 22L;

  /**
   * The list of parent items of this key loader.
   */
  private List<Object> _list = null;

  /**
   * Constructor. Creates the menu.
   * @param editor The root panel for the dimensions
   * @param tree The tree.
   * @param parent The parent key.
   * @param loader The key loader.
   */
  public NumberKeyLoaderPopupMenu(final DimensionPanel editor, final DimensionTree tree, Object parent, final NumberkeyloaderType loader) {
    _list = tree.getParentList(loader);

    if (_list.get(0) != loader) {
      JMenuItem moveItem = new JMenuItem(I18N.get("configeditor.dimension.menu.moveup"), IOlapGUI.loadIcon("icon_up.gif"));
      this.add(moveItem);
      moveItem.addActionListener(new DimensionMoveAction(editor, false));
    }

    if (_list.get(_list.size() - 1) != loader) {
      JMenuItem moveItem = new JMenuItem(I18N.get("configeditor.dimension.menu.movedown"), IOlapGUI.loadIcon("icon_down.gif"));
      this.add(moveItem);
      moveItem.addActionListener(new DimensionMoveAction(editor, true));
    }

    if (_list.size() > 1) {
      this.addSeparator();
    }

    JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.dimension.menu.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
    this.add(deleteItem);

    deleteItem.addActionListener(new DimensionDeleteAction(editor));
  }
}
