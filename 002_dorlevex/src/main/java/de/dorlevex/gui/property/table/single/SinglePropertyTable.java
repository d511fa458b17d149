/*
 * Configures a JXTreeTable for property editing and forwards drag-and-drop and cell-editing events
 * to a PropertyEditorDelegate built with the listener passed in. It acts as its own drop target
 * listener and provides the row-to-property and source lookups that BasicPropertyTable requires.
 * Row height, a hidden root, a light gray grid and single-row selection are set at construction.
 */
package de.dorlevex.gui.property.table.single;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.BasicPropertyTable;
import de.dorlevex.gui.property.table.PropertyEditorDelegate;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

import java.awt.Color;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

public class      SinglePropertyTable       extends JXTreeTable
                                            implements BasicPropertyTable {
  private static final long serialVersionUID = 1L;

  private PropertyEditorDelegate delegate;
  
  public SinglePropertyTable(TreeTableModel model, CellEditorListener panel) {
    super(model);
    // A failure in any setup step is reported through showError, and the steps after it are
    // skipped.
    try {
      delegate = new PropertyEditorDelegate(this, panel);
      // Registers the table on its own drop target; the drop methods below pass each event to the
      // delegate.
      this.getDropTarget().addDropTargetListener(this);
      this.setRowHeight(20);
      this.setRootVisible(false);
      this.setShowGrid(true, true);
      this.setGridColor(Color.LIGHT_GRAY);
      this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.setColumnSelectionAllowed(false);
    } catch (Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("error.properties"), e);
    }
  }


  @Override
  public JTable getJTable() {
    return this;
  }
  
  public JXTreeTable getJxTree() {
    return this;
  }

  /**
   * Intentionally empty; rebuilding is done by the panel that owns this table.
   */
  @Override
  public void refresh() {
  }
  
  @Override
  public Property getProperty(int row, int col) {
    // The column is ignored. The last node of the row's path is returned when it is a Property,
    // and group rows give null.
    final TreePath path = this.getPathForRow(row);
    Object o = path.getLastPathComponent();
    if (o instanceof Property) {
      return (Property)o;
    } else {
      return null;
    }
  }

  @Override
  public PropertySource getPropertySource(int row) {
    // The row is ignored because all rows share the model's one source. Any model other than
    // SinglePropertyTableModel fails the cast with ClassCastException.
    final SinglePropertyTableModel model = (SinglePropertyTableModel)this.getTreeTableModel();
    return model.getPropertySource();
  }

  ///////////////////////////////////
  // DROP OPERATIONS
  ///////////////////////////////////

  @Override
  public boolean canImport(Object data) {
    return delegate.canImport(data);
  }

  @Override
  public void dragEnter(DropTargetDragEvent dtde) {
    delegate.dragEnter(dtde);
  }

  @Override
  public void dragExit(DropTargetEvent dte) {
    delegate.dragExit(dte);
  }

  @Override
  public void dragOver(DropTargetDragEvent dtde) {
    delegate.dragOver(dtde);
  }

  @Override
  public void drop(DropTargetDropEvent dtde) {
    delegate.drop(dtde);
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent dtde) {
    delegate.dropActionChanged(dtde);
  }

  @Override
  public void importData(Object data) {
    delegate.importData(data);
  }

  ///////////////////////////////////
  // END DROP HANDLING
  ///////////////////////////////////

  @Override
  public void editingCanceled(ChangeEvent e) {
    super.editingCanceled(e);
    delegate.editingCanceled(e);
  }

  @Override
  public void editingStopped(ChangeEvent e) {
    // JTable's handling first writes the editor value to the model and removes the editor; only
    // then is the delegate told.
    super.editingStopped(e);
    delegate.editingStopped(e);
  }



}
