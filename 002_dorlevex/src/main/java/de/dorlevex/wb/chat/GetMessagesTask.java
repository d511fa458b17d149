/*
 * Fetches all chat messages from the license service, first after ten seconds and then every ten
 * seconds on the timer thread, and can also be called directly. Each message is formatted as
 * "HH:mm user: text" and appended to the panel's list model on the Swing event thread. The panel
 * then scrolls to the bottom if any message came back.
 */
package de.dorlevex.wb.chat;

import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.ChatMessage;
import de.dorlevex.ws.interfaces.LicenseService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

public class GetMessagesTask extends TimerTask {

	private static final int PING_INTERVAL = 10000;

	private ChatPanel panel;
	private Timer timer;
	private LicenseService service;
	private SimpleDateFormat format = new SimpleDateFormat("HH:mm");

	public GetMessagesTask(ChatPanel panel, Timer timer, LicenseService licenseService) {
		this.panel = panel;
		this.service = licenseService;
		this.timer = timer;
	}

	public void schedule() {
		timer.schedule(this, PING_INTERVAL, PING_INTERVAL);
	}

	@Override
	public void run() {
		getMessages();
	}

	public void getMessages() {
		try {
			DefaultListModel<String> model = panel.getListModel();
			ChatMessage[] messages = service.getChatMessages();
			SwingUtilities.invokeLater(() -> {
				for (ChatMessage msg : messages) {
					// Formatting runs only inside invokeLater, so the single SimpleDateFormat is
					// used only on the event thread.
					String time = format.format(new Date(msg.timestamp));
					String text = time + " " + msg.user + ": " + msg.message;
					model.addElement(text);
				}
				if ( messages.length > 0 ) {
					panel.scrollToBottom();
				}
			});
		} catch (SOAPException e) {
			// A failed poll is only printed, and the timer tries again at the next interval.
			e.printStackTrace();
		}
	}

}
