package de.dorlevex.wb.config.dimension;

import de.dorlevex.wb.config.ConfigEditorPanel;

/**
 * An interface for objects which support a refresh.
 */
public interface Refreshable {

  /**
   * Rebuild the tree.
   */
  public void rebuild();
  
  ConfigEditorPanel getEditor();
}
