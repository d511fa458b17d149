/*
 * Shows the includes of the configuration as table rows, one IncludePropertySource for each
 * IncludeType in the configuration's content list, with the model as the only column. Added
 * includes go to the end of the content list, and undo points are passed on to the config editor.
 */
package de.dorlevex.wb.config.include;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.IncludeType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.IncludePropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class IncludeTable extends MutableMultiplePropertyTable {

	public static final long serialVersionUID = 22L;

	private static final PropertySource.Property[] _properties = new PropertySource.Property[] {
			IncludePropertySource.PROPERTY_MODEL };

	private ConfigEditorPanel _editor;
	private ConfigurationType _configuration;

	public IncludeTable(ConfigEditorPanel editor, ConfigurationType configuration) {
		super(editor, _properties, new Class<?>[] { IncludeType.class });
		_editor = editor;
		_configuration = configuration;
		setSources();
	}

	@Override
	public void addElement() {
		IncludeType include = new IncludeType();
		// A new include starts with an empty model name rather than none.
		include.setModel("");
		_configuration.getContent().add(include);
		// The rows are rebuilt from the content list so that they pick up the new include.
		setSources();
	}

	@Override
	public List<?> getAllElements() {
		// Returns the full content list, which holds every element kind and not only includes.
		return _configuration.getContent();
	}

	@Override
	public void setSources() {
		List<IncludePropertySource> sources = new ArrayList<IncludePropertySource>();
		for (IncludeType include : XMLHelper.filterContent(_configuration.getContent(), IncludeType.class)) {
			sources.add(new IncludePropertySource(include));
		}
		setSources(sources);
	}

	@Override
	public void addUndoPoint() {
		_editor.addUndoPoint();
	}

	@Override
	public ImageIcon getIcon(PropertySource propertySource) {
		return IOlapGUI.loadIcon("icon_include.png");
	}
}
