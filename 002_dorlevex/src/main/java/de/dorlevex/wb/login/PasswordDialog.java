/*
 * Asks modally for a password on top of the given parent dialog. OK or Enter in the field store
 * the typed text and close only when it is non-empty; Cancel stores null and closes. Callers read
 * getPassword() after setVisible(true) returns.
 */
package de.dorlevex.wb.login;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.lang.I18N;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPasswordField;

public class PasswordDialog extends JDialog {

	private static final long serialVersionUID = 22L;
	
	private JPasswordField _passwordField = new JPasswordField();
	private String _password;
	

	public PasswordDialog(Dialog inDialog) {
		super(inDialog);
		setTitle(I18N.get("loginpassword.title"));
		setModal(true);
		setResizable(false);
		
		JButton okButton = new JButton(I18N.get("button.login"));
		JButton cancelButton = new JButton(I18N.get("button.cancel"));
		
		// 50px label column, no gap, 150px field; the button bar spans all three columns.
		FormLayout layout = new FormLayout("50px, 0dlu, 150px", "pref");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.setDefaultDialogBorder();
    builder.append(I18N.get("loginpassword.field.password"), _passwordField);
    builder.append(ButtonBarFactory.buildOKCancelBar(okButton, cancelButton), 3);
    
    _passwordField.addKeyListener(new KeyListener() {
			
			public void keyTyped(KeyEvent e) {
			}
			
			public void keyReleased(KeyEvent e) {
			}
			
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// An empty field keeps the dialog open, but _password is left as an empty
					// string.
					_password = new String(_passwordField.getPassword());
					if (_password.length() != 0) {
						setVisible(false);
					}
				}
			}
		});
    
    okButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent event) {
				_password = new String(_passwordField.getPassword());
				if (_password.length() != 0) {
					setVisible(false);
				}
			}
		});

    cancelButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent event) {
				// null marks a cancel for callers of getPassword().
				_password = null;
				setVisible(false);
			}
		});

    setContentPane(builder.getContainer());
    pack();
    center();
	}
	
	
	public void center() {
    // Needs the packed size: a 200x80 dialog on a 1280x800 screen lands at (540, 360).
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((int)(screenSize.getWidth() / 2 - getWidth() / 2),
                (int) (screenSize.getHeight() / 2 - getHeight()/2));
	}
	
	
	/**
	 * Null after Cancel; if the window is closed another way, whatever the last attempt stored:
	 * null if none, or an empty string after an empty OK or Enter.
	 */
	public String getPassword() {
		return _password;
	}
}
