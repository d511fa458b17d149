/*
 * Pairs a repository file path with an optional display name and renders them as a tree label.
 */
package de.dorlevex.wb.explorer.repository;

public class FileWrapper {
  private String _fileName;
  private String _displayName;

  public FileWrapper(String fileName, String displayName) {
    _fileName = fileName;
    _displayName = displayName;
  }

  public String getFileName() {
    return (_fileName);
  }

  /**
   * Example: "reports/sales.query" with display name "Q1" yields "sales.query [Q1]", and a null
   * display name leaves just "sales.query".
   */
  public String toString() {
    String result = _fileName;
    int idx = _fileName.lastIndexOf("/");

    if (idx != -1) {
      result = _fileName.substring(idx + 1);
    }
    if (_displayName != null) {
      result += " [" + _displayName + "]";
    }
    return (result);
  }
}
