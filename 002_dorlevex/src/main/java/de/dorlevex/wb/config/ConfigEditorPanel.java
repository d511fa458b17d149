package de.dorlevex.wb.config;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.Constants;
import de.dorlevex.wb.config.access.AccessPanel;
import de.dorlevex.wb.config.cache.CachePanel;
import de.dorlevex.wb.config.cubes.CubesEditorPanel;
import de.dorlevex.wb.config.datasource.DatasourcePanel;
import de.dorlevex.wb.config.dimension.DimensionPanel;
import de.dorlevex.wb.config.explorer.ConfigExplorerTab;
import de.dorlevex.wb.config.formula.FormulaPanel;
import de.dorlevex.wb.config.include.IncludePanel;
import de.dorlevex.wb.config.info.ConfigSettingsPanel;
import de.dorlevex.wb.config.notes.NotesPanel;
import de.dorlevex.wb.query.SaveAsHelper;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.validate.XMLValidationException;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Stack;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Das ConfigEditorPanel enthält die Komponenten des ConfigEditors.
 * 
 */
public class ConfigEditorPanel extends JPanel implements ModelInformationProvider {

	public static final long serialVersionUID = 22L;
	/**
	 * Name of the model (without extension)
	 */
	private String modelName;
	/**
	 * Name of the file (<model>.config)
	 */
	private String _fileName;
	/**
	 * Das Configuration Model
	 */
	private ConfigurationType _configuration;
	/**
	 * Das TabbedPane des Editors
	 */
	private JTabbedPane _tabbedPane;
	/**
	 * Das Panel für allgemeine Einstellungen
	 */
	private ConfigSettingsPanel _settingsPanel;
	/**
	 * Das Panel für die Bearbeitung der Datenquellen
	 */
	private DatasourcePanel _datasourcePanel;
	/**
	 * Das Panel für die Bearbeitung der Dimensionen
	 */
	private DimensionPanel _dimensionPanel;
	/**
	 * Das Panel für die Bearbeitung der Zugriffsrechte
	 */
	private AccessPanel _accessPanel;
	/**
	 * Das Panel für die Bearbeitung der FactMaps
	 */
	private CubesEditorPanel _factMapPanel;
	/**
	 * Das Panel für die Bearbeitung der Formulas
	 */
	private FormulaPanel _formulaPanel;
	/**
	 * Das Panel für die Bearbeitung der Caches
	 */
	private CachePanel _cachePanel;

	private IncludePanel _includePanel;

	private NotesPanel _notesPanel;

	private TempModelController modelController;

	/**
	 * In diesem String wird das XML Abgespeichert, damit nur bei Änderungen
	 * Speichern im Menü enabled wird
	 */
	private String _savedXML = null;
	/**
	 * This is a stack containing the old XML Strings for the undo/redo feature
	 */
	private Stack<String> _undoStack = new Stack<String>();
	private Stack<String> _redoStack = new Stack<String>();
	/**
	 * Der Explorerbaum der unteren Etage im ConfigEdit
	 */
	private ConfigExplorerTab _explorerTab;

