/*
 * Shows each Locale in a list or combo box by its display name, reusing the default list renderer
 * for look and selection.
 */
package de.dorlevex.wb.login;

import java.awt.Component;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class LanguageCellRenderer extends DefaultListCellRenderer {
	
	private static final long serialVersionUID = 22L;


  public Component getListCellRendererComponent(JList<?> inList,
                                                Object inValue,
                                                int inIndex, 
                                                boolean inIsSelected,
                                                boolean inCellHasFocus) {
    // Assumes every value is a Locale; the name comes out in the default display locale.
    inValue = ((Locale)inValue).getDisplayName();
    return super.getListCellRendererComponent(inList, inValue, inIndex, inIsSelected, inCellHasFocus);
  }
  
  
}
