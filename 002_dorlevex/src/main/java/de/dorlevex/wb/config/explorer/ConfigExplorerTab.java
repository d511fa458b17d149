/*
 * Builds the explorer tree for a configuration on a background thread and hands it to the
 * inherited panel once it is ready. The constructor stores the provider, configuration and
 * datasource tree, then calls rebuild(false). A manual rebuild first clears the query service's
 * cache for each database entry, identifying each database by its marshalled XML. Before the tree
 * is shown, the root's children and their child counts are queried; any failure shows an error
 * dialog and puts an error message in place of the tree.
 */
package de.dorlevex.wb.config.explorer;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.gui.property.modelinfo.ModelInformationProvider;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.datasource.DatasourceTree;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ConfigurationTypeContent;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;

import javax.swing.tree.TreeModel;

public class ConfigExplorerTab extends ExplorerTabPanel {

  private static final long serialVersionUID = 22L;

  private ModelInformationProvider  provider;
  /**
   * Passed by reference to each tree that rebuild creates, so the tree reads the same
   * configuration object the tab holds.
   */
  private ConfigurationType         _configuration = null;
  private DatasourceTree            _datasourceTree = null;

  public ConfigExplorerTab(ModelInformationProvider provider, ConfigurationType configuration, DatasourceTree datasourceTree) {
    super();
    this.provider = provider;
    this._configuration = configuration;
    this._datasourceTree = datasourceTree;

    rebuild(false);
  }

  public void rebuild(final boolean manualRefresh) {
  
    // Each call starts its own thread and returns at once, so the constructor's call returns
    // before the tree exists.
    new Thread() {
      public void run() {
        try {
          showMessage(I18N.get("message.synchronize"));
          if (manualRefresh) {
            // Iterates over a copy of the content list, so changes to the live list during the
            // loop cannot disturb it; only DatabaseType entries have their cache cleared.
            for (ConfigurationTypeContent c : new ArrayList<ConfigurationTypeContent>(_configuration.getContent())) {
              if (c instanceof DatabaseType) {
                String databaseXML = XMLHelper.marshalToString((DatabaseType)c);
                IOlapGUI.getInstance().getQueryService().clearDatabaseCache(databaseXML);
              }
            }
          }
          ConfigExplorerTree tree = new ConfigExplorerTree(provider, _configuration, _datasourceTree, ConfigExplorerTab.this);
          // touch the first two levels so the model is loaded before the tree is shown
          TreeModel model = tree.getModel();
          // Only one level below the root is walked: each child's getChildCount is asked for, and
          // grandchildren are left untouched here.
          int count = model.getChildCount(model.getRoot());
          for (int n=0; n<count; n++) {
            Object table = model.getChild(model.getRoot(), n);
            model.getChildCount(table);
          }
          showTree(tree);
        } catch (Throwable e) {
          IOlapGUI.getInstance().showError(I18N.get("configeditor.explorer.error.display"), e);
          showMessage(I18N.get("configeditor.explorer.error.display"));
        }
      }
    }.start();

  }
}
