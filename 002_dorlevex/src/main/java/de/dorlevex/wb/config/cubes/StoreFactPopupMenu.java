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

    public StoreFactPopupMenu(final StoreFactPanel editor) {
        final StorefactType fact = editor.getStoreFact();
        if (fact != null) {
            JMenu aggregationMenu = new JMenu(I18N.get("configeditor.cubes.menu.setstoreaggregation"));
            add(aggregationMenu);
            addAggregationItem(aggregationMenu, editor, "auto");
            addAggregationItem(aggregationMenu, editor, "sum");
            addAggregationItem(aggregationMenu, editor, "min");
            addAggregationItem(aggregationMenu, editor, "max");
            addAggregationItem(aggregationMenu, editor, "avg");
            addAggregationItem(aggregationMenu, editor, "none");

            JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletestorefact"), IOlapGUI.loadIcon("icon_delete.gif"));
            add(deleteItem);
            deleteItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    editor.addUndoPoint();
                    editor.removeElement();
                    editor.refresh();
                }
            });
        } else {
            JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.addstorefact"), IOlapGUI.loadIcon("icon_checkmark.gif"));
            add(deleteItem);
            deleteItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    editor.addUndoPoint();
                    editor.addFact();
                    editor.refresh();
                }
            });
        }
    }

    private void addAggregationItem(JMenu menu, final StoreFactPanel panel, final String aggregation) {
        JMenuItem noneItem = new JMenuItem(aggregation);
        menu.add(noneItem);
        noneItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                StorefactType fact = panel.getStoreFact();
                if (fact != null) {
                    fact.setAggregation(aggregation);
                    panel.refresh();
                }
            }
        });
    }

}
