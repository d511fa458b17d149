/*
 * First choice after the name page: two radio buttons pick between JDBC driver settings and a
 * named datasource. The current TYPE attribute preselects a button, and null falls back to the
 * driver option. validateNext records the choice as DRIVER or DATASOURCE, which ConnectionPanel
 * reads to decide which fields to show.
 */
package de.dorlevex.wb.config.wizards.database;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizardPanel;
import de.dorlevex.gui.util.wizard.WizardPanel;
import de.dorlevex.gui.util.wizard.WizardValidationException;
import de.dorlevex.lang.I18N;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class ConnectionTypePanel extends BasicWizardPanel {

  private static final long serialVersionUID = 22L;

  private JRadioButton _driverField = new JRadioButton(I18N.get("databasewizard.type.jdbc"));
  private JRadioButton _datasourceField = new JRadioButton(I18N.get("databasewizard.type.jndi"));

  @Override
  public void display() {
    try {
      removeAll();

      // A new group is built on each display. The buttons are fields and keep their state, and the
      // group lets only one be selected.
      ButtonGroup group = new ButtonGroup();
      group.add(_driverField);
      group.add(_datasourceField);

      String type = (String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_TYPE);
      if ((type == null) || type.equalsIgnoreCase("DRIVER")) {
        _driverField.setSelected(true);
        _datasourceField.setSelected(false);
      } else {
        _driverField.setSelected(false);
        _datasourceField.setSelected(true);
      }

      FormLayout layout = new FormLayout("pref:grow", "20px");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();
      builder.appendSeparator(I18N.get("databasewizard.type.title"));
      builder.append(_driverField);
      builder.append(_datasourceField);
      setLayout(new BorderLayout());
      add(builder.getContainer(), BorderLayout.CENTER);
    } catch (Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("databasewizard.error.panel"), e);
    }
  }

  @Override
  public boolean hasNext() {
    return true;
  }

  @Override
  public void validateNext() throws WizardValidationException {
    if (_driverField.isSelected()) {
      getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_TYPE, "DRIVER");
    } else {
      // Any choice other than the driver button is stored as DATASOURCE. The connection page
      // treats every value other than null or DRIVER as datasource mode.
      getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_TYPE, "DATASOURCE");
    }
  }

  @Override
  public WizardPanel next() {
    return new ConnectionPanel();
  }
}
