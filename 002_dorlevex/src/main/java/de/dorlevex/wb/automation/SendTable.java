/*
 * Shows the SendType entries of a crontab as rows of an editable property table, with one
 * SendPropertySource wrapping each entry. The crontab's content list is the shared state:
 * addElement appends to it and getAllElements hands it to the base table. After any change to that
 * list, setSources must rebuild the row sources so the rows match it again.
 */
package de.dorlevex.wb.automation;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.xml.data.cron.CrontabType;
import de.dorlevex.xml.data.cron.SendType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.cron.SendPropertySource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

public class SendTable extends MutableMultiplePropertyTable {

	private static final long serialVersionUID = 22L;

	/**
	 * These are the properties shown for each send row, in this order.
	 */
	private static final PropertySource.Property[] _properties = new PropertySource.Property[] {
			SendPropertySource.PROPERTY_ACTIVE,
			SendPropertySource.PROPERTY_PATTERN,
			SendPropertySource.PROPERTY_QUERY,
			SendPropertySource.PROPERTY_FORMAT,
			SendPropertySource.PROPERTY_TOPIC,
			SendPropertySource.PROPERTY_BODY,
			SendPropertySource.PROPERTY_FROM,
			SendPropertySource.PROPERTY_RECIPIENTS,
			SendPropertySource.PROPERTY_QUERYSTRING,
			SendPropertySource.PROPERTY_ITERATION,
			SendPropertySource.PROPERTY_ONASSERTION,
	};
	private CrontabType crontab;

	public SendTable(CrontabType crontab) {
		super(null, _properties, new Class[] {
				SendType.class
		});
		this.crontab = crontab;
		// Builds the rows from the current crontab content right away.
		setSources();
	}

	@Override
	public void addElement() {
		SendType task = new SendType();
		task.setActive(true);
		// A new task starts active, with pattern "* 0 0" and format "pdf", and is appended after
		// all existing content.
		task.setPattern( "* 0 0");
		task.setFormat("pdf");
		crontab.getContent().add(task);
		setSources();
	}

	@Override
	public List<?> getAllElements() {
		return crontab.getContent();
	}

	@Override
	public void setSources() {
		List<SendPropertySource> sources = new ArrayList<SendPropertySource>();
		Iterator<?> i = crontab.getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			// The content list can also hold other kinds of entry, such as TouchType. Only
			// SendType entries get a row, so a row's position need not equal its index in the
			// list.
			if (element instanceof SendType) {
				sources.add(new SendPropertySource((SendType)element));
			}
		}
		setSources(sources);
	}

	@Override
	public ImageIcon getIcon(PropertySource propertySource) {
		return IOlapGUI.loadIcon("icon_task_mail.gif");
	}
}
