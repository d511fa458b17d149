package org.ujac.ui.editor;

// Stand-in for a text editor library that no registry serves: only the members the workbench calls.

import java.util.EventListener;

/**
 * Listens to the caret position of a {@link TextArea}.
 */
public interface CaretPositionListener extends EventListener {

  /**
   * Gets called when the caret has moved.
   * @param evt The new position.
   */
  void positionUpdate(CaretPositionEvent evt);
}
