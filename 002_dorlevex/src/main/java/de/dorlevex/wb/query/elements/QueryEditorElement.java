package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.JMultiLineToolTip;
import de.dorlevex.gui.dnd.NESWPanel;
import de.dorlevex.gui.util.ModelLoader;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.property.basic.PropertyChangeEvent;
import de.dorlevex.xml.property.basic.PropertyChangeListener;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Color;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.JToolTip;

/**
 * Basisklasse fuer alle Elements auf dem Editor
 * 
 * 
 */
public abstract class QueryEditorElement extends NESWPanel implements FocusListener, MouseListener, KeyListener, PropertyChangeListener
{
    /** Java serialization help */
    private static final long serialVersionUID = 22L;

    /** Standard Zellenhoehe */
    public static final int CELL_HEIGHT = 20;

    /** Standard Zellenbreite */
    public static final int CELL_WIDTH = 100;

    /** Editor */
    private QueryEditorPanel _editor;

    /** Der ParentPanel */
    private QueryEditorElement _parentPanel;


    /**
     * Constructor for QueryEditorElement
     * - Init the DnD framework
     * @param editor Root panel
     * @param parentPanel Parentpanel
     * @param borderColor Bordercolor
     * @param dashed Dashed border
     * @param inset Insets
     * @param background Background color
     */
    public QueryEditorElement(QueryEditorPanel editor, QueryEditorElement parentPanel, Color borderColor, boolean dashed, int inset, Color background)
    {
        // Drag and Drop Base
        super(borderColor, dashed, inset, background);

        setBackground(background);

        _editor = editor;
        _parentPanel = parentPanel;
        
        addFocusListener(this);
        addMouseListener(this);
        addKeyListener(this);
    }

    /**
     * @return the QueryEditor
     */
    QueryEditorPanel getQueryEditor()
    {
        return _editor;
    }

    /**
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent event)
    {
        highlightAll();
        getQueryEditor().stopEditing();
    }

    /**
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent event)
    {
        resetHighlight();
    }

    /**
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent event)
    {
    }

    /**
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent event)
    {
        if(!maybeShowPopup(event))
        {
            if(event.getButton() == MouseEvent.BUTTON1)
            {
                requestFocus();
                IOlapGUI.getInstance().showProperties(getPropertySource(), this);
            }
        }
    }

    /**
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent event)
    {
        maybeShowPopup(event);
    }

    /**
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent event)
    {
    }

    /**
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent event)
    {
    }

    /**
     * Hole die aktuelle PropertySource
     * @return the query current property source
     */
    public abstract PropertySource getPropertySource();

    /**
     * Pruefe, ob ein Popup getriggert werden soll
     * @param event Event
     * @return true, falls ja
     */
    private boolean maybeShowPopup(MouseEvent event)
    {
        if(event.isPopupTrigger() && ModelLoader.isLoaded(getModelName()))
        {
            JPopupMenu popup = createPopUpMenu();
            if(popup != null)
            {
                popup.show(event.getComponent(), event.getX(), event.getY());
                return true;
            }
        }
        return false;
    }

    /**
     * Erzeuge das PopupMenu - by default gar nicht
     * @return the PopupMenu
     */
    public JPopupMenu createPopUpMenu()
    {
        return null;
    }

    /**
     * Refresh - by default nothing
     */
    @Override
    public void refresh()
    {
    }

    /**
     * @return the parent Panel
     */
    public QueryEditorElement getParentElement()
    {
        return _parentPanel;
    }

    /**
     * Den Parent refreshen
     */
    public void refreshParent()
    {
        if(_parentPanel != null)
        {
            _parentPanel.refresh();
        }
    }

    /**
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent event)
    {
        // Wenn Delete gedrueckt
        if(event.getKeyCode() == KeyEvent.VK_DELETE)
        {
            // Dann Current Selected Element entfernen
            if(removeElement())
                refreshParent();
        }
        // Esc nimmt Focus weg
        else if(event.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            focusLost(null);
            IOlapGUI.getInstance().showProperties(null, this);
        }
    }

    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent event)
    {
    }

    /**
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent event)
    {
    }

    /**
     * Aktuelles Elemente entfernen
     * @return true falls das Element entfernt wurde
     */
    protected boolean removeElement()
    {
        return false;
    }

    /**
     * @see de.dorlevex.xml.property.basic.PropertyChangeListener#beforePropertyChange(de.dorlevex.xml.property.basic.PropertyChangeEvent)
     */
    public void beforePropertyChange(PropertyChangeEvent evt)
    {
        addUndoPoint();
    }

    /**
     * @see de.dorlevex.xml.property.basic.PropertyChangeListener#afterPropertyChange(de.dorlevex.xml.property.basic.PropertyChangeEvent)
     */
    public void afterPropertyChange(PropertyChangeEvent evt)
    {
        refresh();
    }

    /**
     * @return the modelname
     */
    public String getModelName()
    {
        return _editor.getModelInformation().getModelName();
    }

    /**
     * Undo-Punkt hinzufuegen
     */
    public void addUndoPoint()
    {
        _editor.addUndoPoint();
    }

    /**
     * @see javax.swing.JComponent#createToolTip()
     */
    @Override
    public JToolTip createToolTip()
    {
        return new JMultiLineToolTip();
    }
    
    /**
     * Nach dem fallenlassen soll die Property angewaehlt sein
     * @see de.dorlevex.gui.dnd.NESWPanel#drop(java.awt.dnd.DropTargetDropEvent)
     */
    @Override
    public void drop(DropTargetDropEvent event)
    {
        // Nach dem fallenlassen soll direkt die Property angewaehlt sein
        super.drop(event);
        IOlapGUI.getInstance().showProperties(getPropertySource(), this);
    }
}
