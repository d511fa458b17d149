/*
 * Renders each property cell as text: password values become one asterisk per character, null
 * becomes empty, and a BigInteger is narrowed to an int before the default renderer shows its
 * string.
 */
package de.dorlevex.gui.property.table;

import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Component;
import java.math.BigInteger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders property values and masks passwords.
 */
public class PropertyCellRenderer extends DefaultTableCellRenderer {

  private static final long serialVersionUID = 1L;

  /**
   * {@inheritDoc}
   */
  public Component getTableCellRendererComponent(JTable t, Object value,
      boolean isSelected, boolean hasFocus, int row, int col) {
    if(value!=null) {
      // Converting value
      BasicPropertyTable table= (BasicPropertyTable) t;
      PropertySource.Property property= table.getProperty(row, col);
      if(property!=null) {
        if(property.getType()==PropertySource.TYPE_PASSWORD) {
          String password= value.toString();
          String enc= new String();
          // Length is kept but content hidden, e.g. "abc" is shown as "***".
          for(int n=0; n<password.length(); n++) {
            enc+="*";
          }
          value= enc;
        }
      }
    }
    if(value==null)
      value= "";
    else if(value instanceof BigInteger) {
      // intValue keeps only the low 32 bits, so values beyond the int range wrap around.
      value= new Integer(((BigInteger) value).intValue());
    }
    return super.getTableCellRendererComponent(t, value.toString(), isSelected, hasFocus, row, col);
  }
  
}
