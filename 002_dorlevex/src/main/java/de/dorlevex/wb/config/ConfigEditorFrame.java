package de.dorlevex.wb.config;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Cursor;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Der ConfigEditorFrame ist ein InternalFrame zum Anzeigen des ConfigEditors.
 */
public class ConfigEditorFrame extends BasicInternalFrame implements ModelInformationProvider {

	public static final long serialVersionUID = 22L;

	/**
	 * editor panel in the frame
	 */
	private ConfigEditorPanel _panel;

	/**
	 * Should the config be opened read-only?
	 */
	private boolean readOnly;

	/**
	 * Creates a new ConfigEditorFrame
	 *
	 * @param configName
	 *            The name of the config to open
	 */
	public ConfigEditorFrame(String configName, boolean readOnly) throws Exception {
		this(configName, readOnly, null);
	}

	public ConfigEditorFrame(String configName, boolean readOnly,
			ConfigurationType givenConfig) throws Exception {
		super(IOlapGUI.loadIcon("icon_config.gif"), configName);
		this.readOnly = readOnly;
		if (Workbench.showExistingFrame(getTitle())) {
			return;
		}

		ConfigurationType configuration = givenConfig;
		boolean locked = false;

		try {
			IOlapGUI.getInstance().getContentPanel()
					.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (!readOnly) {
				// Config sperren
				IOlapGUI.getInstance().getRepositoryService()
						.lockResource(configName);
				locked = true;
			}

			String xml = null;
			if (configuration == null) {
				byte[] data = IOlapGUI.getInstance().getRepositoryService()
						.loadResource(configName);
				xml = new String(data);
				try {
					configuration = XMLHelper.unmarshal(xml,
							ConfigurationType.class);
				} catch (Throwable e) {
					throw new Exception(I18N.get("configeditor.error.xml", e
							.getMessage()));
				}
			}

			int pos = configName.lastIndexOf(".config");
			String modelName = configName.substring(0, pos);
			_panel = new ConfigEditorPanel(modelName, configuration, xml);
			setContentPane(_panel);
			addInternalFrameListener(new InternalFrameAdapter() {
				@Override
				public void internalFrameActivated(InternalFrameEvent e) {
					try {
						_panel.addTabs();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				@Override
				public void internalFrameDeactivated(InternalFrameEvent e) {
					_panel.removeTabs();
				}

				@Override
				public void internalFrameClosing(InternalFrameEvent e) {
					_panel.removeTabs();
				}
			});
			setSize(800, 600);
		} catch (Exception e) {
			if (locked) {
				IOlapGUI.getInstance().getRepositoryService()
						.unlockResource(configName);
			}
			throw e;
		} finally {
			IOlapGUI.getInstance().getContentPanel()
					.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Speichert die Config
	 *
	 */
	@Override
	public boolean save() throws Exception {
		if (readOnly) {
			return false;
		}
		return _panel.save();
	}

	/**
	 * Saves the config in a new file chosen by the user
	 *
	 * @return true Saving was successful
	 */
	@Override
	public boolean saveAs() throws Exception {
		// unlock old model
		if (!readOnly) {
			IOlapGUI.getInstance().getRepositoryService().unlockResource(
					_panel.getFileName());
		}

		// save current
		boolean saved = _panel.saveAs();

		// update title
		setTitle(_panel.getFileName());

		// lock new model
		if (!readOnly) {
			IOlapGUI.getInstance().getRepositoryService().lockResource(
					_panel.getFileName());
		}

		return saved;
	}

	/**
	 * Beendet alle Editiervorgänge
	 *
	 * @return true wenn alles ordnungsgemäß beendet wurde, sonst false
	 */
	@Override
	public boolean stopEditing() throws Exception {
		if (_panel == null) {
			return true;
		}
		return _panel.stopEditing();
	}

	/**
	 * Prüft ob die Config geändert wurde
	 *
	 * @return true wenn die Config gespeichert werden muss.
	 */
	@Override
	public boolean hasChanged() throws Exception {
		if (_panel == null) {
			return false;
		}
		return _panel.hasChanged();
	}

	/**
	 * Liefert das ModelInformation Objekt dieses Modells
	 *
	 * @return Das ModelInformation Objekt des Modells
	 */
	public ModelInformation getModelInformation() {
		return _panel.getModelInformation();
	}

	public String getDatabaseXML(String name, boolean refresh) {
		return _panel.getDatabaseXML(name, refresh);
	}

	/**
	 * Gibt das Model dieses Frames zurück.
	 */
	public ConfigurationType getConfiguration() {
		return _panel.getConfiguration();
	}

	@Override
	public void close() throws Exception {
		super.close();
		if (_panel != null) {
			_panel.close();
			if (!readOnly) {
				// Config entsperren
				IOlapGUI.getInstance().getRepositoryService().unlockResource(
						_panel.getFileName());
			}
		}
	}

	@Override
	public void undo() throws Exception {
		_panel.undo();
	}

	@Override
	public void redo() throws Exception {
		_panel.redo();
	}
}
