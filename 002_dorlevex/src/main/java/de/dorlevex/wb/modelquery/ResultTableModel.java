/*
 * Read-only table model with one column whose header is the query text. Each row holds one entry
 * of the value array, and null entries display as "NULL". The column index is ignored.
 */
package de.dorlevex.wb.modelquery;

import javax.swing.table.AbstractTableModel;

public class ResultTableModel extends AbstractTableModel
{
  private static final long serialVersionUID = 22L;

  private String _query;
  private String[] _values;

  public ResultTableModel(String[] values, String query)
  {
    super();
    _query = query;
    _values = values;
  }

  public String getColumnName(int col)
  {
    return _query;
  }

  public Object getValueAt(int row, int col)
  {
    Object value = _values[row];
    return value == null ? "NULL" : value;
  }

  public int getRowCount()
  {
    return _values.length;
  }

  public int getColumnCount()
  {
    return 1;
  }
}
