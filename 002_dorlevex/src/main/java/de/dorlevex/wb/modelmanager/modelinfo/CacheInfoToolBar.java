/*
 * Builds the vertical button column beside the cache table and wires each button to a method of
 * the CacheInfoPanel passed in. Refresh is offered to every user, clearing caches to
 * administrators and managers, and config editing only to administrators.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class CacheInfoToolBar extends BasicToolBar
{
    private static final long serialVersionUID = 22L;

    /**
     * Creates a new instance.
     *
     * @param panel
     */
    public CacheInfoToolBar(final CacheInfoPanel panel)
    {
        super(SwingConstants.VERTICAL);

        JButton refreshButton = createButton("icon_refresh.gif",
                I18N.get("modelmanager.toolbar.refresh"));
        add(refreshButton);
        refreshButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                panel.refresh();
            }});

        // Roles are checked once, while the toolbar is built, and buttons stack top to bottom in
        // the order they are added, so a user with neither role sees refresh alone.
        if (Workbench.isAdministrator() || Workbench.isManager())
        {
            JButton clearButton = createButton("icon_trashcan.gif",
                    I18N.get("modelmanager.cacheinfo.toolbar.clearcaches"));
            add(clearButton);
            clearButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    panel.emptyCache();
                }});
        }

        // An administrator therefore gets all three buttons, while a manager gets refresh and
        // clear.
        if (Workbench.isAdministrator())
        {
            JButton editButton = createButton("icon_edit.gif",
                    I18N.get("modelmanager.toolbar.editconfig"));
            add(editButton);
            editButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    panel.editConfig();
                }});
        }

    }

}
