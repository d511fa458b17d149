/*
 * Renders one block of a query as a Swing panel, nesting a BlockPanel, QueryPanel or CommentPanel
 * for each content element and placing selectors around the content. refresh rebuilds everything
 * from the BlockType each time, reading colors, fonts and title through ExpressionHelper with
 * fallback values. The panel keeps the list its block lives in; removal, the popup menu and drops
 * before or after the block edit that list, and a null list marks the top block, which cannot be
 * removed and takes every drop inside itself. Edits push an undo point before they change the
 * data.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.BlockType;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.CommentType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.data.query.SelectorType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.BlockPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * Ein Block der Abfrage: Titel, Selektor und Inhalt (Bloecke, Abfragen, Kommentare), angeordnet
 * nach seinem Format.
 */
public class BlockPanel extends QueryEditorElement {
	private static final long serialVersionUID = 22L;

	/**
	 * The parent's content list holding _block, or null for the top block; sibling inserts and
	 * removals go through it.
	 */
	private List<BlockTypeContent> _list;

	private BlockType _block;

	/**
	 * The parent's background captured at construction, used when the block's own background
	 * expression gives no color.
	 */
	private Color _backgroundColor;

	/**
	 * Constructor of BlockPanel
	 * 
	 * @param editor Editor
	 * @param parentPanel Parent element
	 * @param list List holding the block, null for the top block
	 * @param block Block to show
	 */
	public BlockPanel(QueryEditorPanel editor, QueryEditorElement parentPanel, List<BlockTypeContent> list, BlockType block) {
		super(editor, parentPanel, Color.LIGHT_GRAY, true, 5, parentPanel.getBackground());
		_list = list;
		_block = block;
		_backgroundColor = parentPanel.getBackground();
		refresh();
	}

	/**
	 * @return the block
	 */
	public BlockType getBlock() {
		return _block;
	}

	/**
	 * Titel, Selektor und Inhalt neu anzeigen
	 */
	@Override
	public void refresh() {
		// Clears all children first, because refresh runs again after edits and rebuilds the whole
		// subtree, nested BlockPanels included.
		removeAll();
		Color background = ExpressionHelper.decodeColorExpression(_block.getBackground(), _backgroundColor);
		setBackground(background);
		setBorderColor(ExpressionHelper.decodeColorExpression(_block.getBorder(), Color.LIGHT_GRAY), 5, true);

		if (_block.getTitle() != null) {
			String font = ExpressionHelper.decodeStringExpression(_block.getFont(), IOlapGUI.FONTNAME_DEFAULT);
			// The font size falls back to 12 when the block gives none, and the long result is
			// narrowed to int.
			int fontSize = (int) ExpressionHelper.decodeIntegerExpression(_block.getFontSize(), 12L);
			// The raw title is its own fallback, so a title that decodes to nothing is shown as
			// written.
			JLabel titleLabel = new JLabel(ExpressionHelper.decodeStringExpression(_block.getTitle(), _block.getTitle()));
			titleLabel.setFont(new Font(font, Font.BOLD, fontSize));
			titleLabel.setForeground(ExpressionHelper.decodeColorExpression(_block.getColor(), Color.BLACK));
			add(titleLabel, BorderLayout.NORTH);
		}

		// tabbed and animated blocks show one child at a time, the others place them in a row or a column
		String format = _block.getFormat();
		boolean tabbed = "tabbed".equals(format) || "animated".equals(format);
		boolean horizontal = "horizontal".equals(format);
		// Both containers are built, but only the one matching the format is put into inner;
		// children go into the tabs when tabbed, otherwise into the grid.
		JTabbedPane tabs = new JTabbedPane();
		JPanel content = new JPanel(new GridBagLayout());
		content.setBackground(background);
		// One constraint object is advanced per child: a horizontal block with three children
		// places them at gridx 0, 1, 2 in row 0, while any other non-tabbed format, null included,
		// stacks them down gridy.
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets.bottom = 5;
		gc.insets.right = 5;
		JPanel inner = new JPanel(new BorderLayout());
		inner.setBackground(background);
		inner.add(tabbed ? tabs : content, BorderLayout.CENTER);
		add(inner, BorderLayout.CENTER);

		for (BlockTypeContent element : _block.getContent()) {
			JComponent panel;
			if (element instanceof BlockType) {
				// Children get this block's content list so they can remove themselves or insert
				// next to their siblings.
				panel = new BlockPanel(getQueryEditor(), this, _block.getContent(), (BlockType) element);
			} else if (element instanceof QueryType) {
				panel = new QueryPanel(getQueryEditor(), this, (QueryType) element, _block.getContent(), background);
			} else if (element instanceof CommentType) {
				panel = new CommentPanel(getQueryEditor(), this, (CommentType) element, _block.getContent(), background);
			} else if (element instanceof SelectorType) {
				// Selectors are not grid cells: each goes to the side of inner named by its
				// orientation, and a later selector on the same side takes that BorderLayout
				// position from an earlier one.
				inner.add(new SelectorPanel(getQueryEditor(), this, (SelectorType) element, _block.getContent(), background),
						getSelectorPosition(((SelectorType) element).getOrientation()));
				continue;
			} else {
				// Content of any other kind is not shown.
				continue;
			}
			if (tabbed) {
				// Tab titles are 1-based positions, so the third child's tab reads "3".
				tabs.addTab(Integer.toString(tabs.getTabCount() + 1), panel);
			} else {
				content.add(panel, gc);
				if (horizontal) {
					gc.gridx++;
				} else {
					gc.gridy++;
				}
			}
		}
		// An empty block shows its format name in gray at cell size; in tabbed mode the grid is
		// put into inner in place of the empty tab pane so the label is visible.
		if (content.getComponentCount() == 0 && tabs.getTabCount() == 0) {
			JLabel formatLabel = new JLabel(format);
			formatLabel.setForeground(Color.GRAY);
			formatLabel.setPreferredSize(new Dimension(CELL_WIDTH, CELL_HEIGHT));
			content.add(formatLabel, gc);
			inner.add(content, BorderLayout.CENTER);
		}
		updateUI();
	}

