/*
 * Menu action with a localized label and icon that opens the configuration-creation wizard for a
 * given folder; errors while building or showing the wizard appear in an error dialog.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.wizards.config.CreateConfigWizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for creating a configuration
 * file
 */
public class CreateConfigurationAction extends AbstractAction {
	/**
	 * Folder handed to the wizard, stored unchecked, so a null reaches the wizard as is.
	 */
	private String _folderName;
	
	public CreateConfigurationAction(String folderName) {
		super(I18N.get("menu.configuration.create"), IOlapGUI.loadIcon("icon_new_config.gif"));
		_folderName = folderName;
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
        try {
        	CreateConfigWizard wizard = new CreateConfigWizard(IOlapGUI.getInstance().getContentFrame(), _folderName);
        	wizard.setVisible(true);
        } catch (Exception e) {
    		IOlapGUI.getInstance().showError(I18N.get("error.configuration.create"), e);
    	}
	}
}
