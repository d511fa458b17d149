/*
 * Holds a repository folder path and renders it as a tree label.
 */
package de.dorlevex.wb.explorer.repository;

public class FolderWrapper {
  private String _folderName;

  public FolderWrapper(String folderName) {
    _folderName = folderName;
  }

  public String getFolderName() {
    return (_folderName);
  }

  public String toString() {
    // show only the last path segment
    int idx = _folderName.lastIndexOf("/");

    // A path without a slash, such as "reports", is returned whole, while "reports/sales" gives
    // "sales".
    if (idx == -1) {
      return (_folderName);
    } else {
      return (_folderName.substring(idx + 1));
    }
  }
}
