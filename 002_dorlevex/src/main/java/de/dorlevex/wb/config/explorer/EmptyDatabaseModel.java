/*
 * A tree model whose root holds no user object and has a single child that carries the given
 * message string as its user object.
 */
package de.dorlevex.wb.config.explorer;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class EmptyDatabaseModel extends DefaultTreeModel {

  private static final long serialVersionUID = 22L;

  public EmptyDatabaseModel(String message) {
    super(new DefaultMutableTreeNode());
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)getRoot();

    DefaultMutableTreeNode msgNode = new DefaultMutableTreeNode(message);
    root.add(msgNode);
  }

}
