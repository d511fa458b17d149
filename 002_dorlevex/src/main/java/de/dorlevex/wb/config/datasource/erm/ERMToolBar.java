/*
 * Vertical toolbar with three buttons whose listeners call the panel's refresh, zoomIn and
 * zoomOut. It holds no state of its own; each click goes straight to the panel it was built with.
 */
package de.dorlevex.wb.config.datasource.erm;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Tool bar for the ERM panel.
 */
public class ERMToolBar extends BasicToolBar {
	
	public static final long serialVersionUID = 22L;

	/**
	 * Construct.
	 */
	public ERMToolBar(final ERMPanel panel) {
		// Vertical to fit the east side of ERMPanel's border layout.
		super(JToolBar.VERTICAL);
		JButton refreshButton = createButton("icon_refresh.gif", I18N.get("configeditor.erm.toolbar.refresh"));
		add(refreshButton);
		refreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Refresh returns at once if a rebuild is already running, so repeated clicks
				// start one rebuild at a time.
				panel.refresh();
			}
		});

		JButton zoomInButton = createButton("icon_zoomin.gif", I18N.get("configeditor.erm.toolbar.zoomin"));
		add(zoomInButton);
		zoomInButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.zoomIn();
			}
		});
		
		JButton zoomOutButton = createButton("icon_zoomout.gif", I18N.get("configeditor.erm.toolbar.zoomout"));
		add(zoomOutButton);
		zoomOutButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.zoomOut();
			}
		});
	}

}
