/*
 * Wizard page where the user picks the source and target table and column of a link, its direction
 * and an optional name. Each display rebuilds the form from the wizard context. The context's
 * database is marshalled to XML, and the query service uses that XML to list the tables here and,
 * in fillColumns, the columns of whichever table is chosen. Each table box drives its column box
 * through a listener. validateFinish checks the choice and writes every value back to the context
 * under the wizard's attribute keys, and display reads them from there when the page is shown
 * again.
 */
package de.dorlevex.wb.config.wizards.link;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizardPanel;
import de.dorlevex.gui.util.wizard.WizardValidationException;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.ColumnInfo;
import de.dorlevex.ws.data.TableInfo;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The page of the link wizard: source and target table and column, direction
 * and name of the link
 */
public class LinkPanel extends BasicWizardPanel
{
	private static final long serialVersionUID = 22;

	private JTextField _nameField = new JTextField();
	private JComboBox<String> _sourceTableBox = new JComboBox<String>();
	private JComboBox<String> _sourceColumnBox = new JComboBox<String>();
	private JComboBox<String> _targetTableBox = new JComboBox<String>();
	private JComboBox<String> _targetColumnBox = new JComboBox<String>();
	/**
	 * The chosen direction is stored in the context as one of these three strings, exactly as
	 * written.
	 */
	private JComboBox<String> _directionBox = new JComboBox<String>(new String[] { "right", "left", "both" });

	/**
	 * Marshalled form of the context's database. It is set in display and reused by every column
	 * lookup in fillColumns.
	 */
	private String _databaseXML;

	public LinkPanel()
	{
	}

	@Override
	public void display()
	{
		try
		{
			// Clears the previous form so that calling display again does not stack a second copy
			// of the fields.
			removeAll();
			DatabaseType database = (DatabaseType) getWizardContext().getAttribute(CreateLinkWizard.ATTRIBUTE_DATABASE);
			_databaseXML = XMLHelper.marshalToString(database);
			// The returned tables fill both the source box and the target box; the second argument
			// is passed as null.
			TableInfo[] tables = IOlapGUI.getInstance().getQueryService().listTableInfos(_databaseXML, null);
			fillTables(_sourceTableBox, _sourceColumnBox, tables, CreateLinkWizard.ATTRIBUTE_SOURCE_TABLE,
					CreateLinkWizard.ATTRIBUTE_SOURCE_COLUMN);
			fillTables(_targetTableBox, _targetColumnBox, tables, CreateLinkWizard.ATTRIBUTE_TARGET_TABLE,
					CreateLinkWizard.ATTRIBUTE_TARGET_COLUMN);
			// A null name in the context leaves the field empty.
			_nameField.setText((String) getWizardContext().getAttribute(CreateLinkWizard.ATTRIBUTE_NAME));

			// Labels get a fixed 100px column, and the fields take the remaining width after a
			// 4dlu gap.
			FormLayout layout = new FormLayout("100px, 4dlu, pref:grow", "20px");
			DefaultFormBuilder builder = new DefaultFormBuilder(layout);
			builder.setDefaultDialogBorder();
			builder.appendSeparator(I18N.get("linkwizard.link.title"));
			builder.append(I18N.get("linkwizard.link.field.sourcetable"), _sourceTableBox);
			builder.append(I18N.get("linkwizard.link.field.sourcecolumn"), _sourceColumnBox);
			builder.append(I18N.get("linkwizard.link.field.targettable"), _targetTableBox);
			builder.append(I18N.get("linkwizard.link.field.targetcolumn"), _targetColumnBox);
			builder.append(I18N.get("linkwizard.link.field.direction"), _directionBox);
			builder.append(I18N.get("linkwizard.link.field.name"), _nameField);

			setLayout(new BorderLayout());
			add(builder.getContainer(), BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			// A failure while loading or building is reported but not rethrown, so the page can be
			// left without its form.
			IOlapGUI.getInstance().showError(I18N.get("linkwizard.error.panel"), e);
		}
	}

	/**
	 * Fills a table box with the tables of the database and selects the table
	 * and column given in the context; the column box follows the table box.
	 */
	private void fillTables(final JComboBox<String> tableBox, final JComboBox<String> columnBox, TableInfo[] tables,
			String tableAttribute, String columnAttribute)
	{
		tableBox.removeAllItems();
		for (TableInfo table : tables)
		{
			tableBox.addItem(table.getName());
		}
		// The listener is registered before the stored table is selected, so that selecting a
		// different table also reloads the columns.
		tableBox.addActionListener(event -> fillColumns(columnBox, (String) tableBox.getSelectedItem()));
		tableBox.setSelectedItem(getWizardContext().getAttribute(tableAttribute));
		// Called explicitly because selecting the item that is already selected fires no action
		// event. For example, the first addItem already selected the first table, so a stored
		// table that is also the first one triggers nothing.
		fillColumns(columnBox, (String) tableBox.getSelectedItem());
		// Runs after the columns are loaded, because a column can only be selected once it is in
		// the box.
		columnBox.setSelectedItem(getWizardContext().getAttribute(columnAttribute));
	}

	private void fillColumns(JComboBox<String> columnBox, String table)
	{
		columnBox.removeAllItems();
		// With no table selected, for example when the database has no tables, the column box
		// simply stays empty.
		if (table == null)
		{
			return;
		}
		try
		{
			for (ColumnInfo column : IOlapGUI.getInstance().getQueryService().listColumnInfos(_databaseXML, table))
			{
				columnBox.addItem(column.name);
			}
		}
		catch (Exception e)
		{
			// A failed column lookup is reported and leaves the column box empty or partly filled.
			IOlapGUI.getInstance().showError(I18N.get("linkwizard.error.panel"), e);
		}
	}

	@Override
	public boolean canFinish()
	{
		// Finish is always offered from this page; validateFinish decides whether it goes through.
		return true;
	}

	@Override
	public void validateFinish() throws WizardValidationException
	{
		// A column is missing when the chosen table has none or none is selected. This is checked
		// first because every later step reads the selections.
		if (_sourceColumnBox.getSelectedItem() == null || _targetColumnBox.getSelectedItem() == null)
		{
			throw new WizardValidationException(I18N.get("linkwizard.link.error.missingcolumn"));
		}
		// A link must join two different tables, so the same table on both sides is refused even
		// if the columns differ.
		if (_sourceTableBox.getSelectedItem().equals(_targetTableBox.getSelectedItem()))
		{
			throw new WizardValidationException(I18N.get("linkwizard.link.error.sametable"));
		}
		String name = _nameField.getText().trim();
		// The name is trimmed and a blank one is stored as null; for example, "  " becomes null
		// and " Sales " becomes "Sales".
		getWizardContext().setAttribute(CreateLinkWizard.ATTRIBUTE_NAME, name.length() == 0 ? null : name);
		getWizardContext().setAttribute(CreateLinkWizard.ATTRIBUTE_SOURCE_TABLE, _sourceTableBox.getSelectedItem());
		getWizardContext().setAttribute(CreateLinkWizard.ATTRIBUTE_SOURCE_COLUMN, _sourceColumnBox.getSelectedItem());
		getWizardContext().setAttribute(CreateLinkWizard.ATTRIBUTE_TARGET_TABLE, _targetTableBox.getSelectedItem());
		getWizardContext().setAttribute(CreateLinkWizard.ATTRIBUTE_TARGET_COLUMN, _targetColumnBox.getSelectedItem());
		getWizardContext().setAttribute(CreateLinkWizard.ATTRIBUTE_DIRECTION, _directionBox.getSelectedItem());
	}
}
