/*
 * Context menu for a comment panel that adds copy and paste entries and a Delete item. Delete
 * records an undo point, removes the comment from the parent block's content list and redraws the
 * parent element.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.CommentType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class CommentPopupMenu extends JPopupMenu {

  private static final long serialVersionUID = 22L;

  public CommentPopupMenu(final CommentPanel editor, final CommentType comment, final List<BlockTypeContent> list) {
    // Copy and paste entries come first and act on the comment's panel.
    CopyPasteHelper.add(this, editor);
    final JMenuItem deleteItem = new JMenuItem(I18N.get("queryeditor.comment.menu.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
    add(deleteItem);
    deleteItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent event) {
        editor.addUndoPoint();
        list.remove(comment);
        editor.refreshParent();
      }
    });
  }

}
