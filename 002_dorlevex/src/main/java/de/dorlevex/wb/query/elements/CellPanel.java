/*
 * Minimal query-editor element for a cell inside a query panel, which passes fixed light-gray and
 * flag values to the base element and exposes no property source.
 */
package de.dorlevex.wb.query.elements;

import de.dorlevex.wb.query.QueryEditorPanel;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Color;

public class CellPanel extends QueryEditorElement {

  private static final long serialVersionUID = 22L;

  public CellPanel(final QueryEditorPanel editor, final QueryPanel parentPanel, final Color backgroundColor) {
    super(editor, parentPanel, Color.LIGHT_GRAY, false, 4, backgroundColor);
  }

  /**
   * Returns null, so selecting a cell provides no property sheet.
   */
  @Override
  public PropertySource getPropertySource() {
    return null;
  }
}
