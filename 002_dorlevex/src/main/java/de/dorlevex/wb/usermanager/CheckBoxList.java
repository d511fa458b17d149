package de.dorlevex.wb.usermanager;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/**
 * A list of check boxes: a click or the space key toggles a box.
 * 
 */
public class CheckBoxList extends JList<JCheckBox> {

  // ======================================================== constructor

  /**
   * The constructor.
   * @param model The check boxes.
   */
  public CheckBoxList(ListModel<JCheckBox> model) {
    super(model);
    setCellRenderer(new ListCellRenderer<JCheckBox>() {
      public Component getListCellRendererComponent(JList<? extends JCheckBox> list, JCheckBox checkBox,
          int index, boolean isSelected, boolean hasFocus) {
        checkBox.setBackground(isSelected ? getSelectionBackground() : getBackground());
        checkBox.setForeground(isSelected ? getSelectionForeground() : getForeground());
        return checkBox;
      }
    });
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        int index = locationToIndex(e.getPoint());
        if ((index != -1) && getCellBounds(index, index).contains(e.getPoint())) {
          toggle(index);
        }
      }
    });
    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if ((e.getKeyCode() == KeyEvent.VK_SPACE) && (getSelectedIndex() != -1)) {
          toggle(getSelectedIndex());
        }
      }
    });
  }

  // ======================================================== private methods

  /**
   * Toggles the check box of a row.
   * @param index The row.
   */
  private void toggle(int index) {
    JCheckBox checkBox = getModel().getElementAt(index);
    checkBox.setSelected(!checkBox.isSelected());
    repaint();
  }
}
