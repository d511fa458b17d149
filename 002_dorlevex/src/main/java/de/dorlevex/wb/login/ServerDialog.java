/*
 * Edits or creates a stored server connection in a modal form: name, server URL, frontend URL,
 * proxy host and port, user and password. The fields start from inServer.copy(), or from a new
 * ServerWrapper when inServer is null. OK validates the input, writes it into that object and
 * publishes it as the result; Cancel closes with the result left null. Callers such as
 * LoginToolbar read getResult() after setVisible(true) returns.
 */
package de.dorlevex.wb.login;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.lang.I18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ServerDialog extends JDialog {
	
	private static final long serialVersionUID = 22L;


	/**
	 * Set only by a successful OK; stays null on Cancel or when the window is closed.
	 */
	private ServerWrapper _result = null;



  public ServerDialog(ServerWrapper inServer) {
    if (inServer == null) {
      setTitle(I18N.get("loginserver.title.new"));
    }
    else {
      setTitle(I18N.get("loginserver.title.edit", inServer.getName()));
    }
    
    setResizable(false);
    setModal(true);
    
    // All writes on OK go to this object, which getResult() then hands back.
    final ServerWrapper server = inServer == null ? new ServerWrapper(): inServer.copy();
    
    JPanel contentPanel = new JPanel(new BorderLayout());
    setContentPane(contentPanel);
    
    final JTextField nameField = new JTextField(server.getName());
    final JTextField urlField = new JTextField(server.getURL());
    final JTextField frontendURLField = new JTextField(server.getFrontendURL());
    final JTextField proxyHostField = new JTextField(server.getProxyHost());
    final JTextField proxyPortField = new JTextField(server.getProxyPort());
    final JTextField userField = new JTextField(server.getUserName());
    final JPasswordField passwordField = new JPasswordField(server.getPassword());
    
    final JLabel errorLabel = new JLabel("   ");
    errorLabel.setForeground(Color.RED);
    
    final JButton okButton = new JButton(I18N.get("button.ok"));
    final JButton cancelButton = new JButton(I18N.get("button.cancel"));
    
    // Five columns: label, 150px field, 50px tail; most fields span columns three to five, while
    // the proxy row puts the host in the 150px column and the port in the 50px one. The error
    // label and buttons span all five.
    FormLayout layout = new FormLayout("50px, 4dlu, 150px, 4dlu, 50px", "pref");
    DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    builder.setDefaultDialogBorder();
    builder.append(I18N.get("loginserver.field.name"), nameField, 3);
    builder.append(I18N.get("loginserver.field.server"), urlField, 3);
    builder.append(I18N.get("loginserver.field.frontend"), frontendURLField, 3);
    builder.append(I18N.get("loginserver.field.proxy"), proxyHostField, proxyPortField);
    builder.append(I18N.get("loginserver.field.user"), userField, 3);
    builder.append(I18N.get("loginserver.field.password"), passwordField, 3);
    builder.append(errorLabel, 5);
    builder.append(ButtonBarFactory.buildOKCancelBar(okButton, cancelButton), 5);
    
    contentPanel.add(builder.getContainer(), BorderLayout.CENTER);
    
    pack();
    
    // Center the dialog
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((int)(screenSize.getWidth()/2 - getWidth()/2 ), (int)(screenSize.getHeight() / 2 - getHeight() / 2));

    okButton.addActionListener(new ActionListener() {
      
      public void actionPerformed(ActionEvent inEvent) {
        try {
          String name = nameField.getText();
          // Checks run in the order name, URL, proxy port, user; the first failure's message goes
          // to the error label and the dialog stays open. Emptiness is tested on the untrimmed
          // text.
          if (name == null || name.length() == 0) {
            throw new Exception(I18N.get("loginserver.error.servername"));
          }
          
          String url = urlField.getText();
          if (url == null || url.length() == 0) {
            throw new Exception(I18N.get("loginserver.error.url"));
          }
          
          String frontend = frontendURLField.getText();
          
          String port = proxyPortField.getText();
          if (port != null && port.length() > 0) {
            try {
              // Only parsing as an int is checked: 8080 passes, 80a fails with the proxy-port
              // message.
              Integer.parseInt(port);
            }
            catch(Exception e) {
              throw new Exception(I18N.get("loginserver.error.proxyport"));
            }
          }
          
          String host = proxyHostField.getText();
          // A blank host drops both host and port, so a port without a host is never stored; a
          // non-blank host is kept untrimmed.
          if (host != null && host.trim().length() == 0) {
            host = null;
            port = null;
          }
          
          String user = userField.getText();
          if (user == null || user.length() == 0) {
            throw new Exception(I18N.get("loginserver.error.user"));
          }

          // Name, URL, frontend URL and user are trimmed here; the password is stored exactly as
          // typed.
          server.setName(name.trim());
          server.setURL(url.trim());
          server.setFrontendURL(frontend.trim());
          server.setProxyHost(host);
          server.setProxyPort(port);
          server.setUserName(user.trim());
          server.setPassword(new String(passwordField.getPassword()));
          
          _result = server;
          setVisible(false);
        }
        catch(Exception e) {
          errorLabel.setText(e.getMessage());
        }
      }
    });

    cancelButton.addActionListener(new ActionListener() {
      
      public void actionPerformed(ActionEvent inEvent) {
        // Closing without setting _result tells the caller nothing changed.
        setVisible(false);
      }
    });
  }
  
  
  public ServerWrapper getResult() {
    return _result;
  }
}
