/*
 * Shows one row per property source and one column per given property, plus a narrow leading
 * column that renders the source itself. Selecting rows sends the topmost selected source to the
 * GUI's property view while refresh is suppressed; property-change notifications rebuild the model
 * and restore the selection. Drag-and-drop and editor callbacks go to a PropertyEditorDelegate,
 * which reads cells back through getPropertySource and getProperty. Until setSources is called the
 * table shows an empty source list.
 */
package de.dorlevex.gui.property.table.multiple;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.gui.property.table.BasicPropertyTable;
import de.dorlevex.gui.property.table.PropertyCellEditor;
import de.dorlevex.gui.property.table.PropertyCellRenderer;
import de.dorlevex.gui.property.table.PropertyEditorDelegate;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.property.basic.PropertyChangeEvent;
import de.dorlevex.xml.property.basic.PropertyChangeListener;
import de.dorlevex.xml.property.basic.PropertySource;

import java.awt.Color;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

class MultiplePropertyTable extends JTable implements BasicPropertyTable, PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Rows of the table; null after setSources(null), when a DefaultTableModel replaces the
	 * multiple model.
	 */
	private List<? extends PropertySource> _sources;

	/**
	 * Column n, from 1, shows _properties[n - 1].
	 */
	private PropertySource.Property[] _properties;

	/**
	 * May be null; then selection changes are not forwarded and the cell editor gets no model
	 * information.
	 */
	private ModelInformationProvider _container;

	/**
	 * True while showProperties runs, so refresh calls made meanwhile, for example through
	 * afterPropertyChange, do nothing.
	 */
	private boolean _disableUpdate = false;

	private PropertyEditorDelegate delegate;

	/**
	 * Erzeugt und initialisiert das Objekt.
	 * 
	 * @param container
	 *          Property Container
	 * @param properties
	 *          Eigenschaften
	 */
	public MultiplePropertyTable(final ModelInformationProvider container,
			final PropertySource.Property[] properties) {
		// An empty source list still yields the property columns, so setRenderers can configure
		// them in the constructor.
		super(new MultiplePropertyTableModel(new ArrayList<PropertySource>(),
				properties));
		// Failures here are shown as an error dialog and not thrown, so the table can be left
		// partly set up.
		try {
			// The table serves the delegate both as BasicPropertyTable and as CellEditorListener.
			this.delegate = new PropertyEditorDelegate(this, this);
			getSelectionModel().addListSelectionListener(this);
			// The delegate has already set a transfer handler on this table, which gives it a drop
			// target, so this line must stay after the delegate's creation.
			getDropTarget().addDropTargetListener(this);
			_properties = properties;
			_container = container;
			setShowGrid(true);
			setGridColor(Color.LIGHT_GRAY);
			setColumnSelectionAllowed(false);
			setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			setColumnSelectionAllowed(false);
			setRowHeight(20);
			setRenderers();
		}
		catch (final Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("error.properties"), e);
		}
	}

	public JTable getJTable() {
		return this;
	}

	/**
	 * Must run after every setModel, because JTable recreates its columns from a new model and
	 * drops the editors and renderers set here. Column 0 is fixed at 18 pixels; columns 1 to n
	 * share one editor and one renderer, and a preferred width is set only when the property's
	 * width is positive, so a width of 0 keeps the default.
	 */
	private void setRenderers() {
		TableColumn column = getColumnModel().getColumn(0);
		column.setCellRenderer(new PropertyTypeCellRenderer(this));
		column.setWidth(18);
		column.setMinWidth(18);
		column.setMaxWidth(18);
		column.setResizable(false);
		final ModelInformation info = _container == null ? null : _container.getModelInformation();
		final PropertyCellEditor cellEditor = new PropertyCellEditor(this, _container,
				info);
		final PropertyCellRenderer cellRenderer = new PropertyCellRenderer();
		for (int n = 1; n <= _properties.length; n++) {
			column = getColumnModel().getColumn(n);
			column.setCellEditor(cellEditor);
			column.setCellRenderer(cellRenderer);
			final int width = _properties[n - 1].getWidth();
			if (width > 0) {
				column.setPreferredWidth(width);
			}
		}
	}

	/**
	 * Setzt Properties dieser Tabell-Komponente.
	 * 
	 * @param sources
	 *          Properties
	 */
	public void setSources(final List<? extends PropertySource> sources) {
		// Null clears the table with a DefaultTableModel; otherwise a new model over the given
		// list is built and the columns are configured again.
		_sources = sources;
		if (_sources != null) {
			setModel(
					new MultiplePropertyTableModel(_sources, _properties));
			setRenderers();
		}
		else {
			setModel(new DefaultTableModel());
		}
	}

	/*
	 * 
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.
	 * event.ListSelectionEvent)
	 */
	public void valueChanged(final ListSelectionEvent e) {
		// The topmost selected row, or -1 when nothing is selected.
		final int row = getSelectionModel().getMinSelectionIndex();
		if (row >= 0 && _container != null) {
			final PropertySource source = getPropertySource(row);
			_disableUpdate = true;
			IOlapGUI.getInstance().showProperties(source, this);
			_disableUpdate = false;
		}
		// Lets JTable do its own selection handling after the property view has been updated.
		super.valueChanged(e);
	}

	/**
	 * setModel clears the selection, so its bounds are saved first and restored as one interval:
	 * rows 1 and 4 selected before become rows 1 to 4 afterwards.
	 */
	public void refresh() {
		if (!_disableUpdate) {
			final int min = getSelectionModel().getMinSelectionIndex();
			final int max = getSelectionModel().getMaxSelectionIndex();
			setModel(
					new MultiplePropertyTableModel(_sources, _properties));
			setRenderers();
			if (min >= 0 && max >= 0) {
				getSelectionModel().setSelectionInterval(min, max);
			}
		}
	}

	/*
	 * 
	 * @see
	 * de.dorlevex.xml.property.basic.PropertyChangeListener#beforePropertyChange(de.dorlevex.xml.property.basic.PropertyChangeEvent)
	 */
	public void beforePropertyChange(final PropertyChangeEvent evt) {

	}

	/*
	 * 
	 * @see
	 * de.dorlevex.xml.property.basic.PropertyChangeListener#afterPropertyChange(de.dorlevex.xml.property.basic.PropertyChangeEvent)
	 */
	public void afterPropertyChange(final PropertyChangeEvent evt) {
		refresh();
	}

	public void addUndoPoint() {

	}

	public void onDelete(final Object element) {

	}

	public ImageIcon getIcon(final PropertySource propertySource) {
		return null;
	}

	/**
	 * The row is ignored because each column has one property for all rows; column 0 gives null.
	 * The cast requires the current model to be a MultiplePropertyTableModel, which it is not
	 * after setSources(null).
	 */
	public PropertySource.Property getProperty(final int row, final int col) {
		final MultiplePropertyTableModel model = (MultiplePropertyTableModel) getModel();
		return model.getProperty(col);
	}

	/**
	 * Rows at or past the end give null.
	 */
	public PropertySource getPropertySource(final int row) {
		final MultiplePropertyTableModel model = (MultiplePropertyTableModel) getModel();
		return model.getSource(row);
	}

	public boolean canImport(final Object data) {
		return this.delegate.canImport(data);
	}

	/**
	 * Drop target callbacks, registered in the constructor, are passed on unchanged.
	 */
	public void dragEnter(final DropTargetDragEvent dtde) {
		this.delegate.dragEnter(dtde);
	}

	public void dragExit(final DropTargetEvent dte) {
		this.delegate.dragExit(dte);
	}

	public void dragOver(final DropTargetDragEvent dtde) {
		this.delegate.dragOver(dtde);
	}

	public void drop(final DropTargetDropEvent dtde) {
		this.delegate.drop(dtde);
	}

	public void dropActionChanged(final DropTargetDragEvent dtde) {
		this.delegate.dropActionChanged(dtde);
	}

	public void importData(final Object data) {
		this.delegate.importData(data);
	}

	public void editingCanceled(final ChangeEvent e) {
		super.editingCanceled(e);
		this.delegate.editingCanceled(e);
	}

	/**
	 * JTable's handling runs first and ends the active edit; the delegate's methods do nothing.
	 */
	public void editingStopped(final ChangeEvent e) {
		super.editingStopped(e);
		this.delegate.editingStopped(e);
	}

}
