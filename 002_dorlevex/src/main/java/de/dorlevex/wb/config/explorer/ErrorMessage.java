/*
 * Holds text converted by ErrorHelper.getErrorMessage; toString returns it, and the renderer shows
 * it with the error icon.
 */
package de.dorlevex.wb.config.explorer;

import de.dorlevex.util.error.ErrorHelper;

public class ErrorMessage {
  
  private String _message = null;
  
  public ErrorMessage(String message) {
    _message = ErrorHelper.getErrorMessage(message);
  }
  
  public String toString() {
    return _message;
  }

}
