/*
 * A property table that lists the SQL attributes of one SQL key loader, one row per attribute,
 * with columns for name, expression, type, relink attribute and unique. Unlike the other attribute
 * tables, each property source also receives the loader itself besides the configuration, the
 * attribute and the dimension name. setSources rebuilds the rows after each addition, undo points
 * go to the editor, and onDelete runs a RemoveAttributeVisitor over the configuration.
 */
package de.dorlevex.wb.config.dimension.attribute;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.SqlAttributePropertySource;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAttributeVisitor;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class SqlAttributeTable extends MutableMultiplePropertyTable {
    public static final long                                   serialVersionUID = 22;

    /**
     * Static column set for every SQL attribute table, handed to the base class together with the
     * element class.
     */
    private static final PropertySource.Property[] _properties = new PropertySource.Property[] {
            SqlAttributePropertySource.PROPERTY_NAME,
            SqlAttributePropertySource.PROPERTY_EXPRESSION,
            SqlAttributePropertySource.PROPERTY_TYPE,
            SqlAttributePropertySource.PROPERTY_RELINK_ATTRIBUTE,
            SqlAttributePropertySource.PROPERTY_UNIQUE        };

    private ConfigEditorPanel                                  _editor;
    private SqlkeyloaderType                                   _loader;
    private String                                             _dimensionName;

    public SqlAttributeTable(final ConfigEditorPanel editor, final SqlkeyloaderType loader, final String dimensionName) {
        super(editor, _properties, new Class[] { SqlattributeType.class });
        _editor = editor;
        _loader = loader;
        _dimensionName = dimensionName;
        // Runs after the fields are assigned, because it reads the loader and editor they hold.
        setSources();
    }

    @Override
    public void addElement() {
        final SqlattributeType attribute = new SqlattributeType();
        // The blank attribute is appended at the end, so it shows up as the last row after the
        // rebuild.
        _loader.getContent().add(attribute);
        setSources();
    }

    @Override
    public void setSources() {
        final List<SqlAttributePropertySource> sources = new ArrayList<SqlAttributePropertySource>();

        // SQL attributes are picked out of the loader's mixed content, so other entries in that
        // list never become rows.
        for (final Iterator<SqlattributeType> i = XMLHelper.filterContent(_loader.getContent(), SqlattributeType.class)
                .iterator(); i.hasNext();) {
            // The loader is passed along with the attribute, so each source can see the loader
            // that contains it.
            sources.add(new SqlAttributePropertySource(_editor.getConfiguration(), _loader, i.next(), _dimensionName));
        }

        setSources(sources);
    }

    @Override
    public List<Object> getAllElements() {
        // Returns the full content list of the loader under an unchecked cast, not only its SQL
        // attributes.
        final List<?> content = _loader.getContent();
        return (List<Object>) content;
    }
    
    @Override
    public void addUndoPoint() {
        _editor.addUndoPoint();
    }

    @Override
    public void onDelete(Object element) {
        // Assumes a SQL attribute; another element type fails the cast.
        final SqlattributeType attribute = (SqlattributeType) element;
        
        final RemoveAttributeVisitor v = new RemoveAttributeVisitor(_dimensionName, attribute.getName());
        // References are matched by dimension name plus attribute name, and a status message
        // reports their count only when it is above zero.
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
