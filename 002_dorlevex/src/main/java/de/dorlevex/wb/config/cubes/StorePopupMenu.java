/*
 * Builds the right-click menu for a store column, offering to move the store one place left or
 * right within its cube's store list and to delete it. Every action works directly on the cube's
 * list. Each action first records an undo point on the cube panel, then makes its change, then has
 * the cube panel refresh its parent so the columns are redrawn in their new order.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class StorePopupMenu extends JPopupMenu {
    
    private static final long serialVersionUID = 22L;

    public StorePopupMenu(final SqlCubePanel editor, final SqlfactmapType cube, final StoreType store) {
        final List<StoreType> stores = cube.getStores();
        // Move items and their separator appear only with two or more stores. With three stores,
        // for example, the first gets only right, the middle gets both, and the last gets only
        // left.
        if (stores.size() > 1) {
            if (stores.indexOf(store) > 0) {
                JMenuItem leftItem = new JMenuItem(I18N.get("configeditor.cubes.menu.movestoreleft"), IOlapGUI.loadIcon("icon_left.gif"));
                add(leftItem);
                leftItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent event) {
                        editor.addUndoPoint();
                        // The index is looked up again at click time instead of being reused from
                        // menu construction.
                        StoreType prevStore = stores.get(stores.indexOf(store) - 1);
                        XMLHelper.swap(stores, store, prevStore);
                        editor.refreshParent();
                    }
                });
            }
            if (stores.indexOf(store) < stores.size() - 1) {
                JMenuItem rightItem = new JMenuItem(I18N.get("configeditor.cubes.menu.movestoreright"), IOlapGUI.loadIcon("icon_right.gif"));
                add(rightItem);
                rightItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent event) {
                        editor.addUndoPoint();
                        // Reads the neighbour at the current index plus one; the item exists only
                        // when this store was not last at popup time.
                        StoreType nextStore = stores.get(stores.indexOf(store) + 1);
                        XMLHelper.swap(stores, store, nextStore);
                        editor.refreshParent();
                    }
                });
            }
            addSeparator();
        }

        JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletestore"), IOlapGUI.loadIcon("icon_delete.gif"));
        add(deleteItem);
        deleteItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                editor.addUndoPoint();
                // Delete removes the store from the list directly instead of going through the
                // store panel.
                stores.remove(store);
                editor.refreshParent();
            }
        });
    }

}
