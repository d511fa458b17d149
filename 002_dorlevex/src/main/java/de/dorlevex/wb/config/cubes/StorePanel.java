/*
 * Draws one store as a vertical column header in the cubes editor, with a store icon above the
 * name rendered as rotated text. It edits the store through the owning cube's store list: removal
 * and drop insertion change that list and then refresh the whole editor, because later columns
 * shift position. Dropping a store on the left or right side of this column inserts a copy before
 * or after this store. The popup menu and property source act on the same store object.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.graphics.TextRotator;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.StorePropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Vertical Panel for one Store
 */
public class StorePanel extends MatrixElement {
    
    private static final long serialVersionUID = 22L;

    /**
     * Referenced cube
     */
    private SqlfactmapType cube;
    private StoreType store;

    private SqlCubePanel cubePanel;

    public StorePanel(CubesEditorPanel panel, SqlCubePanel cubePanel, SqlfactmapType cube, StoreType store) {
        // The true flag sets this element up differently from the checkmark cells, which pass
        // false.
        super(panel, true, null, null);
        this.cube = cube;
        this.store = store;
        this.cubePanel = cubePanel;
        setDefaultSize(new Dimension(24, 120));
        refresh();
    }

    @Override
    public StoreType getData() {
        return store;
    }

    @Override
    public void removeData(Object data) {
        // Refreshes the whole editor because removing a store shifts the columns of the stores
        // after it.
        cube.getStores().remove(data);
        refreshParent();
    }

    @Override
    public boolean canImport(Object data) {
        // only EAST and WEST accept a dropped store
        switch (getMouseOrientation()) {
        case NORTH:
        case SOUTH:
        case CENTER:
            return false;
        }
        // For EAST or WEST the drop is accepted only if the data is a store.
        return data instanceof StoreType;
    }

    @Override
    public void importData(Object data) {
        try {
            StoreType copy = null;
            if (data instanceof StoreType) {
                // Inserts the result of XMLHelper.copyObject rather than the dropped object
                // itself.
                copy = (StoreType) XMLHelper.copyObject(data);
            }
            // Insertion is relative to this store's position. For example, with this store at
            // index 2, EAST inserts at 3, and WEST inserts at 2, pushing this store to 3.
            int index = cube.getStores().indexOf(store);
            switch (getMouseOrientation()) {
            case EAST:
                cube.getStores().add(index + 1, copy);
                break;
            case WEST:
                cube.getStores().add(index, copy);
                break;
            }
            refreshParent();
        } catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.import"), e);
        }
    }

    public void refreshParent() {
        getEditor().refresh();
    }

    public void refresh() {
        // Rebuilds every child from scratch, so repeated refreshes never stack labels; updateUI at
        // the end makes the new children show.
        removeAll();
        JPanel titlePanel = new JPanel(new BorderLayout());
        add(titlePanel, BorderLayout.NORTH);
        JLabel iconLabel = new JLabel(getIcon());
        iconLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        titlePanel.add(iconLabel, BorderLayout.NORTH);

        Font font = new Font(IOlapGUI.FONTNAME_DEFAULT, Font.BOLD, 12);
        // The name is rendered into image bytes against the panel's own background colour, so the
        // rotated text blends into the column.
        byte[] imageData = TextRotator.createRotatedText(font, Color.BLACK, getBackground(), getStoreName());
        ImageIcon rotatedimage = new ImageIcon(imageData);
        JLabel nameLabel = new JLabel(rotatedimage);
        titlePanel.add(nameLabel, BorderLayout.CENTER);
        setPreferredSize(new Dimension(24, 80));
        updateUI();
    }

    @Override
    public JPopupMenu createPopUpMenu() {
        return new StorePopupMenu(cubePanel, cube, store);
    }

    @Override
    protected boolean removeElement() {
        // Returns true unconditionally, since the store is always present as this panel's own
        // data.
        cube.getStores().remove(store);
        refreshParent();
        return true;
    }

    public Icon getIcon() {
        return IOlapGUI.loadIcon("icon_store.gif");
    }

    @Override
    protected PropertySource createPropertySource() {
        return new StorePropertySource(store);
    }

    /**
     * Falls back to a fixed label when the store has no name, so the text renderer never receives
     * null.
     */
    public String getStoreName() {
        String name = store.getName();
        if (name == null) {
            name = "Unnamed";
        }
        return name;
    }

}
