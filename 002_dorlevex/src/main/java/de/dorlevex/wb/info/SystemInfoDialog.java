/*
 * Modal, fixed-size dialog listing build and runtime details. These are the workbench project,
 * version and build number, the build time formatted for the workbench locale, the server name
 * with its web service URL, and the logged-in user and session id. It also shows the Java and
 * operating system versions read from system properties. The whole form is built in the
 * constructor; if any value fails, an error is shown and the form is not set.
 */
package de.dorlevex.wb.info;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.VersionInfo;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * SystemInfoDialog shows the versions of the workbench and of Java, and the
 * server, user and session of this login.
 */
public class SystemInfoDialog extends JDialog {

	private static final long serialVersionUID = 22L;

	public SystemInfoDialog(JFrame owner) {
		super(owner, I18N.get("systeminfo.title"));
		setModal(true);
		setResizable(false);
		try {
			IOlapGUI gui = IOlapGUI.getInstance();
			JButton closeButton = new JButton(I18N.get("button.close"));

			FormLayout layout = new FormLayout("pref, 10px, pref:grow", "");
			DefaultFormBuilder builder = new DefaultFormBuilder(layout);
			builder.setDefaultDialogBorder();
			builder.append(I18N.get("systeminfo.version"), new JLabel(VersionInfo.getProject() + " " + VersionInfo.getVersion() + " build " + VersionInfo.getBuildNumber()));
			// Uses medium date and time style in the locale from I18N, not the JVM default locale.
			builder.append(I18N.get("systeminfo.builddate"), new JLabel(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, I18N.getLocale()).format(VersionInfo.getBuildDate())));
			// The server's name is followed by the web service URL in square brackets.
			builder.append(I18N.get("systeminfo.server"), new JLabel(Workbench.getServer().getName() + " [" + gui.getWebServiceURL() + "]"));
			builder.append(I18N.get("systeminfo.user"), new JLabel(gui.getUserName()));
			builder.append(I18N.get("systeminfo.session"), new JLabel(gui.getSessionId()));
			builder.append(I18N.get("systeminfo.java"), new JLabel(System.getProperty("java.vendor") + " " + System.getProperty("java.version")));
			builder.append(I18N.get("systeminfo.os"), new JLabel(System.getProperty("os.name") + " " + System.getProperty("os.version")));
			// Spans 3 columns so the button bar covers the label, gap and field columns.
			builder.append(ButtonBarFactory.buildRightAlignedBar(closeButton), 3);
			setContentPane(builder.getContainer());
			pack();
			setLocationRelativeTo(owner);

			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Only hides the dialog; the caller keeps the object.
					setVisible(false);
				}
			});
		} catch (Exception e) {
			// Reports the failure; the dialog stays without its form.
			IOlapGUI.getInstance().showError(I18N.get("systeminfo.error.open"), e);
		}
	}
}
