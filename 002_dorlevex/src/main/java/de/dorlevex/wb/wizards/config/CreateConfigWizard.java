/*
 * Shows a modal dialog that asks for a model name and, on OK, stores a new configuration under the
 * given repository folder, then opens it in the configuration editor. The OK action trims the
 * name, rejects an empty or invalid one, builds the path folder/name.config, and refuses a path
 * that already exists. Only then is the configuration built, marshalled and stored. Any failure is
 * reported through the error dialog, and the dialog stays open because it is hidden only after the
 * store succeeds.
 */
package de.dorlevex.wb.wizards.config;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.config.ConfigEditorFrame;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 * Dialog creating a new model configuration in a repository folder: it stores
 * a configuration with an empty fact dimension and opens it in the editor.
 */
public class CreateConfigWizard extends JDialog
{
	private static final long serialVersionUID = 22;

	/**
	 * Preset with a default name; pressing Enter here runs the same OK action as the button.
	 */
	private JTextField _nameField = new JTextField("NewModel");

	public CreateConfigWizard(JFrame frame, final String folderName)
	{
		super(frame, I18N.get("configwizard.title"), true);
		setResizable(false);

		// Created without text because its label and behaviour come from okAction, which is
		// attached once the layout is built.
		JButton okButton = new JButton();
		JButton cancelButton = new JButton(I18N.get("button.cancel"));

		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("100px, 4dlu, 300px", ""));
		builder.setDefaultDialogBorder();
		builder.append(I18N.get("configwizard.field.name"), _nameField);
		// The button bar spans all three form columns, so it lines up under both the label and the
		// field.
		builder.append(ButtonBarFactory.buildRightAlignedBar(okButton, cancelButton), 3);
		setContentPane(builder.getContainer());
		pack();
		setLocationRelativeTo(frame);

		Action okAction = new AbstractAction(I18N.get("button.ok"))
		{
			private static final long serialVersionUID = 22;

			public void actionPerformed(ActionEvent e)
			{
				try
				{
					String name = _nameField.getText().trim();
					// The empty check comes first, so a blank entry gets its own message instead
					// of the generic invalid-name error.
					if (name.length() == 0)
					{
						throw new Exception(I18N.get("configwizard.error.missingname"));
					}
					ValidateableXmlClass.checkName(name, I18N.get("configwizard.error.invalidname"));
					// For example, folder "/models" and name "Sales" give "/models/Sales.config".
					String fileName = folderName + "/" + name + ".config";
					// Checked before storing so an existing resource is never overwritten by the
					// new configuration.
					if (IOlapGUI.getInstance().getRepositoryService().resourceExists(fileName))
					{
						throw new Exception(I18N.get("configwizard.error.exists", name));
					}
					ConfigurationType configuration = createConfiguration();
					IOlapGUI.getInstance().getRepositoryService().storeResource(fileName,
						XMLHelper.marshalToByteArray(configuration));
					// The repository view is refreshed before the editor opens, so the new file is
					// already listed. The editor receives the same configuration object that was
					// stored.
					Workbench.refreshRepository();
					setVisible(false);
					Workbench.showFrame(new ConfigEditorFrame(fileName, false, configuration));
				}
				catch (Exception ex)
				{
					IOlapGUI.getInstance().showError(I18N.get("error.configuration.create"), ex);
				}
			}
		};
		okButton.setAction(okAction);
		// Enter in the name field triggers the same validation and store as the OK button.
		_nameField.setAction(okAction);
		// Cancel only hides the dialog; nothing is written.
		cancelButton.addActionListener(event -> setVisible(false));
	}

	/**
	 * @return a configuration with a fact dimension without facts
	 */
	private static ConfigurationType createConfiguration()
	{
		// The fact dimension's root key and its name both use "Facts", and the dimension has no
		// further keys.
		KeyType rootKey = new KeyType();
		rootKey.setId("Facts");
		DimensionType factDimension = new DimensionType();
		factDimension.setName("Facts");
		factDimension.setType(DimensionType.TYPE_FACT);
		factDimension.setKey(rootKey);
		ConfigurationType configuration = new ConfigurationType();
		configuration.getContent().add(factDimension);
		return configuration;
	}
}
