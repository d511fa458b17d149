/*
 * Edits a cron pattern in a modal grid of checkboxes with one row per field: minute, hour, day of
 * week, day of month and month. The constructor parses the text into a CronPattern. Each row's
 * boxes read and write the boolean array that the pattern returns for that field, and a select-all
 * box is kept in step with them. Because the dialog is modal, the caller's setVisible(true)
 * returns once OK or Cancel hides it, and the caller then reads wasCancelled and getPattern.
 */
package de.dorlevex.gui.property.editor.cron;

import com.jgoodies.forms.factories.ButtonBarFactory;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.cron.CronPattern;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CronPatternEditor extends JDialog {

  private static final long serialVersionUID = 1L;
  private CronPattern _cronPattern;
  private boolean _wasCancelled = false;

  public CronPatternEditor(JFrame owner, String pattern) {
    super(owner, I18N.get("croneditor"));
    setModal(true);
    setResizable(false);

    _cronPattern = new CronPattern(pattern);

    JPanel contentPanel = new JPanel(new BorderLayout());
    setContentPane(contentPanel);

    JPanel patternPanel = new JPanel(new GridBagLayout());
    contentPanel.add(patternPanel, BorderLayout.CENTER);

    // One constraints object is reused for every cell, with only gridx and gridy changed between
    // adds. GridBagLayout stores its own copy on each add, so later changes don't move cells
    // already placed.
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = 0;
    gc.ipadx = 1;
    gc.ipady = 1;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.BOTH;

    DecimalFormat format = new DecimalFormat("00");

    // Label rows: "*" above the all-checkbox, an empty gap column, then one label per value
    String[] minutes = new String[1 + 1 + 60];
    // addLabels puts entry n in column n+1. So "*" sits above the select-all box in column 1, the
    // null leaves gap column 2 empty, and value labels start at column 3, in line with the
    // checkboxes.
    minutes[0] = "*";
    minutes[1] = null;
    for (int n = 0; n <= 59; n++) {
      minutes[n + 2] = format.format(n);
    }

    String[] hours = new String[1 + 1 + 24];
    hours[0] = "*";
    hours[1] = null;
    for (int n = 0; n <= 23; n++) {
      hours[n + 2] = format.format(n);
    }

    String[] dayOfMonth = new String[1 + 1 + 31];
    dayOfMonth[0] = "*";
    dayOfMonth[1] = null;
    // Days start at 1, so day n goes to index n+1 and day 1 still lands in column 3.
    for (int n = 1; n <= 31; n++) {
      dayOfMonth[n + 1] = format.format(n);
    }

    // Even rows hold labels and the odd row below each holds that field's checkboxes.
    addLabels(0, minutes, patternPanel, gc);
    addCheckBoxes(I18N.get("croneditor.field.minute"), 1, gc, patternPanel, 0, 59, _cronPattern.getMinutes());

    addLabels(2, hours, patternPanel, gc);
    addCheckBoxes(I18N.get("croneditor.field.hour"), 3, gc, patternPanel, 0, 23, _cronPattern.getHours());

    String[] daysOfWeek = new String[1 + 1 + 7];
    daysOfWeek[0] = "*";
    daysOfWeek[1] = null;
    // Day-of-week value 1 takes the first box and so is labelled Sunday, running up to 7 for
    // Saturday.
    daysOfWeek[2] = I18N.get("croneditor.field.dayofweek.sun");
    daysOfWeek[3] = I18N.get("croneditor.field.dayofweek.mon");
    daysOfWeek[4] = I18N.get("croneditor.field.dayofweek.tue");
    daysOfWeek[5] = I18N.get("croneditor.field.dayofweek.wed");
    daysOfWeek[6] = I18N.get("croneditor.field.dayofweek.thu");
    daysOfWeek[7] = I18N.get("croneditor.field.dayofweek.fri");
    daysOfWeek[8] = I18N.get("croneditor.field.dayofweek.sat");

    addLabels(4, daysOfWeek, patternPanel, gc);
    addCheckBoxes(I18N.get("croneditor.field.dayofweek"), 5, gc, patternPanel, 1, 7, _cronPattern.getDaysOfWeek());

    addLabels(6, dayOfMonth, patternPanel, gc);
    addCheckBoxes(I18N.get("croneditor.field.dayofmonth"), 7, gc, patternPanel, 1, 31, _cronPattern.getDaysOfMonth());

    String[] month = new String[1 + 1 + 12];
    month[0] = "*";
    month[1] = null;
    month[2] = "01";
    month[3] = "02";
    month[4] = "03";
    month[5] = "04";
    month[6] = "05";
    month[7] = "06";
    month[8] = "07";
    month[9] = "08";
    month[10] = "09";
    month[11] = "10";
    month[12] = "11";
    month[13] = "12";
    addLabels(8, month, patternPanel, gc);
    addCheckBoxes(I18N.get("croneditor.field.month"), 9, gc, patternPanel, 1, 12, _cronPattern.getMonths());

    JButton okButton = new JButton(I18N.get("button.ok"));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          _wasCancelled = false;
          setVisible(false);
        } catch (Exception ex) {
          IOlapGUI.getInstance().showError(I18N.get("croneditor.error.expression"), ex);
        }
      }
    });

    JButton cancelButton = new JButton(I18N.get("button.cancel"));
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Cancel only records the flag; the caller decides from wasCancelled whether to use
        // getPattern.
        _wasCancelled = true;
        setVisible(false);
      }
    });

    JPanel buttonPanel = ButtonBarFactory.buildRightAlignedBar(okButton, cancelButton);
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);

    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((int) (screenSize.getWidth() / 2 - getWidth() / 2), (int) (screenSize.getHeight() / 2 - getHeight() / 2));
  }

  public String getPattern() {
    return _cronPattern.getPattern();
  }

  public boolean wasCancelled() {
    return _wasCancelled;
  }

  /**
   * Copies the select-all state to every non-null box in the row and to every entry of the field's
   * array.
   */
  private void selectAllAs(final JCheckBox allCheckBox, final JCheckBox[] boxes, final boolean[] values) {
    for (int n = 0; n < boxes.length; n++) {
      if (boxes[n] != null) {
        boxes[n].setSelected(allCheckBox.isSelected());
      }
    }
    for (int n = 0; n < values.length; n++) {
      values[n] = allCheckBox.isSelected();
    }
  }

  /**
   * Everything is offset by min: value n uses boxes[n - min] and values[n - min] and sits in
   * column 3 + (n - min). For example, for day of month (min 1), day 31 is index 30 in column 33.
   * The values array needs at least max - min + 1 entries.
   */
  private void addCheckBoxes(String name, int y, GridBagConstraints gc, final JPanel patternPanel, int min, int max, final boolean[] values) {
    gc.gridy = y;

    JLabel label = new JLabel(name);
    label.setBackground(Color.WHITE);
    label.setPreferredSize(new Dimension(80, 15));
    gc.gridx = 0;
    patternPanel.add(label, gc);

    final JCheckBox[] boxes = new JCheckBox[max - min + 1];

    final JCheckBox allCheckBox = new JCheckBox();
    allCheckBox.setBackground(Color.WHITE);
    // Starts ticked only when every entry is already true.
    allCheckBox.setSelected(isAllSelected(values));
    gc.gridx = 1;
    patternPanel.add(allCheckBox, gc);
    allCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectAllAs(allCheckBox, boxes, values);
      }
    });

    gc.gridx = 3;
    for (int n = min; n <= max; n++) {
      final int index = n - min;
      boxes[index] = new JCheckBox();
      boxes[index].setSelected(values[index]);
      boxes[index].setBackground(Color.WHITE);
      patternPanel.add(boxes[index], gc);

      boxes[n - min].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Stores the click, then re-derives the select-all box, so it clears when any box is off
          // and ticks again once all boxes are on.
          values[index] = boxes[index].isSelected();
          allCheckBox.setSelected(isAllSelected(values));
        }
      });

      gc.gridx++;
    }

    JPanel emptyPanel1 = new JPanel();
    emptyPanel1.setBackground(Color.WHITE);
    gc.gridx = 2;
    patternPanel.add(emptyPanel1, gc);

    // Fill the remaining cells up to the width of the minute row
    for (int n = values.length; n <= 59; n++) {
      JPanel emptyPanel = new JPanel();
      emptyPanel.setBackground(Color.WHITE);
      gc.gridx = n + 3;
      patternPanel.add(emptyPanel, gc);
    }
  }

  /**
   * An empty array counts as all selected, since no entry is false.
   */
  private boolean isAllSelected(boolean[] selections) {
    for (int n = 0; n < selections.length; n++) {
      if (!selections[n]) {
        return false;
      }
    }

    return true;
  }

  private void addLabels(int y, String[] labels, JPanel patternPanel, GridBagConstraints gc) {
    gc.gridy = y;
    for (int n = 0; n < labels.length; n++) {
      // A null entry adds no label, leaving that column blank in the row.
      if (labels[n] != null) {
        JLabel label = new JLabel(labels[n]);
        label.setBackground(Color.LIGHT_GRAY);
        gc.gridx = n + 1;
        patternPanel.add(label, gc);
      }
    }
  }
}
