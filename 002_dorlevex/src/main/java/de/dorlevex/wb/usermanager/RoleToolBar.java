/*
 * Vertical toolbar with add and remove buttons that call addRole and removeSelectedRole on the
 * given role panel. Exceptions from either action are caught in the button handler and shown with
 * a message for that action.
 */
package de.dorlevex.wb.usermanager;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The roles toolbar.
 * 
 */
public class RoleToolBar extends BasicToolBar {
  
  /**
   * The constructor.
   * @param panel The panel.
   */
  public RoleToolBar(final RolePanel panel) {
    super(VERTICAL);
    
    JButton addButton = createButton("icon_add.gif", I18N.get("usermanager.toolbar.addrole"));
    add(addButton);
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          // addRole returns without a service call if the input dialog is cancelled or left blank.
          panel.addRole();
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("usermanager.error.addrole"), e);
        }
      }
    });
    
    JButton removeButton = createButton("icon_delete.gif", I18N.get("usermanager.toolbar.removerole"));
    add(removeButton);
    removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          // removeSelectedRole asks for confirmation first and removes only the rows that are
          // actually selected, even when the selection has gaps.
          panel.removeSelectedRole();
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("usermanager.error.removerole"), e);
        }
      }
    });
  }

}
