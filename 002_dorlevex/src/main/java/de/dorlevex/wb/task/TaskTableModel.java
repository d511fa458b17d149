/*
 * Read-only table model over a TaskInfo array with four fixed columns: id, name, timestamp and
 * priority. getTasks returns the same array, so callers can map a row index back to its task.
 */
package de.dorlevex.wb.task;

import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.TaskInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

public class TaskTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 22L;

    /**
     * One formatter per model. Timestamps are taken as milliseconds since the epoch, as new
     * Date(long) expects, and shown as day.month.year hour:minute.
     */
    private DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");

    private TaskInfo[] tasks;

    /**
     * Returns the tasks.
     */
    public TaskInfo[] getTasks() {
        return tasks;
    }

    public TaskTableModel(TaskInfo[] tasks) {
        this.tasks = tasks;
    }

    public int getColumnCount() {
        return 4;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return I18N.get("taskmanager.column.id");
            case 1:
                return I18N.get("taskmanager.column.name");
            case 2:
                return I18N.get("taskmanager.column.timestamp");
            case 3:
                return I18N.get("taskmanager.column.priority");
        }
        // Column indexes outside 0 to 3 yield null, here and in getValueAt.
        return null;
    }

    public int getRowCount() {
        return tasks.length;
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
            case 0:
                return Long.valueOf(tasks[row].id);
            case 1:
                return tasks[row].name;
            case 2:
                return format.format(new Date(tasks[row].timestamp));
            case 3:
                return Integer.valueOf(tasks[row].priority);
        }
        return null;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

}
