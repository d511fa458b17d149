/*
 * Dialog that chains NamePanel, ConnectionTypePanel, ConnectionPanel and SchemaPanel, which all
 * share one WizardContext keyed by the constants declared here. Each page reads its defaults from
 * that context and writes its input back into it. The static createDatabase turns the collected
 * attributes into a validated DatabaseType. ConnectionPanel calls it for the connection test,
 * SchemaPanel for schema and catalog listing, and wizardFinished for the result. getDatabase stays
 * null until wizardFinished builds a database.
 */
package de.dorlevex.wb.config.wizards.database;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.util.wizard.BasicWizard;
import de.dorlevex.gui.util.wizard.Wizard;
import de.dorlevex.gui.util.wizard.WizardContext;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ModelInfoImpl;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.validate.ValidateableXmlClass;

import java.awt.Dimension;
import java.awt.Frame;

public class CreateDatabaseWizard extends BasicWizard {

  private static final long serialVersionUID = 22L;

  /**
   * Holds the ModelInformation passed to the constructor; createDatabase casts it to ModelInfoImpl
   * to reject names of databases that are already defined.
   */
  public static final String ATTRIBUTE_VALIDATOR = "VALIDATOR";

  public static final String ATTRIBUTE_NAME = "NAME";

  public static final String ATTRIBUTE_TYPE = "TYPE";
  public static final String ATTRIBUTE_DATASOURCE = "DATASOURCE";
  public static final String ATTRIBUTE_DRIVER = "DRIVER";
  public static final String ATTRIBUTE_URL = "URL";
  public static final String ATTRIBUTE_USER = "USER";
  public static final String ATTRIBUTE_PASSWORD = "PASSWORD";

  public static final String ATTRIBUTE_SCHEMA = "SCHEMA";
  public static final String ATTRIBUTE_CATALOG = "CATALOG";
  public static final String ATTRIBUTE_TABLENAMES = "TABLENAMES";

  private DatabaseType _database;

  public CreateDatabaseWizard(Frame owner, ModelInformation validator) {
    super(owner, I18N.get("databasewizard.title"), new NamePanel());

    setSize(new Dimension(575, 250));
    // The validator is put into the context before start, so it is there whenever a page calls
    // createDatabase.
    getContext().setAttribute(ATTRIBUTE_VALIDATOR, validator);

    start();
  }

  @Override
  public void wizardFinished(Wizard wizard) {
    super.wizardFinished(wizard);
    try {
      // A failure here is only shown, which leaves _database null for getDatabase.
      _database = createDatabase(getContext());
    } catch (Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("databasewizard.error.create"), e);
    }
  }

  public DatabaseType getDatabase() {
    return _database;
  }

  /**
   * Checks in order: the name is non-empty, well formed and not yet defined, then a datasource or
   * a driver is given. Catalog, schema and table names are trimmed and set only when non-blank. A
   * non-blank datasource wins; for example DATASOURCE "ds1" together with a driver gives a
   * database with only the datasource set, and URL, user and password are not read.
   */
  public static DatabaseType createDatabase(WizardContext context) throws Exception {
    String name = (String) context.getAttribute(ATTRIBUTE_NAME);
    if (name.length() == 0) {
      throw new Exception(I18N.get("databasewizard.general.error.missingname"));
    }
    ValidateableXmlClass.checkName(name, I18N.get("databasewizard.general.error.invalidname"));

    ModelInfoImpl validator = (ModelInfoImpl) context.getAttribute(ATTRIBUTE_VALIDATOR);
    // A null validator skips the duplicate-name check.
    if ((validator != null) && validator.isDatabaseDefined(name)) {
      throw new Exception(I18N.get("databasewizard.general.error.databaseexists", name));
    }

    String dataSource = (String) context.getAttribute(ATTRIBUTE_DATASOURCE);
    String driver = (String) context.getAttribute(ATTRIBUTE_DRIVER);
    if (((dataSource == null) || (dataSource.trim().length() == 0)) && ((driver == null) || (driver.trim().length() == 0))) {
      throw new Exception(I18N.get("databasewizard.error.nodatasourceordriver"));
    }

    DatabaseType database = new DatabaseType();
    database.setName(name);

    String catalog = (String) context.getAttribute(ATTRIBUTE_CATALOG);
    if ((catalog != null) && (catalog.trim().length() > 0)) {
      database.setCatalog(catalog.trim());
    }

    String schema = (String) context.getAttribute(ATTRIBUTE_SCHEMA);
    if ((schema != null) && (schema.trim().length() > 0)) {
      database.setSchema(schema.trim());
    }

    String tableNames = (String) context.getAttribute(ATTRIBUTE_TABLENAMES);
    if ((tableNames != null) && (tableNames.trim().length() > 0)) {
      database.setTableNames(tableNames.trim());
    }

    if ((dataSource != null) && (dataSource.trim().length() > 0)) {
      database.setDatasource(dataSource);
    } else {
      String url = (String) context.getAttribute(ATTRIBUTE_URL);
      // Only a URL that is present but blank is rejected here.
      if ((url != null) && (url.trim().length() == 0)) {
        throw new Exception(I18N.get("databasewizard.connection.error.missingurl"));
      }

      String user = (String) context.getAttribute(ATTRIBUTE_USER);
      String password = (String) context.getAttribute(ATTRIBUTE_PASSWORD);

      database.setDriver(driver);
      database.setUrl(url);
      database.setUser(user);
      database.setPassword(password);
    }
    // Final check by DatabaseType itself; its exceptions reach the caller unchanged.
    database.validate();

    return database;
  }

}
