/*
 * Read-only table model that exposes an array of session records as five columns. The columns are
 * session id, user, last activity, language and license, in that order.
 */
package de.dorlevex.wb.session;

import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.SessionInfo;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for displaying sessions
 */
public class SessionTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 22L;

    /**
     * getRowCount reads its length, so the array must not be null.
     */
    private SessionInfo[] _sessions;

    /**
     * @return the session array
     */
    public SessionInfo[] getSessions() {
        // Returns the held array itself, which the session frame indexes by table row when killing
        // sessions.
        return _sessions;
    }

    /**
     * Create new table model based on an array of sessions
     * 
     * @param sessions
     *            Array of sessions
     */
    public SessionTableModel(SessionInfo[] sessions) {
        _sessions = sessions;
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        return 5;
    }

    /**
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
        // The column order here must match getValueAt. An index outside 0 to 4 yields null.
        switch (col) {
        case 0:
            return I18N.get("sessionmanager.column.sessionid");
        case 1:
            return I18N.get("sessionmanager.column.user");
        case 2:
            return I18N.get("sessionmanager.column.lastactivity");
        case 3:
            return I18N.get("sessionmanager.column.language");
        case 4:
            return I18N.get("sessionmanager.column.license");
        }
        return null;
    }

    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        return _sessions.length;
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int col) {
        // Returns the raw field of the session in that row without formatting. For example, row 2
        // and column 1 give the user of the third session. An unknown column gives null.
        switch (col) {
        case 0:
            return _sessions[row].id;
        case 1:
            return _sessions[row].user;
        case 2:
            return _sessions[row].lastactivity;
        case 3:
            return _sessions[row].language;
        case 4:
            return _sessions[row].usedLicense;
        }
        return null;
    }

    /**
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
