/*
 * Toolbar for the cache panel with add, delete, move up and move down buttons. Each button first
 * records an undo point on the current table and then calls the matching table operation. The
 * table is looked up when the button is clicked, not when the button is made, because the panel
 * replaces its table on each rebuild and does not have one yet when this toolbar is constructed.
 */
package de.dorlevex.wb.config.cache;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CacheToolBar extends BasicToolBar {

	public static final long serialVersionUID = 22L;

	public CacheToolBar(final CachePanel panel) {
		super(HORIZONTAL);
		JButton addFileCacheButton = createButton(
				"icon_cache_file.gif", I18N.get("configeditor.caches.toolbar.addfile"));
		add(addFileCacheButton);
		addFileCacheButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				// The undo point comes before the change, so undo restores the state from before
				// this click.
				panel.getTable().addUndoPoint();
				panel.getTable().addFileCache();
			}
		});
		JButton deleteButton = createButton(
				"icon_delete.gif", I18N.get("configeditor.caches.toolbar.delete"));
		add(deleteButton);
		deleteButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				panel.getTable().addUndoPoint();
				panel.getTable().removeElements();
			}
		});
		JButton upButton = createButton(
				"icon_up.gif", I18N.get("configeditor.caches.toolbar.moveup"));
		add(upButton);
		upButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				panel.getTable().addUndoPoint();
				panel.getTable().moveUp();
			}
		});
		JButton downButton = createButton(
				"icon_down.gif", I18N.get("configeditor.caches.toolbar.movedown"));
		add(downButton);
		downButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				panel.getTable().addUndoPoint();
				panel.getTable().moveDown();
			}
		});
	}
}
