/*
 * Shows a chat frame, hidden at first, with a list of formatted messages above a text field.
 * Pressing Enter in the field sends a ChatMessage through the workbench's license service, clears
 * the field and fetches messages at once. A GetMessagesTask on a daemon Timer also polls every ten
 * seconds, appending to the shared list model, and calls scrollToBottom whenever messages arrive.
 */
package de.dorlevex.wb.chat;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.component.SimpleInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.ChatMessage;
import de.dorlevex.ws.interfaces.LicenseService;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ChatPanel extends SimpleInternalFrame {

	private static final long serialVersionUID = 1L;
	
	private DefaultListModel<String> model;
	private Timer messageTimer;
	private JScrollPane scrollPane;
	private GetMessagesTask task;
	
	public ChatPanel() {
		super(IOlapGUI.loadIcon("icon_chat.png"), "Chat");
		JPanel mainPanel = new JPanel(new BorderLayout());
		model = new DefaultListModel<String>();
		JList<String> table = new JList<String>(model);
		scrollPane = Factory.createStrippedScrollPane(table);
		mainPanel.add(scrollPane, BorderLayout.CENTER);
		final JTextField messageField = new JTextField();
		mainPanel.add(messageField, BorderLayout.SOUTH);
		messageField.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					ChatMessage msg = new ChatMessage();
					msg.user = Workbench.getInstance().getUserName();
					msg.timestamp = System.currentTimeMillis();
					msg.message = messageField.getText();
					LicenseService service = Workbench.getInstance().getLicenseService();
					service.sendChatMessage(msg);
					messageField.setText("");
					// Fetching at once makes the sent message appear without waiting for the next
					// poll.
					task.getMessages();
				} catch ( Throwable t ) {
					// The field is cleared only after a successful send, so on any failure the
					// typed text stays in place for another try.
					Workbench.getInstance().showError("Unable to send message", t);
				}
			}
		});
		setContent(mainPanel);
		// The argument true makes the timer thread a daemon, so it does not keep the JVM running.
		messageTimer = new Timer(true);
		task = new GetMessagesTask(this, messageTimer, Workbench.getInstance().getLicenseService());
		task.schedule();
		setPreferredSize(new Dimension(100, 50));
		setVisible(false);
	}

	public DefaultListModel<String> getListModel() {
		return model;
	}
	
	public void scrollToBottom() {
		if ( !isVisible() ) {
			// If the chat is hidden when messages arrive, the workbench's toggleChat is called to
			// bring it into view.
			Workbench.getInstance().toggleChat();
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JScrollBar bar = scrollPane.getVerticalScrollBar();
				// The scroll bar's model clamps Integer.MAX_VALUE to its maximum, so this lands on
				// the last row. Deferring the call lets rows just added be laid out first.
				bar.setValue(Integer.MAX_VALUE);
			}
			
		});
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		task.cancel();
	}

}
