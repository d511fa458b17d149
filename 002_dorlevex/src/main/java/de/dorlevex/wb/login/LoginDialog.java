/*
 * Shows the login window: a single-selection table of stored servers with a vertical toolbar to
 * add, edit or remove them, a language chooser, a red error line and Login/Cancel buttons.
 * Double-click, Enter in the table or the Login button all call login(), which hands the selected
 * ServerWrapper this dialog for its login and hides the dialog on success. Callers then read
 * isLoggedIn() and getServer(). Picking a language switches I18N at once and relabels the title,
 * buttons, label and toolbar.
 */
package de.dorlevex.wb.login;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.lang.I18N;
import de.dorlevex.util.error.ErrorHelper;
import de.dorlevex.wb.LogoLoader;
import de.dorlevex.wb.VersionInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class LoginDialog extends JDialog {
	
	private static final long serialVersionUID = 22L;

	private JTable _serverTable;
  private JComboBox<Locale> _languageCombo;
  private JLabel _errorLabel;
  /**
   * True only after a successful login; cleared at the start of every attempt and by Cancel.
   */
  private boolean _isLoggedIn = false;
  private ServerWrapper _serverWrapper;
  


  public LoginDialog() throws Exception {
    // createFrame() must be static because it runs before the instance exists; the frame is never
    // shown here and supplies the window icon.
    super(createFrame());
    
    JPanel contentPanel = new JPanel(new BorderLayout());
    setContentPane(contentPanel);
    setResizable(false);
    setTitle();
    
    _serverTable = new JTable(new ServerModel());
    _serverTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Preselect the first row so Login works without a click; an empty table leaves no selection,
    // and login() then shows the no-server error.
    if (_serverTable.getModel().getRowCount() > 0) {
      _serverTable.getSelectionModel().setSelectionInterval(0, 0);
    }

    _serverTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent inEvent) {
        if (inEvent.getClickCount() > 1) {
          login();
        }
      }
    });

    _serverTable.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          login();
        }
      }
    });

    
    _errorLabel = new JLabel("   ");
    _errorLabel.setForeground(Color.RED);
    
    _languageCombo = new JComboBox<Locale>();
    _languageCombo.addItem(Locale.ENGLISH);
    _languageCombo.addItem(Locale.GERMAN);
    // A bare language locale lets de_DE match Locale.GERMAN; any other language is not in the
    // list, so English, the first item, stays selected. The listener is attached later, so this
    // selection does not change I18N.
    _languageCombo.setSelectedItem(new Locale(Locale.getDefault().getLanguage()));
    _languageCombo.setRenderer(new LanguageCellRenderer());
    
    final JButton okButton = new JButton(I18N.get("button.login"));
    final JButton cancelButton = new JButton(I18N.get("button.cancel"));
    final JLabel languageLabel = new JLabel(I18N.get("login.field.language"));
    final LoginToolbar loginToolbar = new LoginToolbar(this);
    
    _languageCombo.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
        // getLocale() is overridden below to return the combo's selection.
        I18N.setLocale(getLocale());
        setTitle();
        languageLabel.setText(I18N.get("login.field.language"));
        okButton.setText(I18N.get("button.login"));
        cancelButton.setText(I18N.get("button.cancel"));
        loginToolbar.setTexts();
			}
		});
    
    
    // 300px table column, no gap, toolbar at preferred width; the 150px first row is top-aligned.
    // The error label spans all three columns.
    FormLayout layout = new FormLayout("300px, 0dlu, pref", "top:150px, 20px, 20px, pref");
    DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    builder.setDefaultDialogBorder();
    builder.append(new JScrollPane(_serverTable), loginToolbar);
    builder.append(languageLabel, new JLabel(""));
    builder.append(_languageCombo, new JLabel(""));
    builder.append(_errorLabel, 3);
    builder.append(ButtonBarFactory.buildOKCancelBar(okButton, cancelButton));
    
    contentPanel.add(builder.getContainer(), BorderLayout.CENTER);

    pack();
    
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent inEvent) {
        login();
      }
    });


    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent inEvent) {
        synchronized(LoginDialog.this) {
          _isLoggedIn = false;
          setVisible(false);
        }
      }
    });

    
    
    // Center the dialog
    Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
    // Runs after pack() so the size is known: a 400x300 dialog on a 1920x1080 screen goes to (760,
    // 390).
    setLocation((int)(screenSize.getWidth()/2  - getWidth() /2), (int)(screenSize.getHeight()/2 - getHeight()/2));
    
    okButton.requestFocus();
  }

  
  public boolean isLoggedIn() {
    return _isLoggedIn;
  }
  
  
  public ServerWrapper getServer() {
    return _serverWrapper;
  }
  
  
  private void login() {
    try {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Cleared first so a failed attempt never leaves an earlier success standing.
      _isLoggedIn = false;
      _serverWrapper = getSelectedServer();
      _serverWrapper.login(LoginDialog.this);
      _isLoggedIn = true;
      
      setVisible(false);
    }
    catch(Exception e) {
      e.printStackTrace();
      // The dialog stays open showing the message; the finally block restores the cursor either
      // way.
      _errorLabel.setText(ErrorHelper.getErrorMessage(e));
    }
    finally {
      setCursor(Cursor.getDefaultCursor());
    }
  }
  
  
  public ServerWrapper getSelectedServer() throws Exception {
    int row = _serverTable.getSelectedRow();
    if (row == -1) {
      throw new Exception(I18N.get("login.error.noserver"));
    }
    
    TableModel model = _serverTable.getModel();
    // Column 0 holds the ServerWrapper objects that ServerModel adds.
    return (ServerWrapper)model.getValueAt(row, 0);
  }

  
  public Locale getLocale() {
    return (Locale)_languageCombo.getSelectedItem();
  }
  
  
  public void refresh() {
    // A fresh model rereads ServerStorage and drops the old selection, so the first row is
    // selected again.
    _serverTable.setModel(new ServerModel());
    if (_serverTable.getModel().getRowCount() > 0) {
      _serverTable.getSelectionModel().setSelectionInterval(0, 0);
    }
  }
  
  
  private static JFrame createFrame() {
    JFrame frame = new JFrame();
    frame.setIconImage(new ImageIcon(LogoLoader.getLogo16()).getImage());
    return frame;
  }
  
  
  private void setTitle() {
    // Yields project, version, build number and the localized login title; called again on each
    // language change.
    setTitle(new StringBuilder(String.valueOf(VersionInfo.getProject())).append(" ").append(VersionInfo.getVersion()).append(" build ")
        .append(VersionInfo.getBuildNumber()).append(" - ").append(I18N.get("login.title")).toString());
  }
}
