package de.dorlevex.wb.query;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.Cursor;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Der QueryEditorFrame ist ein InternalFrame zum Anzeigen des QueryEditors.
 */
public class QueryEditorFrame extends BasicInternalFrame implements ModelInformationProvider {

	public static final long serialVersionUID = 22L;

	/**
	 * editor panel in the frame
	 */
	private QueryEditorPanel _panel;

	/**
	 * Opens a stored query
	 *
	 * @param fileName
	 *            The name of the query to open
	 * @param readOnly
	 *            true to open it without a lock
	 */
	public QueryEditorFrame(String fileName, boolean readOnly) throws Exception {
		this(fileName, readOnly, null);
	}

	/**
	 * Opens a query
	 *
	 * @param fileName
	 *            The name of the query
	 * @param readOnly
	 *            true to open it without a lock
	 * @param givenQuery
	 *            a new query, null to load the stored one
	 */
	public QueryEditorFrame(String fileName, boolean readOnly, MultiplequeryType givenQuery) throws Exception {
		super(IOlapGUI.loadIcon(fileName.endsWith(".pivot") ? "icon_pivot.gif" : "icon_query.gif"), fileName);
		if (Workbench.showExistingFrame(getTitle())) {
			return;
		}

		MultiplequeryType query = givenQuery;
		boolean locked = false;

		try {
			IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (!readOnly) {
				// Abfrage sperren
				IOlapGUI.getInstance().getRepositoryService().lockResource(fileName);
				locked = true;
			}

			String xml = null;
			if (query == null) {
				byte[] data = IOlapGUI.getInstance().getRepositoryService().loadResource(fileName);
				xml = new String(data, XMLHelper.DEFAULT_CHARSET);
				query = XMLHelper.unmarshal(data, MultiplequeryType.class);
			}

			_panel = new QueryEditorPanel(fileName, query, xml, readOnly);
			setContentPane(_panel);
			addInternalFrameListener(new InternalFrameAdapter() {
				@Override
				public void internalFrameActivated(InternalFrameEvent e) {
					_panel.addTabs();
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
				IOlapGUI.getInstance().getRepositoryService().unlockResource(fileName);
			}
			throw e;
		} finally {
			IOlapGUI.getInstance().getContentPanel().setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Speichert die Abfrage
	 */
	@Override
	public boolean save() throws Exception {
		return _panel.save();
	}

	/**
	 * Saves the query in a new file chosen by the user
	 *
	 * @return true Saving was successful
	 */
	@Override
	public boolean saveAs() throws Exception {
		return _panel.saveAs();
	}

	/**
	 * Beendet alle Editiervorgänge
	 */
	@Override
	public boolean stopEditing() throws Exception {
		if (_panel == null) {
			return true;
		}
		return _panel.stopEditing();
	}

	/**
	 * Prüft ob die Abfrage geändert wurde
	 */
	@Override
	public boolean hasChanged() throws Exception {
		if (_panel == null) {
			return false;
		}
		return _panel.hasChanged();
	}

	/**
	 * Liefert das ModelInformation Objekt des Modells der Abfrage
	 */
	public ModelInformation getModelInformation() {
		return _panel.getModelInformation();
	}

	public String getDatabaseXML(String name, boolean refresh) {
		return _panel.getDatabaseXML(name, refresh);
	}

	@Override
	public void close() throws Exception {
		super.close();
		if (_panel != null) {
			_panel.close();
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
