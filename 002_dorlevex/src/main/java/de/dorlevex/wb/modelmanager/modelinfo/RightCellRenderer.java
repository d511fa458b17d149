/*
 * Right-aligns the text of every cell it renders and leaves all other drawing to the default Swing
 * renderer.
 */
package de.dorlevex.wb.modelmanager.modelinfo;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cell's text right-aligned, for numbers.
 */
public class RightCellRenderer extends DefaultTableCellRenderer
{
  private static final long serialVersionUID = 22L;

  public RightCellRenderer()
  {
    setHorizontalAlignment(SwingConstants.RIGHT);
  }
}
