/*
 * Vertical toolbar with a single save button that calls saveUser on the given detail pane.
 */
package de.dorlevex.wb.usermanager;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * The userdetail toolbar.
 * 
 */
public class UserDetailToolBar extends BasicToolBar {
  
  /**
   * The constructor.
   * @param panel The details panel.
   */
  public UserDetailToolBar(final DetailPane panel) {
    super(VERTICAL);
    
    JButton saveButton = createButton("icon_save.gif", I18N.get("usermanager.toolbar.saveuser"));
    add(saveButton);
    saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        try {
          // saveUser catches and reports its own failures, so this handler only sees exceptions
          // raised outside it.
          panel.saveUser();
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("usermanager.error.saveuser"), e);
        }        
      }
    });
  }

}
