/*
 * Builds the editing panel for the touch tasks of one crontab. The task table fills the centre
 * inside a scroll pane, and a vertical toolbar on the east edge works on it through getTable.
 */
package de.dorlevex.wb.automation;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.xml.data.cron.CrontabType;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class TouchPanel extends JPanel {
	
	private static final long serialVersionUID = 22L;

	private TouchTable table;

	public TouchPanel(CrontabType crontab) {
		setLayout(new BorderLayout());
		TouchToolBar toolbar = new TouchToolBar(this);
		add(toolbar, BorderLayout.EAST);
		table = new TouchTable(crontab);
		add(Factory.createStrippedScrollPane(table), BorderLayout.CENTER);
	}

	public TouchTable getTable() {
		return table;
	}
}
