/*
 * Builds the right-click menu for a select group, with copy and paste, adding a new select of a
 * chosen type, switching the popup style, and deleting the group. Each action records an undo
 * point first. Adding a select redraws through refresh, while style changes and deletion redraw
 * through refreshParent.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.data.query.SelectgroupType;
import de.dorlevex.xml.data.query.SelectorTypeContent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SelectgroupPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 22L;

	/**
	 * Constructor of SelectgroupPopupMenu
	 * 
	 * @param editor
	 * @param list
	 * @param selectgroup
	 */
	public SelectgroupPopupMenu(final QueryEditorElement editor, final List<SelectorTypeContent> list, final SelectgroupType selectgroup) {
		super();

		//---- Copy and Paste Menu ----//
		CopyPasteHelper.add(this, editor);

		//---- Add SelectTypePopup ----//
		add(new SelectTypePopupMenu(I18N.get("queryeditor.selector.menu.addselector")) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void perform(String type) {
				// A new select gets only its type and submit true, and it is appended at the end
				// of the group.
				editor.addUndoPoint();
				SelectType select = new SelectType();
				select.setType(type);
				select.setSubmit(true);
				selectgroup.getSelects().add(select);
				editor.refresh();
			}
		});

		//---- popup-style ----//
		final JMenu popupStyleMenu = new JMenu(I18N.get("queryeditor.selectorgroup.menu.popupstyle"));
		add(popupStyleMenu);
		// false sets the group always visible and true makes it a popup; the item that matches the
		// current style is not marked.
		addPopupStyleMenu(popupStyleMenu, selectgroup, editor, I18N.get("queryeditor.selectorgroup.menu.popupstyle.alwaysvisible"), false);
		addPopupStyleMenu(popupStyleMenu, selectgroup, editor, I18N.get("queryeditor.selectorgroup.menu.popupstyle.popup"), true);
		addSeparator();

		//---- Append Delete Command ----//
		JMenuItem deleteItem = new JMenuItem(I18N.get("general.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
		add(deleteItem);
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editor.addUndoPoint();
				// The group is removed from the selector content list passed in, so the parent
				// redraws.
				list.remove(selectgroup);
				editor.refreshParent();
			}
		});
	}

	//---- Popup Style Menu ----//
	private void addPopupStyleMenu(JMenu menu, final SelectgroupType group, final QueryEditorElement editor, String text, final boolean popup) {
		JMenuItem styleItem = new JMenuItem(text);
		menu.add(styleItem);
		styleItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editor.addUndoPoint();
				// The flag is fixed per item when the menu is built, so clicking an item sets that
				// value rather than toggling.
				group.setPopup(popup);
				editor.refreshParent();
			}
		});
	}
}
