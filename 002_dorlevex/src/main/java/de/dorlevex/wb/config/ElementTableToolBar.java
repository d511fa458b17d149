package de.dorlevex.wb.config;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.lang.I18N;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JButton;

/**
 * Toolbar to add, delete and move the elements of a table of the config
 * editor (formulas, includes, grants). Each change adds an undo point.
 */
public class ElementTableToolBar extends BasicToolBar {

	public static final long serialVersionUID = 22L;

	/**
	 * @param table gives the table currently shown, or null
	 */
	public ElementTableToolBar(Supplier<? extends MutableMultiplePropertyTable> table) {
		super(VERTICAL);
		addButton(table, "icon_add.gif", "configeditor.toolbar.add", MutableMultiplePropertyTable::addElement);
		addButton(table, "icon_delete.gif", "configeditor.toolbar.delete", MutableMultiplePropertyTable::removeElements);
		addButton(table, "icon_up.gif", "configeditor.toolbar.moveup", MutableMultiplePropertyTable::moveUp);
		addButton(table, "icon_down.gif", "configeditor.toolbar.movedown", MutableMultiplePropertyTable::moveDown);
	}

	private void addButton(final Supplier<? extends MutableMultiplePropertyTable> table, String icon, String toolTip,
			final Consumer<MutableMultiplePropertyTable> action) {
		JButton button = createButton(icon, I18N.get(toolTip));
		add(button);
		button.addActionListener(event -> {
			MutableMultiplePropertyTable current = table.get();
			if (current != null) {
				current.addUndoPoint();
				action.accept(current);
			}
		});
	}
}
