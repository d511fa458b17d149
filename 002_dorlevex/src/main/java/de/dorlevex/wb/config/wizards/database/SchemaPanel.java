/*
 * Last wizard page: editable combos for schema and catalog and a text field for table names, all
 * prefilled from the context. The combo choices come from the query service: a DatabaseType is
 * built from the connection attributes already in the context, copied, and sent as XML. On Finish
 * the three values are written back to the context, where createDatabase trims them and ignores
 * blank ones.
 */
package de.dorlevex.wb.config.wizards.database;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizardPanel;
import de.dorlevex.gui.util.wizard.WizardValidationException;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class SchemaPanel extends BasicWizardPanel {

  private static final long serialVersionUID = 22L;

  private JComboBox<String> _schemaField = new JComboBox<>();
  private JComboBox<String> _catalogField = new JComboBox<>();
  private JTextField _tableNamesField = new JTextField();

  @Override
  public void display() {
    try {
      removeAll();

      String schema = (String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_SCHEMA);
      String catalog = (String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_CATALOG);
      String tableNames = (String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_TABLENAMES);

      _schemaField.setEditable(true);
      // Items are loaded before the stored selection is restored; a value the server did not list
      // is still shown as edited text.
      addSchemas();
      _schemaField.setSelectedItem(schema);

      _catalogField.setEditable(true);
      addCatalogs();
      _catalogField.setSelectedItem(catalog);

      _tableNamesField.setText(tableNames);

      FormLayout layout = new FormLayout("100px, 4dlu, pref:grow", "20px");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();
      builder.append(I18N.get("databasewizard.schema.field.schema"), _schemaField);
      builder.append(I18N.get("databasewizard.schema.field.catalog"), _catalogField);
      builder.append(I18N.get("databasewizard.schema.field.tablenames"), _tableNamesField);
      setLayout(new BorderLayout());
      add(builder.getContainer(), BorderLayout.CENTER);
    } catch (Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("databasewizard.error.panel"), e);
    }
  }

  @Override
  public boolean canFinish() {
    return true;
  }

  /**
   * Stores the raw selections without checks; an empty string does no harm because createDatabase
   * skips blank values.
   */
  @Override
  public void validateFinish() throws WizardValidationException {
    getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_SCHEMA, _schemaField.getSelectedItem());
    getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_CATALOG, _catalogField.getSelectedItem());
    getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_TABLENAMES, _tableNamesField.getText());
  }

  /**
   * The empty first entry is the fallback: if building the database or listing fails, the
   * Throwable is only printed and the combo keeps just that entry. Each call queries the service,
   * so every display makes two round trips.
   */
  private void addSchemas() {
    _schemaField.removeAllItems();
    _schemaField.addItem("");
    try {
      DatabaseType database = CreateDatabaseWizard.createDatabase(getWizardContext());
      DatabaseType dbCopy = XMLHelper.copyObject(database);

      // The service receives the database description as an XML string, built from the copy.
      String databaseXML = XMLHelper.marshalToString(dbCopy);
      String[] schemas = IOlapGUI.getInstance().getQueryService().listSchemas(databaseXML);
      for (int n = 0; n < schemas.length; n++) {
        _schemaField.addItem(schemas[n]);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Same steps as addSchemas, but asks the query service for catalogs.
   */
  private void addCatalogs() {
    _catalogField.removeAllItems();
    _catalogField.addItem("");
    try {
      DatabaseType database = CreateDatabaseWizard.createDatabase(getWizardContext());
      DatabaseType dbCopy = XMLHelper.copyObject(database);

      String databaseXML = XMLHelper.marshalToString(dbCopy);
      String[] catalogs = IOlapGUI.getInstance().getQueryService().listCatalogs(databaseXML);
      for (int n = 0; n < catalogs.length; n++) {
        _catalogField.addItem(catalogs[n]);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
