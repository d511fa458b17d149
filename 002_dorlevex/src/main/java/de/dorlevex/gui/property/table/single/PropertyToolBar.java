/*
 * Builds a horizontal toolbar with two buttons wired to the given panel: one expands every row of
 * its property tree, the other collapses all of them.
 */
package de.dorlevex.gui.property.table.single;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.lang.I18N;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

public class PropertyToolBar extends BasicToolBar {
  private static final long serialVersionUID = 1L;

  /**
   * Both listeners capture the panel itself, not its table, so a click acts on whatever table the
   * panel holds at that moment.
   */
  public PropertyToolBar(final PropertyEditorPanel panel) {
    super(JToolBar.HORIZONTAL);
    JButton b = createButton("icon_expand.gif", I18N.get("properties.toolbar.expandall"));
    add(b);
    b.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        panel.expandAll();
      } }
    );
    
    b = createButton("icon_collapse.gif", I18N.get("properties.toolbar.collapseall"));
    add(b);
    b.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        panel.collapse();
      } }
    );
  }

}
