package de.dorlevex.wb.query;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.file.FileUtils;
import de.dorlevex.wb.Constants;
import de.dorlevex.wb.config.ModelInfoImpl;
import de.dorlevex.wb.query.elements.QueryEditorWorksheetPanel;
import de.dorlevex.wb.query.explorer.QueryExplorerTab;
import de.dorlevex.wb.query.viewer.PreviewPanel;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.util.Stack;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Das QueryEditorPanel enthält das Arbeitsblatt und die Vorschau einer Abfrage.
 */
public class QueryEditorPanel extends JPanel implements ModelInformationProvider {

	public static final long serialVersionUID = 22L;

	/**
	 * Name of the file (<name>.query or <name>.pivot)
	 */
	private String _fileName;

	/**
	 * Die bearbeitete Abfrage
	 */
	private MultiplequeryType _query;

	/**
	 * Opened without a lock: nothing is stored under this name
	 */
	private boolean _readOnly;

	private JTabbedPane _tabbedPane;

	private QueryEditorWorksheetPanel _worksheetPanel;

	private PreviewPanel _previewPanel;

	/**
	 * The model of the query, which is productive
	 */
	private ModelInfoImpl _modelInfo;

	/**
	 * Das zuletzt gespeicherte XML, null solange die Abfrage nicht gespeichert ist
	 */
	private String _savedXML;

	/**
	 * This is a stack containing the old XML Strings for the undo/redo feature
	 */
	private Stack<String> _undoStack = new Stack<String>();
	private Stack<String> _redoStack = new Stack<String>();

	/**
	 * Der Explorerbaum des Modells
	 */
	private QueryExplorerTab _explorerTab;

