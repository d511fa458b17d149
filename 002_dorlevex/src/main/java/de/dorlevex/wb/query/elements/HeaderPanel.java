/*
 * Displays one HeaderType of a query layout as a Swing element and lets the user restructure
 * headers by drag and drop. refresh rebuilds the label, size, colors, borders and indicator icons
 * from the header's expression strings. The constructor calls it once, and refreshParent is called
 * after each accepted import. canImport and importData read the mouse orientation from the base
 * element to decide whether a dropped object edits this header or becomes a new header placed
 * beside, inside or above it in the shared sibling list. removeData and removeElement splice this
 * header's sub-headers into the freed slot.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColorExpression;
import de.dorlevex.gui.dnd.expressions.FontExpression;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.gui.dnd.expressions.TextExpression;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.StringHelper;
import de.dorlevex.util.graphics.TextRotator;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.HeaderPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class HeaderPanel extends QueryEditorElement {
	private static final long serialVersionUID = 22L;
	/**
	 * Sibling list that holds _header; it is changed in place by addSubHeader, removeData and
	 * removeElement, and is handed to the popup menu.
	 */
	private List<HeaderType> _list;
	private HeaderType _header;
	/**
	 * Decides which drop sides mean sibling and which mean child: in a horizontal list east and
	 * west insert siblings, in a vertical list north and south do.
	 */
	private boolean _vertical;
	private Color _backgroundColor;
	/**
	 * Point of the last mouse release, used to place the color popup when a color is dropped at
	 * the center or pasted.
	 */
	private int _x;
	private int _y;

	public HeaderPanel(QueryEditorPanel editor, QueryEditorElement parentPanel, List<HeaderType> list, HeaderType header, boolean vertical, Color backgroundColor) {
		super(editor, parentPanel, Color.GRAY, false, 4, backgroundColor);
		_list = list;
		_header = header;
		_vertical = vertical;
		_backgroundColor = backgroundColor;
		refresh();
	}

	public HeaderType getHeader() {
		return _header;
	}

	public void refresh() {
		// Clears earlier children so that repeated refreshes do not stack labels and icons.
		removeAll();
		boolean isRotated = "true".equalsIgnoreCase(_header.getRotate());
		// Defaults swap with rotation, giving 20x100 when rotated and 100x20 otherwise; any
		// decoded value under 10 is raised to 10, so a width of 4 becomes 10.
		int width = (int) ExpressionHelper.decodeIntegerExpression(_header.getWidth(), isRotated ? 20 : 100);
		if (width < 10) {
			width = 10;
		}
		int height = (int) ExpressionHelper.decodeIntegerExpression(_header.getHeight(), isRotated ? 100 : 20);
		if (height < 10) {
			height = 10;
		}
		setPreferredSize(new Dimension(width, height));
		setBackground(ExpressionHelper.decodeColorExpression(_header.getBackground(), _backgroundColor));
		String fontName = ExpressionHelper.decodeStringExpression(_header.getFont(), IOlapGUI.FONTNAME_DEFAULT);
		int fontSize = (int) ExpressionHelper.decodeIntegerExpression(_header.getFontsize(), 11);
		Font font = new Font(fontName, Font.PLAIN, fontSize);
		Color color = ExpressionHelper.decodeColorExpression(_header.getColor(), Color.BLACK);
		// Alignment values are matched with their single quotes, as expression literals; null or
		// unknown values keep LEFT and TOP, and 'middle' maps to JLabel.CENTER.
		int align = JLabel.LEFT;
		if (_header.getAlign() != null) {
			String alignText = _header.getAlign();
			if ("'left'".equalsIgnoreCase(alignText)) {
				align = JLabel.LEFT;
			} else if ("'center'".equalsIgnoreCase(alignText)) {
				align = JLabel.CENTER;
			} else if ("'right'".equalsIgnoreCase(alignText)) {
				align = JLabel.RIGHT;
			}
		}
		int valign = JLabel.TOP;
		if (_header.getValign() != null) {
			String alignText = _header.getValign();
			if ("'top'".equalsIgnoreCase(alignText)) {
				valign = JLabel.TOP;
			} else if ("'middle'".equalsIgnoreCase(alignText)) {
				valign = JLabel.CENTER;
			} else if ("'bottom'".equalsIgnoreCase(alignText)) {
				valign = JLabel.BOTTOM;
			}
		}
		// Prepare info
		String text = null;
		String popup = "";
		// The label shows the first non-null of text, iteration and formula, while the tooltip
		// lists every one present, one per line; with text and formula set, the label shows the
		// text and the tooltip has two lines.
		if (_header.getText() != null) {
			text = _header.getText();
			popup += "Text: " + _header.getText();
		}
		if (_header.getIteration() != null) {
			if (text == null) {
				text = _header.getIteration();
			} else {
				popup += "\n";
			}
			popup += "Iteration: " + _header.getIteration();
		}
		if (_header.getFormula() != null) {
			if (text == null) {
				text = _header.getFormula();
			} else {
				popup += "\n";
			}
			popup += "Formula: " + _header.getFormula();
		}
		// Draw
		if (!isRotated) {
			// Unrotated text is cut to 30 characters by StringHelper.limit.
			JLabel label = new JLabel(StringHelper.limit(text, 30));
			label.setFont(font);
			label.setForeground(color);
			label.setHorizontalAlignment(align);
			label.setVerticalAlignment(valign);
			add(label, BorderLayout.CENTER);
		} else {
			try {
				// Rotated text is rendered to GIF bytes; on IOException no label is added, but
				// borders and icons are still set.
				byte[] data = TextRotator.createRotatedTextGif(font, color, text);
				JLabel label = new JLabel(new ImageIcon(data));
				label.setHorizontalAlignment(align);
				label.setVerticalAlignment(valign);
				add(label, BorderLayout.CENTER);
			} catch (IOException ioEx) {
			}
		}
		// An empty header sets no tooltip here.
		if (popup.length() > 0) {
			setToolTipText(popup);
		}
		setNorthBorderColor(ExpressionHelper.decodeColorExpression(_header.getTopcolor(), Color.GRAY));
		setEastBorderColor(ExpressionHelper.decodeColorExpression(_header.getRightcolor(), Color.GRAY));
		setSouthBorderColor(ExpressionHelper.decodeColorExpression(_header.getBottomcolor(), Color.GRAY));
		setWestBorderColor(ExpressionHelper.decodeColorExpression(_header.getLeftcolor(), Color.GRAY));
		// Indicator
		if (_header.getDrilldown() != null && _header.getDrilldown().equalsIgnoreCase("true")) {
			// Drilldown needs the value "true" in any case, while sort shows for any non-null
			// value; drilldown goes on the leading edge and sort on the trailing edge, which are
			// north and south when rotated.
			JLabel drilldownIcon = new JLabel(IOlapGUI.loadIcon("icon_drilldown.gif"));
			add(drilldownIcon, isRotated ? BorderLayout.NORTH : BorderLayout.WEST);
		}
		if (_header.getSort() != null) {
			JLabel sortIcon = new JLabel(IOlapGUI.loadIcon("icon_sort.gif"));
			add(sortIcon, isRotated ? BorderLayout.SOUTH : BorderLayout.EAST);
		}
		updateUI();
	}

	public Object getData() {
		return _header;
	}

	public boolean canImport(Object data) {
		// A drop of this header onto itself is refused unless the orientation is PASTE.
		if (getMouseOrientation() != PASTE && data == _header) {
			// Not onto self
			return false;
		}
		// At the center only objects that edit this header are accepted; a HeaderType is accepted
		// only at the edges, where it becomes a new header.
		if (getMouseOrientation() == CENTER) {
			// Special case
			if ((data instanceof KeyExpression || data instanceof TextExpression || data instanceof SelectType || data instanceof ColorExpression || data instanceof FontExpression)) {
				return true;
			}
			return false;
		} else {
			if ((data instanceof HeaderType || data instanceof KeyExpression || data instanceof TextExpression || data instanceof SelectType || data instanceof ColorExpression || data instanceof FontExpression)) {
				return true;
			}
			return false;
		}
	}

	public void importData(Object data) {
		try {
			// The undo point comes before any change, including the color popup path, where the
			// change is made later by the menu.
			addUndoPoint();
			if (data instanceof HeaderType) {
				// The dropped header is copied through XMLHelper and its children are cleared, so
				// only that single header is inserted, not its subtree.
				HeaderType header = (HeaderType) XMLHelper.copyObject(data);
				header.getHeaders().clear();
				addSubHeader(header);
			} else if (data instanceof SelectType) {
				SelectType select = (SelectType) data;
				if (getMouseOrientation() == CENTER) {
					_header.setIteration(select.getOptions());
				} else {
					HeaderType header = new HeaderType();
					header.setIteration(select.getOptions());
					addSubHeader(header);
				}
			} else if (data instanceof KeyExpression) {
				KeyExpression expression = (KeyExpression) data;
				if (getMouseOrientation() == CENTER) {
					// Key expressions dropped at the center accumulate: an existing iteration "a"
					// plus key "b" becomes "a | b".
					if (_header.getIteration() == null) {
						_header.setIteration(expression.getExpression());
					} else {
						_header.setIteration(_header.getIteration() + " | " + expression.getExpression());
					}
				} else {
					HeaderType newHeader = new HeaderType();
					newHeader.setIteration(expression.getExpression());
					addSubHeader(newHeader);
				}
			} else if (data instanceof TextExpression) {
				TextExpression expression = (TextExpression) data;
				if (getMouseOrientation() == CENTER) {
					_header.setText(expression.getExpression());
				} else {
					HeaderType header = new HeaderType();
					header.setText(expression.getExpression());
					addSubHeader(header);
				}
			} else if (data instanceof ColorExpression) {
				ColorExpression expression = (ColorExpression) data;
				String color = expression.getExpression();
				// Each side sets its border color; in a vertical list north and south also set the
				// cell color, and in a horizontal list east and west do.
				switch (getMouseOrientation()) {
				case NORTH:
					_header.setTopcolor(color);
					if (_vertical) {
						_header.setCelltopcolor(color);
					}
					break;
				case EAST:
					_header.setRightcolor(color);
					if (!_vertical) {
						_header.setCellrightcolor(color);
					}
					break;
				case SOUTH:
					_header.setBottomcolor(color);
					if (_vertical) {
						_header.setCellbottomcolor(color);
					}
					break;
				case WEST:
					_header.setLeftcolor(color);
					if (!_vertical) {
						_header.setCellleftcolor(color);
					}
					break;
				case CENTER:
				case PASTE:
					// The menu lets the user choose which attribute receives the color, shown at
					// the last release point.
					HeaderColorPopupMenu menu = new HeaderColorPopupMenu(color, _header, this);
					menu.show(this, _x, _y);
					break;
				default:
					break;
				}
			} else if (data instanceof FontExpression) {
				FontExpression expression = (FontExpression) data;
				String font = expression.getExpression();
				_header.setFont(font);
			}
			// Runs after every import branch; any Throwable, including a failed copy, is reported
			// through the error dialog.
			refreshParent();
		} catch (Throwable th) {
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), th);
		}
	}

	private void addSubHeader(HeaderType header) {
		// Horizontal list: east inserts after, west before, south adds a child, north wraps.
		// Vertical list: south after, north before, east child, west wrap. PASTE always adds a
		// child, and CENTER matches no branch, so nothing is added.
		int orientation = getMouseOrientation();
		if ((orientation == EAST && !_vertical) || (orientation == SOUTH && _vertical)) {
			int index = _list.indexOf(_header);
			_list.add(index + 1, header);
		} else if ((orientation == WEST && !_vertical) || (orientation == NORTH && _vertical)) {
			int index = _list.indexOf(_header);
			_list.add(index, header);
		} else if (orientation == PASTE || (orientation == SOUTH && !_vertical) || (orientation == EAST && _vertical)) {
			_header.getHeaders().add(header);
		} else if ((orientation == NORTH && !_vertical) || (orientation == WEST && _vertical)) {
			// Shift on same level upwards, add current as sub
			int index = _list.indexOf(_header);
			// Wrapping example: list [A, H, B] with N dropped to wrap H becomes [A, N, B], with H
			// as the child of N.
			_list.add(index, header);
			_list.remove(_header);
			header.getHeaders().add(_header);
		}
	}

	public void removeData(Object data) {
		// The index comes from data, but the sub-headers spliced in come from _header; for example
		// [A, D, B] with sub-headers [s1, s2] becomes [A, s1, s2, B].
		ArrayList<?> subHeaders = _header.getHeaders();
		int index = _list.indexOf(data);
		if (index == -1) {
			return;
		}
		_list.remove(data);
		for (Iterator<?> i = subHeaders.iterator(); i.hasNext();) {
			HeaderType subHeader = (HeaderType) i.next();
			_list.add(index++, subHeader);
		}
		refreshParent();
	}

	public PropertySource getPropertySource() {
		return new HeaderPropertySource(_header);
	}

	public JPopupMenu createPopUpMenu() {
		// The menu receives the same shared list and orientation, so its edits affect the same
		// siblings.
		return new HeaderPopupMenu(this, _list, _header, _vertical);
	}

	/**
	 * Same splice as removeData, applied to this header; returns false if the header is not in the
	 * list, but the undo point has already been added.
	 */
	protected boolean removeElement() {
		addUndoPoint();
		ArrayList<?> subHeaders = _header.getHeaders();
		int index = _list.indexOf(_header);
		if (index == -1) {
			return false;
		}
		_list.remove(_header);
		for (Iterator<?> i = subHeaders.iterator(); i.hasNext();) {
			HeaderType subHeader = (HeaderType) i.next();
			_list.add(index++, subHeader);
		}
		return true;
	}

	public void mouseReleased(MouseEvent event) {
		// Stores the release point before delegating, for use by importData when it places the
		// color popup.
		_x = event.getX();
		_y = event.getY();
		super.mouseReleased(event);
	}
}
