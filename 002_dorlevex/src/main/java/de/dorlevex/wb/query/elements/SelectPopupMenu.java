/*
 * Builds the right-click menu for one select element in the query editor and wires each item to
 * change the shared SelectType model. Each changing action first calls editor.addUndoPoint, then
 * writes to select, then asks the element to redraw: refresh after an edit, refreshParent after
 * removal from list. Some items depend on the select's state when the menu is built. The
 * clear-default item appears only if a default exists, and the set-text submenu appears only if
 * options are set and the attribute query succeeds. An exception while building is shown in an
 * error dialog, and the items added before it stay in the menu.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.editor.expression.ExpressionEditor;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SelectPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 22L;

	/**
	 * Constructor of SelectPopupMenu
	 * 
	 * @param editor
	 * @param list
	 * @param select
	 */
	public SelectPopupMenu(final QueryEditorElement editor, final List<BlockTypeContent> list, final SelectType select) {
		super();
		try {
			// The model name is read once here for the attribute query; the expression editors
			// read editor.getModelName() again when they are clicked.
			final String modelName = editor.getModelName();

			//---- Copy and Paste ----//
			CopyPasteHelper.add(this, editor);

			//---- Set Type ----//
			add(new SelectTypePopupMenu(I18N.get("queryeditor.select.menu.settype")) {
				private static final long serialVersionUID = 1L;

				@Override
				protected void perform(String type) {
					// SelectTypePopupMenu calls perform with the chosen type id; afterwards the
					// property view is shown again from a fresh property source for this element.
					editor.addUndoPoint();
					select.setType(type);
					editor.refresh();
					IOlapGUI.getInstance().showProperties(editor.getPropertySource(), editor);
				}
			});
			addSeparator();

			//---- Edit Options ----//
			JMenuItem editOptionsItem = new JMenuItem(I18N.get("queryeditor.select.menu.editoptions"));
			add(editOptionsItem);
			editOptionsItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The undo point is recorded once, when the dialog opens; the listener then
					// writes each reported expression to the options and redraws.
					editor.addUndoPoint();
					ExpressionEditor expEditor = new ExpressionEditor("Options", editor.getModelName(), select.getOptions(), PropertySource.TYPE_ANY_EXPRESSION);
					expEditor.addListener(new BasicEditorDialog.EditorListener() {
						public void onChange(String expression) {
							select.setOptions(expression);
							editor.refresh();
						}
					});
					expEditor.show();
				}
			});

			//---- Set Default Value ----//
			final JMenu defaultMenu = new JMenu(I18N.get("queryeditor.select.menu.setdefault"));
			add(defaultMenu);

			JMenuItem editDefaultItem = new JMenuItem(I18N.get("general.editexpression"));
			defaultMenu.add(editDefaultItem);
			editDefaultItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					editor.addUndoPoint();
					// This works the same way as the options editor but reads and writes the
					// default value.
					ExpressionEditor expEditor = new ExpressionEditor("Default", editor.getModelName(), select.getDefaultValue(), PropertySource.TYPE_ANY_EXPRESSION);
					expEditor.addListener(new BasicEditorDialog.EditorListener() {
						public void onChange(String expression) {
							select.setDefaultValue(expression);
							editor.refresh();
						}
					});
					expEditor.show();
				}
			});
			defaultMenu.addSeparator();

			JMenuItem firstDefaultItem = new JMenuItem(I18N.get("queryeditor.select.menu.setdefault.first"));
			defaultMenu.add(firstDefaultItem);
			firstDefaultItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String options = select.getOptions();
					// With no options there is nothing to wrap, so the item does nothing and
					// records no undo point.
					if (options == null) {
						return;
					}
					editor.addUndoPoint();
					// Example: options "X" give the default "FIRST( X )"; the last-item handler
					// below builds "LAST( X )" the same way.
					String firstDefault = new StringBuilder().append("FIRST( ").append(options).append(" )").toString();
					select.setDefaultValue(firstDefault);
					editor.refresh();
				}
			});
			JMenuItem lastDefaultItem = new JMenuItem(I18N.get("queryeditor.select.menu.setdefault.last"));
			defaultMenu.add(lastDefaultItem);
			lastDefaultItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String options = select.getOptions();
					if (options == null) {
						return;
					}
					editor.addUndoPoint();
					String lastDefault = new StringBuilder().append("LAST( ").append(options).append(" )").toString();
					select.setDefaultValue(lastDefault);
					editor.refresh();
				}
			});
			// The decision is made when the menu is built, so the clear item only shows for a
			// select that already has a default.
			if (select.getDefaultValue() != null) {
				defaultMenu.addSeparator();
				JMenuItem clearDefaultItem = new JMenuItem(I18N.get("queryeditor.select.menu.cleardefault"));
				defaultMenu.add(clearDefaultItem);
				clearDefaultItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						editor.addUndoPoint();
						// A null default removes the value, which is the state in which this item
						// is left out of the menu the next time it is built.
						select.setDefaultValue(null);
						editor.refresh();
					}
				});
			}

			//---- Set Text Expression ----//
			String iteration = select.getOptions();
			if (iteration != null) {
				try {
					// For options X the query is "DISTINCT( DIMENSIONNAME( X ) ) | DISTINCT(
					// ATTRIBUTENAMES( X ) )", so the result lists the dimension name and then its
					// attribute names.
					String attributeExpression = new StringBuilder().append("DISTINCT( DIMENSIONNAME( ").append(iteration).append(
						" ) ) | DISTINCT( ATTRIBUTENAMES( ").append(iteration).append(" ) )").toString();
					// One expression is sent, so only result row 0 is read, with at most 1000
					// values. values[0] is taken as the dimension name and the rest as attribute
					// names.
					String values[] = IOlapGUI.getInstance().getQueryService().calcValues(null, modelName, null, new String[] { attributeExpression }, 1000)[0].values;
					// The separator and submenu are added only after the query returns, so a
					// failing query leaves no empty submenu behind.
					addSeparator();
					final JMenu textMenu = new JMenu(I18N.get("queryeditor.select.menu.settext"));
					add(textMenu);

					//---- Default menu item ----//
					addTextMenu(textMenu, I18N.get("queryeditor.select.menu.settext.id"), editor, select, null);

					//---- All other sub menus ----/
					for (int n = 1; n < values.length; n++) {
						// The loop starts at 1 to skip the dimension name. Example: values
						// {"Product", "Color"} give one item labelled "Color" with the text
						// expression "{Product.Color}".
						addTextMenu(textMenu, values[n], editor, select, new StringBuilder().append("{").append(values[0]).append(".").append(values[n]).append("}").toString());
					}
				} catch (Throwable t) {
					//---- Generate no sub menu when attributes can not be determined ----//
				}
			}
			addSeparator();

			//---- Append Delete Command ----//
			JMenuItem deleteItem = new JMenuItem(I18N.get("general.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
			add(deleteItem);
			deleteItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					editor.addUndoPoint();
					// The select is removed from the list that holds it, so the parent redraws
					// instead of this element.
					list.remove(select);
					editor.refreshParent();
				}
			});
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.menu"), e);
		}
	}

	//---- Helper Functions ----//
	private void addTextMenu(JMenu menu, String menuText, final QueryEditorElement editor, final SelectType select, final String textExpression) {
		// Adds one item that sets the select's text expression; null, used for the ID entry,
		// clears it. Errors on click are shown with their own message because they happen after
		// the menu is built.
		JMenuItem textItem = new JMenuItem(menuText);
		menu.add(textItem);
		textItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					editor.addUndoPoint();
					select.setText(textExpression);
					editor.refresh();
				} catch (Exception e2) {
					IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.changeelement"), e2);
				}
			}
		});
	}
}
