/*
 * Shows the tables of the configuration's databases as nodes on a Piccolo canvas, grouped per
 * database and joined by links that a query service returns. The layout lives in named info
 * entries: each database has an "ERM" entry with table positions, and the configuration has an
 * "ERM_POS" entry with the camera offset and scale. The constructor calls restoreLayout, which
 * ends by starting a background thread that fetches and draws links. storeLayout writes the layout
 * back. Tables are indexed in _tables by "database:qualifiedName", and import checks, link lookup,
 * findTableNode and removeTable all use that key. dragOver records the pointer position, and
 * importData places a dropped table there.
 */
package de.dorlevex.wb.config.datasource.erm;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.DndTarget;
import de.dorlevex.gui.dnd.WBTransferHandler;
import de.dorlevex.gui.dnd.expressions.TableWrapper;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.util.StringHelper;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.wb.config.datasource.erm.database.DecoratorGroup;
import de.dorlevex.wb.config.datasource.erm.link.LinkNode;
import de.dorlevex.wb.config.datasource.erm.table.TableNode;
import de.dorlevex.ws.data.LinkInfo;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.WbinfoType;
import de.dorlevex.xml.util.XMLHelper;

import edu.umd.cs.piccolo.PCanvas;
import edu.umd.cs.piccolo.PNode;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.JiBXException;

/**
 * Canvas displaying an ERM.
 * <p>
 * Contains table nodes.
 * </p>
 */
public class ERM extends PCanvas implements DndTarget, DropTargetListener {
	
	public static final long serialVersionUID = 22L;
	
	/**
	 * Per-database entry name; its value is items of "qualifiedName=x,y,true" joined by ";", e.g.
	 * "sales.orders=10.0,20.0,true;customers=0.0,5.5,true".
	 */
	private static final String WBINFO_ERM = "ERM";
	/**
	 * Configuration-level entry name whose value is "translateX,translateY,scale" of the camera
	 * view.
	 */
	private static final String WBINFO_ERM_POS = "ERM_POS";
	/**
	 * Separates the database name from the table name in _tables keys, e.g. "shop:sales.orders".
	 */
	private static final String DB_DELIMITER = ":";
	/**
	 * Joins a database's default schema to a link end that has no schema, so it can match a stored
	 * qualified name.
	 */
	private static final String SCHEMA_DELIMITER = ".";
	
	/**
	 * Becomes true only when restoreLayout succeeds in the constructor; ERMPanel.stopEditing
	 * stores the layout only then, so an empty canvas left by a failed restore cannot delete the
	 * stored ERM entries.
	 */
	private boolean _isValid = false;
	
	private ConfigEditorPanel _configEditorPanel;
	private ConfigurationType _config;
	
	/**
	 * Last drag position in canvas coordinates, set by dragOver and mapped to layer coordinates
	 * when a dropped table is placed.
	 */
	private int _mouseX;
	private int _mouseY;
	
	/**
	 * One group node per database name; table nodes are its children, and removeTable drops the
	 * group with its last table.
	 */
	private Map<String, PNode> _databases = new HashMap<String, PNode>();
	private Map<String, TableNode> _tables = new HashMap<String, TableNode>();
	/**
	 * Lets showLinksAsync return at once while a link thread is already running.
	 */
	private boolean _isAddingLinks = false;

	/**
	 * Construct.
	 */
	public ERM(ConfigEditorPanel editorPanel, ERMPanel ermPanel) {
		super();
		
		_configEditorPanel = editorPanel;
		_config = editorPanel.getConfiguration();

		// A restore failure is shown to the user rather than thrown, so the canvas is still built
		// but _isValid stays false.
		_isValid = false;
		try {
			restoreLayout();
			_isValid = true;
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("configeditor.erm.error.display"), e);
		}
		
		// Swaps the canvas's default zoom handler for PWheelZoomEventHandler.
		removeInputEventListener(getZoomEventHandler());
		addInputEventListener(new PWheelZoomEventHandler());
		
