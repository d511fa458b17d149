/*
 * Wizard with a single AliasPanel page that adds a new alias to a database element. The
 * constructor seeds the shared context with the database, the model name and an optional table,
 * then starts the wizard. When the wizard finishes, wizardFinished builds an AliasType from the
 * values the panel stored and appends it to the database's alias list.
 */
package de.dorlevex.wb.config.wizards.alias;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.wizard.BasicWizard;
import de.dorlevex.gui.util.wizard.Wizard;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.AliasType;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.Frame;

public class CreateAliasWizard extends BasicWizard
{
	private static final long serialVersionUID = 22;

	/**
	 * Context keys shared with AliasPanel; both classes read and write the context through these
	 * constants.
	 */
	public static final String ATTRIBUTE_DATABASE = "DATABASE";
	public static final String ATTRIBUTE_NAME = "NAME";
	public static final String ATTRIBUTE_TABLE = "TABLE";
	public static final String ATTRIBUTE_WHERE = "WHERE";
	public static final String ATTRIBUTE_MODELNAME = "MODELNAME";

	public CreateAliasWizard(Frame parent, String modelName, DatabaseType database, String table)
	{
		super(parent, I18N.get("aliaswizard.title"), new AliasPanel());

		getContext().setAttribute(ATTRIBUTE_DATABASE, database);
		getContext().setAttribute(ATTRIBUTE_MODELNAME, modelName);
		if (table != null)
		{
			getContext().setAttribute(ATTRIBUTE_TABLE, table);
			// A given table also becomes the default alias name shown in the panel.
			getContext().setAttribute(ATTRIBUTE_NAME, table);
		}
		start();
	}

	@Override
	public void wizardFinished(Wizard wizard)
	{
		// The base handling runs first; errors while building the alias are shown to the user
		// instead of being thrown.
		super.wizardFinished(wizard);

		try
		{
			DatabaseType database = (DatabaseType) getContext().getAttribute(ATTRIBUTE_DATABASE);
			String name = (String) getContext().getAttribute(ATTRIBUTE_NAME);
			String table = (String) getContext().getAttribute(ATTRIBUTE_TABLE);
			String where = (String) getContext().getAttribute(ATTRIBUTE_WHERE);

			AliasType alias = new AliasType();
			alias.setName(name);
			alias.setTable(table);
			alias.setWhere(where);

			database.getAliases().add(alias);
		}
		catch (Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("aliaswizard.error.create"), e);
		}
	}
}
