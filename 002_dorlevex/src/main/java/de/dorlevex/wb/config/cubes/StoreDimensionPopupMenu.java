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

    public StoreDimensionPopupMenu(final StoreDimensionPanel editor) {
        final StoredimensionType fact = editor.getStoreDimension();
        if (fact != null) {
            JMenu aggregationMenu = new JMenu(I18N.get("configeditor.cubes.menu.setstoremode"));
            add(aggregationMenu);
            addModeItem(aggregationMenu, editor, "rollup");
            addModeItem(aggregationMenu, editor, "query");

            JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.deletestoredimension"), IOlapGUI.loadIcon("icon_delete.gif"));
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
            JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.cubes.menu.addstoredimension"), IOlapGUI.loadIcon("icon_checkmark.gif"));
            add(deleteItem);
            deleteItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    editor.addUndoPoint();
                    editor.addDimension();
                    editor.refresh();
                }
            });
        }
    }

    private void addModeItem(JMenu menu, final StoreDimensionPanel panel, final String mode) {
        JMenuItem noneItem = new JMenuItem(mode);
        menu.add(noneItem);
        noneItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                StoredimensionType fact = panel.getStoreDimension();
                if (fact != null) {
                    fact.setMode(mode);
                    panel.refresh();
                }
            }
        });
    }

}
