package de.dorlevex.gui.property.table.single;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * The model of the property table while nothing is selected: no rows, no columns.
 */
class EmptyPropertyTableModel extends DefaultTreeTableModel {
}
