/*
 * Second connection page of the database wizard. Depending on the TYPE attribute stored by the
 * previous page, it shows either driver, URL, user and password fields or a single datasource
 * combo, each prefilled from the shared wizard context. On Next it writes the input back into the
 * context and clears the attributes of the other mode. It then builds a DatabaseType from the
 * whole context and tests the connection on a background thread, waiting at most
 * CONNECTION_TIMEOUT milliseconds. Only a passing test lets the wizard move on to SchemaPanel; any
 * failure is shown and rethrown as a WizardValidationException.
 */
package de.dorlevex.wb.config.wizards.database;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizardPanel;
import de.dorlevex.gui.util.wizard.WizardPanel;
import de.dorlevex.gui.util.wizard.WizardValidationException;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.util.error.ErrorHelper;
import de.dorlevex.wb.util.DatabaseHelper;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class ConnectionPanel extends BasicWizardPanel {

  private static final long serialVersionUID = 22L;

  /**
   * Upper bound in milliseconds for the Object.wait on the connection test in validateNext; 30000
   * is 30 seconds.
   */
  private static final int CONNECTION_TIMEOUT = 30000;
  /**
   * Editable, so a datasource name the query service did not list can still be typed; it is shown
   * only in datasource mode.
   */
  private JComboBox<String> _datasourceField = new JComboBox<>();
  private JComboBox<String> _driverField = new JComboBox<>();
  private JComboBox<String> _urlField = new JComboBox<>();
  private JTextField _userField = new JTextField();
  private JPasswordField _passwordField = new JPasswordField();

  /**
   * Outcome of the last connection test, null after success; it is set and read only inside
   * validateNext.
   */
  private Exception _connectionError = null;

  @Override
  public void display() {
    try {
      // display runs again when the user comes back to this page, so old components and combo
      // items are removed first to avoid duplicates.
      removeAll();

      _datasourceField.removeAllItems();
      _datasourceField.setEditable(true);
      // Selecting before any item is added still works because the combo is editable and accepts a
      // value that is not in its list.
      _datasourceField.setSelectedItem(getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_DATASOURCE));

      _driverField.removeAllItems();
      _driverField.setEditable(true);
      _driverField.addItem("");
      _driverField.addItem("sun.jdbc.odbc.JdbcOdbcDriver");
      _driverField.addItem("com.microsoft.sqlserver.jdbc.SQLServerDriver");
      _driverField.addItem("com.microsoft.jdbc.sqlserver.SQLServerDriver");
      _driverField.addItem("com.ibm.db2.jdbc.app.DB2Driver");
      _driverField.addItem("com.ibm.db2.jcc.DB2Driver");
      _driverField.addItem("org.gjt.mm.mysql.Driver");
      _driverField.addItem("com.mysql.jdbc.Driver");
      _driverField.addItem("oracle.jdbc.driver.OracleDriver");
      _driverField.addItem("org.hsqldb.jdbcDriver");
      _driverField.addItem("com.sas.net.sharenet.ShareNetDriver");
      _driverField.addItem("com.sybase.jdbc2.jdbc.SybDriver");
      _driverField.addItem("com.informix.jdbc.IfxDriver");
      _driverField.addItem("com.intersys.jdbc.CacheDriver");
      _driverField.addItem("net.sourceforge.jtds.jdbc.Driver");
      _driverField.addItem("jstels.jdbc.csv.CsvDriver");
      _driverField.addItem("org.objectweb.rmijdbc.Driver");
      _driverField.addItem("de.simplicit.vjdbc.VirtualDriver");
      // The stored driver is restored after the presets are added; a value outside the presets is
      // kept as edited text.
      _driverField.setSelectedItem(getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_DRIVER));

      _urlField.removeAllItems();
      _urlField.setEditable(true);
      _urlField.addItem("");
      _urlField.addItem("jdbc:odbc:<datasource>");
      _urlField.addItem("jdbc:sqlserver://<server>\\\\<instance>;databasename=<database>");
      _urlField.addItem("jdbc:microsoft:sqlserver://<server>\\\\<instance>;databasename=<database>");
      _urlField.addItem("jdbc:db2://<server>[:<port>]/<database>");
      _urlField.addItem("jdbc:db2:<database>");
      _urlField.addItem("jdbc:mysql://<server>/<database>");
      _urlField.addItem("jdbc:oracle:thin:@<server>:1521:<database>");
      _urlField.addItem("jdbc:hsqldb:<databasepath>");
      _urlField.addItem("jdbc:sharenet://<server>:<port>");
      _urlField.addItem("jdbc:sybase:Tds:<server>:<port>/<database>");
      _urlField.addItem("jdbc:informixsqli://<server>:1525/<database>;informixserver=<informixserver>");
      _urlField.addItem("jdbc:Cache://<server>:<port>/<namespace>");
      _urlField.addItem("jdbc:jtds:sqlserver://<server>[:<port>][/<database>][;<property>=<value>[;...]]");
      _urlField.addItem("jdbc:jtds:sybase://<server>[:<port>][/<database>][;<property>=<value>[;...]]");
      _urlField
          .addItem("jdbc:csv:<path>?suppressHeaders=false&fileExtension=.csv&separator=;");
      _urlField.addItem("jdbc:rmi://<server>[:<port>]/<local-url>");
      _urlField.addItem("jdbc:vjdbc://<server>[:<port>]/Vjdbc,<connection-name>");
      _urlField.addItem("jdbc:xmla:<url>");
      _urlField.setSelectedItem(getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_URL));

      _userField.setText((String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_USER));
      _passwordField.setText((String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_PASSWORD));

      FormLayout layout = new FormLayout("100px, 4dlu, pref:grow", "20px");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();

      // Null or DRIVER, compared case-insensitively, means driver mode, the same default
      // ConnectionTypePanel uses; any other value shows only the datasource combo.
      String type = (String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_TYPE);
      if ((type == null) || type.equalsIgnoreCase("DRIVER")) {
        builder.append(I18N.get("databasewizard.connection.field.driver"), _driverField);
        builder.append(I18N.get("databasewizard.connection.field.url"), _urlField);
        builder.append(I18N.get("databasewizard.connection.field.user"), _userField);
        builder.append(I18N.get("databasewizard.connection.field.password"), _passwordField);
      } else {
        // Datasources are fetched from the query service only in datasource mode; fillDatasources
        // shows its own errors, so the editable combo stays usable if listing fails.
        fillDatasources(_datasourceField);
        builder.append(I18N.get("databasewizard.connection.field.datasource"), _datasourceField);
      }
      setLayout(new BorderLayout());
      add(builder.getContainer(), BorderLayout.CENTER);
    } catch (Exception e) {
      // Errors while building the page are shown, not thrown, so the page may end up empty.
      IOlapGUI.getInstance().showError(I18N.get("databasewizard.error.panel"), e);
    }
  }

  @Override
  public boolean hasNext() {
    return true;
  }

  @Override
  public void validateNext() throws WizardValidationException {
    try {
      String type = (String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_TYPE);
      if ((type == null) || type.equalsIgnoreCase("DRIVER")) {
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_DRIVER, _driverField.getSelectedItem());
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_URL, _urlField.getSelectedItem());
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_USER, _userField.getText());
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_PASSWORD, new String(_passwordField.getPassword()));
        // The other mode's attribute must be cleared because createDatabase prefers a non-blank
        // datasource over driver settings.
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_DATASOURCE, null);
      } else {
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_DATASOURCE, _datasourceField.getSelectedItem());
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_DRIVER, null);
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_URL, null);
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_USER, null);
        getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_PASSWORD, null);
      }

      // Preset to a generic connection error so that it is the one reported if the wait ends
      // before the worker finishes; the worker replaces it with null on success or with the caught
      // exception.
      final Exception[] result = { new Exception(I18N.get("databasewizard.connection.error.connect")) };
      Thread thread = new Thread() {
        @Override
        public void run() {
          try {
            DatabaseType database = CreateDatabaseWizard.createDatabase(getWizardContext());
            DatabaseHelper.test(database);
            result[0] = null;
            // Inside run, this is the thread object itself, the same monitor the caller waits on,
            // so a passing test wakes the caller at once.
            synchronized (this) {
              notifyAll();
            }
          } catch (Exception e) {
            result[0] = e;
          }
        }
      };
      thread.start();
      synchronized (thread) {
        try {
          thread.wait(CONNECTION_TIMEOUT);
        } catch (InterruptedException e) {
          throw new Exception(I18N.get("databasewizard.connection.error.timeout"));
        }
        // Read while holding the thread's monitor, the lock the worker also takes before
        // notifying.
        _connectionError = result[0];
      }
      if (_connectionError != null) {
        throw _connectionError;
      }

    } catch (Exception e) {
      // The message is taken first so the same text goes into the WizardValidationException that
      // keeps the wizard on this page.
      String message = ErrorHelper.getErrorMessage(e);
      IOlapGUI.getInstance().showError("Error while connecting database", e);
      throw new WizardValidationException(message, e);
    }
  }

  @Override
  public WizardPanel next() {
    return new SchemaPanel();
  }

  /**
   * Adds every name the query service returns. Any Throwable from the listing is caught and shown,
   * not propagated.
   */
  private void fillDatasources(JComboBox<String> comboBox) throws SOAPException {
    try {
      String[] dataSources = IOlapGUI.getInstance().getQueryService().listDatasources();
      for (int n = 0; n < dataSources.length; n++) {
        comboBox.addItem(dataSources[n]);
      }
    } catch (Throwable e) {
      IOlapGUI.getInstance().showError("Unable to list datasoucres", e);
    }
  }
}
