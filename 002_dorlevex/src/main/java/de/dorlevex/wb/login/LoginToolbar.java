/*
 * Builds a vertical toolbar with add, edit and remove buttons that change the server list in
 * ServerStorage for the LoginDialog passed in. Each successful change ends with
 * loginDialog.refresh() so the table rereads storage, and any exception is shown in an error
 * message box over that dialog. setTexts re-applies the localized tooltips after a language
 * switch.
 */
package de.dorlevex.wb.login;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.error.ErrorHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;

public class LoginToolbar extends BasicToolBar {

	private static final long serialVersionUID = 22L;

	private JButton _addButton;
	private JButton _editButton;
	private JButton _deleteButton;
	
	public LoginToolbar(final LoginDialog loginDialog) {
		super(VERTICAL);
		
		setBorder(BorderFactory.createEmptyBorder());
		
    _addButton = createButton("icon_add.gif", I18N.get("login.toolbar.addserver"));
    add(_addButton);
		_addButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent inEvent) {
				try {
          // ServerDialog is modal, so setVisible(true) blocks until OK or Cancel; getResult() is
          // null on Cancel and then nothing is stored.
          ServerDialog serverDialog = new ServerDialog(null);
          serverDialog.setVisible(true);
          ServerWrapper server = serverDialog.getResult();
          if (server != null) {
            ServerStorage.getSingleton().addServer(server);
            loginDialog.refresh();
          }
				}
				catch(Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(loginDialog, ErrorHelper.getErrorMessage(e), null, JOptionPane.ERROR_MESSAGE);
				}
			}
		});

    _editButton = createButton("icon_edit.gif", I18N.get("login.toolbar.editserver"));
    add(_editButton);
    _editButton.addActionListener(new ActionListener() {
      
      public void actionPerformed(ActionEvent inEvent) {
        try {
          // getSelectedServer throws when no row is selected, which lands in the catch below with
          // the no-server message.
          ServerWrapper oldServer = loginDialog.getSelectedServer();
          if (oldServer != null) {
            ServerDialog serverDialog = new ServerDialog(oldServer);
            serverDialog.setVisible(true);
            ServerWrapper newServer = serverDialog.getResult();
            if (newServer != null) {
              // Removing by the old name before adding lets a rename replace the entry instead of
              // keeping both; each of the two calls rewrites the whole stored list.
              ServerStorage.getSingleton().removeServer(oldServer);
              ServerStorage.getSingleton().addServer(newServer);
              loginDialog.refresh();
            }
          }
        }
        catch(Exception e) {
          e.printStackTrace();
          JOptionPane.showMessageDialog(loginDialog, ErrorHelper.getErrorMessage(e), null, JOptionPane.ERROR_MESSAGE);
        }
      }
    });

    _deleteButton = createButton("icon_delete.gif", I18N.get("login.toolbar.removeserver"));
    add(_deleteButton);
    _deleteButton.addActionListener(new ActionListener() {
      
      public void actionPerformed(ActionEvent inEvent) {
        try {
          // Confirmation comes first; with no row selected the no-server error appears only after
          // the user answers yes.
          int result = JOptionPane.showConfirmDialog(loginDialog, I18N.get("login.confirm.removeserver"),
                                                                  I18N.get("login.confirm.removeserver.title"),
                                                                  JOptionPane.YES_NO_OPTION);
          if (result == JOptionPane.YES_OPTION) {
            ServerWrapper server = loginDialog.getSelectedServer();
            if (server != null) {
              ServerStorage.getSingleton().removeServer(server);
              loginDialog.refresh();
            }
          }
        }
        catch(Exception e) {
          e.printStackTrace();
          JOptionPane.showMessageDialog(loginDialog, ErrorHelper.getErrorMessage(e), null, JOptionPane.ERROR_MESSAGE);
        }
      }
    });
	}


  /**
   * Called by LoginDialog when the language changes; only the tooltips are updated.
   */
  public void setTexts() {
    _addButton.setToolTipText(I18N.get("login.toolbar.addserver"));
    _editButton.setToolTipText(I18N.get("login.toolbar.editserver"));
    _deleteButton.setToolTipText(I18N.get("login.toolbar.removeserver"));
  }
}
