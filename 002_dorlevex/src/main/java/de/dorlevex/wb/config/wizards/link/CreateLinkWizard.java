/*
 * Runs a one-panel wizard that collects the link details in a shared context. When finished, it
 * adds to the given database a new link with a single equality expression. The constructors put
 * the database and the preset tables and columns into the context before starting. On finish,
 * wizardFinished reads the tables, columns, name and direction back from the context.
 */
package de.dorlevex.wb.config.wizards.link;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizard;
import de.dorlevex.gui.util.wizard.Wizard;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.LinkexpressionType;

import java.awt.Frame;

/**
 * Wizard creating a link between two tables of a database
 */
public class CreateLinkWizard extends BasicWizard
{
	private static final long serialVersionUID = 22;

	public static final String ATTRIBUTE_DATABASE = "DATABASE";
	public static final String ATTRIBUTE_NAME = "NAME";
	public static final String ATTRIBUTE_SOURCE_TABLE = "SOURCE_TABLE";
	public static final String ATTRIBUTE_SOURCE_COLUMN = "SOURCE_COLUMN";
	public static final String ATTRIBUTE_TARGET_TABLE = "TARGET_TABLE";
	public static final String ATTRIBUTE_TARGET_COLUMN = "TARGET_COLUMN";
	public static final String ATTRIBUTE_DIRECTION = "DIRECTION";

	public CreateLinkWizard(Frame parent, DatabaseType database, String sourceTable, String targetTable)
	{
		// Without given columns, both column attributes start as null.
		this(parent, database, sourceTable, null, targetTable, null);
	}

	public CreateLinkWizard(Frame parent, DatabaseType database, String sourceTable, String sourceColumn,
			String targetTable, String targetColumn)
	{
		super(parent, I18N.get("linkwizard.title"), new LinkPanel());

		getContext().setAttribute(ATTRIBUTE_DATABASE, database);
		getContext().setAttribute(ATTRIBUTE_SOURCE_TABLE, sourceTable);
		getContext().setAttribute(ATTRIBUTE_SOURCE_COLUMN, sourceColumn);
		getContext().setAttribute(ATTRIBUTE_TARGET_TABLE, targetTable);
		getContext().setAttribute(ATTRIBUTE_TARGET_COLUMN, targetColumn);
		// The attributes are set before start so that they are in place when the wizard begins.
		start();
	}

	@Override
	public void wizardFinished(Wizard wizard)
	{
		// The base class finishes first; the link is then built from the context.
		super.wizardFinished(wizard);

		try
		{
			DatabaseType database = (DatabaseType) getContext().getAttribute(ATTRIBUTE_DATABASE);

			LinkexpressionType expression = new LinkexpressionType();
			// Source and target are written as table.column, so source table ORDERS with column
			// CUSTOMER_ID gives ORDERS.CUSTOMER_ID; string concatenation turns an unset attribute
			// into the text null.
			expression.setSourceExpression(getContext().getAttribute(ATTRIBUTE_SOURCE_TABLE) + "."
					+ getContext().getAttribute(ATTRIBUTE_SOURCE_COLUMN));
			expression.setTargetExpression(getContext().getAttribute(ATTRIBUTE_TARGET_TABLE) + "."
					+ getContext().getAttribute(ATTRIBUTE_TARGET_COLUMN));
			expression.setOperator("=");

			LinkType link = new LinkType();
			link.setName((String) getContext().getAttribute(ATTRIBUTE_NAME));
			link.setDirection((String) getContext().getAttribute(ATTRIBUTE_DIRECTION));
			link.getExpressions().add(expression);

			// The link is added to the database only after it is fully built, so a failure above
			// leaves the database's links unchanged and shows an error instead.
			database.getLinks().add(link);
		}
		catch (Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("linkwizard.error.create"), e);
		}
	}
}
