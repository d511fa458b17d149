/*
 * Builds the right-click menu for a store fact cell from the store's current state. When the fact
 * entry exists, it offers an aggregation submenu and a delete item; otherwise it offers a single
 * add item. The add and delete actions record an undo point before changing the store and refresh
 * the panel afterwards. Aggregation changes record no undo point.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.StorefactType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class StoreFactPopupMenu extends JPopupMenu {
    
    private static final long serialVersionUID = 22L;

    public StoreFactPopupMenu(final StoreFactPanel panel) {
        final StorefactType storeFact = panel.getStoreFact();
        // The entry is fetched once at construction, so the menu shows the items that fit the
        // state when it opened.
        if (storeFact != null) {
            JMenu aggregationMenu = new JMenu(I18N.get("configeditor.cubes.menu.setstoreaggregation"));
            add(aggregationMenu);
            // The six aggregation names serve both as menu labels and as the values written to the
            // fact entry.
            addAggregationItem(aggregationMenu, panel, "auto");
            addAggregationItem(aggregationMenu, panel, "sum");
            addAggregationItem(aggregationMenu, panel, "min");
            addAggregationItem(aggregationMenu, panel, "max");
            addAggregationItem(aggregationMenu, panel, "avg");
            addAggregationItem(aggregationMenu, panel, "none");

            JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletestorefact"), IOlapGUI.loadIcon("icon_delete.gif"));
            add(deleteItem);
            deleteItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    // Taking the undo point before removal lets an undo bring the deleted entry
                    // back.
                    panel.addUndoPoint();
                    panel.removeElement();
                    panel.refresh();
                }
            });
        } else {
            JMenuItem addItem = new JMenuItem(I18N.get("configeditor.cubes.menu.addstorefact"), IOlapGUI.loadIcon("icon_checkmark.gif"));
            add(addItem);
            addItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    panel.addUndoPoint();
                    panel.addFact();
                    panel.refresh();
                }
            });
        }
    }

    /**
     * Looks the entry up again at click time and ignores the click if the entry has disappeared
     * since the menu opened.
     */
    private void addAggregationItem(JMenu menu, final StoreFactPanel panel, final String aggregation) {
        JMenuItem aggregationItem = new JMenuItem(aggregation);
        menu.add(aggregationItem);
        aggregationItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                StorefactType storeFact = panel.getStoreFact();
                if (storeFact != null) {
                    storeFact.setAggregation(aggregation);
                    panel.refresh();
                }
            }
        });
    }

}
