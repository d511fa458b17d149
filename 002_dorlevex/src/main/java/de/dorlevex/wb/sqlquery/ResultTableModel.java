/*
 * Exposes a query result as a table. The first row supplies the column names and every later row
 * is a data row, so three rows give headers plus two data rows.
 */
package de.dorlevex.wb.sqlquery;

import de.dorlevex.ws.data.Row;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel extends AbstractTableModel {

    public static final long serialVersionUID = 22L;

    private Row[] _values;
    
    public ResultTableModel(Row[] values, String query) {
    	this._values = values;
    }

    public String getColumnName(int col) {
    	if (_values.length == 0)
    		return "";
		return _values[0].data[col];
    }
    
    public Object getValueAt(int row, int col) {
    	// Skips the header row, so table row 0 reads values[1].
    	return _values[row+1].data[col];
    }
    
    public int getRowCount() {
    	return Math.max(0, _values.length-1);
    }

    public int getColumnCount() {
    	if (_values.length == 0)
    		return 0;
		return _values[0].data.length;
    }
}
