/*
 * Renders tree-column labels as translated text with no icons, in bold for group rows and plain
 * for property leaves.
 */
package de.dorlevex.gui.property.table.single;

import de.dorlevex.gui.PropertyTranslator;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;

public class       PropertyNameCellRenderer  extends DefaultTreeCellRenderer {
  private static final long serialVersionUID = 1L;

  public PropertyNameCellRenderer() {
    this.setClosedIcon(null);
    this.setOpenIcon(null);
    this.setLeafIcon(null);
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    BasicTreeUI ui = (BasicTreeUI)tree.getUI();
    Font font = tree.getFont();
    // The left child indent belongs to the tree's shared UI, so each render changes it for the
    // whole tree: 0 for a leaf row, 13 for a group row.
    if (leaf == true) {
      ui.setLeftChildIndent(0);
      this.setFont(font.deriveFont(Font.PLAIN));
    } else {
      ui.setLeftChildIndent(13);
      this.setFont(font.deriveFont(Font.BOLD));
    }
    // A null node is rendered as an empty string passed through the translator.
    if (value == null) {
      value = "";
    }
    String text = PropertyTranslator.translate(value.toString());
    return super.getTreeCellRendererComponent(tree, text, sel, expanded, leaf, row, hasFocus);
  }

}
