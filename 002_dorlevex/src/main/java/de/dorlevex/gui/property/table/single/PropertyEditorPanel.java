/*
 * Hosts a tree table that shows and edits the properties of one PropertySource inside an internal
 * frame with an expand/collapse toolbar. display stores the source and listener and calls refresh.
 * refresh rebuilds the table model, editors and renderers on every call, carrying over column
 * widths and collapsed group paths from the table it replaces. The panel is passed to the table as
 * its CellEditorListener, so a finished edit notifies the change listener and triggers another
 * rebuild. When model information is needed but unusable, or the rebuild throws, a centered
 * message label replaces the table.
 */
package de.dorlevex.gui.property.table.single;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.component.SimpleInternalFrame;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.property.table.PropertyCellEditor;
import de.dorlevex.gui.property.table.PropertyCellRenderer;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.data.validate.XMLValidationException;
import de.dorlevex.xml.property.basic.PropertyChangeEvent;
import de.dorlevex.xml.property.basic.PropertyChangeListener;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.basic.PropertySource.Property;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;

public class PropertyEditorPanel extends SimpleInternalFrame implements CellEditorListener {
  private static final long serialVersionUID = 1L;

  private SinglePropertyTable       _table = null;
  private PropertySource            _propertySource = null;
  private PropertyChangeListener    _changeListener = null;
  /**
   * Widths are read back from the live columns before each rebuild and then applied as preferred
   * widths to the new columns.
   */
  private int                       propertyColumnWidth = 100;
  private int                       valueColumnWidth = 150;
  /**
   * Paths found collapsed at the last refresh, which refresh collapses again after expanding
   * everything. A path is dropped once its row is seen expanded.
   */
  private Set<TreePath>               closedGroups = new HashSet<TreePath>();
  
  public PropertyEditorPanel() {
    super(IOlapGUI.loadIcon("icon_properties.gif"),I18N.get("properties"));
    this.setToolBar(new PropertyToolBar(this));
    createEmptyTable();
  }
  
  /**
   * A null source shows a blank panel instead of refreshing; the listener is stored either way.
   */
  public void display(PropertySource propertySource, PropertyChangeListener listener) {
    _propertySource = propertySource;
    _changeListener = listener;
    if (_propertySource != null) {
      refresh();
    } else {
      createEmptyTable();
    }
  }

  /**
   * Gives _table an object over an empty model while the visible content is a plain panel, not
   * that table.
   */
  private void createEmptyTable() {
    _table = new SinglePropertyTable(new EmptyPropertyTableModel(),this);
    setContent(new JPanel());
    updateUI();
  }
  
  private void createSyncPanel(String text) {
    JLabel label = new JLabel(text);
    label.setHorizontalAlignment(JLabel.CENTER);
    label.setVerticalAlignment(JLabel.CENTER);
    setContent(label);
  }

  /**
   * Returns true when no cell is being edited. Otherwise it asks the active editor to commit,
   * which returns false if the editor refuses to stop.
   */
  public boolean stopEditing() {
    if (_table.getCellEditor() == null) {
      return true;
    }
    return _table.getCellEditor().stopCellEditing();
  }


  @Override
  public void editingStopped(ChangeEvent e) {
    if (_changeListener != null) {
      final PropertyChangeEvent event = new PropertyChangeEvent(this,null, null, null);
      if (e == null) {
        _changeListener.beforePropertyChange(event);
      } else {
        _changeListener.afterPropertyChange(event);
      }
      refresh();
    }
  }


  @Override
  public void editingCanceled(ChangeEvent e) {
  }
  
