/*
 * Shows the configuration's dimensions in a list on the left and, for the selected one, a grant
 * table on the right of a split pane. The current GrantTable is kept in a field and exposed
 * through getTable, which the element tool bar reads on each click. Its add, delete and move
 * buttons thus act on the table in view, or do nothing when none is shown.
 */
package de.dorlevex.wb.config.access;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.CubeUsingPanel;
import de.dorlevex.wb.config.ElementTableToolBar;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

/**
 * Tab of the config editor with the access rights (grants) of each dimension
 */
public class AccessPanel extends CubeUsingPanel {

	public static final long serialVersionUID = 22L;

	private GrantTable _table;

	public AccessPanel(ConfigEditorPanel editorPanel) {
		super(editorPanel, IOlapGUI.loadIcon("icon_access.gif"), I18N.get("configeditor.tab.access"));
		// Passed as a method reference, not a table, because buildPanel and the list selection
		// replace the table over time.
		setToolBar(new ElementTableToolBar(this::getTable));
	}

	@Override
	protected JComponent buildPanel(boolean rebuild) {
		// A rebuild drops the old table, since the new list starts without a selection.
		_table = null;
		final JPanel grantPanel = new JPanel(new BorderLayout());
		final JList<DimensionType> dimensionList = new JList<DimensionType>(XMLHelper.filterContent(
				getEditor().getConfiguration().getContent(), DimensionType.class).toArray(new DimensionType[0]));
		dimensionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		dimensionList.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
			public static final long serialVersionUID = 22L;

			@Override
			public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
					boolean selected, boolean focus) {
				super.getListCellRendererComponent(list, ((DimensionType) value).getName(), index, selected, focus);
				setIcon(IOlapGUI.loadIcon("icon_dimension.gif"));
				return this;
			}
		});
		dimensionList.addListSelectionListener(event -> {
			grantPanel.removeAll();
			DimensionType dimension = dimensionList.getSelectedValue();
			// Deselecting yields no table, leaving the right side empty and the tool bar without
			// effect.
			_table = dimension == null ? null : new GrantTable(getEditor(), dimension);
			if (_table != null) {
				grantPanel.add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
			}
			// Needed because components are swapped inside an already visible panel.
			grantPanel.revalidate();
			grantPanel.repaint();
		});
		JSplitPane splitPane = Factory.createStrippedSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				Factory.createStrippedScrollPane(dimensionList), grantPanel, 0.3);
		splitPane.setDividerSize(4);
		return splitPane;
	}

	public GrantTable getTable() {
		return _table;
	}
}
