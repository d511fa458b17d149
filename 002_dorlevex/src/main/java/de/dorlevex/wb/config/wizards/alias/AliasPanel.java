/*
 * Single wizard page for defining a table alias: a name, a source table chosen from the database's
 * non-virtual tables, and an optional WHERE condition. display reads the database, model name and
 * any prefilled values from the shared wizard context. It asks the query service for table infos,
 * fills the combo box and builds the form. validateFinish checks the input and writes name, where
 * and table back into the same context, where CreateAliasWizard reads them once the wizard
 * finishes.
 */
package de.dorlevex.wb.config.wizards.alias;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizardPanel;
import de.dorlevex.gui.util.wizard.WizardValidationException;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.error.ErrorHelper;
import de.dorlevex.ws.data.TableInfo;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.validate.ValidateableXmlClass;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JTextField;

public class AliasPanel extends BasicWizardPanel
{
	private static final long serialVersionUID = 22;

	private JTextField _nameField = new JTextField();
	private JComboBox<String> _tableBox = new JComboBox<String>();
	private JTextField _whereField = new JTextField();
	/**
	 * Holds the names of the non-virtual tables listed by display; validateFinish uses it to
	 * reject an alias name that collides with an existing table.
	 */
	private Set<String> _allTableNames = new HashSet<String>();

	public AliasPanel()
	{
	}

	@Override
	public void display()
	{
		try
		{
			String modelName = (String) getWizardContext().getAttribute(
				CreateAliasWizard.ATTRIBUTE_MODELNAME);
			String name = (String) getWizardContext().getAttribute(CreateAliasWizard.ATTRIBUTE_NAME);
			String where = (String) getWizardContext().getAttribute(
				CreateAliasWizard.ATTRIBUTE_WHERE);
			_nameField.setText(name);
			_whereField.setText(where);

			DatabaseType database = (DatabaseType) getWizardContext().getAttribute(
				CreateAliasWizard.ATTRIBUTE_DATABASE);
			// The model name is set on the result of copyObject rather than on the context's
			// database, and that object is then marshalled to XML for the query service.
			DatabaseType dbCopy = XMLHelper.copyObject(database);
			dbCopy.setModel(modelName);

			String databaseXML = XMLHelper.marshalToString(dbCopy);
			TableInfo[] tables = IOlapGUI.getInstance().getQueryService().listTableInfos(
				databaseXML, null);

			// Both the items and the name set are cleared first, so calling display again does not
			// duplicate table entries.
			_tableBox.removeAllItems();
			_allTableNames.clear();

			for (TableInfo tableInfo : tables)
			{
				// Virtual tables are left out of both the choices and the collision set.
				if (!tableInfo.virtual)
				{
					_tableBox.addItem(tableInfo.getName());
					_allTableNames.add(tableInfo.getName());
				}
			}

			// A table handed to the wizard is preselected; for a non-editable combo box, a value
			// not among the items leaves the selection unchanged.
			Object table = getWizardContext().getAttribute(CreateAliasWizard.ATTRIBUTE_TABLE);
			if (table != null)
			{
				_tableBox.setSelectedItem(table);
			}

			FormLayout layout = new FormLayout("100px, 4dlu, pref:grow", "20px");
			DefaultFormBuilder builder = new DefaultFormBuilder(layout);
			builder.setDefaultDialogBorder();
			builder.appendSeparator(I18N.get("aliaswizard.alias.title"));
			builder.append(I18N.get("aliaswizard.alias.field.name"), _nameField);
			builder.append(I18N.get("aliaswizard.alias.field.table"), _tableBox);
			builder.append(I18N.get("aliaswizard.alias.field.where"), _whereField);

			setLayout(new BorderLayout());
			add(builder.getContainer(), BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			// Any failure here, including the table listing, is shown as an error instead of being
			// thrown.
			IOlapGUI.getInstance().showError(I18N.get("aliaswizard.error.panel"), e);
		}
	}

	@Override
	public boolean canFinish()
	{
		return true;
	}

	@Override
	public void validateFinish() throws WizardValidationException
	{
		try
		{
			String name = _nameField.getText();

			// The name is not trimmed, so a name of spaces passes this check and is left to
			// checkName.
			if (name == null || name.length() == 0)
			{
				throw new WizardValidationException(I18N.get("aliaswizard.alias.error.missingname"));
			}

			ValidateableXmlClass.checkName(name, I18N.get("aliaswizard.alias.error.invalidname"));
			// For example, the alias name "ORDERS" is rejected when a table named ORDERS was
			// listed; the match is exact.
			if (_allTableNames.contains(name))
			{
				throw new WizardValidationException(I18N.get(
					"aliaswizard.alias.error.aliasexists", name));
			}
			getWizardContext().setAttribute(CreateAliasWizard.ATTRIBUTE_NAME, name);

			String where = _whereField.getText();
			// The condition is sent to the query service only when it is non-empty and the GUI has
			// SQL checking enabled; any Throwable from that check becomes an error carrying the
			// service's message.
			if (where != null && where.length() > 0)
			{
				DatabaseType database = (DatabaseType) getWizardContext().getAttribute(
					CreateAliasWizard.ATTRIBUTE_DATABASE);

				DatabaseType dbCopy = XMLHelper.copyObject(database);
				String modelName = (String) getWizardContext().getAttribute(
					CreateAliasWizard.ATTRIBUTE_MODELNAME);
				dbCopy.setModel(modelName);
				String databaseXml = XMLHelper.marshalToString(dbCopy);

				if (IOlapGUI.getInstance().checkSQLExpressions())
				{
					try
					{
						IOlapGUI.getInstance().getQueryService().checkSQLExpression(databaseXml,
							where, false);
					}
					catch (Throwable e)
					{
						throw new Exception(I18N.get("aliaswizard.alias.error.where", ErrorHelper
							.getErrorMessage(e)));
					}
				}
			}
			// The where value is stored even when it is empty, so it always replaces an earlier
			// value.
			getWizardContext().setAttribute(CreateAliasWizard.ATTRIBUTE_WHERE, where);
			getWizardContext().setAttribute(CreateAliasWizard.ATTRIBUTE_TABLE,
				_tableBox.getSelectedItem());
		}
		catch (Exception e)
		{
			// Every failure leaves as a WizardValidationException with the original as its cause;
			// by then the context may already hold the new name, since it is stored before the
			// WHERE check.
			throw new WizardValidationException(e.getMessage(), e);
		}
	}
}
