/*
 * Builds the context menu for an expression key loader. Move items appear only where the loader
 * can still move within its parent's content list. An add item appends a new empty expression
 * loader as a child of the clicked loader. A delete item follows. Move and delete use the shared
 * dimension actions on the panel. The add item records an undo point and refreshes the tree
 * itself.
 */
package de.dorlevex.wb.config.dimension;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.actions.DimensionDeleteAction;
import de.dorlevex.wb.config.actions.DimensionMoveAction;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ExpressionKeyLoaderPopupMenu extends JPopupMenu {
	public static final long serialVersionUID = 22L;
	/**
	 * The parent's content list, read once when the menu is built and compared with the loader by
	 * reference.
	 */
	private List<Object> _list = null;

	public ExpressionKeyLoaderPopupMenu(final DimensionPanel editor, final DimensionTree tree, Object parent, final ExpressionkeyloaderType loader) {
		_list = tree.getParentList(loader);
		// The first element gets no up item and the last gets no down item. For [a, loader], only
		// move up is shown. For a list of one, neither is shown, and the size check below also
		// skips the separator.
		if (_list.get(0) != loader) {
			JMenuItem upItem = new JMenuItem(I18N.get("configeditor.dimension.menu.moveup"), IOlapGUI.loadIcon("icon_up.gif"));
			add(upItem);
			upItem.addActionListener(new DimensionMoveAction(editor, false));
		}
		if (_list.get(_list.size() - 1) != loader) {
			JMenuItem downItem = new JMenuItem(I18N.get("configeditor.dimension.menu.movedown"), IOlapGUI.loadIcon("icon_down.gif"));
			add(downItem);
			downItem.addActionListener(new DimensionMoveAction(editor, true));
		}
		if (_list.size() > 1) {
			addSeparator();
		}
		JMenuItem addExpressionKeyLoaderItem = new JMenuItem(I18N.get("configeditor.dimension.menu.addexpressionkeyloader"), IOlapGUI.loadIcon("icon_formula.gif"));
		add(addExpressionKeyLoaderItem);
		addExpressionKeyLoaderItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The undo point comes before the new loader is added to the clicked loader's own
				// content. The refresh then rebuilds the model so the child appears.
				tree.addUndoPoint();
				ExpressionkeyloaderType newLoader = new ExpressionkeyloaderType();
				loader.getContent().add(newLoader);
				tree.refresh();
			}
		});
		addSeparator();
		JMenuItem deleteItem = new JMenuItem(I18N.get("configeditor.dimension.menu.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
		add(deleteItem);
		deleteItem.addActionListener(new DimensionDeleteAction(editor));
	}
}
