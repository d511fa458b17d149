/*
 * Fills a horizontal tool bar with buttons for creating queries and configurations, saving, redo,
 * and opening the manager, log and chat tools, split into three groups by separators. Each button
 * wraps its own new action instance, so the menu bar's refresh of its actions does not reach these
 * buttons. The two create buttons use the same role checks as the menu, made once at construction.
 */
package de.dorlevex.wb;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.wb.actions.CreateConfigurationAction;
import de.dorlevex.wb.actions.CreateQueryAction;
import de.dorlevex.wb.actions.OpenAutomationManagerEditorAction;
import de.dorlevex.wb.actions.OpenChatAction;
import de.dorlevex.wb.actions.OpenLicenseManagerAction;
import de.dorlevex.wb.actions.OpenLogAction;
import de.dorlevex.wb.actions.OpenModelManagerAction;
import de.dorlevex.wb.actions.OpenModelQueryAction;
import de.dorlevex.wb.actions.OpenSessionManagerAction;
import de.dorlevex.wb.actions.OpenTaskManagerAction;
import de.dorlevex.wb.actions.OpenUserManagerAction;
import de.dorlevex.wb.actions.RedoAction;
import de.dorlevex.wb.actions.SaveAction;

import javax.swing.JToolBar;

/**
 * The tool bar of the main window.
 */
public class WorkbenchToolBar extends BasicToolBar {

	private static final long serialVersionUID = 22L;

	public WorkbenchToolBar() {
		super(JToolBar.HORIZONTAL);
		add(createButton(new CreateQueryAction(""))).setEnabled(Workbench.isPowerUser());
		add(createButton(new CreateConfigurationAction(""))).setEnabled(Workbench.isAdministrator());
		add(createButton(new SaveAction(false)));
		add(createButton(new SaveAction(true)));
		add(createButton(new RedoAction()));
		addSeparator();
		add(createButton(new OpenModelManagerAction()));
		add(createButton(new OpenModelQueryAction()));
		add(createButton(new OpenSessionManagerAction()));
		add(createButton(new OpenTaskManagerAction()));
		add(createButton(new OpenUserManagerAction()));
		add(createButton(new OpenLicenseManagerAction()));
		add(createButton(new OpenAutomationManagerEditorAction()));
		addSeparator();
		add(createButton(new OpenLogAction()));
		add(createButton(new OpenChatAction()));
	}
}
