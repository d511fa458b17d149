/*
 * Builds the vertical button column beside the dimension table and connects each button to the
 * DimensionInfoPanel passed in. Every user gets refresh, administrators and managers also get
 * rebuild, and only administrators get config editing.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingConstants;

public class DimensionInfoToolBar extends BasicToolBar
{
    private static final long serialVersionUID = 22L;

    /**
     * Creates a new instance.
     *
     * @param tablePanel
     */
    public DimensionInfoToolBar(final DimensionInfoPanel tablePanel)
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

        // Roles are checked once at construction, so a user with neither role sees the refresh
        // button alone.
        if (Workbench.isAdministrator() || Workbench.isManager())
        {
            JButton rebuildButton = createButton("icon_rebuild.gif",
                    I18N.get("modelmanager.dimensioninfo.toolbar.rebuilddimensions"));
            add(rebuildButton);
            // Rebuild acts on every selected dimension with one request each and refreshes the
            // table afterwards.
            rebuildButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    tablePanel.rebuildDimension();
                }});
        }

        // Buttons stack top to bottom in the order added, so config editing, when present, is
        // added last.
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
