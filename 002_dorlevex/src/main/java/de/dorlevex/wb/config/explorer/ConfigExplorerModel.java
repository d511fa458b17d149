/*
 * Supplies the explorer tree lazily: the children of a node are computed on the first call for
 * that node and kept in a cache keyed by the node object. The root lists the configuration's
 * databases followed by the calendar entry, and the calendar lists one TimeWrapper per date
 * pattern. A database lists its tables and a table lists its columns followed by its table
 * expressions, both read through the query service. A failed load caches a single error entry in
 * place of the children.
 */
package de.dorlevex.wb.config.explorer;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.AbstractTreeModel;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.dnd.expressions.DatabaseWrapper;
import de.dorlevex.gui.dnd.expressions.TableWrapper;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.explorer.time.TimeWrapper;
import de.dorlevex.ws.data.ColumnInfo;
import de.dorlevex.ws.data.TableInfo;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.TableexpressionType;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree model of the configuration explorer: the databases of the edited
 * configuration with their tables and columns as the server reads them, and
 * the calendar with the usual date patterns. Nodes are loaded on first use.
 */
public class ConfigExplorerModel extends AbstractTreeModel {

  private static final String[] DATE_PATTERNS = { "yyyy", "yyyy-MM", "yyyy-MM-dd", "MM", "dd" };

  private ModelInformationProvider _provider;
  private ConfigurationType _config;
  /**
   * A plain object as root, so in loadNodes it can only equal itself.
   */
  private Object _root = new Object();
  /**
   * Children per node; no entry is removed in this class, so a node that has already been loaded
   * keeps its first result.
   */
  private Map<Object, List<Object>> _cache = new HashMap<Object, List<Object>>();

  public ConfigExplorerModel(ModelInformationProvider provider, ConfigurationType config) {
    super();
    _provider = provider;
    _config = config;
  }

  public Object getRoot() {
    return _root;
  }

  public Object getChild(Object parent, int index) {
    // The index refers to the cached list, so getChild, getChildCount and getIndexOfChild all see
    // the same children once a node is loaded.
    return loadCachedNodes(parent).get(index);
  }

  public int getChildCount(Object parent) {
    return loadCachedNodes(parent).size();
  }

  public int getIndexOfChild(Object parent, Object child) {
    return loadCachedNodes(parent).indexOf(child);
  }

  public boolean isLeaf(Object node) {
    // Columns, date patterns and message entries have no children; every other node is loaded on
    // demand when its children are first requested.
    return node instanceof ColumnWrapper || node instanceof TimeWrapper
        || node instanceof ProgressMessage || node instanceof ErrorMessage;
  }

  private List<Object> loadCachedNodes(Object node) {
    List<Object> result = _cache.get(node);
    if (result == null) {
      result = new ArrayList<Object>();
      try {
        loadNodes(node, result);
      } catch (Throwable e) {
        result.clear();
        result.add(new ErrorMessage(e.getMessage()));
      }
      _cache.put(node, result);
    }
    return result;
  }

  private void loadNodes(Object node, List<Object> result) throws Exception {
    // The calendar node is the localized label string itself, so it is recognized by equality with
    // that text, both at the root and one level down.
    String calendar = I18N.get("configeditor.explorer.element.calendar");
    if (node == _root) {
      for (DatabaseType database : XMLHelper.filterContent(_config.getContent(), DatabaseType.class)) {
        result.add(new DatabaseWrapper(database));
      }
      result.add(calendar);
    } else if (calendar.equals(node)) {
      for (String pattern : DATE_PATTERNS) {
        result.add(new TimeWrapper(pattern));
      }
    } else if (node instanceof DatabaseWrapper) {
      DatabaseWrapper database = (DatabaseWrapper) node;
      String databaseXML = _provider.getDatabaseXML(database.getDatabase().getName(), false);
      TableInfo[] tables = IOlapGUI.getInstance().getQueryService().listTableInfos(databaseXML, null);
      for (TableInfo table : tables) {
        result.add(new TableWrapper(database, null, table.getName(), table.virtual));
      }
    } else if (node instanceof TableWrapper) {
      TableWrapper table = (TableWrapper) node;
      String databaseXML = _provider.getDatabaseXML(table.getDatabase().getDatabase().getName(), false);
      ColumnInfo[] columns = IOlapGUI.getInstance().getQueryService().listColumnInfos(databaseXML, table.getName());
      for (ColumnInfo column : columns) {
        result.add(new ColumnWrapper(table, column.name, column.type, null));
      }
      // the table expressions of the table are its virtual columns
      for (TableexpressionType expression : table.getDatabase().getDatabase().getTableExpressions()) {
        if (table.getName().equals(expression.getTable())) {
          result.add(new ColumnWrapper(table, expression.getName(), expression.getType(), expression.getExpression()));
        }
      }
      // At this point every entry is a ColumnWrapper, both the real columns and those from table
      // expressions, and each one is also registered on the table wrapper.
      for (Object column : result) {
        table.getColumns().add((ColumnWrapper) column);
      }
    }
  }
}
