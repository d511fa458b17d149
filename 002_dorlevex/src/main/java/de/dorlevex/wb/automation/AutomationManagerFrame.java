/*
 * Loads the repository's crontab resource into a frame with two tabs, mail-sending tasks and touch
 * tasks, both editing the same CrontabType object. The resource stays locked while the frame holds
 * it and is unlocked in close. When no crontab exists, a new active one is made, and its first
 * save both writes it and takes the lock. Changes are detected by comparing the XML of the current
 * object with the XML recorded at load or at the last save.
 */
package de.dorlevex.wb.automation;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.xml.data.cron.CrontabType;
import de.dorlevex.xml.util.XMLHelper;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Edits the server's scheduled tasks: mail-sending tasks and touch tasks,
 * kept in the crontab file of the repository.
 */
public class AutomationManagerFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	private static final String CRONTAB = "/.crontab";

	private CrontabType _crontab;

	private String _savedXML;

	private boolean _locked;

	private SendPanel _sendPanel;

	private TouchPanel _touchPanel;

	public AutomationManagerFrame() throws Exception {
		super(IOlapGUI.loadIcon("icon_crontab.gif"), I18N.get("menu.tools.automationmanager"));
		// When a frame with this title is already open, that one is shown and the constructor
		// stops here, leaving this frame without content. hasChanged then reports false because
		// _crontab stays null.
		if (Workbench.showExistingFrame(getTitle())) {
			return;
		}
		RepositoryService repositoryService = IOlapGUI.getInstance().getRepositoryService();
		if (repositoryService.resourceExists(CRONTAB)) {
			repositoryService.lockResource(CRONTAB);
			_locked = true;
			try {
				_crontab = XMLHelper.unmarshal(repositoryService.loadResource(CRONTAB), CrontabType.class);
			} catch (Exception e) {
				repositoryService.unlockResource(CRONTAB);
				throw e;
			}
		} else {
			_crontab = new CrontabType();
			_crontab.setActive(true);
		}
		// Baseline for hasChanged, taken from the freshly loaded or newly created object.
		_savedXML = XMLHelper.marshalToString(_crontab);
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab(I18N.get("automationmanager.tab.send"), IOlapGUI.loadIcon("icon_task_mail.gif"), _sendPanel = new SendPanel(_crontab));
		tabbedPane.addTab(I18N.get("automationmanager.tab.touch"), IOlapGUI.loadIcon("icon_task_touch.gif"), _touchPanel = new TouchPanel(_crontab));
		setContentPane(tabbedPane);
		setSize(800, 600);
	}

	@Override
	public boolean stopEditing() throws Exception {
		JTable send = _sendPanel.getTable(), touch = _touchPanel.getTable();
		return (!send.isEditing() || send.getCellEditor().stopCellEditing()) && (!touch.isEditing() || touch.getCellEditor().stopCellEditing());
	}

	@Override
	public boolean hasChanged() throws Exception {
		return _crontab != null && !XMLHelper.marshalToString(_crontab).equals(_savedXML);
	}

	@Override
	public boolean save() throws Exception {
		String xml = XMLHelper.marshalToString(_crontab);
		IOlapGUI.getInstance().getRepositoryService().storeResource(CRONTAB, xml.getBytes());
		_savedXML = xml;
		if (!_locked) {
			IOlapGUI.getInstance().getRepositoryService().lockResource(CRONTAB);
			_locked = true;
		}
		return true;
	}

	@Override
	public void close() throws Exception {
		if (_locked) {
			IOlapGUI.getInstance().getRepositoryService().unlockResource(CRONTAB);
		}
	}
}
