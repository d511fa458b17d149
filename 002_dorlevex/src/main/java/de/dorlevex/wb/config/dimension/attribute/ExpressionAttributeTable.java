/*
 * A property table that lists the expression attributes of one expression key loader, one row per
 * attribute, with columns for name, expression, type, relink attribute and unique. Each row is a
 * property source built from the editor's configuration, the attribute and the dimension name.
 * setSources rebuilds the rows from the loader's content after each structural change. Undo points
 * go to the editor, and onDelete runs a RemoveAttributeVisitor over the whole configuration.
 */
package de.dorlevex.wb.config.dimension.attribute;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.ExpressionAttributePropertySource;
import de.dorlevex.xml.refactor.ConfigRefactorer;
import de.dorlevex.xml.refactor.RemoveAttributeVisitor;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class ExpressionAttributeTable extends MutableMultiplePropertyTable {
    public static final long                                       serialVersionUID = 22;

    /**
     * Shared by all instances and handed to the base table as the properties each row shows.
     */
    private static final PropertySource.Property[] _properties       = new PropertySource.Property[] {
            ExpressionAttributePropertySource.PROPERTY_NAME,
            ExpressionAttributePropertySource.PROPERTY_EXPRESSION,
            ExpressionAttributePropertySource.PROPERTY_TYPE,
            ExpressionAttributePropertySource.PROPERTY_RELINK_ATTRIBUTE,
            ExpressionAttributePropertySource.PROPERTY_UNIQUE        };

    private ConfigEditorPanel                                      _editor;
    private ExpressionkeyloaderType                                _loader;
    private String                                                 _dimensionName;

    public ExpressionAttributeTable(final ConfigEditorPanel editor, final ExpressionkeyloaderType loader, final String dimensionName) {
        super(editor, _properties, new Class[] { ExpressionattributeType.class });
        _editor = editor;
        _loader = loader;
        _dimensionName = dimensionName;
        // Must run after the fields are set, because it reads the loader, the editor and the
        // dimension name.
        setSources();
    }

    @Override
    public void setSources() {
        final List<ExpressionAttributePropertySource> sources = new ArrayList<ExpressionAttributePropertySource>();

        // The loader's content can hold other element kinds, which is why it is filtered; only
        // expression attributes become rows, and the cast relies on that filter.
        for (final Iterator<?> i = XMLHelper.filterContent(_loader.getContent(), ExpressionattributeType.class).iterator(); i
                .hasNext();) {
            sources.add(new ExpressionAttributePropertySource(_editor.getConfiguration(), (ExpressionattributeType) i.next(),
                    _dimensionName));
        }

        setSources(sources);
    }

    @Override
    public void addElement() {
        final ExpressionattributeType attribute = new ExpressionattributeType();
        // A blank attribute is appended to the content, and the rows are rebuilt so the new row
        // appears at once.
        _loader.getContent().add(attribute);
        setSources();
    }

    @Override
    public List<Object> getAllElements() {
        // Hands back the loader's content list under an unchecked cast; it holds every content
        // entry, not only the expression attributes shown as rows.
        final List<?> content = _loader.getContent();
        return (List<Object>) content;
    }

    @Override
    public void addUndoPoint() {
        _editor.addUndoPoint();
    }

    @Override
    public void onDelete(Object element) {
        // Expects an expression attribute; any other element fails this cast.
        final ExpressionattributeType attribute = (ExpressionattributeType) element;
        
        // The visitor is keyed by dimension name and attribute name. The refactorer returns a
        // count, and the status line is updated only when it is above zero; with three references
        // the message receives "3".
        final RemoveAttributeVisitor v = new RemoveAttributeVisitor(_dimensionName, attribute.getName());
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
