/*
 * Adds Copy, Cut and Paste items to an element's popup menu, backed by one static clipboard that
 * every element using this helper shares. Copy and Cut store the element's getData(), and Cut also
 * removes that object and refreshes. Paste hands the stored object to importData and then empties
 * the clipboard, so one copied object can be pasted only once.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class CopyPasteHelper {
	private static Object currentData;

	public static void add(final JPopupMenu menu, final QueryEditorElement dndSource) {
		// This runs before the canImport check below, which in CornerPanel depends on the mouse
		// orientation.
		dndSource.setPasteOrientation();
		// Copy
		final JMenuItem copyItem = new JMenuItem(I18N.get("general.copy"));
		menu.add(copyItem);
		copyItem.setEnabled(dndSource.getData() != null);
		copyItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				currentData = dndSource.getData();
			}
		});
		// Cut
		final JMenuItem cutItem = new JMenuItem(I18N.get("general.cut"));
		menu.add(cutItem);
		cutItem.setEnabled(dndSource.getData() != null);
		cutItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				currentData = dndSource.getData();
				dndSource.removeData(currentData);
				dndSource.refresh();
			}
		});
		// Paste
		final JMenuItem pasteItem = new JMenuItem(I18N.get("general.paste"));
		menu.add(pasteItem);
		// This is evaluated once, when the menu is built: Paste is enabled only if something is
		// stored and this element accepts it.
		pasteItem.setEnabled(currentData != null && dndSource.canImport(currentData));
		pasteItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				dndSource.importData(currentData);
				currentData = null;
				dndSource.refresh();
			}
		});
		menu.addSeparator();
	}
}
