package de.dorlevex.wb.usermanager;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.RoleInfo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Creates the roles panel.
 * 
 */
public class RolePanel extends JPanel {
  
  // ======================================================== class members
  
  private JTable _table;

  // ======================================================== constructor
  
  /**
   * The constructor.
   * @throws Exception Will be thrown in case of an exception.
   */
  public RolePanel() throws Exception {
    super(new BorderLayout());
    _table = new JTable(new RoleModel());
    _table.setSelectionForeground(Color.BLACK);
    _table.setSelectionBackground(new Color(221, 221, 221));
    refresh();
  }

  // ======================================================== public methods
  
  /**
   * Adds a role to the table.
   * @throws Exception Will be thrown in case of an exception.
   */
  public void addRole() throws Exception {
    String name = JOptionPane.showInputDialog(I18N.get("usermanager.field.role"));
    if ((name == null) || (name.trim().length() == 0)) {
      return;
    }
    RoleInfo role = new RoleInfo();
    role.name = name;
    IOlapGUI.getInstance().getUserService().addRole(role);
    refresh();
  }
  
  /**
   * Removes the selected roles.
   * @throws Exception In case of an exception.
   */
  public void removeSelectedRole() throws Exception {
    if (JOptionPane.showConfirmDialog(Workbench.getDesktopPanel(), I18N.get("usermanager.confirm.removeroles")) != JOptionPane.YES_OPTION) {
      return;
    }
    int min = _table.getSelectionModel().getMinSelectionIndex();
    int max = _table.getSelectionModel().getMaxSelectionIndex();
    if ((min != -1) && (max != -1)) {
      for (int n = min; n <= max; n++) {
        // The selection may consist of several intervals.
        if (!_table.getSelectionModel().isSelectedIndex(n)) {
          continue;
        }
        String name = (String)_table.getModel().getValueAt(n, 0);
        IOlapGUI.getInstance().getUserService().removeRole(name);
      }
    }
    refresh();
  }
  
  /**
   * Refreshes the table model.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public void refresh() throws SOAPException {
    new Thread() {
      public void run() {
        try {
          SwingUtilities.invokeLater(() -> showStatus(I18N.get("message.synchronize")));
          RoleModel model = new RoleModel();
          SwingUtilities.invokeAndWait(() -> {
            _table.setModel(model);
            removeAll();
            add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
            add(new RoleToolBar(RolePanel.this), BorderLayout.EAST);
            updateUI();
          });
        } catch (Throwable e) {
          IOlapGUI.getInstance().showError(I18N.get("usermanager.error.displayroles"), e);
          SwingUtilities.invokeLater(() -> showStatus(I18N.get("usermanager.error.displayroles")));
        }
      }
    }.start();
  }
  
  // ======================================================== private methods

  /**
   * Writes a status text into the panel.
   * @param text Status to be written.
   */
  private void showStatus(String text) {
    removeAll();
    JLabel label = new JLabel(text);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    add(label, BorderLayout.CENTER);
    updateUI();
  }
}