	/**
	 * Erzeugt eine neue QueryEditor Komponente.
	 * 
	 * @param fileName Name of the file
	 * @param query Query to edit
	 * @param xml The stored XML of the query, null for a new query
	 * @param readOnly True if the file is not locked
	 */
	public QueryEditorPanel(String fileName, MultiplequeryType query, String xml, boolean readOnly) throws Exception {
		super(new BorderLayout());
		_fileName = fileName;
		_query = query;
		_readOnly = readOnly;
		_savedXML = xml == null ? null : getQueryXML();
		_modelInfo = new ModelInfoImpl(query.getModel());

		_worksheetPanel = new QueryEditorWorksheetPanel(this, query);
		_previewPanel = new PreviewPanel(IOlapGUI.getInstance().getRepositoryService(), FileUtils.getFolder(fileName));

		_tabbedPane = new JTabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
		_tabbedPane.addTab(I18N.get("queryeditor.tab.worksheet"), IOlapGUI.loadIcon("icon_query.gif"), _worksheetPanel);
		_tabbedPane.addTab(I18N.get("queryeditor.tab.preview"), IOlapGUI.loadIcon("icon_preview.gif"), _previewPanel);
		add(_tabbedPane, BorderLayout.CENTER);

		_tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
				try {
					if (_tabbedPane.getSelectedComponent() == _previewPanel) {
						stopEditing();
						_previewPanel.adhocQuery(_fileName, getQueryXML());
					} else {
						_previewPanel.stop();
					}
				} catch (Exception e) {
					IOlapGUI.getInstance().showError(I18N.get("error.displaytab"), e);
				}
			}
		});
	}

	/**
	 * Zeigt die Vorschau der Abfrage
	 */
	public void showPreview() {
		_tabbedPane.setSelectedComponent(_previewPanel);
	}

	/**
	 * Zeigt die Abfrage neu an
	 */
	public void refresh() {
		_worksheetPanel.show(_query);
	}

	/**
	 * Speichert die Abfrage
	 */
	public boolean save() throws Exception {
		if (_readOnly || !stopEditing()) {
			return false;
		}
		String xml = getQueryXML();
		IOlapGUI.getInstance().getRepositoryService().storeResource(_fileName, xml.getBytes(XMLHelper.DEFAULT_CHARSET));
		_savedXML = xml;
		return true;
	}

	/**
	 * Saves the query in a new file chosen by the user
	 * 
	 * @return true Saving was successful
	 */
	public boolean saveAs() throws Exception {
		String newPath = SaveAsHelper.saveAs(_fileName, _fileName.substring(_fileName.lastIndexOf('.')));
		if (newPath == null || !stopEditing()) {
			return false;
		}
		// the new file is stored and locked, the old one unlocked
		String oldPath = _fileName;
		boolean wasReadOnly = _readOnly;
		_fileName = newPath;
		_readOnly = false;
		save();
		if (!newPath.equals(oldPath)) {
			IOlapGUI.getInstance().getRepositoryService().lockResource(newPath);
			if (!wasReadOnly) {
				IOlapGUI.getInstance().getRepositoryService().unlockResource(oldPath);
			}
		}
		JInternalFrame frame = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, this);
		if (frame != null) {
			frame.setTitle(_fileName);
		}
		return true;
	}

	private String getQueryXML() throws Exception {
		return XMLHelper.marshalToString(_query);
	}

	/**
	 * Beendet alle Editiervorgänge
	 * 
	 * @return true wenn alles ordnungsgemäß beendet wurde, sonst false
	 */
	public boolean stopEditing() {
		return IOlapGUI.getInstance().stopEditing();
	}

	/**
	 * Prüft ob die Abfrage geändert wurde
	 * 
	 * @return true wenn die Abfrage gespeichert werden muss.
	 */
	public boolean hasChanged() {
		try {
			return !_readOnly && !getQueryXML().equals(_savedXML);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * @return the edited query
	 */
	public MultiplequeryType getMultipleQuery() {
		return _query;
	}

	/**
	 * Liefert das ModelInformation Objekt des Modells der Abfrage
	 * 
	 * @return Das ModelInformation Objekt des Modells
	 */
	public ModelInformation getModelInformation() {
		return _modelInfo;
	}

	/**
	 * A query defines no database
	 */
	public String getDatabaseXML(String name, boolean refresh) {
		return null;
	}

	/**
	 * Liefert den Filename dieses Editors
	 * 
	 * @return Der Filename
	 */
	public String getFileName() {
		return _fileName;
	}

	/**
	 * Fügt den Explorer Tab des Modells hinzu
	 */
	public void addTabs() {
		if (_explorerTab == null) {
			_explorerTab = new QueryExplorerTab(_modelInfo.getModelName());
		}
		IOlapGUI.getInstance().getExplorerPanel().setSecondaryTab(I18N.get("explorer.tab.query"), "icon_query.gif", _explorerTab);
	}

	/**
	 * Entfernt die Explorer Tabs
	 */
	public void removeTabs() {
		IOlapGUI.getInstance().getExplorerPanel().removeSecondaryTab();
	}

	/**
	 * Entfernt die Explorer Tabs und entsperrt die Abfrage
	 */
	public void close() throws Exception {
		_previewPanel.stop();
		removeTabs();
		if (!_readOnly) {
			IOlapGUI.getInstance().getRepositoryService().unlockResource(_fileName);
		}
	}

	/**
	 * Adds an undoPoint
	 */
	public void addUndoPoint() {
		try {
			_undoStack.push(getQueryXML());
			_redoStack.clear();
			if (_undoStack.size() > Constants.MAX_UNDO_STACK_SIZE) {
				_undoStack.remove(0);
			}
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
	 * Underlaying Undo/Redo method: the current state goes onto the stack "to", the last one of "from" is shown
	 */
	private void undoRedo(Stack<String> from, Stack<String> to) throws Exception {
		if (from.isEmpty()) {
			return;
		}
		IOlapGUI.getInstance().showProperties(null, null);
		stopEditing();
		to.push(getQueryXML());
		if (to.size() > Constants.MAX_UNDO_STACK_SIZE) {
			to.remove(0);
		}
		_query = XMLHelper.unmarshal(from.pop(), MultiplequeryType.class);
		refresh();
	}
}
