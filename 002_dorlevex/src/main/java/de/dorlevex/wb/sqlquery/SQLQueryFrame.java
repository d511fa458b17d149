/*
 * Opens a numbered internal frame around an SQLQueryPanel and keeps the explorer's secondary tab
 * in step with whether the frame is active. query builds a title from a running counter and the
 * database name, constructs the frame and hands it to the workbench. Activating the frame adds the
 * panel's explorer tab, and deactivating or closing it removes that tab.
 */
package de.dorlevex.wb.sqlquery;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.xml.data.config.DatabaseType;

import java.awt.Cursor;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class SQLQueryFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22;
	
    /**
     * Shared by all frames and incremented on every query call, even when the constructor returns
     * early.
     */
    private static int _nextId = 1;

    public static void query(DatabaseType database, String query, ExplorerTabPanel explorerTab) {
		String title = "SQL-Query " + (_nextId++) + " [" + database.getName()+ "]";
    	SQLQueryFrame frame = new SQLQueryFrame(title, database, query, explorerTab);
    	Workbench.showFrame(frame);
	}
    
    private SQLQueryPanel _panel; 
    
    public SQLQueryFrame(final String title, DatabaseType database, String query, ExplorerTabPanel explorerTab) {
        super(IOlapGUI.loadIcon("icon_start.gif"), title);
        // When showExistingFrame reports true, the constructor returns before any content or
        // listener is set up.
        if (Workbench.showExistingFrame(title))
    		return;
        IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            _panel = new SQLQueryPanel(database, query, explorerTab);
            setContentPane(_panel);
            setSize(600, 400);
            addInternalFrameListener(new InternalFrameAdapter() {
            	public void internalFrameActivated(InternalFrameEvent e) {
                    try {
                    	_panel.addTabs();
                    } catch (Exception e1) {
                            IOlapGUI.getInstance().showError(I18N.get("explorer.error.display"), e1);
                    }
            	}
            	public void internalFrameDeactivated(InternalFrameEvent e) {
                    _panel.removeTabs();
            	}
            	public void internalFrameClosing(InternalFrameEvent e) {
                    _panel.removeTabs();
            	}
            });
        }
        catch (Exception e) {
            IOlapGUI.getInstance().showError(I18N.get("modelmanager.error.open"), e);
    		return;
        }
        finally {
            // Runs on success, on failure and on early return alike, so the wait cursor set above
            // is always cleared.
            IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getDefaultCursor());
        }
    }
}
