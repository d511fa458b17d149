/*
 * Makes every cell of the info tables read-only by refusing edits for any row or column.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import javax.swing.table.DefaultTableModel;

public class ConstDefaultTableModel extends DefaultTableModel
{
    private static final long serialVersionUID = 22L;

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

}
