/*
 * A property table that lists the time attributes of one time key loader, one row per attribute,
 * with columns for name, pattern, type, relink attribute and unique. Each row is a property source
 * built from the editor's configuration, the attribute and the dimension name. setSources rebuilds
 * the rows from the loader's content after each addition. Undo points go to the editor, and
 * deleting an attribute runs a RemoveAttributeVisitor over the configuration, with a status
 * message when references were counted.
 */
package de.dorlevex.wb.config.dimension.attribute;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.TimeAttributePropertySource;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAttributeVisitor;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class TimeAttributeTable extends MutableMultiplePropertyTable {
    public static final long                                   serialVersionUID = 22;

    /**
     * Static column set; a pattern column takes the place of the expression column used by the SQL
     * and expression tables.
     */
    private static final PropertySource.Property[] _properties       = new PropertySource.Property[] {
                TimeAttributePropertySource.PROPERTY_NAME,                                       TimeAttributePropertySource.PROPERTY_PATTERN,
                TimeAttributePropertySource.PROPERTY_TYPE,                   TimeAttributePropertySource.PROPERTY_RELINK_ATTRIBUTE,
                TimeAttributePropertySource.PROPERTY_UNIQUE };

    private ConfigEditorPanel                                  _editor;
    private TimekeyloaderType                                  _loader;
    private String                                             _dimensionName;

    public TimeAttributeTable(final ConfigEditorPanel editor, final TimekeyloaderType loader, final String dimensionName) {
        super(editor, _properties, new Class[] { TimeattributeType.class });
        _editor = editor;
        _loader = loader;
        _dimensionName = dimensionName;
        // Must follow the field assignments, since building the sources dereferences the loader
        // and the editor.
        setSources();
    }

    @Override
    public void setSources() {
        final List<TimeAttributePropertySource> sources = new ArrayList<TimeAttributePropertySource>();

        // Only time attributes among the loader's content become rows, and they keep their content
        // order.
        for (final Iterator<TimeattributeType> i = XMLHelper.filterContent(_loader.getContent(), TimeattributeType.class)
                .iterator(); i.hasNext();) {
            sources.add(new TimeAttributePropertySource(_editor.getConfiguration(), i.next(), _dimensionName));
        }

        setSources(sources);
    }

    @Override
    public void addElement() {
        final TimeattributeType attribute = new TimeattributeType();
        // The new attribute starts blank and is appended last; the rebuild shows it as the final
        // row.
        _loader.getContent().add(attribute);
        setSources();
    }

    @Override
    public List<Object> getAllElements() {
        // The loader's complete content list under an unchecked cast, including entries that are
        // not time attributes.
        final List<?> content = _loader.getContent();
        return (List<Object>) content;
    }
    
    @Override
    public void addUndoPoint() {
        _editor.addUndoPoint();
    }

    @Override
    public void onDelete(Object element) {
        // Expects a time attribute; any other element type throws a ClassCastException.
        final TimeattributeType attribute = (TimeattributeType) element;
        
        final RemoveAttributeVisitor v = new RemoveAttributeVisitor(_dimensionName, attribute.getName());
        // The count from the refactorer fills the status message, e.g. "2" for two references, and
        // nothing is shown when it is zero.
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