	/**
	 * Die Seite des Inhalts, an der der Selektor steht
	 * 
	 * @param orientation Orientation of the selector
	 * @return BorderLayout position
	 */
	private static String getSelectorPosition(String orientation) {
		// Any other orientation, null included, puts the selector on top.
		if (SelectorType.ORIENTATION_LEFT.equals(orientation)) {
			return BorderLayout.WEST;
		} else if (SelectorType.ORIENTATION_RIGHT.equals(orientation)) {
			return BorderLayout.EAST;
		} else if (SelectorType.ORIENTATION_BOTTOM.equals(orientation)) {
			return BorderLayout.SOUTH;
		}
		return BorderLayout.NORTH;
	}

	/**
	 * getData
	 * 
	 * @return Data
	 */
	@Override
	public Object getData() {
		return _block;
	}

	/**
	 * removeData
	 * 
	 * @param data
	 */
	@Override
	public void removeData(Object data) {
		// Removes data from the list this block sits in, not from its own content; for the top
		// block nothing is removed, but the parent is still refreshed.
		if (_list != null) {
			_list.remove(data);
		}
		refreshParent();
	}

	/**
	 * getPropertySource
	 * 
	 * @return PropertySource
	 */
	@Override
	public PropertySource getPropertySource() {
		return new BlockPropertySource(_block);
	}

	/**
	 * createPopUpMenu
	 * 
	 * @return JPopupMenu
	 */
	@Override
	public JPopupMenu createPopUpMenu() {
		return new BlockPopupMenu(this, _block, _list);
	}

	/**
	 * removeElement: the top block stays
	 * 
	 * @return boolean
	 */
	@Override
	protected boolean removeElement() {
		// The top block has no holding list and refuses removal, without taking an undo point.
		if (_list == null) {
			return false;
		}
		// The undo point is taken before the list changes so an undo brings the block back.
		addUndoPoint();
		_list.remove(_block);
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
		// A block cannot be dropped onto itself, and only the four content kinds are accepted.
		return data != _block && (data instanceof BlockType || data instanceof QueryType || data instanceof CommentType || data instanceof SelectorType);
	}

	/**
	 * In die Mitte oder beim Einfuegen in den Block, sonst davor oder dahinter
	 * 
	 * @param data
	 */
	@Override
	public void importData(Object data) {
		try {
			addUndoPoint();
			// The dropped object is copied, so the source and this block never share one element.
			BlockTypeContent element = (BlockTypeContent) XMLHelper.copyObject(data);
			int orientation = getMouseOrientation();
			// Center drops, pastes and every drop on the top block append the element to the
			// block's own content; other edges insert into the parent list, before the block for
			// north or west and after it otherwise. With the block at index 2, a west drop inserts
			// at 2 and a south drop at 3.
			if (_list == null || orientation == CENTER || orientation == PASTE) {
				_block.getContent().add(element);
				refresh();
			} else {
				int index = _list.indexOf(_block);
				_list.add((orientation == NORTH || orientation == WEST) ? index : index + 1, element);
				// The sibling list changed, so the parent redraws rather than this block.
				refreshParent();
			}
		} catch (Throwable e) {
			// Any failure, including data that is not a BlockTypeContent, is reported as an import
			// error.
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), e);
		}
	}
}
