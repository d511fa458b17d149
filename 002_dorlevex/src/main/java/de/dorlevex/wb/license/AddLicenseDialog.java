package de.dorlevex.wb.license;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.interfaces.LicenseService;
import de.dorlevex.ws.interfaces.RepositoryService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Asks for a licence code and installs it on the server.
 */
public class AddLicenseDialog extends JDialog {

	private static final long serialVersionUID = 22L;

	private static final int CODE_GROUPS = 8;

	public AddLicenseDialog(JFrame owner, RepositoryService repositoryService, final LicenseService licenseService) {
		super(owner, I18N.get("licensemanager.toolbar.add"));
		setModal(true);
		setResizable(false);
		JButton installButton = new JButton(I18N.get("addlicense.install"));
		installButton.setEnabled(false);
		JButton closeButton = new JButton(I18N.get("button.close"));
		final CodeEditor codeEditor = new CodeEditor(CODE_GROUPS, installButton);

		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("pref, 10px, pref:grow", ""));
		builder.setDefaultDialogBorder();
		builder.append(I18N.get("licensemanager.column.licensecode"), codeEditor);
		builder.append(ButtonBarFactory.buildRightAlignedBar(closeButton), 3);
		setContentPane(builder.getContainer());
		pack();
		setLocationRelativeTo(owner);

		installButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					licenseService.addLicense(codeEditor.getCode());
					setVisible(false);
				} catch (Exception ex) {
					IOlapGUI.getInstance().showError(I18N.get("addlicense.error.install"), ex);
				}
			}
		});
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
	}
}
