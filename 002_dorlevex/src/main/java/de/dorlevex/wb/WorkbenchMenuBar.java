/*
 * Builds the main window's five menus (file, edit, tools, options and '?') from action objects. It
 * keeps the save, save-as, undo, redo and close entries in step with whether the workbench has a
 * selected frame. Those four actions and the close item are fields so that refresh can reach them
 * after construction. Nothing in this class watches the selection, so refresh has to be called
 * again whenever the selected frame changes.
 */
package de.dorlevex.wb;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.actions.CloseAction;
import de.dorlevex.wb.actions.CloseAllAction;
import de.dorlevex.wb.actions.CreateConfigurationAction;
import de.dorlevex.wb.actions.CreateQueryAction;
import de.dorlevex.wb.actions.ExitAction;
import de.dorlevex.wb.actions.OpenAutomationManagerEditorAction;
import de.dorlevex.wb.actions.OpenChatAction;
import de.dorlevex.wb.actions.OpenInfoAction;
import de.dorlevex.wb.actions.OpenLicenseManagerAction;
import de.dorlevex.wb.actions.OpenLogAction;
import de.dorlevex.wb.actions.OpenModelManagerAction;
import de.dorlevex.wb.actions.OpenModelQueryAction;
import de.dorlevex.wb.actions.OpenProcessManagerAction;
import de.dorlevex.wb.actions.OpenSessionManagerAction;
import de.dorlevex.wb.actions.OpenTaskManagerAction;
import de.dorlevex.wb.actions.OpenUserManagerAction;
import de.dorlevex.wb.actions.RedoAction;
import de.dorlevex.wb.actions.SaveAction;
import de.dorlevex.wb.actions.UndoAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The menu bar of the main window.
 */
public class WorkbenchMenuBar extends JMenuBar {

	private static final long serialVersionUID = 22L;

	/**
	 * Unlike the other actions, these are kept as fields because refresh toggles their enabled
	 * state, and a menu item built from an Action follows that flag.
	 */
	private Action _saveAction = new SaveAction(false);

	private Action _saveAsAction = new SaveAction(true);

	private Action _undoAction = new UndoAction();

	private Action _redoAction = new RedoAction();

	/**
	 * Close is added as a plain item with a listener, not as an action, so the item itself is kept
	 * to be enabled or disabled.
	 */
	private JMenuItem _closeItem;

	public WorkbenchMenuBar(WorkbenchFrame frame) {
		JMenu menu = new JMenu(I18N.get("menu.file"));
		add(menu);
		// Creation is offered by role: queries to power users, configurations to administrators.
		// The role is checked once, when the bar is built.
		menu.add(new CreateQueryAction("")).setEnabled(Workbench.isPowerUser());
		menu.add(new CreateConfigurationAction("")).setEnabled(Workbench.isAdministrator());
		menu.addSeparator();
		menu.add(_saveAction);
		menu.add(_saveAsAction);
		_closeItem = addItem(menu, "menu.file.close", new CloseAction());
		addItem(menu, "menu.file.closeall", new CloseAllAction());
		menu.addSeparator();
		addItem(menu, "menu.file.exit", new ExitAction());

		menu = new JMenu(I18N.get("menu.edit"));
		add(menu);
		menu.add(_undoAction);
		menu.add(_redoAction);

		menu = new JMenu(I18N.get("menu.tools"));
		add(menu);
		menu.add(new OpenModelManagerAction());
		menu.add(new OpenModelQueryAction());
		menu.add(new OpenSessionManagerAction());
		menu.add(new OpenTaskManagerAction());
		menu.add(new OpenProcessManagerAction());
		menu.add(new OpenUserManagerAction());
		menu.add(new OpenLicenseManagerAction());
		menu.add(new OpenAutomationManagerEditorAction());
		menu.addSeparator();
		menu.add(new OpenLogAction());
		menu.add(new OpenChatAction());

		menu = new JMenu(I18N.get("menu.options"));
		add(menu);
		// Each check box starts from the current setting of the GUI singleton and writes its new
		// state straight back on every click. It is final so the anonymous listener can read it.
		final JCheckBoxMenuItem checkSQL = new JCheckBoxMenuItem(I18N.get("menu.options.checksql"), IOlapGUI.getInstance().checkSQLExpressions());
		checkSQL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				IOlapGUI.getInstance().setCheckSQLExpressions(checkSQL.isSelected());
			}
		});
		menu.add(checkSQL);
		final JCheckBoxMenuItem checkExpressions = new JCheckBoxMenuItem(I18N.get("menu.options.checkexpressions"), IOlapGUI.getInstance().checkExpressions());
		checkExpressions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				IOlapGUI.getInstance().setCheckExpressions(checkExpressions.isSelected());
			}
		});
		menu.add(checkExpressions);

		menu = new JMenu("?");
		add(menu);
		menu.add(new OpenInfoAction());
		// Must come after _closeItem is assigned. When no frame is selected at startup, all five
		// entries begin disabled.
		refresh();
	}

	private JMenuItem addItem(JMenu menu, String key, ActionListener listener) {
		JMenuItem item = menu.add(I18N.get(key));
		item.addActionListener(listener);
		return item;
	}

	/**
	 * Offers save, save as, close, undo and redo only while a frame is selected.
	 */
	public void refresh() {
		// Close-all is not touched here, so it stays enabled without a selected frame.
		boolean selected = Workbench.getSelectedFrame() != null;
		_saveAction.setEnabled(selected);
		_saveAsAction.setEnabled(selected);
		_undoAction.setEnabled(selected);
		_redoAction.setEnabled(selected);
		_closeItem.setEnabled(selected);
	}
}
