package de.dorlevex.wb.usermanager;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.interfaces.UserService;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * A table model that shows the roles.
 * 
 */
public class RoleModel extends DefaultTableModel {
  
  /**
   * The constructors.
   * @throws Exception will be thrown in case of an exception.
   */
  public RoleModel() throws Exception {
    UserService userService = IOlapGUI.getInstance().getUserService();
    setColumnCount(1);
    setColumnIdentifiers(new String[] { I18N.get("usermanager.column.role"), I18N.get("usermanager.column.comment") });
    RoleInfo[] roles = userService.listRoles();
    roles = RoleHelper.sortRoles(roles);
    for (int n = 0; n < roles.length; n++) {
      if (roles[n] != null) {
        String[] row = new String[2];
        row[0] = roles[n].name;
        row[1] = roles[n].comment;
        addRow(row);
      }
    }
  }
  
  /**
   * Sets a value in the table and updates it in the repository.
   * @param value The value to be set.
   * @param row The row to change.
   * @param column The column to change.
   * @see javax.swing.table.DefaultTableModel#setValueAt(java.lang.Object, int, int)
   */
  public void setValueAt(Object value, int row, int column) {
    try {
      RoleInfo role = getRole(row);
      if (column == 0) {
        String roleName = (String)value;
        if (!roleName.equals(role.name) && roleExists(roleName)) {
          JOptionPane.showMessageDialog(Workbench.getDesktopPanel(), I18N.get("usermanager.error.roleexists", roleName));
          return;
        }
      }
      Object oldValue = getValueAt(row, column);
      IOlapGUI.getInstance().getUserService().removeRole(role.name);
      super.setValueAt(value, row, column);
      try {
        IOlapGUI.getInstance().getUserService().addRole(getRole(row));
      } catch (Exception addError) {
        super.setValueAt(oldValue, row, column);
        IOlapGUI.getInstance().getUserService().addRole(role);
        throw addError;
      }
    } catch (Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("usermanager.error.changerole"), e);
    }
  }
  
  /**
   * Gets the role object for the given row.
   * @param row The row.
   * @return The role object for the given row.
   */
  private RoleInfo getRole(int row) {
    RoleInfo role = new RoleInfo();
    role.name = (String)getValueAt(row, 0);
    role.comment = (String)getValueAt(row, 1);
    return role;
  }
  
  /**
   * Checks if a role exists in the table.
   * @param name The name of the role to be checked.
   * @return True if the role exists in the table.
   */
  private boolean roleExists(String name) {
    for (int n = 0; n < getRowCount(); n++) {
      String role = (String)getValueAt(n, 0);
      if (role.equals(name)) {
        return true;
      }
    }
    return false;
  }
  
}
