/*
 * Shows the attributes of one dimension element in a property table with a side toolbar, and turns
 * drag-and-drop payloads into new attributes. showAttributes picks the table class from the
 * element's runtime type and rebuilds the panel's children. refresh repeats that with the stored
 * element and dimension name. The stored element, dimension name and current table are shared
 * state: the toolbar reaches the table through getTable, and canImport and importData decide by
 * the stored element's type.
 */
package de.dorlevex.wb.config.dimension.attribute;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.dnd.DndTargetWithHighlightImpl;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.explorer.time.TimeWrapper;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

import java.awt.BorderLayout;

public class AttributePanel extends DndTargetWithHighlightImpl {
    public static final long                  serialVersionUID      = 22;

    private ConfigEditorPanel                 _editor;
    private MutableMultiplePropertyTable      _table                = null;
    /**
     * The element last passed to showAttributes; null until then, and while it is null the panel
     * accepts no drops.
     */
    private Object                            _element              = null;
    private String                            _dimensionName;

    public AttributePanel(final ConfigEditorPanel editor) {
        setLayout(new BorderLayout());
        _editor = editor;
    }

    public void showAttributes(final Object element, final String dimensionName) {
        _element = element;
        _dimensionName = dimensionName;

        // Key elements and the three loader kinds each get their own table class; any other type,
        // including null, leaves _table null.
        if (element instanceof KeyType) {
            final KeyType key = (KeyType) element;
            _table = new KeyAttributeTable(_editor, key, dimensionName);
        } else if (element instanceof SqlkeyloaderType) {
            final SqlkeyloaderType loader = (SqlkeyloaderType) element;
            _table = new SqlAttributeTable(_editor, loader, dimensionName);
        } else if (element instanceof TimekeyloaderType) {
            final TimekeyloaderType loader = (TimekeyloaderType) element;
            _table = new TimeAttributeTable(_editor, loader, dimensionName);
        } else if (element instanceof ExpressionkeyloaderType) {
            final ExpressionkeyloaderType loader = (ExpressionkeyloaderType) element;
            _table = new ExpressionAttributeTable(_editor, loader, dimensionName);
        } else {
            _table = null;
        }

        // Old children are removed even when no new table was built, so an unsupported element
        // leaves the panel empty.
        removeAll();

        if (_table != null) {
            add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
            // The toolbar is added only together with a table, so a toolbar is present only while
            // getTable returns a table.
            final AttributeToolBar toolbar = new AttributeToolBar(this);
            add(toolbar, BorderLayout.EAST);
        }

        updateUI();
    }

    @Override
    public boolean canImport(final Object data) {
        if (_element == null) {
            return false;
        }
        // Only SQL key loaders accept dropped columns, and only time key loaders accept dropped
        // time entries; key and expression elements accept nothing.
        if (_element instanceof SqlkeyloaderType) {
            return data instanceof ColumnWrapper;
        } else if (_element instanceof TimekeyloaderType) {
            return data instanceof TimeWrapper;
        }

        return false;
    }

    @Override
    public void importData(final Object data) {
        // Relies on canImport having approved this data: a payload of the other wrapper type would
        // fail the cast with a ClassCastException.
        if (_element != null) {
            if (_element instanceof SqlkeyloaderType) {
                final ColumnWrapper columnWrapper = (ColumnWrapper) data;
                final SqlkeyloaderType loader = (SqlkeyloaderType) _element;
                final SqlattributeType attribute = new SqlattributeType();
                attribute.setName(columnWrapper.getName());
                attribute.setExpression(columnWrapper.getSQLExpression());
                // A dropped attribute gets unique set to "auto" and is appended at the end of the
                // loader's content.
                attribute.setUnique("auto");
                loader.getContent().add(attribute);
            } else if (_element instanceof TimekeyloaderType) {
                final TimeWrapper timeWrapper = (TimeWrapper) data;
                final TimekeyloaderType loader = (TimekeyloaderType) _element;
                final TimeattributeType attribute = new TimeattributeType();
                // The pattern serves as both name and pattern, so a wrapper whose pattern is
                // "yyyy" yields an attribute named "yyyy" with pattern "yyyy".
                attribute.setName(timeWrapper.getPattern());
                attribute.setPattern(timeWrapper.getPattern());
                attribute.setUnique("auto");
                loader.getContent().add(attribute);
            }
        }
    }

    /**
     * Builds a fresh table and toolbar for the same element, so content changes show up; if
     * nothing was shown yet, this only clears the panel.
     */
    public void refresh() {
        showAttributes(_element, _dimensionName);
    }
    
    /**
     * Null when the shown element has no matching table class.
     */
    public MutableMultiplePropertyTable getTable() {
        return _table;
    }
}
