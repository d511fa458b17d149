/*
 * Builds the right-click menu for one dimension cell of a SQL fact map in the cubes editor, with
 * items that edit, auto-map, generate, add, retarget or delete the SqldimensionType mappings of a
 * dimension. Which items appear depends on whether the panel is expanded, whether the menu was
 * opened on a single mapping, and how many mappings the panel reports. Every action that changes
 * the model records an undo point on the panel first, then changes the XML model objects in place,
 * then calls panel.refresh() so the view is rebuilt from the model. Level and attribute choices go
 * through a ListDialog whose listener applies the pick only on OK.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.ListDialog;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SqlDimensionsPopupMenu extends JPopupMenu {

  private static final long serialVersionUID = 22L;

  /**
   * mapping is the single mapping the menu was opened on, or null when it was opened on the
   * dimension cell as a whole; null hides the level, attribute and single-delete sections.
   * dimensionName ties new and deleted mappings to this dimension.
   */
  public SqlDimensionsPopupMenu(final SqlDimensionsPanel panel, final SqlfactmapType factMap,
    final String dimensionName, final SqldimensionType mapping) {
    // Edit is offered only while the panel is collapsed.
    if (!panel.isExpanded()) {
      JMenuItem openItem = new JMenuItem(I18N.get("configeditor.cubes.menu.edit"), IOlapGUI.loadIcon("icon_edit.gif"));
      add(openItem);
      openItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent e) {
          panel.edit();
        }
      });
    }
    JMenuItem autoMappingItem = new JMenuItem(I18N.get("configeditor.cubes.menu.automapping"),
      IOlapGUI.loadIcon("icon_checkmark.gif"));
    add(autoMappingItem);
    autoMappingItem.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // The undo point is taken before addAutoMapping so that undo restores the state before the
        // automatic mapping, and the refresh afterwards redraws from the changed model.
        panel.addUndoPoint();
        panel.addAutoMapping();
        panel.refresh();
      }
    });
    JMenuItem fillItem = new JMenuItem(I18N.get("configeditor.cubes.menu.generatemapping"),
      IOlapGUI.loadIcon("icon_progress.gif"));
    add(fillItem);
    fillItem.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        panel.addUndoPoint();
        // The filler works on the whole configuration plus this fact map and dimension; perform()
        // runs before the refresh, so the redraw sees its result.
        AutoMappingFiller filler = new AutoMappingFiller(panel.getConfiguration(), factMap, dimensionName);
        filler.perform();
        panel.refresh();
      }
    });
    JMenuItem addItem = new JMenuItem(I18N.get("configeditor.cubes.menu.addmapping"), IOlapGUI.loadIcon("icon_add.gif"));
    add(addItem);
    addItem.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {
        try {
          panel.addUndoPoint();
          // The new mapping carries only the dimension name; expression, level and attribute stay
          // unset, and it is appended to the end of the fact map's dimension list.
          final SqldimensionType mapping = new SqldimensionType();
          mapping.setDimension(dimensionName);
          factMap.getDimensions().add(mapping);
          panel.refresh();
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.add"), e);
        }
      }
    });
    if (mapping != null) {
      addSeparator();
      // "No level" is offered only while a level is set; choosing it sets the level back to null.
      if (mapping.getLevel() != null) {
        JMenuItem noLevelItem = new JMenuItem(I18N.get("configeditor.cubes.menu.mapnolevel"));
        add(noLevelItem);
        noLevelItem.addActionListener(new ActionListener() {

          @Override
          public void actionPerformed(ActionEvent event) {
            try {
              panel.addUndoPoint();
              mapping.setLevel(null);
              panel.refresh();
            } catch (Exception e) {
              IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.delete"), e);
            }
          }
        });
      }
      JMenuItem mapLevelItem = new JMenuItem(I18N.get("configeditor.cubes.menu.maplevel"),
        IOlapGUI.loadIcon("icon_level.gif"));
      add(mapLevelItem);
      mapLevelItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          try {
            // Levels come from the model information for this dimension; an exception here or
            // while building the dialog is reported as an add error instead of leaving the event
            // handler.
            String[] levels = panel.getModelInformation().listLevels(dimensionName);
            ListDialog.ListListener listener = new ListDialog.ListListener() {

              @Override
              public void ok(Object element) {
                String levelName = (String) element;
                // The undo point is recorded only when the user confirms, so a cancelled dialog
                // leaves neither a change nor an undo step.
                panel.addUndoPoint();
                mapping.setLevel(levelName);
                panel.refresh();
              }

              @Override
              public void cancel() {
              }
            };
            // The mapping's current level is passed along with the candidate list, and the
            // listener above applies the result.
            ListDialog dialog = new ListDialog(IOlapGUI.getInstance().getContentFrame(),
              I18N.get("configeditor.cubes.menu.maplevel"), levels, mapping.getLevel(), listener);
            dialog.setVisible(true);
          } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.add"), e);
          }
        }
      });
      addSeparator();
      // Same pattern as the level section: clearing is offered only while an attribute is set.
      if (mapping.getAttribute() != null) {
        JMenuItem noMapItem = new JMenuItem(I18N.get("configeditor.cubes.menu.withoutattribute"));
        add(noMapItem);
        noMapItem.addActionListener(new ActionListener() {

          @Override
          public void actionPerformed(ActionEvent event) {
            try {
              panel.addUndoPoint();
              mapping.setAttribute(null);
              panel.refresh();
            } catch (Exception e) {
              IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.delete"), e);
            }
          }
        });
      }
      JMenuItem mapItem = new JMenuItem(I18N.get("configeditor.cubes.menu.mapvia"),
        IOlapGUI.loadIcon("icon_dimension_attribute.gif"));
      add(mapItem);
      mapItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          try {
            // Only unique attributes of the dimension are offered; the chosen name replaces the
            // mapping's attribute in the OK handler with its own undo point, while cancel changes
            // nothing.
            String[] attributes = panel.getModelInformation().listUniqueAttributes(dimensionName);
            ListDialog.ListListener listener = new ListDialog.ListListener() {

              @Override
              public void ok(Object element) {
                String attributeName = (String) element;
                panel.addUndoPoint();
                mapping.setAttribute(attributeName);
                panel.refresh();
              }

              @Override
              public void cancel() {
              }
            };
            ListDialog dialog = new ListDialog(IOlapGUI.getInstance().getContentFrame(),
              I18N.get("configeditor.cubes.menu.mapvia"), attributes, mapping.getAttribute(), listener);
            dialog.setVisible(true);
          } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.add"), e);
          }
        }
      });
    }
    // count is read once when the menu is built, so the menu reflects the panel's mappings at that
    // moment, not at click time.
    int count = panel.getSqldimensions().size();
    // Delete appears when the menu targets one mapping or when the panel has at least one; for
    // example count 0 with a mapping still shows it, and count 0 without one shows no delete item.
    if (count > 0 || mapping != null) {
      addSeparator();
      JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletemapping"),
        IOlapGUI.loadIcon("icon_delete.gif"));
      add(deleteItem);
      deleteItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          try {
            panel.addUndoPoint();
            // With a target mapping only that object is removed from the list; without one, Delete
            // removes every mapping of this dimension, the same as Delete all.
            if (mapping != null) {
              factMap.getDimensions().remove(mapping);
            } else {
              removeAllMappings(factMap, dimensionName);
            }
            panel.refresh();
          } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.delete"), e);
          }
        }
      });
    }
    // Delete all is added only for two or more mappings; with exactly one, the plain Delete above
    // already covers it.
    if (count > 1) {
      JMenuItem deleteAllItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deleteallmappings"),
        IOlapGUI.loadIcon("icon_delete.gif"));
      add(deleteAllItem);
      deleteAllItem.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          try {
            panel.addUndoPoint();
            removeAllMappings(factMap, dimensionName);
            panel.refresh();
          } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.delete"), e);
          }
        }
      });
    }
  }

  /**
   * Removes every SqldimensionType in the fact map whose dimension equals dimensionName;
   * dimensionName must be non-null because equals is called on it, while entries with a null
   * dimension simply do not match.
   */
  private void removeAllMappings(final SqlfactmapType factMap, final String dimensionName) {
    List<SqldimensionType> remove = new ArrayList<>();
    for (SqldimensionType sqlDimension : factMap.getDimensions()) {
      if (dimensionName.equals(sqlDimension.getDimension())) {
        remove.add(sqlDimension);
      }
    }
    // Matches are collected first and removed afterwards in one call, so the list is not changed
    // while the loop above is iterating it.
    factMap.getDimensions().removeAll(remove);
  }

}
