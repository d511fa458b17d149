/*
 * Builds the context menu for a query panel. It holds the copy and paste entries from
 * CopyPasteHelper, a submenu that appends an empty header to the column (X) or row (Y) axis,
 * rotate, remove design and delete. Each action records an undo point on the panel before it
 * changes the shared query model. The panel is then rebuilt with refresh, or its parent is
 * refreshed after delete. Only the two add-header actions catch exceptions, which they report
 * through the GUI error dialog.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.design.TableDesignHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class QueryPopupMenu extends JPopupMenu
{
   private static final long serialVersionUID = 22;

   public QueryPopupMenu(final QueryPanel editor, final QueryType query, final List<BlockTypeContent> list)
   {
      CopyPasteHelper.add(this, editor);

      JMenu addHeaderMenu = new JMenu(I18N.get("queryeditor.query.menu.addheader"));
      add(addHeaderMenu);

      JMenuItem addXItem = new JMenuItem(I18N.get("queryeditor.query.menu.addheader.x"));
      addHeaderMenu.add(addXItem);
      addXItem.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            try
            {
               editor.addUndoPoint();

               HeaderType newHeader = new HeaderType();
               // The new header goes at the end of the top level, so it becomes the last column
               // header; refresh then rebuilds the whole grid, adding its cell column.
               query.getX().add(newHeader);
               editor.refresh();
            }
            catch (Exception e)
            {
               IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e);
            }
         }
      });

      JMenuItem addYItem = new JMenuItem(I18N.get("queryeditor.query.menu.addheader.y"));
      addHeaderMenu.add(addYItem);
      addYItem.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            try
            {
               editor.addUndoPoint();

               HeaderType newHeader = new HeaderType();
               query.getY().add(newHeader);
               editor.refresh();
            }
            catch (Exception e)
            {
               IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e);
            }
         }
      });

      JMenuItem rotateItem = new JMenuItem(I18N.get("queryeditor.query.menu.rotate"), IOlapGUI.loadIcon("icon_rotate.gif"));
      add(rotateItem);
      rotateItem.addActionListener(new ActionListener()
      {

         @SuppressWarnings("unchecked")
         public void actionPerformed(ActionEvent event)
         {
            editor.addUndoPoint();

            // Swaps the X and Y header lists themselves, so columns become rows and rows become
            // columns; the whole header trees move with them.
            ArrayList<HeaderType> swap = query.getX();
            query.setX(query.getY());
            query.setY(swap);
            editor.refresh();
         }
      });

      JMenuItem removeDesignItem = new JMenuItem(I18N.get("general.removedesign"), IOlapGUI.loadIcon("icon_clear.gif"));
      add(removeDesignItem);
      removeDesignItem.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            editor.addUndoPoint();
            TableDesignHelper.removeDesign(query);
            // Rebuilds the grid so that the panels reflect the query after its design has been
            // removed.
            editor.refresh();
         }
      });

      addSeparator();

      JMenuItem deleteItem = new JMenuItem(I18N.get("general.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
      add(deleteItem);
      deleteItem.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent event)
         {
            editor.addUndoPoint();
            // The query is no longer in its list, so the parent is refreshed rather than this
            // panel.
            editor.removeElement();
            editor.refreshParent();
         }
      });
   }
}
