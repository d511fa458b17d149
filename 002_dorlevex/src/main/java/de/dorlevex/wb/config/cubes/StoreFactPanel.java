/*
 * Renders one matrix cell that shows whether a store contains an entry for a given fact, with a
 * checkmark when it does. Every method finds that entry by fact name in the store's fact list
 * instead of caching it, so the cell stays in step with the shared store. Clicks and the popup
 * menu add or remove the entry, and refresh then updates the checkmark's visibility.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StorefactType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.StoreFactPropertySource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class StoreFactPanel extends MatrixElement {
    
    private static final long serialVersionUID = 22L;

    private StoreType store;
    private String fact;

    private JLabel label;

    public StoreFactPanel(CubesEditorPanel editor, StoreType store, String fact) {
        super(editor, false, null, null);
        this.store = store;
        this.fact = fact;
        Icon icon = IOlapGUI.loadIcon("icon_checkmark.gif");
        label = new JLabel(icon);
        add(label, BorderLayout.CENTER);
        setDefaultSize(new Dimension(24, 20));
        // Sets the initial checkmark visibility, which relies on store and fact being assigned
        // first.
        refresh();
    }

    @Override
    public void refresh() {
        StorefactType storeFact = getStoreFact();
        label.setVisible(storeFact != null);
    }

    @Override
    protected PropertySource createPropertySource() {
        StorefactType storeFact = getStoreFact();
        if (storeFact == null) {
            return null;
        }
        return new StoreFactPropertySource(storeFact);
    }

    @Override
    public Object getData() {
        return getStoreFact();
    }

    /**
     * Returns the first fact entry whose name matches this cell's fact, or null when the store has
     * none; elements come from a raw iterator and are cast.
     */
    StorefactType getStoreFact() {
        Iterator iterator = store.getFacts().iterator();
        while (iterator.hasNext()) {
            StorefactType storeFact = (StorefactType) iterator.next();
            if (fact.equals(storeFact.getFact())) {
                return storeFact;
            }
        }
        return null;
    }

    @Override
    public void removeData(Object data) {
        store.getFacts().remove(data);
    }

    @Override
    protected boolean removeElement() {
        StorefactType storeFact = getStoreFact();
        if (storeFact == null) {
            return false;
        }
        store.getFacts().remove(storeFact);
        return true;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        StorefactType storeFact = getStoreFact();
        // An empty cell is filled by any click, while a filled cell is cleared only when the click
        // count is two or more, so a double-click on an empty cell adds and then removes.
        if (storeFact == null) {
            addFact();
        } else if (e.getClickCount() >= 2) {
            removeElement();
        }
        refresh();
    }

    /**
     * Appends unconditionally and sets only the fact name, leaving aggregation unset until chosen
     * from the popup menu.
     */
    public void addFact() {
        StorefactType storeFact = getStoreFact();
        storeFact = new StorefactType();
        storeFact.setFact(fact);
        store.getFacts().add(storeFact);
    }

    public JPopupMenu createPopUpMenu() {
        return new StoreFactPopupMenu(this);
    }

}
