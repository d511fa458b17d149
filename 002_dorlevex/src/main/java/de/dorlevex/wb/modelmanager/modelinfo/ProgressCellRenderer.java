/*
 * Draws a numeric table cell as a 0–100 progress bar with a percentage label. Values above 100 are
 * capped and fractions are truncated by intValue, e.g. 150.0 shows 100% and 42.9 shows 42%.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ProgressCellRenderer implements TableCellRenderer
{
  public ProgressCellRenderer()
  {
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int col)
  {
    if (!(value instanceof Number))
    {
      // Non-numeric cells give no component at all.
      return null;
    }

    int progress = ((Number) value).intValue();
    progress = Math.min(progress, 100);

    // A new bar is built on every call, so no state leaks between cells.
    JProgressBar progressBar = new JProgressBar();

    progressBar.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    progressBar.setForeground(isSelected ? table.getSelectionForeground() : Color.LIGHT_GRAY);
    progressBar.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    progressBar.setBorderPainted(false);

    progressBar.setMinimum(0);
    progressBar.setMaximum(100);
    progressBar.setValue(progress);
    progressBar.setString(Integer.toString(progress) + "%");
    // The text is hidden at 0 so empty bars stay blank.
    progressBar.setStringPainted(progress > 0);

    return progressBar;
  }
}
