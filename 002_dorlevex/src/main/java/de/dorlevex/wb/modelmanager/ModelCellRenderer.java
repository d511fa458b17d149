/*
 * Renders a model table cell as a left-aligned label on a new white panel each call: Integer
 * values choose a state icon, Long values show as text only when positive, and other values show
 * their toString. Selection or focus switches the panel and label to the table's selection
 * colours.
 */
package de.dorlevex.wb.modelmanager;

import de.dorlevex.gui.IOlapGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class ModelCellRenderer implements TableCellRenderer {

	public ModelCellRenderer() {
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		JLabel label = new JLabel();
		label.setHorizontalAlignment(SwingConstants.LEFT);
		panel.add(label, BorderLayout.CENTER);
		if (value != null) {
			if (value instanceof Integer) {
				// Model state: offline, rebuild, start, sync, error
				Integer state = (Integer) value;
				// Only 0 to 4 have icons; any other integer leaves the cell empty.
				switch (state) {
				case 0:
					label.setIcon(IOlapGUI.loadIcon("icon_offline.gif"));
					break;
				case 1:
					label.setIcon(IOlapGUI.loadIcon("icon_rebuild.gif"));
					break;
				case 2:
					label.setIcon(IOlapGUI.loadIcon("icon_start.gif"));
					break;
				case 3:
					label.setIcon(IOlapGUI.loadIcon("icon_sync.gif"));
					break;
				case 4:
					label.setIcon(IOlapGUI.loadIcon("icon_error.gif"));
					break;
				default:
					break;
				}
			} else if (value instanceof Long) {
				Long longValue = (Long) value;
				// A count of zero or less leaves the cell blank rather than showing a number.
				if (longValue > 0) {
					label.setText(longValue.toString());
				}
			} else {
				label.setText(value.toString());
			}
		}
		if (hasFocus || isSelected) {
			panel.setBackground(table.getSelectionBackground());
			label.setForeground(table.getSelectionForeground());
		}
		return panel;
	}

}
