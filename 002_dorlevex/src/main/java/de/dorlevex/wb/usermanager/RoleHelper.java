package de.dorlevex.wb.usermanager;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.RoleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper for roles.
 * 
 */
public class RoleHelper {
  
  /**
   * Sorts given roles.
   * @param roles The given roles.
   * @return The sorted roles.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public static RoleInfo[] sortRoles(RoleInfo[] roles) throws SOAPException {
    List<RoleInfo> result = new ArrayList<RoleInfo>();
    String iolapUserName = IOlapGUI.getInstance().getLicenseService().getBasicRoleName();
    String iolapPowerUserName = IOlapGUI.getInstance().getLicenseService().getPowerUserRoleName();
    String iolapAdminName = IOlapGUI.getInstance().getLicenseService().getAdminRoleName();
    
    RoleInfo iolapUser = getRole(roles, iolapUserName);
    if (iolapUser != null) {
      result.add(iolapUser);
    }
    RoleInfo iolapPowerUser = getRole(roles, iolapPowerUserName);
    if (iolapPowerUser != null) {
      result.add(iolapPowerUser);
    }
    RoleInfo iolapAdmin = getRole(roles, iolapAdminName);
    if (iolapAdmin != null) {
      result.add(iolapAdmin);
    }
    
    for (int n = 0; n < roles.length; n++) {
      if ((roles[n].name != null) && (!roles[n].name.equals(iolapUserName) && !roles[n].name.equals(iolapPowerUserName) && !roles[n].name.equals(iolapAdminName))) {
        result.add(roles[n]);
      }
    }
    
    return result.toArray(new RoleInfo[0]);
  }
  
  /**
   * Finds a role with given name.
   * @param roles The role list to look in.
   * @param name The name of the role to be found.
   * @return The role or null if not found.
   */
  private static RoleInfo getRole(RoleInfo[] roles, String name) {
    if (name == null) {
      return null;
    }
    for (int n = 0; n < roles.length; n++) {
      if (name.equals(roles[n].name)) {
        return roles[n];
      }
    }
    return null;
  }

}
