/*
 * Builds the editing panel for the send tasks of one crontab. The task table fills the centre
 * inside a scroll pane, and a vertical toolbar on the east edge works on it through getTable.
 */
package de.dorlevex.wb.automation;

import de.dorlevex.gui.component.Factory;
import de.dorlevex.xml.data.cron.CrontabType;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SendPanel extends JPanel {
	
	private static final long serialVersionUID = 22L;

	private SendTable table;
	
	public SendPanel(CrontabType crontab) {
		setLayout(new BorderLayout());
		// The toolbar only reaches the table when a button is clicked, so creating it before the
		// table is harmless.
		SendToolBar toolbar = new SendToolBar(this);
		add(toolbar, BorderLayout.EAST);
		table = new SendTable(crontab);
		add(Factory.createStrippedScrollPane(table), BorderLayout.CENTER);
	}
	
	public SendTable getTable() {
		return table;
	}
}
