package de.dorlevex.wb;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.interfaces.LicenseService;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

/**
 * KeepApliveTask sends a ping to the server to keep the session alive.
 */
public class KeepApliveTask extends TimerTask {

	private static final int PING_INTERVAL = 60000;

	private Timer timer;

	private LicenseService licenseService;

	/**
	 * Creates a new ping task
	 *
	 * @param licenseService
	 *            query service used to send the ping
	 */
	public KeepApliveTask(Timer timer, LicenseService licenseService) {
		this.licenseService = licenseService;
		this.timer = timer;
	}

	/**
	 * Schedules the task to be executed each minute
	 */
	public void schedule() {
		timer.schedule(this, PING_INTERVAL, PING_INTERVAL);
	}

	/**
	 * Executes the task, ie sends the ping
	 */
	@Override
	public void run() {
		try {
			licenseService.listSessions();
		} catch (SOAPException e) {
			if (e.getMessage().endsWith(": Invalid session")) {
				cancel();
				int option = JOptionPane.showConfirmDialog(
						IOlapGUI.getInstance().getContentPanel(),
						I18N.get("confirm.sessionend"),
						I18N.get("confirm.sessionendtitle"),
						JOptionPane.YES_NO_OPTION);
				if (option == JOptionPane.YES_OPTION) {
					System.exit(0);
				} else {
					new KeepApliveTask(timer, licenseService).schedule();
				}
			} else {
				e.printStackTrace();
			}
		}
	}
}