		setTransferHandler(WBTransferHandler.getSingleton());
		getPanEventHandler().setAutopan(false);
		
		// Registering as a drop listener makes dragOver run, which tracks the pointer and accepts
		// or rejects the drag.
		try {
			getDropTarget().addDropTargetListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Store ERM information in database.
	 */
	@SuppressWarnings("unchecked")
	public void storeLayout() {
		// For each database, rebuilds its ERM entry from the table nodes now on the layer whose
		// database name matches.
		Iterator<?> contentIterator = _config.getContent().iterator();
		while (contentIterator.hasNext()) {
			Object element =  contentIterator.next();
			if (element instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) element;
				StringBuffer writer = new StringBuffer();
				boolean first = true;
				Iterator<PNode> i = getLayer().getAllNodes().iterator();
				while (i.hasNext()) {
					PNode node = i.next();
					if (node instanceof TableNode) {
						TableNode table = (TableNode) node;
						if (database.getName().equals(table.getDatabase().getName())) {
							String tableName = table.getQualifiedName();
							double x = table.getXOffset();
							double y = table.getYOffset();
							if (!first) {
								writer.append(";");
							}
							// The trailing "true" is always written; restoreLayout reads only the
							// first two fields.
							writer.append(tableName + "=" + x + "," + y + "," + "true");
							first = false;
						}
					}
				}
				String infoText = writer.toString();
				// Old entries are removed first, so a database with no tables on the canvas ends
				// up with no ERM entry at all.
				InfoHelper.removeInfo(database, WBINFO_ERM);
				if (infoText.length() > 0) {
					WbinfoType info = new WbinfoType();
					info.setName(WBINFO_ERM);
					info.setValue(infoText);
					database.getInfos().add(info);
				}
			}
		}
		// Written in the order restoreLayout reads it back: the two translations go to
		// setViewOffset, the third value to setViewScale.
		String posInfoText = getCamera().getViewTransform().getTranslateX() + "," + getCamera().getViewTransform().getTranslateY() + "," + getCamera().getViewScale(); 
		// with no view stored the ERM shows the default one: leave that unstored, so an untouched configuration stays unchanged
		if (InfoHelper.getInfo(_config, WBINFO_ERM_POS) == null && getCamera().getViewTransform().isIdentity()) {
			return;
		}
		// Replaces every earlier ERM_POS entry, so the configuration holds one at most.
		InfoHelper.removeInfo(_config, WBINFO_ERM_POS);
		WbinfoType posInfo = new WbinfoType();
		posInfo.setName(WBINFO_ERM_POS);
		posInfo.setValue(posInfoText);
		_config.getContent().add(posInfo);
	}

