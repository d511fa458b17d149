/*
 * Builds the context menu for a multiple query panel: copy and paste entries, save, save as, a
 * layout submenu and a visibility submenu. The save items call the query editor, then show a
 * status message and rebuild the explorer panel. Layout and visibility items record an undo point,
 * write one flag to the query and refresh the panel. The private helpers each add one item that
 * carries its own captured value.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popupmenu for the multiplequery
 * 
 * 
 */
public class MultipleQueryPopupMenu extends JPopupMenu
{
    /** Java serialization help */
    private static final long serialVersionUID = 22L;

    /**
     * Constructor for MultipleQueryPopupMenu
     * @param editor Editor
     */
    public MultipleQueryPopupMenu(final MultipleQueryPanel editor)
    {
        try
        {
            // Copy und Paste Enhancer
            CopyPasteHelper.add(this, editor);
            
            // the save menu
            JMenuItem saveMenu = new JMenuItem(I18N.get("queryeditor.multiplequery.menu.save"));
            // Save shares the status text and error message with save-as; the two differ only in
            // the editor call.
            saveMenu.setIcon(IOlapGUI.loadIcon("icon_save.gif"));
            add(saveMenu);
            saveMenu.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    try
                    {
                        // The status message and explorer rebuild run only if save returns
                        // normally; any failure skips both and reaches the catch.
                        editor.getQueryEditor().save();
                        IOlapGUI.getInstance().showStatus(I18N.get("queryeditor.message.save"));
                        IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
                    }
                    catch(Throwable e)
                    {
                        IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.save"), e);
                    }
                }
            });

            // The save-as menu
            JMenuItem saveAsMenu = new JMenuItem(I18N.get("queryeditor.multiplequery.menu.saveas"));
            saveAsMenu.setIcon(IOlapGUI.loadIcon("icon_saveas.gif"));
            add(saveAsMenu);
            saveAsMenu.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    try
                    {
                        // Same sequence as save, but through saveAs.
                        editor.getQueryEditor().saveAs();
                        IOlapGUI.getInstance().showStatus(I18N.get("queryeditor.message.save"));
                        IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
                    }
                    catch(Throwable e)
                    {
                        IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.save"), e);
                    }
                }
            });

            // Layout: floating or fit to screen
            addSeparator();
            JMenu layoutMenu = new JMenu(I18N.get("queryeditor.multiplequery.menu.layout"));
            add(layoutMenu);
            // The fit-to-screen flag is stored as the string "false" or "true", not as a boolean.
            addLayoutMenu(layoutMenu, editor, I18N.get("queryeditor.multiplequery.menu.layout.floating"), "false");
            addLayoutMenu(layoutMenu, editor, I18N.get("queryeditor.multiplequery.menu.layout.fittoscreen"), "true");
            
            // Visibility des Querys steuern
            JMenu visibilityMenu = new JMenu(I18N.get("queryeditor.multiplequery.menu.visiblity"));
            add(visibilityMenu);
            // Visibility is set with a boolean; one item shows the query and the other hides it.
            addVisibilityMenu(visibilityMenu, editor, I18N.get("queryeditor.multiplequery.menu.visiblity.visible"), true);
            addVisibilityMenu(visibilityMenu, editor, I18N.get("queryeditor.multiplequery.menu.visiblity.hidden"), false);
        }
        catch(Exception e)
        {
            // A failure while building leaves the items added so far in the menu.
            IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.menu"), e);
        }
    }
    
    /**
     * Layoutmenu ergaenzen
     * @param menu Menu
     * @param editor Editor
     * @param text Menutext
     * @param value fit to screen or not
     */
    private void addLayoutMenu(JMenu menu, final MultipleQueryPanel editor, String text, final String value)
    {
        // Each call adds one item whose listener keeps its own value, so the two layout items
        // write different strings.
        JMenuItem layoutItem = new JMenuItem(text);
        menu.add(layoutItem);
        layoutItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // The undo point is taken before the flag changes so undo restores the earlier
                // layout.
                editor.addUndoPoint();
                editor.getMultipleQuery().setFitToScreen(value);
                // refresh rebuilds the panel so the new setting takes effect.
                editor.refresh();
            }
        });
    }

    /**
     * Visiblemenu ergaenzen
     * @param menu Menu
     * @param editor Editor
     * @param text Menutext
     * @param visible Affects the visiblity
     */
    private void addVisibilityMenu(JMenu menu, final MultipleQueryPanel editor, String text, final boolean visible)
    {
        JMenuItem visibilityItem = new JMenuItem(text);
        menu.add(visibilityItem);
        visibilityItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                try
                {
                    // Same order as the layout items: undo point, change, refresh.
                    editor.addUndoPoint();
                    editor.getMultipleQuery().setVisible(visible);
                    editor.refresh();
                }
                catch(Exception e)
                {
                    // Unlike the layout items, a failure here is caught and shown as a change
                    // error.
                    IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e);
                }
            }
        });
    }
}
