/*
 * Draws one select group inside a selector as a column of title labels and SelectPanels, and
 * handles drops onto it. refreshInternal rebuilds all children from the SelectgroupType each time,
 * while refresh only forwards to the parent. canImport accepts key expressions, selects, headers
 * and groups. importData turns the first three into a new SelectType and, depending on the mouse
 * orientation, inserts the result either into this group's select list or beside this group in the
 * parent selector's content list. Removal also works on that content list, which _parentPanel
 * supplies.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.DimensionKeyExpression;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;
import de.dorlevex.lang.StringHelper;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.data.query.SelectgroupType;
import de.dorlevex.xml.data.query.SelectorTypeContent;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.SelectgroupPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class SelectgroupPanel extends QueryEditorElement {
	private static final long serialVersionUID = 22L;
	/**
	 * Supplies the selector whose content list holds this group and its siblings.
	 */
	private SelectorPanel _parentPanel;
	/**
	 * The model this panel draws and changes.
	 */
	private SelectgroupType _selectgroup;

	/**
	 * Constructor of SelectgroupPanel
	 * 
	 * @param editor
	 * @param parentPanel
	 * @param selectgroup
	 */
	public SelectgroupPanel(QueryEditorPanel editor, SelectorPanel parentPanel, SelectgroupType selectgroup) {
		super(editor, parentPanel, Color.LIGHT_GRAY, false, 10, Color.WHITE);
		_parentPanel = parentPanel;
		_selectgroup = selectgroup;
		// Builds the contents at once, so a new panel is never shown empty.
		refreshInternal();
	}

	/**
	 * refresh
	 */
	@Override
	public void refresh() {
		// Refresh goes to the parent instead of rebuilding this panel alone.
		refreshParent();
	}

	/**
	 * refreshInternal
	 */
	public void refreshInternal() {
		// Clearing first keeps repeated rebuilds from stacking duplicate components.
		this.removeAll();

		//---- Create Inner Panel ----//
		JPanel innerPanel = new JPanel(new GridBagLayout());
		add(innerPanel, BorderLayout.CENTER);
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.NORTHWEST;

		//---- Set Background and Border Color ----//
		Color background = ExpressionHelper.decodeColorExpression(_selectgroup.getBackground(), Color.WHITE);
		setBackground(background);
		innerPanel.setBackground(background);
		setBorderColor(ExpressionHelper.decodeColorExpression(_selectgroup.getBorder(), Color.LIGHT_GRAY), 10, false);

		//---- Add all SelectTypes ----//
		Iterator<?> i = _selectgroup.getSelects().iterator();
		while (i.hasNext()) {
			//---- Get Next selecttype from List ----//
			Object element = i.next();
			if (element instanceof SelectType) {
				SelectType select = (SelectType) element;

				//---- Add Title of SelectType ----//
				String title = select.getTitle();
				// A missing title shows the translated "untitled" in angle brackets, and any title
				// is cut to 35 characters by StringHelper.limit.
				if (title == null) {
					title = new StringBuilder().append("<").append(I18N.get("general.untitled")).append(">").toString();
				}
				title = StringHelper.limit(title, 35);
				JLabel selectTitle = new JLabel(title);
				selectTitle.setFont(new Font("Arial", Font.PLAIN, 11));
				innerPanel.add(selectTitle, gc);
				// Each select takes two rows, its title and then its panel, so gridy ends at twice
				// the number of selects.
				gc.gridy++;

				//---- Add selectPanel ----//
				SelectPanel selectPanel = new SelectPanel(getQueryEditor(), this, _selectgroup.getSelects(), select);
				innerPanel.add(selectPanel, gc);
				gc.gridy++;
			}
		}

		//---- Place Text if no children are present ----//
		if (gc.gridy == 0) {
			JLabel dropLabel = new JLabel(I18N.get("queryeditor.section.selector.drophere"));
			innerPanel.add(dropLabel, gc);
			Font font = new Font("Arial", Font.PLAIN, 9);
			dropLabel.setFont(font);
			dropLabel.setForeground(Color.LIGHT_GRAY);
		}

		//---- Add spacer ----//
		JPanel spacer = new JPanel();
		spacer.setBackground(background);
		// The spacer goes in column 1 at the next free row and takes all extra space through
		// weights of 1. Example: with two selects it sits at row 4 and keeps the content pinned to
		// the north-west.
		gc.gridx++;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		innerPanel.add(spacer, gc);

		//---- Add Resize Areas ----//
		int width = (int) ExpressionHelper.decodeIntegerExpression(_selectgroup.getWidth(), 1L);
		int height = (int) ExpressionHelper.decodeIntegerExpression(_selectgroup.getHeight(), 1L);
		JPanel xSizer = new JPanel();
		xSizer.setPreferredSize(new Dimension(width, 0));
		add(xSizer, BorderLayout.SOUTH);
		JPanel ySizer = new JPanel();
		ySizer.setPreferredSize(new Dimension(0, height));
		add(ySizer, BorderLayout.EAST);
		updateUI();
	}

	/**
	 * getData
	 * 
	 * @return Data
	 */
	@Override
	public Object getData() {
		return _selectgroup;
	}

	/**
	 * removeData
	 * 
	 * @param data
	 */
	@Override
	public void removeData(Object data) {
		// The given object is removed from the selector's content list, not from this group's
		// selects.
		List<SelectorTypeContent> list = _parentPanel.getSelector().getContent();
		list.remove(data);
		refreshParent();
	}

	/**
	 * getPropertySource
	 * 
	 * @return PropertySource
	 */
	@Override
	public PropertySource getPropertySource() {
		return new SelectgroupPropertySource(_selectgroup);
	}

	/**
	 * createPopUpMenu
	 * 
	 * @return JPopupMenu
	 */
	@Override
	public JPopupMenu createPopUpMenu() {
		return new SelectgroupPopupMenu(this, _parentPanel.getSelector().getContent(), _selectgroup);
	}

	/**
	 * removeElement
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean removeElement() {
		// Records the undo point and removes this group but does not redraw; it returns true
		// unconditionally.
		addUndoPoint();
		List<SelectorTypeContent> list = _parentPanel.getSelector().getContent();
		list.remove(_selectgroup);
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
		// These four kinds are the only ones importData can place; anything else is refused.
		if ((data instanceof KeyExpression) || (data instanceof SelectType) || (data instanceof HeaderType) || (data instanceof SelectgroupType)) {
			return true;
		}
		return false;
	}

	/**
	 * importData
	 * 
	 * @param data
	 */
	@Override
	public void importData(Object data) {
		try {
			addUndoPoint();

			//---- Convert KeyExpression and HeaderType to SelectType ----//
			if (data instanceof DimensionKeyExpression) {
				DimensionKeyExpression keyExpression = (DimensionKeyExpression) data;
				SelectType select = new SelectType();
				select.setType("hierarchy-tree");
				select.setDefaultValue(keyExpression.getExpression());
				select.setWidth("200");
				select.setHeight("135");
				select.setSubmit(true);
				data = select;
			} else if (data instanceof KeyExpression) {
				KeyExpression keyExpression = (KeyExpression) data;

				// Level -1 gives a constant select whose options and default are both the
				// expression and which does not submit. Any other level gives a single select over
				// the expression.
				if (keyExpression.getLevel() == -1) {
					SelectType select = new SelectType();
					select.setType("const");
					select.setOptions(keyExpression.getExpression());
					select.setDefaultValue(keyExpression.getExpression());
					select.setSubmit(false);
					data = select;
				} else {
					SelectType select = new SelectType();
					select.setType("single");
					select.setOptions(keyExpression.getExpression());
					select.setSubmit(true);
					data = select;
				}
			} else if (data instanceof HeaderType) {
				// A header becomes a single select that iterates the header's iteration.
				HeaderType header = (HeaderType) data;
				SelectType select = new SelectType();
				select.setType("single");
				select.setOptions(header.getIteration());
				select.setSubmit(true);
				data = select;
			}

			//---- Insert element depending on the mouse orientation ----//
			int position = _parentPanel.getSelector().getContent().indexOf(_selectgroup);
			switch (getMouseOrientation()) {
			case NORTH:
				//---- SelectgroupType ----//
				if (data instanceof SelectgroupType) {
					// Every insert below passes the data through XMLHelper.copyObject before
					// adding it.
					_parentPanel.getSelector().getContent().add(position, (SelectgroupType) XMLHelper.copyObject(data));

					//---- SelectType ----//
				} else if (data instanceof SelectType) {
					_selectgroup.getSelects().add(0, (SelectType) XMLHelper.copyObject(data));
				}
				break;

			case EAST:
				// EAST and WEST ignore the data kind and place it beside this group, after or
				// before it. Example: with this group at index 2, EAST inserts at 3 and WEST at 2.
				_parentPanel.getSelector().getContent().add(position + 1, (SelectorTypeContent) XMLHelper.copyObject(data));
				break;

			case SOUTH:
			case CENTER:
			case PASTE:
				//---- SelectgroupType ----//
				if (data instanceof SelectgroupType) {
					// SOUTH, CENTER and PASTE put a group after this one and append a select to
					// the end of this group.
					_parentPanel.getSelector().getContent().add(position + 1, (SelectorTypeContent) XMLHelper.copyObject(data));

					//---- SelectType ----//
				} else if (data instanceof SelectType) {
					_selectgroup.getSelects().add((SelectType) XMLHelper.copyObject(data));
				}
				break;

			case WEST:
				_parentPanel.getSelector().getContent().add(position, (SelectorTypeContent) XMLHelper.copyObject(data));
				break;
			}
		} catch (Throwable e) {
			// The undo point was already recorded before the failure, and the error is only shown.
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), e);
		}
	}
}
