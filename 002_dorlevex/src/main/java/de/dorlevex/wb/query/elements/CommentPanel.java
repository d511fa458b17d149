/*
 * Editor element for one comment entry inside a block, showing a section header above a text area
 * that is bound to the CommentType. The typed text is written back to the comment only when the
 * text area loses focus, and gaining focus opens the comment's properties in the property view.
 * refresh rebuilds every child component from the model. Both removal paths and the popup menu's
 * Delete entry remove the comment from the content list passed in.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.CommentPropertySource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

public class CommentPanel extends QueryEditorElement implements PropertyChangeListener {

  private static final long serialVersionUID = 22L;

  /**
   * _list is the parent block's content list that holds this comment.
   */
  private List<BlockTypeContent> _list;
  private CommentType _comment;
  private Color backgroundColor;

  public CommentPanel(final QueryEditorPanel editor, final BlockPanel parentPanel, final CommentType comment, final List<BlockTypeContent> list,
      final Color backgroundColor) {
    // The same background color is passed to the base element as its first color and as its
    // background color, and it is also kept here for the rebuilt children.
    super(editor, parentPanel, backgroundColor, true, 5, backgroundColor);
    _comment = comment;
    _list = list;
    this.backgroundColor = backgroundColor;
    setLayout(new BorderLayout());
    // The constructor calls refresh to build the first header and text area.
    refresh();
  }

  @Override
  public void refresh() {
    // removeAll clears the previous header and text area so that repeated refreshes do not stack
    // components.
    removeAll();
    add(new SeparatorPanel(I18N.get("queryeditor.section.comment"), backgroundColor), BorderLayout.NORTH);
    final JTextArea field = new JTextArea(_comment.getValue());
    field.setFont(new Font(IOlapGUI.FONTNAME_DEFAULT, Font.PLAIN, 11));
    field.setBackground(backgroundColor);
    add(field, BorderLayout.CENTER);
    field.addFocusListener(new FocusListener() {
      @Override
      public void focusLost(final FocusEvent event) {
        // The model is updated only here, when the text area loses focus.
        _comment.setValue(field.getText());
      }

      @Override
      public void focusGained(final FocusEvent event) {
        IOlapGUI.getInstance().showProperties(new CommentPropertySource(_comment), CommentPanel.this);
      }
    });
    // updateUI reapplies the look and feel after the children have been replaced.
    updateUI();
  }

  @Override
  public Object getData() {
    return _comment;
  }

  @Override
  public PropertySource getPropertySource() {
    return new CommentPropertySource(_comment);
  }

  @Override
  public JPopupMenu createPopUpMenu() {
    return new CommentPopupMenu(this, _comment, _list);
  }

  /**
   * Removes any given data item from the comment's list and then redraws the parent element.
   */
  @Override
  public void removeData(final Object data) {
    _list.remove(data);
    refreshParent();
  }

  /**
   * Records an undo point, detaches this comment from its list and returns true, leaving the
   * redraw to the caller.
   */
  @Override
  protected boolean removeElement() {
    addUndoPoint();
    _list.remove(_comment);
    return true;
  }

  /**
   * Property change events are accepted and ignored.
   */
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {}
}
