/*
 * A property table that lists the key attributes of one key element, one row per attribute, with
 * columns for name, value, type and unique. setSources wraps each attribute in a property source
 * built from the editor's configuration and the dimension name, and addElement calls it again
 * after appending. Undo points are delegated to the editor, and onDelete runs a
 * RemoveAttributeVisitor over the whole configuration.
 */
package de.dorlevex.wb.config.dimension.attribute;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.KeyAttributePropertySource;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAttributeVisitor;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class KeyAttributeTable extends MutableMultiplePropertyTable {
    public static final long                                   serialVersionUID = 22;

    /**
     * Static column set passed to the base table; unlike the loader tables it has a value column
     * and no relink attribute column.
     */
    private static final PropertySource.Property[] _properties       =
            new PropertySource.Property[] { KeyAttributePropertySource.PROPERTY_NAME,
                             KeyAttributePropertySource.PROPERTY_VALUE,
                             KeyAttributePropertySource.PROPERTY_TYPE,
                             KeyAttributePropertySource.PROPERTY_UNIQUE };

    private ConfigEditorPanel                                  _editor;
    private KeyType                                            _key;
    private String                                             _dimensionName;

    public KeyAttributeTable(final ConfigEditorPanel editor, final KeyType key, final String dimensionName) {
        super(editor, _properties, new Class[] { KeyattributeType.class });
        _editor = editor;
        _key = key;
        _dimensionName = dimensionName;
        // Called last, since building the sources needs _key, _editor and _dimensionName already
        // assigned.
        setSources();
    }

    @Override
    public void setSources() {
        final List<KeyAttributePropertySource> sources = new ArrayList<KeyAttributePropertySource>();

        // Only KeyattributeType entries of the key's content become rows, in their content order.
        for (final Iterator<KeyattributeType> i = XMLHelper.filterContent(_key.getContent(), KeyattributeType.class).iterator(); i
                .hasNext();) {
            sources.add(new KeyAttributePropertySource(_editor.getConfiguration(), i.next(), _dimensionName));
        }

        setSources(sources);
    }

    @Override
    public void addElement() {
        final KeyattributeType attribute = new KeyattributeType();
        // The new blank attribute goes to the end of the key's content; rebuilding the sources
        // makes it visible as the last row.
        _key.getContent().add(attribute);
        setSources();
    }

    @Override
    public List<Object> getAllElements() {
        // The key's own content list under an unchecked cast, including any entries that are not
        // key attributes.
        final List<?> content = _key.getContent();
        return (List<Object>) content;
    }

    @Override
    public void addUndoPoint() {
        _editor.addUndoPoint();
    }

    @Override
    public void onDelete(Object element) {
        // A non key attribute element would throw a ClassCastException here.
        final KeyattributeType attribute = (KeyattributeType) element;
        
        final RemoveAttributeVisitor v = new RemoveAttributeVisitor(_dimensionName, attribute.getName());
        // The returned count only decides whether a status message appears; a count of zero shows
        // nothing.
        final int references = ConfigRefactorer.refactor(_editor.getConfiguration(), v);
        if (references > 0) {
            IOlapGUI.getInstance().showStatus(I18N.get("refactor.message.deleteattribute", Integer.toString(references)));
        }
    }
    
    @Override
    public ImageIcon getIcon(PropertySource propertySource) {
        return IOlapGUI.loadIcon("icon_attribute.gif");
    }
}
