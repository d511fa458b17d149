/*
 * Provides a submenu that lists every selector type, each item bound to a fixed type id string;
 * subclasses decide what choosing a type does by implementing perform. SelectPopupMenu uses it to
 * change an existing select's type, and SelectgroupPopupMenu uses it to add a new select with that
 * type. The items are grouped by separators into basic choices, hierarchy, calendar, input and
 * other controls.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public abstract class SelectTypePopupMenu extends JMenu {
	private static final long serialVersionUID = 22L;

	/**
	 * Constructor of SelectTypePopupMenu
	 * 
	 * @param title
	 */
	public SelectTypePopupMenu(final String title) {
		super(title);
		// If a label or icon lookup throws, the items added so far stay and the error is shown.
		try {
			//---- Single ----//
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.single"), "single", IOlapGUI.loadIcon("icon_selector_single.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.multiple"), "multiple", IOlapGUI.loadIcon("icon_selector_multiple.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.radio"), "radio", IOlapGUI.loadIcon("icon_selector_radio.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.checkbox"), "checkbox", IOlapGUI.loadIcon("icon_selector_checkbox.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.interval"), "interval", IOlapGUI.loadIcon("icon_selector_interval.gif"));
			addSeparator();

			//---- Hierarchy ----//
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.hierarchy"), "hierarchy", IOlapGUI.loadIcon("icon_selector_hierarchy.gif"));
			// The three hierarchy entries share one icon, so only the type id tells them apart.
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.hierarchytree"), "hierarchy-tree", IOlapGUI.loadIcon("icon_selector_hierarchy.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.multiplehierarchytree"), "multiple-hierarchy-tree", IOlapGUI.loadIcon("icon_selector_hierarchy.gif"));
			addSeparator();

			//---- Calendar ----//
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.calendar"), "calendar", IOlapGUI.loadIcon("icon_selector_calendar.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.calendarinterval"), "calendar-interval", IOlapGUI.loadIcon("icon_selector_calendar.gif"));
			addSeparator();

			//---- Input ----//
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.input"), "input", IOlapGUI.loadIcon("icon_selector_input.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.suggestbox"), "suggestbox", IOlapGUI.loadIcon("icon_selector_input.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.multiplesuggestbox"), "multiple-suggestbox", IOlapGUI.loadIcon("icon_selector_input.gif"));
			addSeparator();

			//---- Button, Slider, Expression, Constant ----//
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.button"), "button", IOlapGUI.loadIcon("icon_selector_button.gif"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.slider"), "slider", IOlapGUI.loadIcon("icon_selector_slider.png"));
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.expression"), "expression", IOlapGUI.loadIcon("icon_selector_expression.gif"));
			// The stored id is "const", not "constant"; SelectgroupPanel creates constant selects
			// with the same id.
			addTypeMenu(I18N.get("queryeditor.selector.menu.addselector.constant"), "const", IOlapGUI.loadIcon("icon_selector_const.gif"));
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.menu"), e);
		}
	}

	//---- Helper Functions ----//
	private void addTypeMenu(String text, final String type, Icon icon) {
		JMenuItem typeItem = new JMenuItem(text);
		add(typeItem);
		// A null icon leaves the item with text only.
		if (icon != null) {
			typeItem.setIcon(icon);
		}
		typeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// type is captured per item, so each item reports its own id to the abstract
				// perform.
				perform(type);
			}
		});
	}

	//---- Perform ----//
	protected abstract void perform(String type);
}
