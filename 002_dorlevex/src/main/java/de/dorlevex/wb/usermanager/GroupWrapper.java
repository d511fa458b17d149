/*
 * Wraps a GroupInfo so that Swing data transfer can carry it under a single custom flavor.
 * Equality and hash code both use the group name only, so two wrappers around different GroupInfo
 * objects with the same name are equal.
 */
package de.dorlevex.wb.usermanager;

import de.dorlevex.ws.data.GroupInfo;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * A group wrapper object.
 * 
 */
public class GroupWrapper implements Transferable {

  // ======================================================== class members

  public static DataFlavor FLAVOR = new DataFlavor(GroupWrapper.class, "Group");

  private GroupInfo _group;
  
  // ======================================================== constructors

  /**
   * The constructor.
   * @param group The group.
   */
  public GroupWrapper(GroupInfo group) {
    super();
    _group = group;
  }
  
  // ======================================================== public methods

  public String toString() {
    // Returns the group name, so any component that shows the wrapper as text shows that name.
    return _group.getName();
  }
  
  /**
   * Gets the group.
   * @return The group.
   */
  public GroupInfo getGroup() {
    return _group;
  }
  
  public boolean equals(Object other) {
    if (!(other instanceof GroupWrapper)) {
      return false;
    }
    GroupWrapper otherGroupWrapper = (GroupWrapper)other;
    // Only names are compared; comments, parent and roles are ignored.
    return _group.getName().equals(otherGroupWrapper._group.getName());
  }

  public int hashCode() {
    // Hashes the same name that equals compares, so equal wrappers get equal hash codes.
    return _group.getName().hashCode();
  }

  // ================================================== Transferable implementation

  public DataFlavor[] getTransferDataFlavors() {
    return new DataFlavor[] { FLAVOR };
  }

  public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException, IOException {
    // Any flavor except FLAVOR is refused; for FLAVOR the wrapped GroupInfo is returned, not the
    // wrapper.
    if (!f.equals(FLAVOR)) {
      throw new UnsupportedFlavorException(f);
    }
    return _group;
  }

  public boolean isDataFlavorSupported(DataFlavor f) {
    return f.equals(FLAVOR);
  }
}