	/**
	 * Restore ERM information from database.
	 * 
	 * @throws SOAPException
	 * @throws JiBXException
	 */
	public void restoreLayout() throws SOAPException, JiBXException {
		// The finally block resets the cursor even when restoring throws.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// A malformed ERM_POS value is only logged, so the tables are still restored with the
			// default view.
			try {
                //Get ERM graphical position of its content
				WbinfoType posInfo = InfoHelper.getInfo(_config, WBINFO_ERM_POS);
				if (posInfo != null) {
					String[] infos = StringHelper.splitString(posInfo.getValue());
					double ox = Double.parseDouble(infos[0]);
					double oy = Double.parseDouble(infos[1]);
					getCamera().setViewOffset(ox, oy);
					double viewScale = Double.parseDouble(infos[2]);
					getCamera().setViewScale(viewScale);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			
			_tables = new HashMap<String, TableNode>();
			@SuppressWarnings("unchecked")
			Collection<Object> copy = new ArrayList<Object>(_config.getContent());
			Iterator<Object> iterator = copy.iterator();
			while (iterator.hasNext()) {
				Object element = iterator.next();
				if (element instanceof DatabaseType) {
					DatabaseType database = (DatabaseType) element;
					WbinfoType wbInfo = InfoHelper.getInfo(database, WBINFO_ERM);
					if (wbInfo == null) {
						continue;
					}
					String encoded = wbInfo.getValue();
					if (encoded != null && encoded.length() != 0) {
						DecoratorGroup dbGroup = new DecoratorGroup(database.getName());
						getLayer().addChild(dbGroup);
						_databases.put(database.getName(), dbGroup);
						
						// Splits items by ";", name from coordinates by "=", then coordinates by
						// ","; "sales.orders=10.0,20.0,true" gives schema "sales", table "orders"
						// at (10.0, 20.0).
						String[] allInfos = StringHelper.splitString(encoded, ";");
						for (int n = 0; n < allInfos.length; n++) {
							String[] tableInfos = StringHelper.splitString(allInfos[n], "=");
							String[] tableDetails = StringHelper.splitString(tableInfos[1], ",");
						    String qualifiedName = tableInfos[0];
                            String tableName = extractTableName(qualifiedName);
                            String schemaName = extractSchemaName(qualifiedName);
                            TableNode table = new TableNode(this, database, schemaName, tableName);
						    table.setGlobalTranslation(new Point2D.Double(Double.parseDouble(tableDetails[0]), Double.parseDouble(tableDetails[1])));
						    dbGroup.addChild(table);
						    String dbName = database.getName();
						    // The key holds the qualified name exactly as stored, which is how
						    // canImport and link lookup find it.
						    _tables.put(dbName + DB_DELIMITER + qualifiedName, table);
						}
					}
				}
			}
			// Links load only after every table is registered, because addLinks resolves both ends
			// through _tables.
			showLinksAsync();
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Add all links.
	 */
	public void showLinksAsync() {
		if (_isAddingLinks) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					_isAddingLinks = true;
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// addLinks is synchronized, so two link loads never run their bodies at the
					// same time.
					addLinks();
					repaint();
					updateUI();
				} catch (Throwable e) {
					// Any failure, including the RuntimeException from addLinks, is shown to the
					// user instead of ending the thread silently.
					IOlapGUI.getInstance().showError(I18N.get("configeditor.erm.error.display"), e);
				} finally {
					_isAddingLinks = false;
					setCursor(Cursor.getDefaultCursor());
				}
			}
		}.start();
		
	}

