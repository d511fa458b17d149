/*
 * Builds the right-click menu for a store dimension cell, choosing its items by whether the cell's
 * store currently holds an entry for the dimension. With an entry it offers a mode submenu and a
 * delete item; without one it offers only an add item. The add and delete actions record an undo
 * point on the panel before changing the store, then refresh the panel.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.StoredimensionType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class StoreDimensionPopupMenu extends JPopupMenu {
    
    private static final long serialVersionUID = 22L;

    public StoreDimensionPopupMenu(final StoreDimensionPanel panel) {
        final StoredimensionType storeDimension = panel.getStoreDimension();
        // The entry is looked up once when the menu is built, so the set of items matches the
        // state at popup time.
        if (storeDimension != null) {
            JMenu modeMenu = new JMenu(I18N.get("configeditor.cubes.menu.setstoremode"));
            add(modeMenu);
            addModeItem(modeMenu, panel, "rollup");
            addModeItem(modeMenu, panel, "query");

            JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletestoredimension"), IOlapGUI.loadIcon("icon_delete.gif"));
            add(deleteItem);
            deleteItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // The undo point is taken before the removal so that undoing restores the
                    // entry.
                    panel.addUndoPoint();
                    panel.removeElement();
                    panel.refresh();
                }
            });
        } else {
            JMenuItem addItem = new JMenuItem(I18N.get("configeditor.cubes.menu.addstoredimension"), IOlapGUI.loadIcon("icon_checkmark.gif"));
            add(addItem);
            addItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    panel.addUndoPoint();
                    panel.addDimension();
                    panel.refresh();
                }
            });
        }
    }

    /**
     * Each mode item looks the entry up again at click time and does nothing if it has been
     * removed meanwhile. The mode string serves both as the menu label and as the stored value.
     * Unlike add and delete, it records no undo point.
     */
    private void addModeItem(JMenu menu, final StoreDimensionPanel panel, final String mode) {
        JMenuItem modeItem = new JMenuItem(mode);
        menu.add(modeItem);
        modeItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                StoredimensionType storeDimension = panel.getStoreDimension();
                if (storeDimension != null) {
                    storeDimension.setMode(mode);
                    panel.refresh();
                }
            }
        });
    }

}
