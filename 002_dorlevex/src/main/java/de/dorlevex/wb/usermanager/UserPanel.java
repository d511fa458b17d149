package de.dorlevex.wb.usermanager;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.UserInfo;
import de.dorlevex.ws.interfaces.UserService;

import java.awt.BorderLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows the groups with their users in a tree and the details of the selected one.
 * 
 */
public class UserPanel extends JPanel {

  // ======================================================== class members

  private DetailPane _detailPane;
  private DefaultTreeModel _model;
  private JTree _tree;
  private GroupInfo[] _groups;
  private UserInfo[] _users;

  // ======================================================== constructor

  /**
   * The constructor.
   * @throws Exception Will be thrown in case of an exception.
   */
  public UserPanel() throws Exception {
    super(new BorderLayout());
    _detailPane = new DetailPane(this);
    _model = new DefaultTreeModel(new DefaultMutableTreeNode(), true);
    _tree = new JTree(_model) {
      public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Object object = ((DefaultMutableTreeNode) value).getUserObject();
        return (object instanceof UserInfo) ? ((UserInfo) object).getName() : String.valueOf(object);
      }
    };
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    _tree.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent event) {
        try {
          Object object = getSelectedObject();
          if (object instanceof GroupWrapper) {
            _detailPane.show(((GroupWrapper) object).getGroup());
          } else if (object instanceof UserInfo) {
            _detailPane.show((UserInfo) object);
          } else {
            _detailPane.clear();
          }
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("usermanager.error.display"), e);
        }
      }
    });
    // A group is moved into another group by drag and drop, or by cut and paste.
    _tree.setDragEnabled(true);
    _tree.setDropMode(DropMode.ON);
    _tree.setTransferHandler(new TransferHandler() {
      public int getSourceActions(JComponent component) {
        return MOVE;
      }

      protected Transferable createTransferable(JComponent component) {
        Object object = getSelectedObject();
        return (object instanceof GroupWrapper) ? (GroupWrapper) object : null;
      }

      public boolean canImport(TransferSupport support) {
        return support.isDataFlavorSupported(GroupWrapper.FLAVOR);
      }

      public boolean importData(TransferSupport support) {
        try {
          GroupInfo group = (GroupInfo) support.getTransferable().getTransferData(GroupWrapper.FLAVOR);
          TreePath path = support.isDrop() ? ((JTree.DropLocation) support.getDropLocation()).getPath() : _tree.getSelectionPath();
          if (path != null) {
            // A group can't be moved into itself or into one of its subgroups.
            for (Object node : path.getPath()) {
              if (new GroupWrapper(group).equals(((DefaultMutableTreeNode) node).getUserObject())) {
                return false;
              }
            }
          }
          group.setParentName(getGroupName(path));
          IOlapGUI.getInstance().getUserService().updateGroup(group.getName(), group);
          refresh(group.getName(), null);
          return true;
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get("usermanager.error.saveuser"), e);
          return false;
        }
      }
    });

    JPanel treePanel = new JPanel(new BorderLayout());
    treePanel.add(Factory.createStrippedScrollPane(_tree), BorderLayout.CENTER);
    treePanel.add(createToolBar(), BorderLayout.EAST);
    add(Factory.createStrippedSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, _detailPane, 0.3), BorderLayout.CENTER);
    refresh(null, null);
  }

  // ======================================================== public methods

  /**
   * Checks if a group of that name exists.
   * @param name The group name.
   * @return True if the group exists.
   */
  public boolean groupExists(String name) {
    for (int n = 0; n < _groups.length; n++) {
      if (_groups[n].getName().equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks if a user of that name exists.
   * @param name The user name.
   * @return True if the user exists.
   */
  public boolean userExists(String name) {
    for (int n = 0; n < _users.length; n++) {
      if (_users[n].getName().equals(name)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reloads roles, groups and users, and selects a group or a user.
   * @param groupName The group to select, or null.
   * @param userName The user to select, or null.
   * @throws Exception Will be thrown in case of an exception.
   */
  public void refresh(String groupName, String userName) throws Exception {
    UserService userService = IOlapGUI.getInstance().getUserService();
    _detailPane.refreshRoles();
    _groups = userService.listGroups();
    _users = userService.listUsers();
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    DefaultMutableTreeNode selection = null;
    Map<String, DefaultMutableTreeNode> groupNodes = new HashMap<String, DefaultMutableTreeNode>();
    for (int n = 0; n < _groups.length; n++) {
      groupNodes.put(_groups[n].getName(), new DefaultMutableTreeNode(new GroupWrapper(_groups[n])));
    }
    for (int n = 0; n < _groups.length; n++) {
      DefaultMutableTreeNode node = groupNodes.get(_groups[n].getName());
      groupNodes.getOrDefault(_groups[n].getParentName(), root).add(node);
      if ((userName == null) && _groups[n].getName().equals(groupName)) {
        selection = node;
      }
    }
    for (int n = 0; n < _users.length; n++) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(_users[n], false);
      groupNodes.getOrDefault(_users[n].getGroupName(), root).add(node);
      if (_users[n].getName().equals(userName)) {
        selection = node;
      }
    }
    _model.setRoot(root);
    for (int row = 0; row < _tree.getRowCount(); row++) {
      _tree.expandRow(row);
    }
    _detailPane.clear();
    if (selection != null) {
      _tree.setSelectionPath(new TreePath(selection.getPath()));
    }
  }

  /**
   * Shows an empty user of the selected group, to be saved as a new user.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public void addUser() throws SOAPException {
    UserInfo user = new UserInfo();
    user.setGroupName(getGroupName(_tree.getSelectionPath()));
    user.setRoles(new String[0]);
    _detailPane.show(user);
  }

  /**
   * Shows an empty subgroup of the selected group, to be saved as a new group.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public void addGroup() throws SOAPException {
    GroupInfo group = new GroupInfo();
    group.setParentName(getGroupName(_tree.getSelectionPath()));
    group.setRoles(new String[0]);
    _detailPane.show(group);
  }

  /**
   * Removes the selected groups and users.
   * @throws Exception Will be thrown in case of an exception.
   */
  public void removeSelected() throws Exception {
    TreePath[] paths = _tree.getSelectionPaths();
    if ((paths == null) || (JOptionPane.showConfirmDialog(Workbench.getDesktopPanel(), I18N.get("usermanager.confirm.remove")) != JOptionPane.YES_OPTION)) {
      return;
    }
    UserService userService = IOlapGUI.getInstance().getUserService();
    for (int n = 0; n < paths.length; n++) {
      Object object = ((DefaultMutableTreeNode) paths[n].getLastPathComponent()).getUserObject();
      if (object instanceof GroupWrapper) {
        userService.removeGroup(((GroupWrapper) object).getGroup().getName());
      } else {
        userService.removeUser(((UserInfo) object).getName());
      }
    }
    refresh(null, null);
  }

  // ======================================================== private methods

  /**
   * Gets the object of the selected node.
   * @return A GroupWrapper, a UserInfo or null.
   */
  private Object getSelectedObject() {
    TreePath path = _tree.getSelectionPath();
    return (path == null) ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
  }

  /**
   * Gets the group of a node: the group itself, or the group of a user.
   * @param path The path of the node, or null.
   * @return The group name, or null.
   */
  private String getGroupName(TreePath path) {
    Object object = (path == null) ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    if (object instanceof GroupWrapper) {
      return ((GroupWrapper) object).getGroup().getName();
    }
    return (object instanceof UserInfo) ? ((UserInfo) object).getGroupName() : null;
  }

  /**
   * Creates the tool bar: add user, add group, remove, refresh.
   * @return The tool bar.
   */
  private BasicToolBar createToolBar() {
    BasicToolBar toolBar = new BasicToolBar(SwingConstants.VERTICAL);
    addButton(toolBar, "icon_user.gif", "usermanager.toolbar.adduser");
    addButton(toolBar, "icon_add.gif", "usermanager.toolbar.addgroup");
    addButton(toolBar, "icon_delete.gif", "usermanager.toolbar.remove");
    addButton(toolBar, "icon_refresh.gif", "usermanager.toolbar.refresh");
    return toolBar;
  }

  /**
   * Adds a button that does what its tool tip says.
   * @param toolBar The tool bar.
   * @param icon The icon.
   * @param key The key of the tool tip.
   */
  private void addButton(BasicToolBar toolBar, String icon, final String key) {
    JButton button = toolBar.createButton(IOlapGUI.loadIcon(icon), I18N.get(key));
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        try {
          if (key.equals("usermanager.toolbar.adduser")) {
            addUser();
          } else if (key.equals("usermanager.toolbar.addgroup")) {
            addGroup();
          } else if (key.equals("usermanager.toolbar.remove")) {
            removeSelected();
          } else {
            refresh(null, null);
          }
        } catch (Exception e) {
          IOlapGUI.getInstance().showError(I18N.get(key.equals("usermanager.toolbar.remove") ? "usermanager.error.remove" : "usermanager.error.display"), e);
        }
      }
    });
    toolBar.add(button);
  }
}