	/**
	 * Erzeugt eine neue ConfigEditor Komponente.
	 * 
	 * @param configuration
	 *            das ConfigurationModel dieses Modells
	 */
	public ConfigEditorPanel(String modelName, ConfigurationType configuration, String xml)
			throws Exception {
		super(new BorderLayout());
		this.modelName = modelName;
		_configuration = configuration;
		_fileName = modelName + ".config";
		_savedXML = getConfigXML();

		modelController = new TempModelController(modelName, _configuration);

		_settingsPanel = new ConfigSettingsPanel(this);
		_datasourcePanel = new DatasourcePanel(this);
		_dimensionPanel = new DimensionPanel(this, configuration);
		_accessPanel = new AccessPanel(this);
		_factMapPanel = new CubesEditorPanel(this);
		_formulaPanel = new FormulaPanel(this);
		_cachePanel = new CachePanel(this);
		_includePanel = new IncludePanel(this);
		_notesPanel = new NotesPanel(this);

		_tabbedPane = new JTabbedPane(SwingConstants.TOP,
				JTabbedPane.SCROLL_TAB_LAYOUT);
		_tabbedPane.addTab(I18N.get("configeditor.tab.datasources"), IOlapGUI
				.loadIcon("icon_database.gif"), _datasourcePanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.dimensions"), IOlapGUI
				.loadIcon("icon_dimension.gif"), _dimensionPanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.access"), IOlapGUI
				.loadIcon("icon_access.gif"), _accessPanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.cubes"), IOlapGUI
				.loadIcon("icon_cubes.gif"), _factMapPanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.formulas"), IOlapGUI
				.loadIcon("icon_formula.gif"), _formulaPanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.caches"), IOlapGUI
				.loadIcon("icon_cache.gif"), _cachePanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.includes"), IOlapGUI
				.loadIcon("icon_include.png"), _includePanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.settings"), IOlapGUI
				.loadIcon("icon_info.gif"), _settingsPanel);
		_tabbedPane.addTab(I18N.get("configeditor.tab.notes"), IOlapGUI
				.loadIcon("icon_comment.gif"), _notesPanel);
		
		add(_tabbedPane, BorderLayout.CENTER);

		_tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
				try {
					Component component = _tabbedPane.getSelectedComponent();
					if (component instanceof AccessPanel) {
						_accessPanel.rebuild();
					} else if (component instanceof CubesEditorPanel) {
						_factMapPanel.rebuild();
					} else if (component instanceof FormulaPanel) {
						_formulaPanel.rebuild();
					} else if (component instanceof CachePanel) {
						_cachePanel.rebuild();
					}
				} catch (Exception e) {
					IOlapGUI.getInstance().showError(I18N.get("error.displaytab"), e);
				}
			}
		});
	}

	/**
	 * Aktualisiert alle Teil-Komponenten
	 */
	public void refresh() {
		_datasourcePanel.refresh();
		_dimensionPanel.refresh();
		_factMapPanel.refresh();
		_formulaPanel.refresh();
		_cachePanel.refresh();
		_includePanel.refresh();
		_settingsPanel.load();
	}

	/**
	 * Speichert die Config
	 * 
	 */
	public boolean save() throws Exception {
		if (stopEditing()) {
			try {
				_savedXML = getConfigXML();
				IOlapGUI.getInstance().getRepositoryService().storeResource(
						_fileName, _savedXML.getBytes());
				
				// make the model productive in the background
				new Thread() {
					public void run() {
						getTempModelController().makeModelProductive();
					}
				}.start();
				 
				return true;
			} catch (XMLValidationException e) {
				throw new Exception(I18N.get("configeditor.error.save", e
						.getMessage()));
			}
		}
		return false;
	}

	/**
	 * Saves the config in a new file chosen by the user
	 * 
	 * @return true Saving was successful
	 */
	public boolean saveAs() throws Exception {
		if (stopEditing()) {
			try {
				String newPath = SaveAsHelper.saveAs(_fileName, ".config");
				if (newPath == null) {
					return false;
				}
				
				ConfigXMLSorter.sort(_configuration);
				
				// restarts the model controller under the new name
				setFilename(newPath);

				// remember saved XML
				_savedXML = getConfigXML();
				IOlapGUI.getInstance().getRepositoryService().storeResource(
						_fileName, _savedXML.getBytes());
				return true;
			} catch (XMLValidationException e) {
				throw new Exception(I18N.get("configeditor.error.save", e
						.getMessage()));
			}
		}
		return false;
	}

	private String getConfigXML() throws Exception {
		
		// sort before the database models are removed from the config
		ConfigXMLSorter.sort(_configuration);
		
		if (_notesPanel != null) {
			_notesPanel.saveChanges();
		}

		for (Object object : _configuration.getContent()) {
			if (object instanceof DatabaseType) {
				DatabaseType db = (DatabaseType) object;
				db.setModel(null);
			}
		}
		return XMLHelper.marshalToString(_configuration);
	}

	/**
	 * Beendet alle Editiervorgänge
	 * 
	 * @return true wenn alles ordnungsgemäß beendet wurde, sonst false
	 */
	public boolean stopEditing() {
		if (IOlapGUI.getInstance().stopEditing() && _datasourcePanel.stopEditing()) {
			return true;
		}
		return false;
	}

	/**
	 * Prüft ob die Config geändert wurde
	 * 
	 * @return true wenn die Config gespeichert werden muss.
	 */
	public boolean hasChanged() {
		try {
			String currentXML = getConfigXML();
			return !currentXML.equals(_savedXML);
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Liefert die Configuration Model dieses Editors
	 * 
	 * @return Die Configuration Model dieses Editors
	 */
	public ConfigurationType getConfiguration() {
		return _configuration;
	}

	/**
	 * Liefert das Panel mit den Datasources dieses Editors
	 * 
	 * @return Das Panel mit den Datasources dieses Editors
	 */
	public DatasourcePanel getDatasourcePanel() {
		return _datasourcePanel;
	}

	/**
	 * Liefert das Panel mit den Dimensionen dieses Editors
	 * 
	 * @return Das Panel mit den Dimensionen dieses Editors
	 */
	public DimensionPanel getDimensionPanel() {
		return _dimensionPanel;
	}

	/**
	 * Liefert das Panel mit den FactMaps dieses Editors
	 * 
	 * @return Das Panel mit den FactMaps dieses Editors
	 */
	public CubesEditorPanel getFactMapPanel() {
		return _factMapPanel;
	}

	/**
	 * Liefert das ModelInformation Objekt dieses Modells
	 * 
	 * @return Das ModelInformation Objekt des Modells
	 */
	public ModelInformation getModelInformation() {
		return modelController.getModelInformation();
	}

	public String getDatabaseXML(String name, boolean refresh) {
		return modelController.getDatabaseXML(name, refresh);
	}

	/**
	 * Liefert das TempModelController Objekt dieses Modells
	 * 
	 * @return Das TempModelController Objekt des Modells
	 */
	public TempModelController getTempModelController() {
		return modelController;
	}

	/**
	 * Liefert den Filename dieses Config Editors
	 * 
	 * @return Der Filename
	 */
	public String getFileName() {
		return _fileName;
	}

	/**
	 * Changes the filename of this editor and restarts the temporary model
	 * under the new name
	 * 
	 * @param fileName
	 *            new name
	 */
	public void setFilename(String fileName) {
		_fileName = fileName;
		int index = fileName.indexOf(".config");
		if (index != -1) {
			modelName = fileName.substring(0, index);
		}

		try {
			if (modelController != null) {
				modelController.stopModel();
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("error.stopmodel"), e);
		}
		modelController = new TempModelController(modelName, _configuration);
	}

	/**
	 * Fügt die Explorer Tabs hinzu
	 * 
	 * @throws Exception
	 */
	public void addTabs() throws Exception {
		IOlapGUI.getInstance().getExplorerPanel().setSecondaryTab(
				I18N.get("explorer.tab.configuration"), "icon_config.gif",
				getExplorerTab());
	}

	public ExplorerTabPanel getExplorerTab() {
		if (_explorerTab == null) {

			_explorerTab = new ConfigExplorerTab(this, _configuration,
					_datasourcePanel.getTree());
		}
		return _explorerTab;
	}

	/**
	 * Entfernt die Explorer Tabs
	 */
	public void removeTabs() {
		IOlapGUI.getInstance().getExplorerPanel().removeSecondaryTab();
	}

	public void close() {
		try {
			if (modelController != null) {
				modelController.stopModel();
			}
			removeTabs();
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("error.stopmodel"), e);
		}
	}

	/**
	 * Adds an undoPoint
	 * 
	 */
	public void addUndoPoint() {
		try {
			_undoStack.push(getConfigXML());
			_redoStack.clear();
		} catch (Exception e) {
		}
	}

	/**
	 * tries to undo the last action
	 */
	public void undo() throws Exception {
		undoRedo(_undoStack, _redoStack);
	}

	/**
	 * tries to redo the last undone action
	 */
	public void redo() throws Exception {
		undoRedo(_redoStack, _undoStack);
	}

	/**
	 * Underlaying Undo/Redo method
	 * 
	 * @param from
	 *            stack to take the restored state from
	 * @param to
	 *            stack receiving the current state
	 * @return true if a state was restored
	 */
	private boolean undoRedo(Stack<String> from, Stack<String> to)
			throws Exception {

		// nur wenn der Stack etwas enthält
		if (from.size() > 0) {
			// Properties-Anzeige leeren
			IOlapGUI.getInstance().showProperties(null, null);
			stopEditing();
			// aktuellen Stand auf den anderen Stack legen (maximal 25 Einträge)
			try {
				to.push(getConfigXML());
				if (to.size() > Constants.MAX_UNDO_STACK_SIZE) {
					to.remove(0);
				}
			} catch (Exception e) {
			}
			String xml = from.pop();
			_configuration = XMLHelper.unmarshal(xml, ConfigurationType.class);
			modelController.setConfiguration(_configuration);
			// alle Komponenten neu laden
			refresh();
			// the explorer's nodes hold the databases of the old configuration: make it anew
			_explorerTab = null;
			addTabs();
			return true;
		}
		return false;
	}

}
