package de.dorlevex.wb.usermanager;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;

import javax.swing.JTabbedPane;

/**
 * The user manager: users and groups in one tab, roles in the other.
 * 
 */
public class UserManagerFrame extends BasicInternalFrame {

  // ======================================================== constants

  private static final long serialVersionUID = 22L;

  // ======================================================== constructor

  /**
   * The constructor.
   * @throws Exception Will be thrown in case of an exception.
   */
  public UserManagerFrame() throws Exception {
    super(IOlapGUI.loadIcon("icon_usermanager.gif"), I18N.get("menu.tools.usermanager"));
    if (Workbench.showExistingFrame(getTitle())) {
      return;
    }
    JTabbedPane tabbedPane = new JTabbedPane();
    tabbedPane.addTab(I18N.get("usermanager.tab.users"), new UserPanel());
    tabbedPane.addTab(I18N.get("usermanager.tab.roles"), new RolePanel());
    setContentPane(tabbedPane);
    setSize(600, 400);
  }
}
