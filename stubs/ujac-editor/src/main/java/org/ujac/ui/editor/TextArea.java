package org.ujac.ui.editor;

// Stand-in for a text editor library that no registry serves: a plain Swing text area
// that reports the caret's row and column; the content type is taken as plain text.

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * A text editor component.
 */
public class TextArea extends JTextArea {

  private static final long serialVersionUID = 1L;

  /**
   * The constructor.
   * @param contentType The content type of the text (e.g. "text/plain").
   */
  public TextArea(String contentType) {
    setTabSize(2);
  }

  /**
   * Adds a listener told of every caret move.
   * @param listener The listener.
   */
  public void addCaretPositionListener(final CaretPositionListener listener) {
    addCaretListener(e -> {
      int dot = e.getDot();
      try {
        int row = getLineOfOffset(dot);
        listener.positionUpdate(new CaretPositionEvent(this, row, dot - getLineStartOffset(row)));
      } catch (BadLocationException ex) {
        // the caret is always inside the document
      }
    });
  }
}
