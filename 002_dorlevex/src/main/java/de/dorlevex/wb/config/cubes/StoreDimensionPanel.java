/*
 * Renders one cell of the cubes editor matrix that shows whether a store holds an entry for a
 * given dimension, drawing a checkmark when it does. The panel keeps no entry of its own. Every
 * method looks the entry up by dimension name in the store's dimension list, so the cell always
 * reflects the shared store object. Clicks and the popup menu add or remove that entry. Each
 * change must be followed by refresh so the checkmark matches the list.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StoredimensionType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.StoreDimensionPropertySource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class StoreDimensionPanel extends MatrixElement {
    
    private static final long serialVersionUID = 22L;

    private StoreType store;
    private String dimension;

    private JLabel label;

    public StoreDimensionPanel(CubesEditorPanel editor, StoreType store, String dimension) {
        super(editor, false, null, null);
        this.store = store;
        this.dimension = dimension;
        Icon icon = IOlapGUI.loadIcon("icon_checkmark.gif");
        label = new JLabel(icon);
        add(label, BorderLayout.CENTER);
        setDefaultSize(new Dimension(24, 20));
        // Sets the checkmark's initial visibility, so it must run after store and dimension are
        // assigned.
        refresh();
    }

    @Override
    public void refresh() {
        StoredimensionType storeDim = getStoreDimension();
        label.setVisible(storeDim != null);
    }

    @Override
    protected PropertySource createPropertySource() {
        StoredimensionType storeDim = getStoreDimension();
        if (storeDim == null) {
            return null;
        }
        return new StoreDimensionPropertySource(storeDim);
    }

    @Override
    public Object getData() {
        return getStoreDimension();
    }

    /**
     * Scans linearly and returns the first entry whose dimension name equals this cell's, or null
     * if there is none; the iterator is raw, so each element is cast.
     */
    StoredimensionType getStoreDimension() {
        Iterator iterator = store.getDimensions().iterator();
        while (iterator.hasNext()) {
            StoredimensionType storeDim = (StoredimensionType) iterator.next();
            if (dimension.equals(storeDim.getDimension())) {
                return storeDim;
            }
        }
        return null;
    }

    @Override
    public void removeData(Object data) {
        store.getDimensions().remove(data);
    }

    @Override
    protected boolean removeElement() {
        StoredimensionType storeDim = getStoreDimension();
        if (storeDim == null) {
            return false;
        }
        store.getDimensions().remove(storeDim);
        return true;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        StoredimensionType storeDim = getStoreDimension();
        // A single click on an empty cell adds the entry, while a filled cell is only cleared by a
        // click count of two or more. A double-click on an empty cell therefore adds on the first
        // click and removes on the second.
        if (storeDim == null) {
            addDimension();
        } else if (e.getClickCount() >= 2) {
            removeElement();
        }
        refresh();
    }

    /**
     * Appends a new entry without checking for an existing one; the callers shown reach it only
     * after the lookup returned null.
     */
    public void addDimension() {
        StoredimensionType storeDim = getStoreDimension();
        storeDim = new StoredimensionType();
        storeDim.setDimension(dimension);
        // New entries start in rollup mode, one of the two modes the popup menu offers.
        storeDim.setMode("rollup");
        store.getDimensions().add(storeDim);
    }

    public JPopupMenu createPopUpMenu() {
        return new StoreDimensionPopupMenu(this);
    }

}
