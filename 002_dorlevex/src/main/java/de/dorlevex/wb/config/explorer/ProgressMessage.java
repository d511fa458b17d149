/*
 * Holds a message unchanged for the tree label; the renderer gives it the progress icon.
 */
package de.dorlevex.wb.config.explorer;

public class ProgressMessage {
  
  private String _message = null;
  
  public ProgressMessage(String message) {
    _message = message;
  }
  
  public String toString() {
    return _message;
  }

}
