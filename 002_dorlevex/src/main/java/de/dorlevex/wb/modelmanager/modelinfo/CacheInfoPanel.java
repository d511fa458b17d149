/*
 * Shows a model's caches as a read-only table of name, size and last check time, with a vertical
 * toolbar on the right whose buttons call back into this panel. Rows are built once from the array
 * given to the constructor, and reloading and config editing are handed to the parent
 * ModelInfoPanel. Clearing sends one clearCache request per selected row, named by column 0, and
 * then asks the parent to refresh.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.CacheInfo;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CacheInfoPanel extends JPanel
{

    private static final long serialVersionUID = 22L;

    /**
     * references the parent object.
     */
    private ModelInfoPanel _modelInfoPanel;

    /**
     * caches table.
     */
    private JTable         _table;

    /**
     * table model.
     */
    private DefaultTableModel _model;


    /**
     * Each CacheInfo becomes one row in array order; lastCheck is read as epoch milliseconds and
     * printed with medium date and time styles in the I18N locale.
     */
    public CacheInfoPanel(ModelInfoPanel modelInfoPanel, CacheInfo[] caches)
    {
        super(new BorderLayout());

        _modelInfoPanel=modelInfoPanel;

        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                DateFormat.MEDIUM, I18N.getLocale());

        _model = new ConstDefaultTableModel();
        _model.setColumnIdentifiers(new String[] {
                I18N.get("modelmanager.cacheinfo.column.name"),
                I18N.get("modelmanager.cacheinfo.column.size"),
                I18N.get("modelmanager.cacheinfo.column.lastcheck")});
        for (int n=0; n<caches.length; n++)
        {
            _model.addRow(
                    new Object[] {
                            caches[n].name,
                            new Long(caches[n].size),
                            dateFormat.format(new Date(caches[n].lastCheck))
                    });
        }
        _table = new JTable(_model);

        add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
        add(new CacheInfoToolBar(this), BorderLayout.EAST);

    }

    //============================================================================
    // SYNC METHODS
    //============================================================================

    public void refresh()
    {
        _modelInfoPanel.refresh();
    }

    public void emptyCache()
    {
        try
        {
            // getSelectedRows returns view indices, which equal model indices here because the
            // table has no row sorter, so column 0 of the model yields the selected cache name.
            int[] rows = _table.getSelectedRows();
            for (int n=0; n<rows.length; n++)
            {
                String cacheName = (String) _model.getValueAt(rows[n],0);
                // A failing request ends the loop, so later caches are not cleared and the refresh
                // is skipped; the error goes to showError with the cache-clear message.
                IOlapGUI.getInstance().getQueryService().clearCache(
                        _modelInfoPanel.getModelName(), cacheName);
            }
            refresh();
        }
        catch (Throwable e)
        {
            IOlapGUI.getInstance().showError(I18N.get("modelmanager.error.cacheclear"), e);
        }
    }

    public void editConfig()
    {
        _modelInfoPanel.editConfig();
    }
}
