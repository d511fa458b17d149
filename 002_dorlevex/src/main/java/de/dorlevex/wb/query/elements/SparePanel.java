package de.dorlevex.wb.query.elements;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.SelectType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;

/**
 * Platzhalter fuer die Zeilen oder Spalten einer Abfrage ohne Ueberschriften: nimmt die erste
 * Ueberschrift auf.
 */
public class SparePanel extends QueryEditorElement {
	private static final long serialVersionUID = 22L;

	private List<HeaderType> _headers;

	/**
	 * Constructor of SparePanel
	 * 
	 * @param editor Editor
	 * @param parentPanel Query panel
	 * @param headers Rows or columns of the query
	 * @param vertical True for the rows
	 * @param text Text to show
	 * @param backgroundColor Background color
	 */
	public SparePanel(QueryEditorPanel editor, QueryEditorElement parentPanel, List<HeaderType> headers, boolean vertical, String text, Color backgroundColor) {
		super(editor, parentPanel, Color.LIGHT_GRAY, true, 4, backgroundColor);
		_headers = headers;
		JLabel label = new JLabel(text);
		label.setFont(new Font(IOlapGUI.FONTNAME_DEFAULT, Font.PLAIN, 9));
		label.setForeground(Color.GRAY);
		add(label, BorderLayout.CENTER);
		setPreferredSize(vertical ? new Dimension(CELL_WIDTH, CELL_HEIGHT * 2) : new Dimension(CELL_WIDTH * 2, CELL_HEIGHT));
	}

	/**
	 * canImport
	 * 
	 * @param data
	 * @return boolean
	 */
	@Override
	public boolean canImport(Object data) {
		return data instanceof KeyExpression || data instanceof HeaderType || data instanceof SelectType;
	}

	/**
	 * Die erste Ueberschrift aus einem Schluessel, einer Auswahl oder einer Ueberschrift anlegen
	 * 
	 * @param data
	 */
	@Override
	public void importData(Object data) {
		try {
			addUndoPoint();
			HeaderType header = new HeaderType();
			if (data instanceof KeyExpression) {
				header.setIteration(((KeyExpression) data).getExpression());
			} else if (data instanceof SelectType) {
				header.setIteration(((SelectType) data).getOptions());
			} else {
				header = (HeaderType) XMLHelper.copyObject(data);
				header.getHeaders().clear();
			}
			_headers.add(header);
			refreshParent();
		} catch (Throwable e) {
			IOlapGUI.getInstance().showError(I18N.get("queryeditor.error.import"), e);
		}
	}

	/**
	 * getPropertySource
	 * 
	 * @return null, the placeholder has no properties
	 */
	@Override
	public PropertySource getPropertySource() {
		return null;
	}
}
