/*
 * Provides the single wizard page for a new query: its file name, its title and the model it runs
 * on. Each call to display rebuilds the form and refills the model list from the query service.
 * That list skips null names and names containing '~'. validateFinish normalises and checks the
 * entries against the repository, then writes them into the wizard context under the attribute
 * keys of NewQueryWizard, where wizardFinished reads them back.
 */
package de.dorlevex.wb.wizards.query;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizardPanel;
import de.dorlevex.gui.util.wizard.WizardValidationException;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.ModelInfo;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Name, Titel und Modell der neuen Abfrage
 */
public class NamePanel extends BasicWizardPanel {

  private static final long serialVersionUID = 22L;

  private JTextField _nameField = new JTextField();

  private JTextField _titleField = new JTextField();

  private JComboBox<String> _modelBox = new JComboBox<String>();

  @Override
  public void display() {
    try {
      // Clears the previous form so that calling display again does not stack a second copy.
      removeAll();

      // productive models only: temporary ones carry a '~'
      _modelBox.removeAllItems();
      // The list is fetched anew on each display, so models added on the server in the meantime
      // appear.
      for (ModelInfo info : IOlapGUI.getInstance().getQueryService().listModels()) {
        if (info.getName() != null && info.getName().indexOf('~') == -1) {
          _modelBox.addItem(info.getName());
        }
      }

      FormLayout layout = new FormLayout("100px, 4dlu, pref:grow", "20px");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();
      builder.append(I18N.get("querywizard.field.name"), _nameField);
      builder.append(I18N.get("querywizard.field.title"), _titleField);
      builder.append(I18N.get("querywizard.field.model"), _modelBox);
      setLayout(new BorderLayout());
      add(builder.getContainer(), BorderLayout.CENTER);
    } catch (Exception e) {
      // If listing the models fails, the error is shown and the page may stay empty.
      IOlapGUI.getInstance().showError(I18N.get("querywizard.error.panel"), e);
    }
  }

  @Override
  public boolean canFinish() {
    // As the only page, it can always finish; all checks are left to validateFinish.
    return true;
  }

  @Override
  public void validateFinish() throws WizardValidationException {
    try {
      String name = _nameField.getText().trim();
      // A typed extension is dropped, e.g. "Sales.query" becomes "Sales". An input of just
      // ".query" then fails the empty check below.
      if (name.endsWith(".query")) {
        name = name.substring(0, name.length() - ".query".length());
      }
      if (name.length() == 0) {
        throw new WizardValidationException(I18N.get("querywizard.error.missingname"));
      }
      // The folder was put into the context by the NewQueryWizard constructor before the wizard
      // started.
      String folder = (String) getWizardContext().getAttribute(NewQueryWizard.ATTRIBUTE_FOLDER);
      // The existence check uses the same path form as the file name built in wizardFinished.
      if (IOlapGUI.getInstance().getRepositoryService().resourceExists(folder + "/" + name + ".query")) {
        throw new WizardValidationException(I18N.get("querywizard.error.queryexists", name));
      }
      // The model box is empty when the server offers no model without '~'.
      if (_modelBox.getSelectedItem() == null) {
        throw new WizardValidationException(I18N.get("querywizard.error.nomodel"));
      }
      getWizardContext().setAttribute(NewQueryWizard.ATTRIBUTE_NAME, name);
      // The title is stored trimmed and may be empty.
      getWizardContext().setAttribute(NewQueryWizard.ATTRIBUTE_TITLE, _titleField.getText().trim());
      getWizardContext().setAttribute(NewQueryWizard.ATTRIBUTE_MODEL, _modelBox.getSelectedItem());
    } catch (WizardValidationException e) {
      throw e;
    } catch (Exception e) {
      // Other failures, such as repository errors, are wrapped so the wizard receives a validation
      // error carrying their message.
      throw new WizardValidationException(e.getMessage(), e);
    }
  }
}
