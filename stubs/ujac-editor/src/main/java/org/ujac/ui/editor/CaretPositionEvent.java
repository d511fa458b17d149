package org.ujac.ui.editor;

// Stand-in for a text editor library that no registry serves: only the members the workbench calls.

import java.util.EventObject;

/**
 * The caret position of a {@link TextArea}: row and column, both counted from 0.
 */
public class CaretPositionEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final int _row;
  private final int _column;

  public CaretPositionEvent(Object source, int row, int column) {
    super(source);
    _row = row;
    _column = column;
  }

  public int getRow() {
    return _row;
  }

  public int getColumn() {
    return _column;
  }
}
