/*
 * Shows, as one cell of the cube matrix, every binding of a fact map to one named dimension. The
 * cell registers with the dimension header panel at construction, and redraw rebuilds its children
 * from the fact map each time. Collapsed, it shows a mapping icon when any binding exists;
 * expanded, it lists one SqlDimensionPanel per binding (or an "(Automatic)" label) and one
 * StoreDimensionPanel per store. Double-click toggles expansion through the cube panel. Dropped
 * columns, facts or bindings become new bindings appended to the fact map, followed by expand and
 * refresh.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.lang.I18N;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.HorizontalLayout;
import org.jdesktop.swingx.VerticalLayout;

public class SqlDimensionsPanel extends MatrixElement
{
	private static final long serialVersionUID = 22L;

	private SqlfactmapType _sqlFactMap;
	private String _dimensionName;
	private boolean _isExpanded = false;
	private SqlCubePanel _cubePanel;
	private DimensionHeaderPanel _dimensionHeaderPanel;

	public SqlDimensionsPanel(final CubesEditorPanel editor, final SqlCubePanel factMapPanel,
			final DimensionHeaderPanel dimensionHeaderPanel, final SqlfactmapType sqlFactMap,
			final String dimensionName)
	{
		super(editor, false, null, null);
		_cubePanel = factMapPanel;
		_dimensionHeaderPanel = dimensionHeaderPanel;
		// Registers with the header panel before redraw; refreshDimensionPanel later refreshes
		// that header whenever this cell changes.
		_dimensionHeaderPanel.addMappingPanel(this);
		_sqlFactMap = sqlFactMap;
		_dimensionName = dimensionName;

		setPreferredSize(new Dimension(24, 24));
		redraw();
	}

	public void expand()
	{
		// Does nothing when the cell is already expanded, so repeated calls do not trigger extra
		// redraws; collapse below follows the same rule.
		if (!_isExpanded)
		{
			_isExpanded = true;
			refresh();
			refreshDimensionPanel();
		}
	}

	public void collapse()
	{
		if (_isExpanded)
		{
			_isExpanded = false;
			refresh();
			refreshDimensionPanel();
		}
	}

	public void refreshDimensionPanel()
	{
		_dimensionHeaderPanel.refresh();
	}

	public boolean isExpanded()
	{
		return _isExpanded;
	}

	@Override
	public void mouseClicked(final MouseEvent e)
	{
		// Expansion is toggled through the cube panel rather than this cell's own expand or
		// collapse; the base handling runs afterwards in both cases.
		if (e.getClickCount() > 1)
			if (_isExpanded)
				_cubePanel.collapse();
			else
				_cubePanel.expand();
		super.mouseClicked(e);
	}

	void addAutoMapping() {
		// The check runs before the binding is added. The new binding carries only the dimension
		// name and type "auto", which redraw treats as automatic.
		AutoMappingCheck check = new AutoMappingCheck(getConfiguration(), _sqlFactMap, _dimensionName);
		check.perform();
		SqldimensionType automapping = new SqldimensionType();
		automapping.setDimension(_dimensionName);
		automapping.setType("auto"); //$NON-NLS-1$
		_sqlFactMap.getDimensions().add(automapping);
	}

	public SqlCubePanel getCubePanel()
	{
		return _cubePanel;
	}

	public void redraw()
	{
		removeAll();
		setDefaultSize(new Dimension(24, 24));

		// Get refs
		final List<SqldimensionType> sqlDimensions = getSqldimensions();
		// A single binding whose type equals "auto", ignoring case, marks the whole cell as
		// automatic.
		boolean isAutomatic = false;
		for (final SqldimensionType sqlDimension : sqlDimensions)
			if ("auto".equalsIgnoreCase(sqlDimension.getType())) { //$NON-NLS-1$
				isAutomatic = true;
				break;
			}

		if (isExpanded())
		{
			int storeCount = _sqlFactMap.getStores().size();
			// At least 20 per line
			int height = 20 * Math.max(1, sqlDimensions.size());
			// But min 24
			height = Math.max(height, 24);
			if (isAutomatic)
				height = 24;
			setDefaultSize(new Dimension(250 + 24 * storeCount, height));
			setMaximumSize(getDefaultSize());
			// Expanded with no bindings, the cell stays empty, and the stores are not shown
			// either.
			if (!sqlDimensions.isEmpty())
			{
				// Add dimensions
				final JPanel dimensionsPanel = new JPanel(new VerticalLayout());
				dimensionsPanel.setBackground(Color.WHITE);
				add(dimensionsPanel, BorderLayout.WEST);

				if (!isAutomatic)
					for (final SqldimensionType sqlDimension : sqlDimensions)
					{
						SqlDimensionPanel dimPanel =
								new SqlDimensionPanel(getEditor(), this, _sqlFactMap, sqlDimension,
										_dimensionName);
						dimensionsPanel.add(dimPanel);
					}
				else
				{
					final JLabel checkMarkLabel = new JLabel("(Automatic)"); //$NON-NLS-1$
					dimensionsPanel.add(checkMarkLabel);
				}

				// Add stores
				if (!_sqlFactMap.getStores().isEmpty())
				{
					final JPanel storesPanel = new JPanel(new HorizontalLayout());
					storesPanel.setBackground(Color.WHITE);
					add(storesPanel, BorderLayout.EAST);

					for (final StoreType store : _sqlFactMap.getStores())
					{
						final StoreDimensionPanel dimPanel = new StoreDimensionPanel(getEditor(),
								store, _dimensionName);
						// Store cells are 4 pixels shorter than the row so they fit inside its
						// height.
						dimPanel.setDefaultSize(new Dimension(24, height - 4));
						storesPanel.add(dimPanel);
					}
				}
			}
		}
		else
		{
			// Collapsed, the same mapping icon is shown whether the binding is automatic or
			// explicit; a cell with no bindings stays blank.
			if (isAutomatic || !sqlDimensions.isEmpty())
			{
				if (isAutomatic)
				{
					final ImageIcon checkMarkImage = IOlapGUI.loadIcon("icon_mapping.png"); //$NON-NLS-1$
					final JLabel checkMarkLabel = new JLabel(checkMarkImage);
					add(checkMarkLabel, BorderLayout.CENTER);
				}
				else
				{
					final ImageIcon checkMarkImage = IOlapGUI.loadIcon("icon_mapping.png"); //$NON-NLS-1$
					final JLabel checkMarkLabel = new JLabel(checkMarkImage);
					add(checkMarkLabel, BorderLayout.CENTER);
				}
			}
		}

		// updateUI is called because the children were replaced above.
		updateUI();
	}

	@Override
	public void refresh()
	{
		redraw();
		refreshDimensionPanel();
	}

	/**
	 * Filters the fact map's dimensions by exact name; bindings whose dimension is null are
	 * skipped, since equals(null) is false.
	 */
	public List<SqldimensionType> getSqldimensions()
	{
		final List<SqldimensionType> sqlDimensions = new ArrayList<SqldimensionType>();
		final Iterator<?> i = _sqlFactMap.getDimensions().iterator();
		while (i.hasNext())
		{
			final SqldimensionType sqlDimension = (SqldimensionType) i.next();
			if (_dimensionName.equals(sqlDimension.getDimension()))
				sqlDimensions.add(sqlDimension);
		}
		return sqlDimensions;
	}

	@Override
	public boolean canImport(final Object data)
	{
		if (!(data instanceof ColumnWrapper || data instanceof SqlfactType || data instanceof SqldimensionType))
			return false;
		return true;
	}

	@Override
	public void importData(final Object data)
	{
		try
		{
			addUndoPoint();
			SqldimensionType source = null;
			if (data instanceof SqldimensionType)
			{
				// A dropped binding is copied so the original keeps its place. When it comes from
				// another dimension, the attribute, level and key are cleared because they
				// belonged to that dimension, and the expression is kept.
				source = (SqldimensionType) XMLHelper.copyObject(data);

				if (!_dimensionName.equals(source.getDimension()))
				{
					source.setDimension(_dimensionName);
					source.setAttribute(null);
					source.setLevel(null);
					source.setKey(null);
				}
			}
			else
			{
				if (data instanceof SqlfactType)
				{
					// A dropped fact contributes only its expression to a new binding for this
					// dimension.
					SqlfactType sqlFact = (SqlfactType) data;
					source = new SqldimensionType();
					source.setExpression(sqlFact.getExpression());
					if (!_dimensionName.equals(source.getDimension()))
						source.setDimension(_dimensionName);
				}
				else
					if (data instanceof ColumnWrapper)
					{
						ColumnWrapper column = (ColumnWrapper) data;
						source = new SqldimensionType();
						source.setDimension(_dimensionName);
						source.setExpression(column.getSQLExpression());
					}
			}
			// canImport limits drops to the three handled types; any exception during the import
			// is reported with the copy error message, after the undo point has been taken.
			_sqlFactMap.getDimensions().add(source);
			getCubePanel().expand();
			refresh();
		}
		catch (final Exception e)
		{
			IOlapGUI.getInstance().showError(I18N.get("configeditor.cubes.error.copy"), e); //$NON-NLS-1$
		}
	}

	public void edit()
	{
		getCubePanel().expand();
		requestFocus();
	}

	@Override
	public JPopupMenu createPopUpMenu()
	{
		// Passes null for the binding, which marks this as the menu for the whole cell;
		// SqlDimensionPanel passes its own binding instead.
		return new SqlDimensionsPopupMenu(this, _sqlFactMap, _dimensionName, null);
	}
}
