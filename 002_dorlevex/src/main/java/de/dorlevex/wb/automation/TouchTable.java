/*
 * Shows the TouchType entries of a crontab as rows of an editable property table, each wrapped in
 * a TouchPropertySource showing the active flag, pattern and query. The crontab's content list is
 * handed to the base table through getAllElements. setSources rebuilds the rows from that list, so
 * it runs at construction and after every addition.
 */
package de.dorlevex.wb.automation;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.xml.data.cron.CrontabType;
import de.dorlevex.xml.data.cron.TouchType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.cron.TouchPropertySource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class TouchTable extends MutableMultiplePropertyTable {

	private static final long serialVersionUID = 22L;

	private static final PropertySource.Property[] _properties = new PropertySource.Property[] {
			TouchPropertySource.PROPERTY_ACTIVE,
			TouchPropertySource.PROPERTY_PATTERN,
			TouchPropertySource.PROPERTY_QUERY,
	};
	private CrontabType crontab;

	public TouchTable(CrontabType crontab) {
		super(null, _properties, new Class[] {
				TouchType.class
		});
		this.crontab = crontab;
		setSources();
	}

	@Override
	public void addElement() {
		TouchType task = new TouchType();
		task.setActive(true);
		// A new touch task starts active with pattern "* 0 0" and is appended after all existing
		// content.
		task.setPattern("* 0 0");
		crontab.getContent().add(task);
		setSources();
	}

	@Override
	public List<?> getAllElements() {
		return crontab.getContent();
	}

	@Override
	public void setSources() {
		List<TouchPropertySource> sources = new ArrayList<TouchPropertySource>();
		Iterator<?> i = crontab.getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			// Entries of other types in the same list, such as SendType, get no row here.
			if (element instanceof TouchType) {
				sources.add(new TouchPropertySource((TouchType)element));
			}
		}
		setSources(sources);
	}

	@Override
	public ImageIcon getIcon(PropertySource propertySource) {
		return IOlapGUI.loadIcon("icon_task_touch.gif");
	}

}
