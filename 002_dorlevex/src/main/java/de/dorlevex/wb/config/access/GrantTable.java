/*
 * Presents the grants of one dimension as rows with an action and an expression column, one
 * GrantPropertySource per GrantType. The dimension's own grant list is the table's data: adding
 * appends to it and rebuilds the sources. Undo points are delegated to the config editor, so they
 * cover the whole configuration.
 */
package de.dorlevex.wb.config.access;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.GrantType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.GrantPropertySource;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * The grants of one dimension
 */
public class GrantTable extends MutableMultiplePropertyTable {

	public static final long serialVersionUID = 22L;

	private static final PropertySource.Property[] _properties = new PropertySource.Property[] {
			GrantPropertySource.PROPERTY_ACTION,
			GrantPropertySource.PROPERTY_EXPRESSION };

	private ConfigEditorPanel _editor;
	private DimensionType _dimension;

	public GrantTable(ConfigEditorPanel editor, DimensionType dimension) {
		super(editor, _properties, new Class<?>[] { GrantType.class });
		_editor = editor;
		_dimension = dimension;
		// Sources are rebuilt from the live list, so any change to that list needs another
		// setSources call to show up.
		setSources();
	}

	@Override
	public void addElement() {
		_dimension.getGrants().add(new GrantType());
		setSources();
	}

	@Override
	public List<?> getAllElements() {
		return _dimension.getGrants();
	}

	@Override
	public void setSources() {
		List<GrantPropertySource> sources = new ArrayList<GrantPropertySource>();
		for (GrantType grant : _dimension.getGrants()) {
			sources.add(new GrantPropertySource(grant));
		}
		setSources(sources);
	}

	@Override
	public void addUndoPoint() {
		_editor.addUndoPoint();
	}

	@Override
	public ImageIcon getIcon(PropertySource propertySource) {
		return IOlapGUI.loadIcon("icon_access.gif");
	}
}
