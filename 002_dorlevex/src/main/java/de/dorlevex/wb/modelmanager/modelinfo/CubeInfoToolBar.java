/*
 * Builds the vertical button column beside the cube table, each button calling one action method
 * on the CubeInfoPanel passed in. Refresh is shown to every user; rebuild, log, validate and clear
 * to administrators and managers; config editing only to administrators.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class CubeInfoToolBar extends BasicToolBar
{
    private static final long serialVersionUID = 22L;

    /**
     * Creates a new instance.
     *
     * @param tablePanel
     */
    public CubeInfoToolBar(final CubeInfoPanel tablePanel)
    {
        super(SwingConstants.VERTICAL);

        JButton refreshButton = createButton("icon_refresh.gif",
                I18N.get("modelmanager.toolbar.refresh"));
        add(refreshButton);
        refreshButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                tablePanel.refresh();
            }});

        // Roles are read once during construction, so the button set stays fixed for the toolbar's
        // lifetime; within this block buttons stack top to bottom as rebuild, log, validate,
        // clear.
        if (Workbench.isAdministrator() || Workbench.isManager())
        {
            JButton rebuildButton = createButton("icon_rebuild.gif",
                    I18N.get("modelmanager.storeinfo.toolbar.rebuildstores"));
            add(rebuildButton);
            rebuildButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    tablePanel.rebuildCube();
                }});

            // Showing the log reads only the first selected row, while the other store actions
            // here act on every selected row.
            JButton logButton = createButton("icon_log_view.gif",
                    I18N.get("modelmanager.storeinfo.toolbar.showlog"));
            add(logButton);
            logButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    tablePanel.showLog();
                }});

            // Validation does not wait on the service per store, because the panel runs each
            // store's check on its own thread.
            JButton validateButton = createButton("icon_checkmark.gif",
                I18N.get("modelmanager.storeinfo.toolbar.validate"));
            add(validateButton);
            validateButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                tablePanel.validateCube();
            }});

            JButton emptyButton = createButton("icon_trashcan.gif",
                    I18N.get("modelmanager.storeinfo.toolbar.clearstores"));
            add(emptyButton);
            emptyButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    tablePanel.emptyStore();
                }});
        }

        // An administrator gets all six buttons; a manager gets five, lacking only config editing.
        if (Workbench.isAdministrator())
        {
            JButton editButton = createButton("icon_edit.gif",
                    I18N.get("modelmanager.toolbar.editconfig"));
            add(editButton);
            editButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    tablePanel.editConfig();
                }});
        }
    }


}