  public void refresh() {
    // Captures state from the old table before it is replaced. Only visible rows are visited, so
    // rows hidden inside collapsed parents keep their earlier entry in closedGroups.
    if (_table != null && _table.getColumnCount() > 0) {
        TableColumn col = _table.getColumn(_table.getColumnName(0));
        propertyColumnWidth = col.getWidth();
        col = _table.getColumn(_table.getColumnName(1));
        valueColumnWidth = col.getWidth();
      for (int n = 0; n < _table.getRowCount(); n++) {
        if (_table.isExpanded(n)) {
          closedGroups.remove(_table.getPathForRow(n));
        } else {
          closedGroups.add(_table.getPathForRow(n));
        }
      }
    }
    boolean modelUsed = false;
    boolean databaseUsed = false;
    Property[] properties = _propertySource.getProperties();
    Property property = null;
    for (int n=0; n<properties.length; n++) {
      property = properties[n];
      int type = property.getType();
      // Expression, key and fact types require loaded model information for their editors.
      if (type == PropertySource.TYPE_ANY_EXPRESSION || type == PropertySource.TYPE_BOOLEAN_EXPRESSION ||  
          type == PropertySource.TYPE_COLOR_EXPRESSION ||
          type == PropertySource.TYPE_DOUBLE_EXPRESSION || type == PropertySource.TYPE_INTEGER_EXPRESSION ||
          type == PropertySource.TYPE_KEY_EXPRESSION || type == PropertySource.TYPE_NUMBER_EXPRESSION ||
          type == PropertySource.TYPE_VALUE_EXPRESSION || type == PropertySource.TYPE_KEY ||
          type == PropertySource.TYPE_FACT) {
        modelUsed = true;
      } else if (type == PropertySource.TYPE_CATALOG || 
                 type == PropertySource.TYPE_SCHEMA || 
                 type == PropertySource.TYPE_SQL || 
                 type == PropertySource.TYPE_TABLE) {
        databaseUsed = true;
      }
    }
    ModelInformation info = null;
    if (modelUsed) {
      info = IOlapGUI.getInstance().getPropertyContainer().getModelInformation();
      // Missing, unloaded or failed model information shows a message and skips the rebuild,
      // leaving the previous table in _table.
      if (info == null || !info.isLoaded() || info.hasError())  {
        this.createSyncPanel(I18N.get("error.modelnotavailable"));
        return;
      }
    }
    // Holding the panel's monitor keeps two refresh calls from interleaving their model and column
    // changes.
    synchronized (this) {
      try {
        // A fresh model is built from the source on each refresh, picking up current values and
        // sort order. Widths, editors and renderers are then set on the columns of the new model.
        _table.setTreeTableModel(new SinglePropertyTableModel(_propertySource));
        TableColumn col = _table.getColumn(_table.getColumnName(0));
        col.setPreferredWidth(propertyColumnWidth);
        col.setCellEditor(null);
        // The cast assumes the tree column's renderer is JXTree's delegating renderer; names are
        // drawn by PropertyNameCellRenderer, and column 0 gets no editor.
        JXTree.DelegatingRenderer r = (JXTree.DelegatingRenderer)_table.getTreeCellRenderer();
        r.setDelegateRenderer(new PropertyNameCellRenderer());
        col = _table.getColumn(_table.getColumnName(1));
        // The value editor receives this panel and the model information, which is null when no
        // property needed it.
        col.setCellEditor(new PropertyCellEditor(this, IOlapGUI.getInstance().getPropertyContainer(),info));
        col.setCellRenderer(new PropertyCellRenderer());
        col.setPreferredWidth(valueColumnWidth);
        // Expanding everything and then collapsing the remembered paths restores the user's
        // collapsed groups, while groups not seen before open expanded.
        _table.expandAll();
        for (final TreePath p : closedGroups) {
          _table.collapsePath(p);
        }
        // Validation errors are shown in an error dialog but the table is still displayed; other
        // throwables from validation are swallowed.
        try {
        	ValidateableXmlClass.validate(_propertySource.getObject());
        } catch (XMLValidationException e) {
        	IOlapGUI.getInstance().showError("Error in element detected", e);
        } catch (Throwable t) {
        	// any other validation failure is ignored
        }
        setContent(Factory.createStrippedScrollPane(_table));
      } catch (Throwable t) {
        t.printStackTrace();
        this.createSyncPanel(I18N.get("error.properties"));
      }
    }
  }

  public void expandAll() {
    _table.expandAll();
  }

  public void collapse() {
    _table.collapseAll();
  }

}