	/**
	 * Add all links.
	 * @throws SOAPException 
	 */
	@SuppressWarnings("unchecked")
	public synchronized void addLinks() throws SOAPException {
		try {
			// Removes existing link nodes from the layer first, so a repeated call redraws the
			// links instead of adding them twice.
			Iterator<PNode> i = getLayer().getAllNodes().iterator();
			while (i.hasNext()) {
				PNode node = i.next();
				if (node instanceof LinkNode) {
					getLayer().removeChild(node);
				}
			}
			List<Object> copy = new ArrayList<Object>(_config.getContent());
			Iterator<Object> iterator = copy.iterator();
			while (iterator.hasNext()) {
				Object element = iterator.next();
				if (element instanceof DatabaseType) {
					//Retrieve all links and add them
					DatabaseType database = (DatabaseType) element;
					addLinks(database);
				}
			}
		} catch (Throwable e) {
			// Wraps every failure in an unchecked exception, which showLinksAsync catches and
			// reports.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Add table links for a specific database.
	 * 
	 * @param database the database
	 * @throws SOAPException 
	 * @throws JiBXException 
	 */
	@SuppressWarnings("unchecked")
	private void addLinks(DatabaseType database) throws Exception {
		// The database definition is copied and marshalled to XML, then sent to the query service
		// together with the names of the tables shown for it; the service answers with the links.
		DatabaseType dbCopy = XMLHelper.copyObject(database);
		String databaseXML = XMLHelper.marshalToString(dbCopy);
		String[] usedTables = getUsedTables(database);
		LinkInfo[] links = IOlapGUI.getInstance().getQueryService().listLinksWithTables(databaseXML, usedTables);
		
		String dbName = database.getName();
		String defaultSchema = database.getSchema();
		for (LinkInfo link : links) {
			//Search tables for this connection
			try {
				// Each end is looked up first as given, then with the default schema; with schema
				// "sales", a source "orders" matches "shop:sales.orders".
				TableNode sourceTable = _tables.get(dbName + DB_DELIMITER + link.source);
				if (sourceTable == null) {
					sourceTable = _tables.get(dbName + DB_DELIMITER + defaultSchema + SCHEMA_DELIMITER + link.source);
				}
				TableNode targetTable = _tables.get(dbName + DB_DELIMITER + link.target);
				if (targetTable == null) {
					targetTable = _tables.get(dbName + DB_DELIMITER + defaultSchema + SCHEMA_DELIMITER + link.target);
				}
				// Links touching a table that is not on the canvas are skipped.
				if (sourceTable == null || targetTable == null) {
					continue;
				}
				LinkNode linkNode = new LinkNode(this, database, link, sourceTable, targetTable);
				getLayer().addChild(linkNode);				
			} catch (Throwable e) {
				// A failure on one link is only logged, so the remaining links are still added.
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Get table names used in the ERM.
	 * 
	 * @param database the database
	 * @return table names
	 */
	@SuppressWarnings("unchecked")
	private String[] getUsedTables(DatabaseType database) {
		// Collects the qualified names of the table nodes whose database name matches, in layer
		// order; the result is empty when there are none.
		List<String> tables = new ArrayList<String>();
		
		Iterator<PNode> i = getLayer().getAllNodes().iterator();
		while (i.hasNext()) {
			PNode node = i.next();
			if (node instanceof TableNode) {
				TableNode table = (TableNode) node;
				if (database.getName().equals(table.getDatabase().getName())) {
					String tableName = table.getQualifiedName();
					tables.add(tableName);
				}
			}
		}
		
		return tables.toArray(new String[0]);
	}
	
	/**
	 * Check whether an object can be imported.
	 */
	public boolean canImport(Object data) {
		boolean result;
		// Accepts only table wrappers not already on the canvas, so a table appears once per
		// database; it locks _tables like the import thread does.
		if (data instanceof TableWrapper) {
			synchronized (_tables) {
				TableWrapper table = (TableWrapper) data;
				String dbName = table.getDatabase().getDatabase().getName();
				result = !_tables.containsKey(dbName + DB_DELIMITER + table.getQualifiedName());
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Import an object.
	 */
	public void importData(Object data) {
		if (!canImport(data)) {
			return;
		}
		if (data instanceof TableWrapper) {
			final TableWrapper table = (TableWrapper) data;
			// Builds the node on a worker thread that holds the _tables lock, so canImport waits
			// until the new key is in the map.
			Thread t = new Thread() {
				public void run() {
					synchronized (_tables) {
						try {
							ERM.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							TableNode tableNode = new TableNode(ERM.this, table.getDatabase().getDatabase(), table.getSchema(), table.getName());
							// The inverse of the camera's view transform maps the drop point from
							// canvas coordinates to layer coordinates, so zoom and pan are taken
							// into account.
							Point2D position = getCamera().getViewTransform().inverseTransform(new Point2D.Double(_mouseX, _mouseY), null);
							tableNode.setGlobalTranslation(position);
							String dbName = table.getDatabase().getDatabase().getName();
							_tables.put(dbName + DB_DELIMITER + table.getQualifiedName(), tableNode);
							PNode databaseNode = _databases.get(dbName);
							// The first table of a database creates its group; groups created here
							// are painted blue, while restored ones keep their default paint.
							if (databaseNode == null) {
								databaseNode = new DecoratorGroup(dbName);
								databaseNode.setPaint(Color.BLUE);
								getLayer().addChild(databaseNode);
								_databases.put(dbName, databaseNode);
							}
							databaseNode.addChild(tableNode);
							// Reloads only this table's database links, which now include links
							// touching the new table.
							addLinks(tableNode.getDatabase());
							refresh();
						} catch (Exception e) {
							IOlapGUI.getInstance().showError(I18N.get("configeditor.erm.error.tableimport"), e);
						} finally {
							ERM.this.setCursor(Cursor.getDefaultCursor());
						}
					}
				}
			};
			t.start();
		}
	}

	/**
	 * Refresh the ERM.
	 */
	public void refresh() {
		repaint();
		updateUI();
	}

	/**
	 * Mouse enters.
	 */
	public void dragEnter(DropTargetDragEvent dtde) {
		//No code
	}

	/**
	 * Mouse is leaving.
	 */
	public void dragExit(DropTargetEvent dte) {
		//No code
	}

	/**
	 * Mouse moves.
	 */
	public void dragOver(DropTargetDragEvent event) {
		// The position is stored even when the drag is then rejected.
		_mouseX = event.getLocation().x;
		_mouseY = event.getLocation().y;
		try {
			// Accepts the drag only if the current transfer data could be imported; exceptions are
			// ignored, leaving the drag neither accepted nor rejected.
			if (canImport(WBTransferHandler.getSingleton().getTransferData())) {
				event.acceptDrag(event.getDropAction());
			} else {
				event.rejectDrag();
			}
		} catch (Throwable e) {
			//Do nothing
		}
	}

	/**
	 * Data dropped.
	 */
	public void drop(DropTargetDropEvent dtde) {
		//No code
	}

	/**
	 * Drop action has changed.
	 */
	public void dropActionChanged(DropTargetDragEvent dtde) {
		//No code
	}

	/**
	 * Find TableNode for specific database/table name.
	 * 
	 * @param db the database
	 * @param qualifiedName table name
	 * @return table node
	 */
	public TableNode findTableNode(DatabaseType db, String qualifiedName) {
		// Returns null when the table is not on the canvas.
		return _tables.get(db.getName() + DB_DELIMITER + qualifiedName);
	}

	/**
	 * Remove a specific table from ERM.
	 * 
	 * @param table the table
	 */
	public void removeTable(TableNode table) {
		// The table's parent is its database group, so the table must have been added to the
		// canvas before it can be removed.
		PNode databaseNode = table.getParent();
		databaseNode.removeChild(table);
		String dbName = table.getDatabase().getName();
		// An emptied group leaves both the layer and _databases, so the next import of that
		// database creates a new one.
		if (databaseNode.getChildrenCount() == 0) {
			databaseNode.getParent().removeChild(databaseNode);
			_databases.remove(dbName);
		}
		_tables.remove(dbName + DB_DELIMITER + table.getQualifiedName());
	}

	/**
	 * Get the config editor.
	 * 
	 * @return config editor
	 */
	public ConfigEditorPanel getConfigEditor() {
		return _configEditorPanel;
	}

	/**
	 * ERM is consistent?
	 */
	public boolean isValid() {
		// Reports whether restoreLayout succeeded in the constructor; ERMPanel.stopEditing checks
		// it before storing.
		return _isValid;
	}
	
	/**
	 * Cuts at the first dot: "sales.orders" gives "orders", "a.b.c" gives "b.c", and a name
	 * without a dot is returned unchanged.
	 */
	private String extractTableName(String tableName) {
	   int index = tableName.indexOf(".");
	   if (index == -1) {
	       return tableName;
	   }
	   return tableName.substring(index + 1);
	}
	
	/**
	 * The part before the first dot, e.g. "sales.orders" gives "sales"; null when there is no dot.
	 */
	private String extractSchemaName(String tableName) {
	    int index = tableName.indexOf(".");
	    if (index == -1) {
	        return null;
	    }
	    return tableName.substring(0, index);
	 }

    /**
     * Returns null when there is no editor panel or when the lookup throws.
     */
    public String getModelName() {
        if (_configEditorPanel == null) {
            return null;
        }
        try {
            return _configEditorPanel.getModelInformation().getModelName();
        } catch (Exception e) {
            return null;
        }
    }

    public ExplorerTabPanel getExplorerTab() {
        return _configEditorPanel.getExplorerTab();
    }

}
