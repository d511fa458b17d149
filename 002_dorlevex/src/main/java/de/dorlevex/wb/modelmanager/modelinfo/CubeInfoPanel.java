/*
 * Shows a model's cubes in a read-only eight-column table and runs store operations on the rows a
 * user selects. The constructor turns each CubeInfo into one row; cubes of type Store get full
 * build statistics, any other type a short "Adhoc" row. Toolbar buttons call the action methods,
 * which name each cube by column 0, send requests through the query service, report failures via
 * showError and then ask the parent ModelInfoPanel to refresh. Validation alone runs on background
 * threads, one per store.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.CubeInfo;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CubeInfoPanel extends JPanel
{

    private static final long serialVersionUID = 22L;

    /**
     * references the parent object.
     */
    private ModelInfoPanel _modelInfoPanel;

    /**
     * model stores table.
     */
    private DefaultTableModel _model;

    /**
     * stores table.
     */
    private JTable         _table;

    /**
     * Creates a new instance and populates the stores table.
     *
     * @param modelInfoPanel
     * @param cubes
     */
    public CubeInfoPanel(ModelInfoPanel modelInfoPanel, CubeInfo[] cubes)
    {
        super(new BorderLayout());

        _modelInfoPanel = modelInfoPanel;

        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                DateFormat.MEDIUM, I18N.getLocale());
        // dFormat prints whole numbers grouped by three digits with the default locale's symbols,
        // e.g. 1234567 as "1,234,567" in an English locale; sFormat keeps exactly two decimals.
        DecimalFormat dFormat = new DecimalFormat("###,###,###,###,##0");
        DecimalFormat sFormat = new DecimalFormat("0.00");

        _model = new ConstDefaultTableModel();
        _model.setColumnIdentifiers(new String[] {
                I18N.get("modelmanager.storeinfo.column.name"),
                I18N.get("modelmanager.storeinfo.column.state"),
                I18N.get("modelmanager.storeinfo.column.size"),
                I18N.get("modelmanager.storeinfo.column.unmapped"),
                I18N.get("modelmanager.storeinfo.column.lastrebuild"),
                I18N.get("modelmanager.storeinfo.column.progress"),
                I18N.get("modelmanager.storeinfo.column.buildtime"),
                I18N.get("modelmanager.storeinfo.column.errormessage")});
        // A null cubes array leaves the table with headers but no rows.
        if (cubes!=null)
        {
            for (int n=0; n<cubes.length; n++)
            {
                String type = cubes[n].type;
                // The match ignores case, so a type of "store" also gets the detailed row and
                // keeps its own spelling in the state text.
                if ("Store".equalsIgnoreCase(type))
                {
                    // The state text adds availability and build status, e.g. "Store" with
                    // offlineAvailable and building both true becomes "Store (loaded + building)",
                    // and with both false "Store (offline)".
                    type+=" (";
                    type+=cubes[n].offlineAvailable ? "loaded" : "offline";
                    type+=cubes[n].building ? " + building" : "";
                    type+=")";
                    // Progress is scaled and truncated to a whole percentage, e.g. 0.456 gives 45;
                    // the build duration is divided by 1000 with two decimals, e.g. 1500 gives
                    // "1.50"; lastRebuild is read as epoch milliseconds.
                    _model.addRow(
                            new Object[] {
                                    cubes[n].name,
                                    type,
                                    dFormat.format(cubes[n].size),
                                    dFormat.format(cubes[n].unmappedKeys),
                                    dateFormat.format(new Date(cubes[n].lastRebuild)),
                                    new Integer((int)(cubes[n].progress*100.0)),
                                    sFormat.format(cubes[n].getLastBuildDuration()/1000.0),
                                    cubes[n].lastErrorMessage});
                }
                else
                {
                    // Non-store rows still carry eight cells so the row width matches the header;
                    // only the name and the fixed "Adhoc" state are filled.
                    _model.addRow(
                            new Object[] {
                                    cubes[n].name,
                                    "Adhoc",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""});
                }
            }
        }
        _table = new JTable(_model);
        _table.setColumnSelectionAllowed(false);
        // These indices follow the header order above: 2 size, 3 unmapped, 5 progress, 6 build
        // time; reordering the columns means changing these numbers too.
        _table.getColumnModel().getColumn(2).setCellRenderer(new RightCellRenderer());
        _table.getColumnModel().getColumn(3).setCellRenderer(new RightCellRenderer());
        _table.getColumnModel().getColumn(5).setCellRenderer(new ProgressCellRenderer());
        _table.getColumnModel().getColumn(6).setCellRenderer(new RightCellRenderer());

        add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
        add(new CubeInfoToolBar(this), BorderLayout.EAST);

    }

    //============================================================================
    // SYNC METHODS
    //============================================================================

    public void refresh()
    {
        _modelInfoPanel.refresh();
    }

    /**
     * Gathers the names of all selected rows into one array and sends them in a single
     * rebuildStore call, unlike emptyStore, which calls once per row; a blank or whitespace-only
     * name produces a message instead of being recorded.
     */
    public void rebuildCube()
    {
        try
        {
            int[] rows = _table.getSelectedRows();
            String[] stores = new String[rows.length];
            for (int n=0; n<rows.length; n++)
            {
                String storeName = (String) _model.getValueAt(rows[n],0);
                if (storeName==null || storeName.trim().length()==0)
                {
                    IOlapGUI.getInstance().showMessage("", I18N.get("modelmanager.error.unnamedcube"));
                }
                else
                {
                    stores[n] = storeName;
                }
            }
            IOlapGUI.getInstance().getQueryService().
                rebuildStore(_modelInfoPanel.getModelName(), stores);
            refresh();
        }
        catch (Throwable e)
        {
            IOlapGUI.getInstance().showError("", e);
        }
    }

    /**
     * Clears each selected store with its own request in selection order; a failure stops at that
     * row, leaves later rows untouched and skips the refresh.
     */
    public void emptyStore()
    {
        try
        {
            int[] rows = _table.getSelectedRows();
            for (int n=0; n<rows.length; n++)
            {
                String storeName = (String) _model.getValueAt(rows[n],0);
                IOlapGUI.getInstance().getQueryService().
                    clearStore(_modelInfoPanel.getModelName(), storeName);
            }
            refresh();
          }
        catch (Throwable e)
        {
            IOlapGUI.getInstance().showError("", e);
        }
    }

    public void editConfig()
    {
        _modelInfoPanel.editConfig();
    }

    /**
     * Acts on the first selected row only and returns quietly when nothing is selected.
     */
    public void showLog()
    {
        try
        {
            int[] rows = _table.getSelectedRows();
            if (rows.length==0)
                return;
            String storeName = (String) _model.getValueAt(rows[0],0);
            if (storeName==null || storeName.trim().length()==0)
            {
                IOlapGUI.getInstance().showMessage("", I18N.get("modelmanager.error.unnamedcube"));
            }
            else
            {
                // LogDialog joins the returned lines; since that dialog is modal, setVisible
                // blocks here until the user closes it.
                String[] log = IOlapGUI.getInstance().getQueryService().
                    getStoreLog(_modelInfoPanel.getModelName(), storeName);
                LogDialog threadDialog = new LogDialog(
                        Workbench.getInstance().getContentFrame(), log);
                threadDialog.setVisible(true);
            }
        }
        catch (Throwable e)
        {
            IOlapGUI.getInstance().showError("", e);
        }
    }

    /**
     * Starts one background thread per selected, named store so the calling thread is not held up
     * by the validations; blank names get a message instead.
     */
    public void validateCube()
    {
        try
        {
            int[] rows = _table.getSelectedRows();
            for (int n=0; n<rows.length; n++)
            {
                // Declared final so the anonymous Thread subclass can capture it.
                final String storeName = (String) _model.getValueAt(rows[n],0);
                if (storeName==null || storeName.trim().length()==0)
                {
                    IOlapGUI.getInstance().showMessage(
                        "", I18N.get("modelmanager.error.unnamedcube"));
                }
                else
                {
                    new Thread() {
                        @Override public void run()
                        {
                            // The progress handle p is released in the finally block, so the
                            // indicator goes away whether validation succeeds or throws.
                            long p = Workbench. getInstance().showDelayedProgress(
                                    "Validating store "+storeName+"...");
                            try
                            {
                                IOlapGUI.getInstance().getQueryService().
                                    validateStore(_modelInfoPanel.getModelName(), storeName);
                                IOlapGUI.getInstance().showStatus(
                                  "Store "+storeName+" successfully validated");
                            }
                            catch (Throwable e)
                            {
                                IOlapGUI.getInstance().showError("", e);
                            }
                            finally
                            {
                                Workbench.getInstance().hideModalProgress(p);
                            }
                        }}.start();
                }
            }
            // Runs as soon as the threads are started, without waiting for them; each thread
            // reports its own outcome through the status line or an error dialog.
            refresh();
          }
        catch (Throwable e)
        {
            IOlapGUI.getInstance().showError("", e);
        }
    }

}
