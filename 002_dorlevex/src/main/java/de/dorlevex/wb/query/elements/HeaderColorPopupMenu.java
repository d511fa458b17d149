/*
 * Lets the user choose how a dropped color is applied to one header: its background, its
 * background plus cell background, its frame, or its frame plus cell frames. Each item writes the
 * color string into the HeaderType captured at construction, then has the HeaderPanel refresh its
 * parent so the editor redraws. Unlike the corner menu, it leaves child headers untouched.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.query.HeaderType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Dieses Menü wird angezeigt, wenn verschiedene Elemente gefärbt werden können.
 * Eine Farbe kann direkt oder nur für bestimmte Farbarten
 * übernommen werden.
 */
public class HeaderColorPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 22L;

	public HeaderColorPopupMenu(final String color, final HeaderType header, final HeaderPanel panel) {
		// Headers
		// Hintergrund
		JMenuItem menuItem = new JMenuItem(I18N.get("queryeditor.header.colormenu.headerbackground"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				header.setBackground(color);
				panel.refreshParent();
			}
		});
		// Hintergründe Überschrift und Zellen
		menuItem = new JMenuItem(I18N.get("queryeditor.header.colormenu.cellbackground"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				header.setBackground(color);
				// Both background fields get the color, and the border fields stay as they are.
				header.setCellbackground(color);
				panel.refreshParent();
			}
		});
		addSeparator();
		// Rahmen
		menuItem = new JMenuItem(I18N.get("queryeditor.header.colormenu.headerborders"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				header.setTopcolor(color);
				header.setRightcolor(color);
				header.setBottomcolor(color);
				header.setLeftcolor(color);
				panel.refreshParent();
			}
		});
		// Rahmen Zellen
		menuItem = new JMenuItem(I18N.get("queryeditor.header.colormenu.cellborders"));
		add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// The header's own four borders are set as in the item above, then the four cell
				// borders are set as well.
				header.setTopcolor(color);
				header.setRightcolor(color);
				header.setBottomcolor(color);
				header.setLeftcolor(color);
				header.setCelltopcolor(color);
				header.setCellrightcolor(color);
				header.setCellbottomcolor(color);
				header.setCellleftcolor(color);
				panel.refreshParent();
			}
		});
	}
}
