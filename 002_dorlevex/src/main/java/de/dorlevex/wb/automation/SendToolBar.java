/*
 * Builds a vertical toolbar whose four buttons add a task, delete tasks, move up and move down on
 * the send table of the given panel. Each listener asks the panel for its table only when the
 * button is clicked. The table therefore has to exist by the first click, not while the toolbar is
 * being built.
 */
package de.dorlevex.wb.automation;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class SendToolBar extends BasicToolBar {
	
	private static final long serialVersionUID = 22L;

	public SendToolBar(final SendPanel panel) {
		super(VERTICAL);
		JButton addButton = createButton("icon_add.gif", I18N.get("automationmanager.toolbar.newtask"));
		add(addButton);
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Appends a send task with default values and rebuilds the rows.
				panel.getTable().addElement();
			}
		});
		JButton deleteButton = createButton("icon_delete.gif", I18N.get("automationmanager.toolbar.deletetask"));
		add(deleteButton);
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				panel.getTable().removeElements();
			}
		});
		JButton upButton = createButton("icon_up.gif", I18N.get("automationmanager.toolbar.movetaskup"));
		add(upButton);
		upButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				panel.getTable().moveUp();
			}
		});
		JButton downButton = createButton("icon_down.gif", I18N.get("automationmanager.toolbar.movetaskdown"));
		add(downButton);
		downButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				panel.getTable().moveDown();
			}
		});
	}
}
