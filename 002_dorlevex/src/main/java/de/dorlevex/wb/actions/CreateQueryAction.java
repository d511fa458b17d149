/*
 * Runs the new-query wizard for a folder and, if the wizard yields a query, opens it in a query
 * editor frame after an admin access check on the chosen file name.
 */
package de.dorlevex.wb.actions;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.query.QueryEditorFrame;
import de.dorlevex.wb.wizards.query.NewQueryWizard;
import de.dorlevex.xml.data.query.MultiplequeryType;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action implementation for query creation
 */
public class CreateQueryAction extends AbstractAction {
    private String _folderName;

    public CreateQueryAction(String folderName) {
        super(I18N.get("menu.query.create"), IOlapGUI.loadIcon("icon_new_query.gif"));
        _folderName = folderName;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            NewQueryWizard wizard = new NewQueryWizard(IOlapGUI.getInstance().getContentFrame(), _folderName, true);
            wizard.setVisible(true);
            MultiplequeryType query = wizard.getMultipleQuery();
            // When the wizard returns no query, the action ends without checking access or opening
            // anything.
            if (query != null) {
                String fileName = wizard.getFilename();
                // The check runs before the editor is built, so a denied file never gets a frame;
                // the thrown exception lands in the catch below.
                if (!IOlapGUI.getInstance().getRepositoryService().checkAccess("admin", fileName)) throw new Exception(I18N.get("queryeditor.error.access"));
                QueryEditorFrame frame = new QueryEditorFrame(fileName, false, query);
                Workbench.showFrame(frame);
            }
        } catch (Throwable e) {
            IOlapGUI.getInstance().showError(I18N.get("error.query.create"), e);
        }
    }

}
