/*
 * Modal dialog around an AssignUsersPanel for one licence. The panel changes the licence's user
 * list directly, so closing only hides the dialog, and the caller reads the result from the
 * licence it passed in.
 */
package de.dorlevex.wb.license;

import com.jgoodies.forms.factories.ButtonBarFactory;

import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.LicenseInfo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Edits the users assigned to a license; the caller commits them.
 */
public class AssignUsersDialog extends JDialog {

	private static final long serialVersionUID = 22L;

	public AssignUsersDialog(JFrame owner, LicenseInfo license) {
		super(owner, I18N.get("licensemanager.toolbar.assign"));
		setModal(true);
		JPanel panel = new JPanel(new BorderLayout());
		// Empty margin of 8 pixels on every side.
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(new AssignUsersPanel(license), BorderLayout.CENTER);
		JButton closeButton = new JButton(I18N.get("button.close"));
		panel.add(ButtonBarFactory.buildRightAlignedBar(closeButton), BorderLayout.SOUTH);
		setContentPane(panel);
		// A fixed starting size of 300x300, centred on the owner in the next step.
		setSize(300, 300);
		setLocationRelativeTo(owner);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}
}
