/*
 * Edits the file cache entries of a configuration as rows of a property table, with the five
 * listed properties as columns. setSources wraps each cache in the content list in a property
 * source, keeping the content order. It runs at construction and after each added cache, so the
 * rows follow the configuration. Undo points are passed on to the editor panel.
 */
package de.dorlevex.wb.config.cache;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.FilecacheType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.FileCachePropertySource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class CacheTable extends MutableMultiplePropertyTable {

	public static final long serialVersionUID = 22L;

	/**
	 * Column properties, in display order.
	 */
	private static final PropertySource.Property[] _properties = new PropertySource.Property[] {
			FileCachePropertySource.PROPERTY_ACTIVE,
			FileCachePropertySource.PROPERTY_MATCH,
			FileCachePropertySource.PROPERTY_CRONPATTERN,
			FileCachePropertySource.PROPERTY_MAXAGE,
			FileCachePropertySource.PROPERTY_NAME };

	private ConfigEditorPanel _editor;
	private ConfigurationType _configuration;

	public CacheTable(ConfigEditorPanel editor, ConfigurationType configuration) {
		super(editor, _properties, new Class<?>[] {
				FilecacheType.class });
		_editor = editor;
		_configuration = configuration;
		setSources();
	}

	@Override
	public void addElement() {
	}

	private boolean cacheExists(String name) {
		Iterator<?> i = _configuration.getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof FilecacheType) {
				FilecacheType cache = (FilecacheType) element;
				if (name.equals(cache.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Takes the first free name of the form CACHE<n> counting from 1. With CACHE1 and CACHE3
	 * present it picks CACHE2. The new cache gets a fixed default cron pattern and is appended to
	 * the end of the configuration content.
	 */
	public void addFileCache() {
		String name = null;
		for (int n = 1; n < Integer.MAX_VALUE; n++) {
			name = "CACHE" + n;
			if (!cacheExists(name)) {
				break;
			}
		}
		FilecacheType cache = new FilecacheType();
		cache.setCron("* 0 0");
		cache.setName(name);
		_configuration.getContent().add(cache);
		setSources();
	}

	@Override
	public List<Object> getAllElements() {
		List<?> content = _configuration.getContent();
		return (List<Object>) content;
	}

	@Override
	public void setSources() {
		List<FileCachePropertySource> sources = new ArrayList<FileCachePropertySource>();
		Iterator<?> i = _configuration.getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof FilecacheType) {
				sources.add(new FileCachePropertySource((FilecacheType) element));
			}
		}
		setSources(sources);
	}

	@Override
	public void addUndoPoint() {
		_editor.addUndoPoint();
	}

	@Override
	public ImageIcon getIcon(PropertySource propertySource) {
		return IOlapGUI.loadIcon("icon_cache.gif");
	}
}
