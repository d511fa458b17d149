/*
 * Shows a multiple query as a white panel that refresh() rebuilds from the model: a bold title
 * label, the panel for the query's top block, and an empty filler. Dropped rows, cells and
 * comments are copied into the query's content, and a lone cell is wrapped in a new row. The query
 * is exposed to the property sheet and to a popup menu.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.data.query.TdType;
import de.dorlevex.xml.data.query.TrType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.MultipleQueryPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The multiplequery pane
 *
 */
public class MultipleQueryPanel extends QueryEditorElement
{
    /** Java serialization help */
    private static final long serialVersionUID = 22L;

    /** Query to edit */
    private MultiplequeryType _multipleQuery;


    /**
     * Constructor for MultipleQueryPanel
     * @param queryEditorPanel Root Pane
     * @param multipleQuery Query to edit
     */
    public MultipleQueryPanel(QueryEditorPanel queryEditorPanel, MultiplequeryType multipleQuery)
    {
        // A null parent makes this the root element; the border and background are white, not
        // dashed, with inset 2.
        super(queryEditorPanel, null, Color.WHITE, false, 2, Color.WHITE);
        _multipleQuery = multipleQuery;
        // Children exist only after refresh, so the constructor must call it once the query is
        // stored.
        refresh();
    }

    /**
     * @see de.dorlevex.wb.query.elements.QueryEditorElement#refresh()
     */
    @Override
    public void refresh()
    {
        // Panel initialisieren
        removeAll();
        setBackground(Color.WHITE);

        // Layout
        GridBagLayout gl = new GridBagLayout();
        setLayout(gl);
        GridBagConstraints gc = new GridBagConstraints();

        // Oben Platz fuer Titel
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1.0f;
        gc.weighty = 0.0f;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.insets = new Insets(0, 0, 0, 0);

        // Title
        String font = ExpressionHelper.decodeStringExpression(_multipleQuery.getTitleFont(), IOlapGUI.FONTNAME_DEFAULT);
        // Falls back to the default font name and size 20 when the query's font expressions give
        // no value.
        int fontSize = (int)ExpressionHelper.decodeIntegerExpression(_multipleQuery.getTitleFontsize(), 20L);
        JLabel titleLabel = new JLabel(_multipleQuery.getTitle());
        titleLabel.setFont(new Font(font, Font.BOLD, fontSize));
        // The same Insets object is changed between adds; GridBagLayout clones constraints on add,
        // so earlier components keep their own values.
        gc.insets.left = 10;
        gc.insets.top = 10;
        gc.insets.bottom = 10;
        gc.fill = GridBagConstraints.HORIZONTAL;
        add(titleLabel, gc);

        // Dann der Inhalt des TOPLEVEL - BLOCKS
        gc.gridy++;
        BlockType block = _multipleQuery.findTopBlock();
        // The block panel gets this panel as its parent element, so its refreshParent() calls
        // rebuild this whole view.
        BlockPanel blockPanel = new BlockPanel(getQueryEditor(), this, null, block);
        gc.insets.left = 10;
        gc.insets.top = 0;
        gc.insets.bottom = 0;
        // NONE keeps the block at its preferred size, anchored to the north-west rather than
        // stretched.
        gc.fill = GridBagConstraints.NONE;
        add(blockPanel, gc);

        // Dann noch Einen leeren Container mit vollen weight
        gc.gridy++;
        gc.fill = GridBagConstraints.BOTH;
        // The filler takes all extra vertical space, which keeps the title and block pinned to the
        // top.
        gc.weighty = 1.0f;
        JPanel empty = new JPanel();
        empty.setBackground(Color.WHITE);
        add(empty, gc);

        // Jetzt UI updaten
        updateUI();
    }

    /**
     * @see de.dorlevex.gui.dnd.Droppable#canImport(java.lang.Object)
     */
    @Override
    public boolean canImport(Object data)
    {
        // Nur Zeilen, Zellen und Kommentare annehmen
        if(!(data instanceof TrType) && !(data instanceof TdType) && !(data instanceof CommentType))
            return false;

        // Every other drop type is refused before importData is reached.
        return true;
    }

    /**
     * @see de.dorlevex.gui.dnd.Droppable#importData(java.lang.Object)
     */
    @Override
    public void importData(Object data)
    {
        try
        {
            // The undo point comes before the content list is touched.
            addUndoPoint();

            if(data instanceof TrType)
            {
                TrType tr = (TrType)data;
                // The dropped object is copied so the query does not share the instance with its
                // drag source.
                tr = XMLHelper.copyObject(tr);
                _multipleQuery.getContent().add(tr);
            }
            else if(data instanceof TdType)
            {
                TdType td = (TdType)data;
                td = XMLHelper.copyObject(td);
                // A dropped cell cannot sit directly in the content, so it gets its own new row.
                TrType tr = new TrType();
                tr.getContent().add(td);
                _multipleQuery.getContent().add(tr);
            }
            else if(data instanceof CommentType)
            {
                CommentType comment = (CommentType)data;
                comment = XMLHelper.copyObject(comment);
                _multipleQuery.getContent().add(comment);
            }
        }
        catch(Throwable e)
        {
            // Any failure, including a failed copy, is shown as an import error.
            IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), e);
        }
    }

    /**
     * @return the query current property source
     */
    @Override
    public PropertySource getPropertySource()
    {
        // Each call creates a fresh property source over the same query object.
        return new MultipleQueryPropertySource(_multipleQuery);
    }

    /**
     * Get the multiple query
     * @return Multiple query
     */
    public MultiplequeryType getMultipleQuery()
    {
        return _multipleQuery;
    }

    /**
     * @return the PopupMenu
     */
    @Override
    public JPopupMenu createPopUpMenu()
    {
        return new MultipleQueryPopupMenu(this);
    }
}
