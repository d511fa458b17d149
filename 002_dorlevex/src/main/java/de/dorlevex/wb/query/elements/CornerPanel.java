/*
 * Draws the corner cell of a query in the editor and handles drops, pastes and edits on it.
 * refresh rebuilds a label from the QueryType's corner text, font and colors. Drops go through
 * canImport and importData, which turn keys, selects and headers into a new top-level X or Y
 * header, or apply a color to the corner. Most changes end with refreshParent so the whole query
 * panel redraws. The last mouse release point is stored so a color popup can open there.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColorExpression;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.StringHelper;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.BlockTypeContent;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.QueryType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.query.QueryPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * Dieses Element symbolisiert die Ecke, die x,y und Grundbedingung trennt. Enthält die
 * Beschriftung.
 */
public class CornerPanel extends QueryEditorElement {
	private static final long serialVersionUID = 22L;

	private QueryType _query;

	/**
	 * This is the list that holds this query; removeElement deletes the query from it, and the
	 * popup menu receives it.
	 */
	private List<BlockTypeContent> _list;

	/**
	 * Last mouse release position, used to place the color popup.
	 */
	private int _x, _y;

	public CornerPanel(final QueryEditorPanel editor, final QueryPanel parent, final QueryType query, final List<BlockTypeContent> list, final Color c) {
		super(editor, parent, Color.GRAY, false, 4, c);
		_query = query;
		_list = list;
		refresh();
	}

	public void refresh() {
		// Clears earlier children so repeated refreshes don't stack labels.
		removeAll();
		// Beschriftung
		String text = null;
		if (_query.getCornertext() == null) {
			text = " ";
		}
		else {
			text = _query.getCornertext();
		}
		// Missing settings fall back to the default font name and to size 11.
		final String fontFamily = ExpressionHelper.decodeStringExpression(_query.getCornerfont(), IOlapGUI.FONTNAME_DEFAULT);
		int fontSize = (int) ExpressionHelper.decodeIntegerExpression(_query.getCornerfontsize(), 11L);
		final Font defaultFont = new Font(fontFamily, Font.PLAIN, fontSize);
		JLabel label = new JLabel(StringHelper.limit(text, 30));
		label.setFont(defaultFont);
		add(label, BorderLayout.CENTER);
		// Vordergrundfarbe
		String colorExpression = _query.getCornercolor();
		// The label's foreground changes only if the expression is set and decodes to a non-null
		// color.
		if (colorExpression != null) {
			final Color color = ExpressionHelper.decodeColorExpression(colorExpression);
			if (color != null) {
				label.setForeground(color);
			}
		}
		// Hintergrundfarbe
		colorExpression = _query.getCornerbackground();
		if (colorExpression != null) {
			final Color color = ExpressionHelper.decodeColorExpression(colorExpression);
			if (color != null) {
				setBackground(color);
			}
		}
		// Rahmenfarben
		String topColorExpression = _query.getCornertopcolor();
		// Border colors are passed on even if decoding yields null; only a missing expression
		// skips that side.
		if (topColorExpression != null) {
			setNorthBorderColor(ExpressionHelper.decodeColorExpression(topColorExpression));
		}
		String rightColorExpression = _query.getCornerrightcolor();
		if (rightColorExpression != null) {
			setEastBorderColor(ExpressionHelper.decodeColorExpression(rightColorExpression));
		}
		String bottomColorExpression = _query.getCornerbottomcolor();
		if (bottomColorExpression != null) {
			setSouthBorderColor(ExpressionHelper.decodeColorExpression(bottomColorExpression));
		}
		String leftColorExpression = _query.getCornerleftcolor();
		if (leftColorExpression != null) {
			setWestBorderColor(ExpressionHelper.decodeColorExpression(leftColorExpression));
		}
		updateUI();
	}

	public void refreshParent() {
		getParentElement().refresh();
	}

	/**
	 * Headers, keys and selects are accepted only at the right or bottom edge, where they become X
	 * or Y headers; colors are accepted in any orientation.
	 */
	public boolean canImport(final Object data) {
		// Überschriften nur am rechten oder unteren Rand, sonst nur Farben
		if (getMouseOrientation() == EAST || getMouseOrientation() == SOUTH) {
			return data instanceof KeyExpression || data instanceof HeaderType || data instanceof SelectType || data instanceof ColorExpression;
		}
		return data instanceof ColorExpression;
	}

	/**
	 * Keys and selects are first wrapped in a new HeaderType, whose iteration is the key's
	 * expression or the select's options, and are then handled as headers. A color sets one border
	 * for an edge orientation, or opens the corner color menu in the center or on paste. Any
	 * failure is shown as an import error.
	 */
	public void importData(Object data) {
		try {
			if (data instanceof KeyExpression) {
				final KeyExpression keyExpression = (KeyExpression) data;
				HeaderType header = new HeaderType();
				header.setIteration(keyExpression.getExpression());
				data = header;
			}
			else if (data instanceof SelectType) {
				final SelectType select = (SelectType) data;
				HeaderType header = new HeaderType();
				header.setIteration(select.getOptions());
				data = header;
			}
			if (data instanceof HeaderType) {
				HeaderType header = (HeaderType) data;
				// The copy is what gets cleared and inserted, so the dropped header object and its
				// children stay unchanged, and only a single level goes to the front of X or Y.
				header = XMLHelper.copyObject(header);
				header.getHeaders().clear();
				// Other orientations add nothing but still refresh.
				switch (getMouseOrientation()) {
					case EAST:
					case PASTE:
						_query.getX().add(0, header);
						break;
					case SOUTH:
						_query.getY().add(0, header);
						break;
				}
				refreshParent();
			}
			else if (data instanceof ColorExpression) {
				final ColorExpression expression = (ColorExpression) data;
				final String color = expression.getExpression();
				switch (getMouseOrientation()) {
					case NORTH:
						_query.setCornertopcolor(color);
						break;
					case EAST:
						_query.setCornerrightcolor(color);
						break;
					case SOUTH:
						_query.setCornerbottomcolor(color);
						break;
					case WEST:
						_query.setCornerleftcolor(color);
						break;
					case CENTER:
					case PASTE:
						// Popup-Menu zur Auswahl anzeigen
						final CornerColorPopupMenu menu = new CornerColorPopupMenu(color, _query, this);
						// The menu opens at the last mouse release point, and the chosen item
						// applies the color later.
						menu.show(this, _x, _y);
						break;
					default:
						break;
				}
			}
		}
		catch (final Throwable e) {
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), e);
		}
	}

	/**
	 * Removes the object from both header lists; a list that does not contain it stays unchanged.
	 */
	public void removeData(final Object data) {
		_query.getX().remove(data);
		_query.getY().remove(data);
		refreshParent();
	}

	public PropertySource getPropertySource() {
		return new QueryPropertySource(_query);
	}

	public JPopupMenu createPopUpMenu() {
		return new QueryPopupMenu((QueryPanel) getParentElement(), _query, _list);
	}

	/**
	 * The undo point is taken before removal, while the query is still in its list.
	 */
	protected boolean removeElement() {
		addUndoPoint();
		_list.remove(_query);
		return true;
	}

	public Object getData() {
		return _query;
	}

	// Merken des Klickpunktes
	public void mouseReleased(final MouseEvent e) {
		_x = e.getX();
		_y = e.getY();
		super.mouseReleased(e);
	}
}
