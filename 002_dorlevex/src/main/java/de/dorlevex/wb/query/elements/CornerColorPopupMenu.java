/*
 * Offers choices for where a dropped color goes in a query's corner and headers. Each item writes
 * the color string into the QueryType's corner fields. The header items also walk the X and Y
 * header trees through colorize. Every item then asks the CornerPanel to refresh its parent so the
 * editor redraws. The listeners capture the color and query at construction, so a menu applies
 * only the color it was built with.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.HeaderType;
import de.dorlevex.xml.data.query.QueryType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Dieses Menü wird angezeigt, wenn verschiedene Elemente gefärbt werden können.
 * Eine Farbe kann direkt oder nur für bestimmte Farbarten
 * übernommen werden.
 */
public class CornerColorPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 22L;

	/**
	 * There are five items in two groups, split by a separator: corner background, corner plus
	 * header backgrounds, then corner borders, corner plus header borders, and all borders
	 * including header cell borders.
	 */
	public CornerColorPopupMenu(final String color, final QueryType query, final CornerPanel panel) {
		// Corner
		// Hintergrund
		JMenuItem menuItem = new JMenuItem(I18N.get("queryeditor.corner.colormenu.cornerbackground"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				query.setCornerbackground(color);
				panel.refreshParent();
			}
		});
		// Hintergründe Überschrift
		menuItem = new JMenuItem(I18N.get("queryeditor.corner.colormenu.headerbackground"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				query.setCornerbackground(color);
				// Null for the border and cell arguments leaves those fields of each header
				// untouched, so only header backgrounds change.
				colorize(query.getX(), color, null, null, null);
				colorize(query.getY(), color, null, null, null);
				panel.refreshParent();
			}
		});
		addSeparator();
		// Rahmen Corner
		menuItem = new JMenuItem(I18N.get("queryeditor.corner.colormenu.cornerborders"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				query.setCornertopcolor(color);
				query.setCornerrightcolor(color);
				query.setCornerbottomcolor(color);
				query.setCornerleftcolor(color);
				panel.refreshParent();
			}
		});
		// Rahmen Überschriften
		menuItem = new JMenuItem(I18N.get("queryeditor.corner.colormenu.headerborders"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				query.setCornertopcolor(color);
				query.setCornerrightcolor(color);
				query.setCornerbottomcolor(color);
				query.setCornerleftcolor(color);
				// Only the headers' own frames get the color; their cell borders stay as they are.
				colorize(query.getX(), null, color, null, null);
				colorize(query.getY(), null, color, null, null);
				panel.refreshParent();
			}
		});
		// Alle Rahmen
		menuItem = new JMenuItem(I18N.get("queryeditor.corner.colormenu.allborders"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				query.setCornertopcolor(color);
				query.setCornerrightcolor(color);
				query.setCornerbottomcolor(color);
				query.setCornerleftcolor(color);
				// The cell border argument is set here too, so header frames and their cell frames
				// on both axes get the color, while cell backgrounds stay untouched.
				colorize(query.getX(), null, color, null, color);
				colorize(query.getY(), null, color, null, color);
				panel.refreshParent();
			}
		});
	}

	/**
	 * Applies each non-null argument to every header and recurses into its child headers, so the
	 * whole tree below X or Y is colored. A null collection ends the recursion, and every element
	 * must be a HeaderType or the cast fails. Example: with only the border set, a header with two
	 * children gets four border colors, then each child gets the same four.
	 */
	private void colorize(final Collection<?> headers, final String background, final String border, final String cellBackground, final String cellBorder) {
		if (headers == null) {
			return;
		}
		final Iterator<?> i = headers.iterator();
		while (i.hasNext()) {
			final HeaderType header = (HeaderType) i.next();
			if (background != null) {
				header.setBackground(background);
			}
			if (border != null) {
				header.setTopcolor(border);
				header.setBottomcolor(border);
				header.setLeftcolor(border);
				header.setRightcolor(border);
			}
			if (cellBackground != null) {
				header.setCellbackground(cellBackground);
			}
			if (cellBorder != null) {
				header.setCelltopcolor(cellBorder);
				header.setCellbottomcolor(cellBorder);
				header.setCellleftcolor(cellBorder);
				header.setCellrightcolor(cellBorder);
			}
			colorize(header.getHeaders(), background, border, cellBackground, cellBorder);
		}
	}
}
