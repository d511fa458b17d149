/*
 * First wizard page: one text field for the database name, prefilled with the name already in the
 * context or with DATABASE when there is none. On Next the name is stored under ATTRIBUTE_NAME and
 * the wizard moves to ConnectionTypePanel. Only emptiness is checked here; name syntax and
 * duplicates are checked later by createDatabase.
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

import javax.swing.JTextField;

public class NamePanel extends BasicWizardPanel {

  private static final long serialVersionUID = 22L;

  private JTextField _nameField = new JTextField();

  @Override
  public void display() {
    try {
      removeAll();

      // The default is set first and then replaced by any stored name, so returning to this page
      // shows the earlier input.
      _nameField.setText("DATABASE");

      String name = (String) getWizardContext().getAttribute(CreateDatabaseWizard.ATTRIBUTE_NAME);
      if (name != null) {
        _nameField.setText(name);
      }

      FormLayout layout = new FormLayout("100px, 4dlu, pref:grow", "20px");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();
      builder.append(I18N.get("databasewizard.general.field.name"), _nameField);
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
    try {
      String name = _nameField.getText();
      if ((name == null) || (name.length() == 0)) {
        throw new WizardValidationException(I18N.get("databasewizard.general.error.missingname"));
      }
      getWizardContext().setAttribute(CreateDatabaseWizard.ATTRIBUTE_NAME, _nameField.getText());
    } catch (Exception e) {
      // Every exception, including the one thrown above, is rewrapped with its own message, so the
      // wizard only ever receives a WizardValidationException.
      throw new WizardValidationException(e.getMessage(), e);
    }
  }

  @Override
  public WizardPanel next() {
    return new ConnectionTypePanel();
  }
}
