/*
 * Renders the cell for one fact name in a SQL fact map: collapsed, it shows a mapping icon when
 * the fact has at least one SqlfactType; expanded, it lists one SqlFactPanel per mapping plus one
 * StoreFactPanel per store. refresh() rebuilds the whole content from the model each time, and
 * drops, popup actions, expand and collapse all end by calling it. Expansion is requested through
 * the owning SqlCubePanel, and the FactHeaderPanel is refreshed after changes.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.HorizontalLayout;
import org.jdesktop.swingx.VerticalLayout;

public class SqlFactsPanel extends MatrixElement {

  private static final long serialVersionUID = 22L;

  private SqlfactmapType _sqlFactMap;
  /**
   * Fact name this cell shows; only mappings whose fact equals it are drawn or created here.
   */
  private String _fact;
  private boolean _isExpanded = false;
  private SqlCubePanel _cubePanel;
  private FactHeaderPanel _factHeaderPanel;

  /**
   * The panel registers itself with the header panel, and the fields are assigned before the final
   * refresh() because refresh reads the fact map and fact name.
   */
  public SqlFactsPanel(final CubesEditorPanel editor, final SqlCubePanel factMapPanel, final FactHeaderPanel factHeaderPanel,
    final SqlfactmapType sqlFactMap, final String fact) {
    super(editor, false, null, null);
    _cubePanel = factMapPanel;
    _factHeaderPanel = factHeaderPanel;
    _factHeaderPanel.addMappingPanel(this);
    _sqlFactMap = sqlFactMap;
    _fact = fact;
    setPreferredSize(new Dimension(24, 24));
    refresh();
  }

  public void expand() {
    // The guard makes a repeated expand or collapse a no-op, so the header is refreshed only on a
    // real change of state.
    if (_isExpanded == false) {
      _isExpanded = true;
      refresh();
      refreshFactPanel();
    }
  }

  public void collapse() {
    if (_isExpanded) {
      _isExpanded = false;
      refresh();
      refreshFactPanel();
    }
  }

  public void refreshFactPanel() {
    _factHeaderPanel.refresh();
  }

  public boolean isExpanded() {
    return _isExpanded;
  }

  @Override
  public void mouseClicked(final MouseEvent e) {
    // A double click goes through the cube panel instead of toggling this cell alone; the base
    // handling still runs afterwards.
    if (e.getClickCount() > 1) {
      if (_isExpanded) {
        _cubePanel.collapse();
      } else {
        _cubePanel.expand();
      }
    }
    super.mouseClicked(e);
  }

  public SqlCubePanel getCubePanel() {
    return _cubePanel;
  }

  @Override
  public void refresh() {
    // Clearing and resetting to the 24x24 collapsed size first discards any earlier layout before
    // the state-dependent content is added.
    removeAll();
    setDefaultSize(new Dimension(24, 24));
    List<SqlfactType> sqlFacts = new ArrayList<>();
    for (Iterator<?> i = _sqlFactMap.getFacts().iterator(); i.hasNext();) {
      SqlfactType sqlFact = (SqlfactType) i.next();
      if (_fact.equals(sqlFact.getFact())) {
        sqlFacts.add(sqlFact);
      }
    }
    if (isExpanded()) {
      int storeCount = _sqlFactMap.getStores().size();
      // Height is 20 pixels per mapping with a floor of 24; width is 250 for the expression column
      // plus 24 per store. Example: 3 mappings and 2 stores give 60 high and 298 wide; no mappings
      // give 24 high.
      int height = 20 * Math.max(1, sqlFacts.size());
      height = Math.max(height, 24);
      setDefaultSize(new Dimension(250 + 24 * storeCount, height));
      setMaximumSize(getDefaultSize());
      if (!sqlFacts.isEmpty()) {
        JPanel factsPanel = new JPanel(new VerticalLayout());
        factsPanel.setBackground(Color.WHITE);
        add(factsPanel, BorderLayout.WEST);
        for (SqlfactType sqlFact : sqlFacts) {
          SqlFactPanel factPanel = new SqlFactPanel(getEditor(), this, _sqlFactMap, sqlFact);
          factsPanel.add(factPanel);
        }
        // Store columns are drawn only next to a non-empty mapping list, each 4 pixels shorter
        // than the cell, e.g. 56 for a height of 60.
        if (!_sqlFactMap.getStores().isEmpty()) {
          JPanel storesPanel = new JPanel(new HorizontalLayout());
          storesPanel.setBackground(Color.WHITE);
          add(storesPanel, BorderLayout.EAST);
          for (StoreType store : _sqlFactMap.getStores()) {
            StoreFactPanel storePanel = new StoreFactPanel(getEditor(), store, _fact);
            storePanel.setDefaultSize(new Dimension(24, height - 4));
            storesPanel.add(storePanel);
          }
        }
      }
    } else {
      if (!sqlFacts.isEmpty()) {
        ImageIcon checkMarkImage = IOlapGUI.loadIcon("icon_mapping.png");
        JLabel checkMarkLabel = new JLabel(checkMarkImage);
        add(checkMarkLabel, BorderLayout.CENTER);
      }
    }
    updateUI();
  }

  @Override
  public boolean canImport(final Object data) {
    if (!(data instanceof ColumnWrapper) && !(data instanceof SqlfactType)
      && !(data instanceof SqldimensionType)) {
      return false;
    }
    return true;
  }

  @Override
  public void importData(final Object data) {
    try {
      // The undo point comes before the change; each of the three accepted drop kinds yields a new
      // SqlfactType, taken from the dropped fact mapping through XMLHelper.copyObject or built
      // with the expression of a dimension mapping or a column.
      addUndoPoint();
      SqlfactType source = null;
      if (data instanceof SqlfactType) {
        source = (SqlfactType) XMLHelper.copyObject(data);
      } else if (data instanceof SqldimensionType) {
        SqldimensionType sqlDimension = (SqldimensionType) data;
        source = new SqlfactType();
        source.setExpression(sqlDimension.getExpression());
      } else if (data instanceof ColumnWrapper) {
        ColumnWrapper column = (ColumnWrapper) data;
        source = new SqlfactType();
        source.setExpression(column.getSQLExpression());
      }
      // The fact name is always overwritten, so a mapping dropped from another fact is stored
      // under this one.
      source.setFact(_fact);
      _sqlFactMap.getFacts().add(source);
      // Expanding the cube after the drop makes the new mapping row visible.
      getCubePanel().expand();
      refresh();
      refreshFactPanel();
    } catch (Exception e) {
      IOlapGUI.getInstance().showError("", e);
    }
  }

  @Override
  public JPopupMenu createPopUpMenu() {
    return new SqlFactsPopupMenu(this, _sqlFactMap, _fact, null);
  }

  public void edit() {
    getCubePanel().expand();
    requestFocus();
  }

}
