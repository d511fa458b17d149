package de.dorlevex.gui.property.table;

import de.dorlevex.gui.dnd.DndTarget;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.dnd.DropTargetListener;

import javax.swing.JTable;

/**
 * A table of properties that takes drops (see PropertyEditorDelegate).
 */
public interface BasicPropertyTable extends DndTarget, DropTargetListener {

	JTable getJTable();

	void refresh();

	/**
	 * @return the property in that cell, null if none
	 */
	PropertySource.Property getProperty(int row, int col);

	PropertySource getPropertySource(int row);
}
