package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.wb.query.QueryToolBar;
import de.dorlevex.xml.data.query.MultiplequeryType;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Panel for a QueryWorksheet
 * 
 * 
 */
public class QueryEditorWorksheetPanel extends JPanel
{
    /** Java serialization help */
    private static final long serialVersionUID = 22L;

    /** Editor */
    private QueryEditorPanel _editor;
    
    
    /**
     * Constructor for QueryEditorWorksheetPanel
     * @param editor Editor
     * @param query Query to show
     */
    public QueryEditorWorksheetPanel(QueryEditorPanel editor, MultiplequeryType query)
    {
        super(new BorderLayout());
        _editor = editor;
        
        // Anzeigen
        show(query);
    }

    /**
     * Zeige den Content an
     * @param query Query
     */
    public void show(MultiplequeryType query)
    {
        // Und Inhalte loeschen
        removeAll();
        
        // Scrollbar Einstellungen
        JScrollPane scrollPane = Factory.createStrippedScrollPane(new MultipleQueryPanel(_editor, query));
        scrollPane.getHorizontalScrollBar().setUnitIncrement(30);
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        add(scrollPane, BorderLayout.CENTER);

        // Toolbar
        QueryToolBar toolbar = new QueryToolBar(_editor);
        add(toolbar, BorderLayout.EAST);

        // Panelanzeigen
        updateUI();
    }
}
