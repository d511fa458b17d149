/*
 * Shows one SQL dimension binding of a fact map as a single cell in the cube matrix. The
 * constructor validates the binding and displays either a one-line text summary or the validation
 * message in red. Dropping, refreshing and the popup menu are handed to the owning
 * SqlDimensionsPanel, which holds the list of bindings for the dimension; this cell edits the
 * binding itself through a property source and, on double-click, a SQL editor. Removing the
 * binding also removes store dimension references once no other binding for that dimension
 * remains.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.gui.property.editor.sql.SQLEditor;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StoredimensionType;
import de.dorlevex.xml.data.validate.XMLValidationException;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.SqlDimensionPropertySource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class SqlDimensionPanel extends MatrixElement
{
	private static final long serialVersionUID = 22L;

	private String _dimensionName = null;
	private SqlfactmapType _sqlFactMap = null;
	private SqldimensionType _sqlDimension = null;
	private SqlDimensionsPanel _panel;

	public SqlDimensionPanel(final CubesEditorPanel editor, final SqlDimensionsPanel panel,
			final SqlfactmapType sqlFactMap, final SqldimensionType sqlDimension, final String dimensionName)
	{
		super(editor, false, null, Color.WHITE);
		_panel = panel;
		_dimensionName = dimensionName;
		_sqlFactMap = sqlFactMap;
		_sqlDimension = sqlDimension;

		// The placeholder is replaced by the summary if validation passes, or by the validation
		// message if it throws XMLValidationException.
		final JLabel label = new JLabel("???"); //$NON-NLS-1$
		add(label, BorderLayout.CENTER);

		try
		{
			_sqlDimension.validate();
			// Builds the summary from whichever fields are set; for attribute "name", dimension
			// "Product", key "id", expression "p.name" and no level or where, it reads "name
			// Product:id = p.name". The "=" is added only when something precedes it.
			String mappingHint = ""; //$NON-NLS-1$
			if (_sqlDimension.getAttribute() != null)
				mappingHint += _sqlDimension.getAttribute() + " "; //$NON-NLS-1$
			if (_sqlDimension.getKey() != null)
				mappingHint += _sqlDimension.getDimension() + ":" + _sqlDimension.getKey() + " "; //$NON-NLS-1$ //$NON-NLS-2$
			if (_sqlDimension.getLevel() != null)
				mappingHint += "[" + _sqlDimension.getLevel() + "] "; //$NON-NLS-1$ //$NON-NLS-2$
			if (mappingHint.length() > 0)
				mappingHint += "="; //$NON-NLS-1$
			if (_sqlDimension.getExpression() != null)
				mappingHint += " " + _sqlDimension.getExpression(); //$NON-NLS-1$
			if (_sqlDimension.getWhere() != null)
				mappingHint += " " + _sqlDimension.getWhere(); //$NON-NLS-1$
			label.setText(mappingHint);
		}
		catch (final XMLValidationException e)
		{
			label.setText(e.getMessage());
			label.setForeground(Color.RED);
			setBorderColor(Color.RED, 2, false);
		}

		setDefaultSize(new Dimension(244, 18));
	}

	@Override
	protected PropertySource createPropertySource()
	{
		return new SqlDimensionPropertySource(_sqlFactMap, _sqlDimension);
	}

	@Override
	public boolean canImport(final Object data)
	{
		// Refuses a drop of this binding onto itself; accepted columns, facts and other bindings
		// are passed to the parent panel, which adds a new binding rather than changing this one.
		if (data == _sqlDimension)
			return false;
		if (!(data instanceof ColumnWrapper || data instanceof SqlfactType || data instanceof SqldimensionType))
			return false;
		return true;
	}

	@Override
	public void importData(final Object data)
	{
		_panel.importData(data);
	}

	@Override
	public void refresh()
	{
		_panel.refresh();
	}

	@Override
	public JPopupMenu createPopUpMenu()
	{
		return new SqlDimensionsPopupMenu(_panel, _sqlFactMap, _dimensionName, _sqlDimension);
	}

	@Override
	public Object getData()
	{
		return _sqlDimension;
	}

	@Override
	public void removeData(final Object data)
	{
		// Removes the given object from the fact map's full dimension list, not only from this
		// dimension's bindings.
		_sqlFactMap.getDimensions().remove(data);
	}

	@Override
	protected boolean removeElement()
	{
		// The binding is removed before the scan below, so contains becomes true only if a
		// different binding for the same dimension name is still left.
		_sqlFactMap.getDimensions().remove(_sqlDimension);
		_panel.refresh();

		// Remove dimension references from stores. If there is another
		// dimension binding for this dimension left then process stays silent
		// and dimension references in stores remain untouched.
		final String dimension = _sqlDimension.getDimension();
		boolean contains = false;
		final Iterator<?> i = _sqlFactMap.getDimensions().iterator();
		while (i.hasNext())
		{
			final SqldimensionType d = (SqldimensionType) i.next();
			if ((d.getDimension() != null) && d.getDimension().equals(dimension))
			{
				contains = true;
			}
		}
		// Matches are collected first and removed with removeAll afterwards, because removing
		// inside the for-each over store.getDimensions() would throw
		// ConcurrentModificationException.
		if (!contains)
			for (final StoreType store : _sqlFactMap.getStores())
			{
				final List<StoredimensionType> toDelete = new ArrayList<StoredimensionType>();
				for (final StoredimensionType storeDimension : store.getDimensions())
				{
					if ((storeDimension.getDimension() != null)
							&& storeDimension.getDimension().equals(dimension))
						toDelete.add(storeDimension);
				}
				store.getDimensions().removeAll(toDelete);
			}

		return true;
	}

	@Override
	public void mouseClicked(final MouseEvent e)
	{
		super.mouseClicked(e);

		// Any click count of two or more opens a SQL editor on the expression, tied to the fact
		// map's database; onChange writes the new text through the property source, redraws and
		// updates the property view. The event is consumed so later listeners do not act on it
		// again.
		if (e.getClickCount() >= 2)
		{
			final PropertySource propertySource = createPropertySource();
			final PropertySource.Property property = SqlDimensionPropertySource.PROPERTY_EXPRESSION;

			final String oldValue = (String) propertySource.getValue(property);
			final SQLEditor sqlEditor = new SQLEditor(getEditor().getConfigEditor(), property.getName(),
					_sqlFactMap.getDatabase(), oldValue);
			sqlEditor.addListener(new BasicEditorDialog.EditorListener()
			{
				public void onChange(final String expression)
				{
					propertySource.setValue(property, expression);
					SqlDimensionPanel.this.refresh();
					IOlapGUI.getInstance().showProperties(propertySource,
							SqlDimensionPanel.this);
				}
			});

			sqlEditor.setVisible(true);

			e.consume();
		}
	}
}
