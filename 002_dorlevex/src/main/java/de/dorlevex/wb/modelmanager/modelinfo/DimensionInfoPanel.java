/*
 * Shows a model's dimensions in a read-only table of name, state, key count and last rebuild time,
 * with a vertical toolbar whose buttons call back into this panel. Rows are built once from the
 * DimensionInfo array, and reloading and config editing are handed to the parent ModelInfoPanel.
 * Rebuilding sends one rebuildDimension request per selected row, named by column 0, and then asks
 * the parent to refresh.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.DimensionInfo;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DimensionInfoPanel extends JPanel
{

    private static final long serialVersionUID = 22L;

    /**
     * references the parent object.
     */
    private ModelInfoPanel _modelInfoPanel;

    /**
     * model for dimensions table.
     */
    private DefaultTableModel _model;

    /**
     * dimensions table.
     */
    private JTable         _table;

    /**
     * Creates a new instance and populates the dimensions table.
     *
     * @param modelInfoPanel
     * @param dimensions
     */
    public DimensionInfoPanel(ModelInfoPanel modelInfoPanel,  DimensionInfo[] dimensions)
    {
        super(new BorderLayout());

        _modelInfoPanel = modelInfoPanel;

        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                DateFormat.MEDIUM, I18N.getLocale());
        // Key counts are grouped by three digits with the default locale's symbols, e.g. 25000 as
        // "25,000" in an English locale; lastRebuild is read as epoch milliseconds.
        DecimalFormat dFormat = new DecimalFormat("###,###,###,###,##0");

        _model = new ConstDefaultTableModel();
        _model.setColumnIdentifiers(new String[] {
                I18N.get("modelmanager.dimensioninfo.column.name"),
                I18N.get("modelmanager.dimensioninfo.column.state"),
                I18N.get("modelmanager.dimensioninfo.column.size"),
                I18N.get("modelmanager.dimensioninfo.column.lastrebuild")});
        for (int n=0; n<dimensions.length; n++)
        {
            // The state column reads "Rebuilding" while a dimension's building flag is set and
            // "Online" otherwise.
            _model.addRow(
                    new Object[] {
                            dimensions[n].name,
                            dimensions[n].building ? "Rebuilding" : "Online",
                            dFormat.format(dimensions[n].keyCount),
                            dateFormat.format(new Date(dimensions[n].lastRebuild))});
        }
        _table = new JTable(_model);
        // Index 2 is the key-count column in the header order above and must move with it if the
        // columns change.
        _table.getColumnModel().getColumn(2).setCellRenderer(new RightCellRenderer());

        add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
        add(new DimensionInfoToolBar(this), BorderLayout.EAST);

    }

    //============================================================================
    // SYNC METHODS
    //============================================================================

    public void refresh()
    {
        _modelInfoPanel.refresh();
    }

    public void rebuildDimension()
    {
        try
        {
            // Selected view rows equal model rows because no row sorter is set. A failing request
            // stops the loop, leaves later dimensions unrequested, skips the refresh and shows the
            // rebuild error text.
            int[] rows = _table.getSelectedRows();
            for (int n=0; n<rows.length; n++)
            {
                String dimensionName = (String) _model.getValueAt(rows[n],0);
                IOlapGUI.getInstance().getQueryService().
                    rebuildDimension(_modelInfoPanel.getModelName(), dimensionName);
            }
            refresh();
        }
        catch (Throwable e)
        {
            IOlapGUI.getInstance().showError(I18N.get("modelmanager.error.rebuild"), e);
        }
    }

    public void editConfig()
    {
        _modelInfoPanel.editConfig();
    }

}
