/*
 * A Swing tree over a ConfigExplorerModel built from the provider and the configuration, with the
 * root hidden, icons from ExplorerCellRenderer and mouse events routed to itself. The stored
 * fields let rebuild create a fresh model and let createPopUpMenu give each menu the datasource
 * tree and explorer tab it edits or queries.
 */
package de.dorlevex.wb.config.explorer;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColumnWrapper;
import de.dorlevex.gui.dnd.expressions.DatabaseWrapper;
import de.dorlevex.gui.dnd.expressions.TableWrapper;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.gui.explorer.ExplorerTree;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.wb.config.explorer.database.ColumnPopupMenu;
import de.dorlevex.wb.config.explorer.database.DatabasePopupMenu;
import de.dorlevex.wb.config.explorer.database.TablePopupMenu;
import de.dorlevex.xml.data.config.ConfigurationType;

import javax.swing.JPopupMenu;

public class ConfigExplorerTree extends ExplorerTree {

  private static final long serialVersionUID = 22L;

  private ModelInformationProvider  provider;
  private ConfigurationType         config;
  private DatasourceTree            datasourceTree;
  private ExplorerTabPanel          explorerTab;

  public ConfigExplorerTree(ModelInformationProvider provider, ConfigurationType config, DatasourceTree datasourceTree, ExplorerTabPanel explorerTab) {
    super(new ConfigExplorerModel(provider, config));
    this.provider = provider;
    this.config = config;
    this.datasourceTree = datasourceTree;
    this.explorerTab = explorerTab;

    setRootVisible(false);
    setCellRenderer(new ExplorerCellRenderer());
    // The tree itself is passed as the listener, so its own mouse methods receive the clicks.
    addMouseListener(this);

  }

  public void removeData(Object data) {
  }
  
  public void rebuild() {
    try {
      // If building the model throws, setModel is never reached and the previous model stays in
      // place; only an error dialog is shown.
      setModel(new ConfigExplorerModel(provider, config));
    } catch (Exception e) {
      IOlapGUI.getInstance().showError(I18N.get("configeditor.explorer.error.display"), e);
    }
  }

  /**
   * Chooses a menu by the node's wrapper type: databases and tables also get the explorer tab,
   * while columns get only the datasource tree. Any other data, such as progress or error entries,
   * gets null.
   */
  protected JPopupMenu createPopUpMenu(Object data) {
    if (data instanceof DatabaseWrapper) {
      DatabaseWrapper database = (DatabaseWrapper)data;
      return new DatabasePopupMenu(database, this.datasourceTree, this.explorerTab);
    } else if (data instanceof TableWrapper) {
      TableWrapper table = (TableWrapper)data;
      return new TablePopupMenu(table, this.datasourceTree, this.explorerTab);
    } else if (data instanceof ColumnWrapper) {
      ColumnWrapper column = (ColumnWrapper)data;
      return new ColumnPopupMenu(column, this.datasourceTree);
    }
    return null;
  }

}
