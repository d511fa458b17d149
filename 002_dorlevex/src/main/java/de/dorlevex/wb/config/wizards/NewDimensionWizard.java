/*
 * Modal dialog that asks for a dimension name and a root key id and, on OK, builds a new
 * DimensionType without adding it to the configuration. The constructor lays out the two fields
 * and buttons and centres the dialog over the main content panel. It wires one OK action to the
 * button and to Enter in either field. Once the dialog is hidden, the caller reads
 * isDimensionCreated and then getDimension. The configuration passed in is only read, to reject
 * duplicate names.
 */
package de.dorlevex.wb.config.wizards;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class NewDimensionWizard extends JDialog
{
	private static final long serialVersionUID = 22;

	private JTextField _nameField = null;
	private JTextField _rootIdField = null;
	private DimensionType _dimension = null;
	/**
	 * Set to true only after a dimension has been fully built; Cancel resets it to false so the
	 * caller can tell OK from Cancel.
	 */
	private boolean _dimensionCreated = false;

	public NewDimensionWizard(JFrame frame, final ConfigurationType configuration)
	{
		super(frame, I18N.get("dimensionwizard.title"));

		try
		{
			setResizable(false);
			setModal(true);

			_nameField = new JTextField("NewDimension");
			_rootIdField = new JTextField("All");

			JButton okButton = new JButton(I18N.get("button.ok"));
			JButton cancelButton = new JButton(I18N.get("button.cancel"));

			// A 100px label column, a 4dlu gap and a 300px field column; the row spec is empty
			// because the builder appends a row for each field.
			FormLayout layout = new FormLayout("100px, 4dlu, 300px", "");
			DefaultFormBuilder builder = new DefaultFormBuilder(layout);
			builder.setDefaultDialogBorder();

			builder.append(I18N.get("dimensionwizard.field.name"), _nameField);
			builder.append(I18N.get("dimensionwizard.field.root"), _rootIdField);

			// The bar spans all three columns, so it sits under both the labels and the fields.
			builder.append(ButtonBarFactory.buildRightAlignedBar(okButton, cancelButton), 3);

			setContentPane(builder.getContainer());
			this.pack();

			// Centres on the content panel: a panel at x=0 with width 800 and a dialog width of
			// 420 give x = 400 - 210 = 190; y is computed the same way from the heights.
			setLocation((IOlapGUI.getInstance().getContentPanel().getX() + IOlapGUI
				.getInstance().getContentPanel().getWidth() / 2)
				- this.getWidth() / 2, (IOlapGUI.getInstance().getContentPanel().getY() + IOlapGUI
				.getInstance().getContentPanel().getHeight()
				/ 2)
				- this.getHeight() / 2);

			Action okAction = new AbstractAction(I18N.get("button.ok"))
			{
				private static final long serialVersionUID = 22;

				public void actionPerformed(ActionEvent e)
				{
					try
					{
						// The checks run in this order: missing name, name syntax, missing root,
						// duplicate name. The first failure throws, and the catch below shows it
						// as an error, leaving the dialog open and _dimensionCreated unchanged.
						if (_nameField.getText().trim().length() == 0)
						{
							throw new Exception(
								I18N.get("dimensionwizard.error.missingname"));
						}
						String dimensionName = _nameField.getText().trim();
						ValidateableXmlClass.checkName(dimensionName, I18N
							.get("dimensionwizard.error.invalidname"));
						if (_rootIdField.getText().trim().length() == 0)
						{
							throw new Exception(I18N.get("dimensionwizard.error.missingroot"));
						}

						Collection<DimensionType> dimensionList = XMLHelper.filterContent(
							configuration.getContent(), DimensionType.class);
						for (Iterator<DimensionType> it = dimensionList.iterator(); it.hasNext();)
						{
							DimensionType dimension = it.next();
							// The comparison is exact and case-sensitive against the trimmed name.
							if (dimension.getName().equals(dimensionName))
							{
								throw new Exception(I18N.get(
									"dimensionwizard.error.dimensionexists",
									dimensionName));
							}
						}

						_dimension = new DimensionType();
						_dimension.setName(dimensionName);
						_dimension.setStorage("persistent");
						_dimension.setCron("* 0 0");

						KeyType rootKey = new KeyType();
						// The root id is stored untrimmed, unlike the name; it was only checked to
						// be non-empty after trimming.
						rootKey.setId(_rootIdField.getText());
						_dimension.setKey(rootKey);
						_dimensionCreated = true;

						// Hiding the dialog returns control to the caller of the modal dialog,
						// which can now read the result.
						setVisible(false);
					}
					catch (Exception ex)
					{
						IOlapGUI.getInstance().showError(
							I18N.get("dimensionwizard.error.create"), ex);
					}
				}
			};

			okButton.setAction(okAction);
			_nameField.setAction(okAction);
			_rootIdField.setAction(okAction);

			cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					_dimensionCreated = false;
					setVisible(false);
				}
			});
		}
		catch (Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("dimensionwizard.error.open"), e);
		}
	}

	public DimensionType getDimension()
	{
		return _dimension;
	}

	public boolean isDimensionCreated()
	{
		return _dimensionCreated;
	}
}
