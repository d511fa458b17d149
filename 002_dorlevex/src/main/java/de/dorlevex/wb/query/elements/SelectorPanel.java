package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.data.query.SelectgroupType;
import de.dorlevex.xml.data.query.SelectorType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.SelectorPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Der Selektor eines Blocks: zeigt seine Auswahlgruppen an.
 */
public class SelectorPanel extends QueryEditorElement {
	private static final long serialVersionUID = 22L;

	private SelectorType _selector;

	private List<BlockTypeContent> _list;

	private Color _backgroundColor;

	/**
	 * Constructor of SelectorPanel
	 * 
	 * @param editor Editor
	 * @param parentPanel Block of the selector
	 * @param selector Selector to show
	 * @param list Content of the block
	 * @param backgroundColor Background color
	 */
	public SelectorPanel(QueryEditorPanel editor, BlockPanel parentPanel, SelectorType selector, List<BlockTypeContent> list, Color backgroundColor) {
		super(editor, parentPanel, Color.LIGHT_GRAY, true, 5, backgroundColor);
		_selector = selector;
		_list = list;
		_backgroundColor = backgroundColor;
		refresh();
	}

	/**
	 * @return the selector
	 */
	public SelectorType getSelector() {
		return _selector;
	}

	/**
	 * Alle Gruppen neu anzeigen, neben- oder untereinander je nach Lage des Selektors
	 */
	@Override
	public void refresh() {
		removeAll();
		JPanel groups = new JPanel(new GridBagLayout());
		groups.setBackground(_backgroundColor);
		add(groups, BorderLayout.WEST);
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		boolean vertical = SelectorType.ORIENTATION_LEFT.equals(_selector.getOrientation())
				|| SelectorType.ORIENTATION_RIGHT.equals(_selector.getOrientation());
		for (Object element : _selector.getContent()) {
			if (element instanceof SelectgroupType) {
				groups.add(new SelectgroupPanel(getQueryEditor(), this, (SelectgroupType) element), gc);
			} else if (element instanceof SelectType) {
				groups.add(new SelectPanel(getQueryEditor(), this, _selector.getContent(), (SelectType) element), gc);
			}
			if (vertical) {
				gc.gridy++;
			} else {
				gc.gridx++;
			}
		}
		if (_selector.getContent().isEmpty()) {
			groups.add(new SeparatorPanel(I18N.get("queryeditor.section.selector.drophere"), _backgroundColor), gc);
		}
		updateUI();
	}

	/**
	 * getData
	 * 
	 * @return Data
	 */
	@Override
	public Object getData() {
		return _selector;
	}

	/**
	 * removeData
	 * 
	 * @param data
	 */
	@Override
	public void removeData(Object data) {
		_list.remove(data);
		refreshParent();
	}

	/**
	 * getPropertySource
	 * 
	 * @return PropertySource
	 */
	@Override
	public PropertySource getPropertySource() {
		return new SelectorPropertySource(_selector);
	}

	/**
	 * Kopieren, eine Auswahl in einer neuen Gruppe anlegen, loeschen
	 * 
	 * @return JPopupMenu
	 */
	@Override
	public JPopupMenu createPopUpMenu() {
		JPopupMenu menu = new JPopupMenu();
		CopyPasteHelper.add(menu, this);
		menu.add(new SelectTypePopupMenu(I18N.get("queryeditor.selector.menu.addselector")) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void perform(String type) {
				addUndoPoint();
				SelectType select = new SelectType();
				select.setType(type);
				select.setSubmit(true);
				SelectgroupType group = new SelectgroupType();
				group.getSelects().add(select);
				_selector.getContent().add(group);
				refresh();
			}
		});
		menu.addSeparator();
		JMenuItem deleteItem = new JMenuItem(I18N.get("general.delete"), IOlapGUI.loadIcon("icon_delete.gif"));
		menu.add(deleteItem);
		deleteItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (removeElement()) {
					refreshParent();
				}
			}
		});
		return menu;
	}

	/**
	 * removeElement
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean removeElement() {
		addUndoPoint();
		_list.remove(_selector);
		return true;
	}

	/**
	 * canImport
	 * 
	 * @param data
	 * @return boolean
	 */
	@Override
	public boolean canImport(Object data) {
		return data instanceof KeyExpression || data instanceof SelectType || data instanceof HeaderType || data instanceof SelectgroupType;
	}

	/**
	 * Eine Gruppe uebernehmen, sonst eine neue Gruppe mit einer Auswahl anlegen
	 * 
	 * @param data
	 */
	@Override
	public void importData(Object data) {
		try {
			if (data instanceof SelectgroupType) {
				addUndoPoint();
				_selector.getContent().add((SelectgroupType) XMLHelper.copyObject(data));
			} else {
				// the group converts the data into a select like a drop onto the group
				SelectgroupType group = new SelectgroupType();
				SelectgroupPanel groupPanel = new SelectgroupPanel(getQueryEditor(), this, group);
				groupPanel.setPasteOrientation();
				groupPanel.importData(data);
				_selector.getContent().add(group);
			}
			refresh();
		} catch (Throwable e) {
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), e);
		}
	}
}
