/*
 * Chooses the icon for each explorer tree cell from the type of the node's object, leaving text
 * and colours to DefaultTreeCellRenderer. A DefaultMutableTreeNode is first unwrapped to its user
 * object, and tables and columns get a separate icon when they are virtual.
 */
package de.dorlevex.wb.config.explorer;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.dnd.expressions.DatabaseWrapper;
import de.dorlevex.gui.dnd.expressions.TableWrapper;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.explorer.time.TimeWrapper;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ExplorerCellRenderer extends DefaultTreeCellRenderer {

  private static final long serialVersionUID = 22L;
  
  /**
   * All eight icons are loaded once, when the renderer is created, and reused for every cell.
   */
  private Icon _timeIcon = IOlapGUI.loadIcon("icon_time.gif");
  private Icon _databaseIcon = IOlapGUI.loadIcon("icon_database.gif");
  private Icon _tableIcon = IOlapGUI.loadIcon("icon_table.gif");
  private Icon _virtualTableIcon = IOlapGUI.loadIcon("icon_virtualtable.gif");
  private Icon _columnIcon = IOlapGUI.loadIcon("icon_column.gif");
  private Icon _virtualColumnIcon = IOlapGUI.loadIcon("icon_virtualcolumn.gif");
  private Icon _progressIcon = IOlapGUI.loadIcon("icon_progress.gif");
  private Icon _errorIcon = IOlapGUI.loadIcon("icon_error.gif");

  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // Runs first so the label text and default icon are set; the branches below only swap the
    // icon, and values that match none of them keep the default icon.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    if (value instanceof DefaultMutableTreeNode) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
      value = node.getUserObject();
    }
    // The calendar node is recognised by equality with the localized label text, so it matches
    // only while that label is unchanged; TimeWrapper nodes share the same icon.
    if (value.equals(I18N.get("configeditor.explorer.element.calendar")) || (value instanceof TimeWrapper)) {
      setIcon(_timeIcon);
    } else if (value instanceof DatabaseWrapper) {
      setIcon(_databaseIcon);
    } else if (value instanceof TableWrapper) {
      TableWrapper table = (TableWrapper)value;
      if (table.isVirtual()) {
        setIcon(_virtualTableIcon);
      } else {
        setIcon(_tableIcon);
      }
    } else if (value instanceof ColumnWrapper) {
      ColumnWrapper column = (ColumnWrapper)value;
      if (column.isVirtual()) {
        setIcon(_virtualColumnIcon);
      } else {
        setIcon(_columnIcon);
      }
    } else if (value instanceof ProgressMessage) {
      setIcon(_progressIcon);
    } else if (value instanceof ErrorMessage) {
      setIcon(_errorIcon);
    }
    // The same component instance is returned for every cell, as DefaultTreeCellRenderer does.
    return this;
  }

}
