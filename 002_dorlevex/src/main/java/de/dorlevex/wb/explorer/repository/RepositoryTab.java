/*
 * Explorer tab that shows the repository tree and rebuilds it on a background thread, carrying the
 * expanded folders over to the new tree.
 */
package de.dorlevex.wb.explorer.repository;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.gui.explorer.ExplorerTree;
import de.dorlevex.lang.I18N;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreePath;

public class RepositoryTab extends ExplorerTabPanel {
  private static final long serialVersionUID = 22L;

  public RepositoryTab() {
    rebuild(false);
  }

  /**
   * Starts a new thread on each call. The thread records every expanded path under the old root
   * and builds a fresh RepositoryTree. It maps each recorded path with findNewTreePath, expands
   * those that still resolve, then shows the new tree. Any failure shows an error dialog and
   * leaves the error text in the tab.
   */
  public void rebuild(final boolean manualRefresh) {
    new Thread() {
      public void run() {
        try {
          ExplorerTree oldTree = getTree();
          showMessage(I18N.get("message.synchronize"));
          List<Object> paths = new ArrayList<Object>();
          // remember the expanded paths of the old tree
          if (oldTree != null) {
            TreePath path = new TreePath(oldTree.getModel().getRoot());
            Enumeration<TreePath> e = oldTree.getExpandedDescendants(path);
            // getExpandedDescendants returns null when the root path is not expanded, so the loop
            // checks before reading.
            while (e != null && e.hasMoreElements()) {
              paths.add(e.nextElement());
            }
          }
          ExplorerTree tree = new RepositoryTree(true);
          Iterator<Object> i = paths.iterator();
          while (i.hasNext()) {
            TreePath treePath = (TreePath) i.next();
            treePath = tree.findNewTreePath(treePath);
            if (treePath != null) {
              tree.expandPath(treePath);
            }
          }
          showTree(tree);
        } catch (Throwable e) {
          IOlapGUI.getInstance().showError(I18N.get("repository.error.display"), e);
          showMessage(I18N.get("repository.error.display"));
        }
      }
    }.start();
  }
}
