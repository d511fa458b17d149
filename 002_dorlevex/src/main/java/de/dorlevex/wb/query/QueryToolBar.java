/*
 * Vertical toolbar of the query editor whose five buttons share one listener, each tagged with an
 * action command that actionPerformed dispatches on. Save and save-as report success in the status
 * line and rebuild the explorer; undo, redo and preview go straight to the editor panel, and any
 * exception is shown as an error.
 */
package de.dorlevex.wb.query;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Die Werkzeugleiste des QueryEditors: speichern, rückgängig, wiederholen, Vorschau
 */
public class QueryToolBar extends BasicToolBar implements ActionListener {

	private static final long serialVersionUID = 22L;

	private QueryEditorPanel _editor;

	public QueryToolBar(QueryEditorPanel editor) {
		super(SwingConstants.VERTICAL);
		_editor = editor;
		addButton("icon_save.gif", "queryeditor.multiplequery.menu.save", "save");
		addButton("icon_saveas.gif", "queryeditor.multiplequery.menu.saveas", "saveas");
		addButton("icon_back.gif", "menu.edit.undo", "undo");
		addButton("icon_redo.gif", "menu.edit.redo", "redo");
		addButton("icon_preview.gif", "queryeditor.tab.preview", "preview");
	}

	private void addButton(String icon, String toolTip, String command) {
		JButton button = createButton(icon, I18N.get(toolTip));
		button.setActionCommand(command);
		button.addActionListener(this);
		add(button);
	}

	public void actionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		try {
			// Short-circuiting means a save that returns false, as for a read-only query,
			// unfinished editing or a cancelled dialog, shows no message and skips the explorer
			// rebuild.
			if (("save".equals(command) && _editor.save()) || ("saveas".equals(command) && _editor.saveAs())) {
				IOlapGUI.getInstance().showStatus(I18N.get("queryeditor.message.save"));
				IOlapGUI.getInstance().getExplorerPanel().rebuild(true);
			} else if ("undo".equals(command)) {
				_editor.undo();
			} else if ("redo".equals(command)) {
				_editor.redo();
			} else if ("preview".equals(command)) {
				_editor.showPreview();
			}
		} catch (Exception e) {
			// Both "save" and "saveas" start with "save" and get the save error text; the other
			// commands get the element-change text.
			IOlapGUI.getInstance().showError(I18N.get(command.startsWith("save") ? "queryeditor.error.save" : "queryeditor.error.changeelement"), e);
		}
	}
}
