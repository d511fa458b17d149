/*
 * Modal dialog that installs a licence code on the server through the given licence service. The
 * code is typed into a CodeEditor with eight groups, which is handed the install button, and that
 * button starts disabled. A product id can be turned into a code by an unlock request, which fills
 * the editor and has it checked again. An evaluation request sends a company name and a mail
 * address. Each action reports failures through the GUI's error dialog and leaves the dialog open.
 */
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
import javax.swing.JTextField;

/**
 * Asks for a licence code and installs it on the server; the vendor's licence
 * service gives the code of a product id, or sends an evaluation licence.
 */
public class AddLicenseDialog extends JDialog {

	private static final long serialVersionUID = 22L;

	/**
	 * Number of groups the code editor offers for a licence code.
	 */
	private static final int CODE_GROUPS = 8;

	public AddLicenseDialog(JFrame owner, RepositoryService repositoryService, final LicenseService licenseService) {
		super(owner, I18N.get("licensemanager.toolbar.add"));
		setModal(true);
		setResizable(false);
		JButton installButton = new JButton(I18N.get("addlicense.install"));
		// Starts disabled and is handed to the code editor below.
		installButton.setEnabled(false);
		JButton closeButton = new JButton(I18N.get("button.close"));
		final CodeEditor codeEditor = new CodeEditor(CODE_GROUPS, installButton);

		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("pref, 10px, pref:grow", ""));
		builder.setDefaultDialogBorder();
		builder.append(I18N.get("licensemanager.column.licensecode"), codeEditor);
		final JTextField productField = new JTextField();
		JButton unlockButton = new JButton(I18N.get("addlicense.unlock"));
		builder.appendSeparator(I18N.get("addlicense.section.unlock"));
		builder.append(I18N.get("addlicense.productid"), productField);
		// An empty label keeps the button in the field column, under the input.
		builder.append("", unlockButton);
		final JTextField companyField = new JTextField();
		final JTextField mailField = new JTextField();
		JButton evaluationButton = new JButton(I18N.get("addlicense.evaluation"));
		builder.appendSeparator(I18N.get("addlicense.section.evaluation"));
		builder.append(I18N.get("addlicense.company"), companyField);
		builder.append(I18N.get("addlicense.mail"), mailField);
		builder.append("", evaluationButton);
		builder.append(ButtonBarFactory.buildRightAlignedBar(closeButton), 3);
		setContentPane(builder.getContainer());
		pack();
		setLocationRelativeTo(owner);

		installButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					licenseService.addLicense(codeEditor.getCode());
					// The dialog closes only after addLicense returns; on failure it stays open
					// with the typed code.
					setVisible(false);
				} catch (Exception ex) {
					IOlapGUI.getInstance().showError(I18N.get("addlicense.error.install"), ex);
				}
			}
		});
		unlockButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					codeEditor.setCode(new ILicenseServiceImpl().unlockLicense(productField.getText()));
					// check runs right after setCode, so the editor re-checks the code it now
					// holds.
					codeEditor.check();
				} catch (Exception ex) {
					IOlapGUI.getInstance().showError(I18N.get("addlicense.error.unlock"), ex);
				}
			}
		});
		evaluationButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// 310: the client version, as sent at login
					new ILicenseServiceImpl().requestEvaluationLicenseV(companyField.getText(), mailField.getText(), 310);
					// Nothing is installed by this step; the message only confirms that the
					// request went through.
					IOlapGUI.getInstance().showMessage(I18N.get("addlicense.section.evaluation"), I18N.get("addlicense.message.evaluation"));
				} catch (Exception ex) {
					IOlapGUI.getInstance().showError(I18N.get("addlicense.error.evaluation"), ex);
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
