/*
 * Builds an edit form for one group or one user inside this panel and writes the edits back
 * through the user service. Both show methods walk the role list cached by refreshRoles, so
 * refreshRoles must run first; each role becomes one check box, ticked when the group's or user's
 * role names contain it. Each show or clear drops the previous form and replaces the shared field
 * references, so the save methods read whichever form was built last. Saving checks the name (and,
 * for users, that both password entries match), collects the ticked role names, and updates under
 * the old name or adds a new entry. It then asks the parent panel to refresh with the saved names.
 */
package de.dorlevex.wb.usermanager;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.GroupInfo;
import de.dorlevex.ws.data.RoleInfo;
import de.dorlevex.ws.data.UserInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Shows the details for a selected user.
 * 
 */
public class DetailPane extends JPanel {
  
  // ======================================================== class members
  
  private UserPanel _userPanel;
  /**
   * After show with a non-null argument only one of _group and _user is set; clear sets both to
   * null.
   */
  private GroupInfo _group = null;
  private UserInfo _user = null;
  /**
   * The form fields are shared by the group form and the user form and are replaced on every show.
   */
  private JTextField _nameField;
  private JTextField _commentField;
  private JPasswordField _passwordField1;
  private JPasswordField _passwordField2;
  /**
   * Set by refreshRoles in the order from RoleHelper.sortRoles; it stays null until that call, and
   * both show methods need it.
   */
  private RoleInfo[] _roles;
  /**
   * Each item is a check box whose text is a role name; the save methods read those texts back as
   * the role list.
   */
  private CheckBoxList _rolesList;
  /**
   * Read-only; it shows the parent name for a group or the group name for a user, and saving
   * writes that text back unchanged.
   */
  private JTextField _groupField;
  
  // ======================================================== constructor

  /**
   * The constructor.
   * @param userPanel The parent panel.
   * @throws SOAPException In case of a remote execution exception.
   */
  public DetailPane(UserPanel userPanel) throws SOAPException {
    super(new BorderLayout());
    // No form is built here; the pane stays empty until show is called.
    _userPanel = userPanel;
  }
  
  // ======================================================== public methods
  
  /**
   * Refreshes the fetched roles.
   * @throws Exception In case of a SOAP exception.
   */
  public void refreshRoles() throws Exception {
    _roles = IOlapGUI.getInstance().getUserService().listRoles();
    // sortRoles puts the basic, power user and admin roles named by the license service first and
    // leaves out roles whose name is null.
    _roles = RoleHelper.sortRoles(_roles);
  }
  
  /**
   * Shows the details of the passed group.
   * @param group The group object model.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public void show(GroupInfo group) throws SOAPException {
    _group = group;
    _user = null;
    // The old form is removed before the null check, so show(null) leaves an empty pane.
    removeAll();
    if (group != null) {
      // There are six rows: the group separator, name, group, comment, the roles separator, and a
      // last row that grows to hold the role list.
      FormLayout layout = new FormLayout("75px, 4dlu, fill:default:grow", "pref, pref, pref, pref, pref, fill:default:grow");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();

      _nameField = new JTextField(group.getName());
      _commentField = new JTextField(group.getComment());
      _groupField = new JTextField(group.getParentName());
      // Not editable, so saveGroup writes the shown parent name back unchanged.
      _groupField.setEditable(false);

      // The roles.
      DefaultListModel<JCheckBox> rolesModel = new DefaultListModel<>();
      for (int n = 0; n < _roles.length; n++) {
        JCheckBox checkBox = new JCheckBox(_roles[n].getName());
        // Roles are matched by exact name through containsRole.
        if (containsRole(_group.getRoles(), _roles[n])) {
          checkBox.setSelected(true);
        }
        rolesModel.addElement(checkBox);
      }
      _rolesList = new CheckBoxList(rolesModel);
      _rolesList.setSelectionForeground(Color.BLACK);
      _rolesList.setSelectionBackground(new Color(221, 221, 221));
      
      builder.appendSeparator(I18N.get("usermanager.section.group"));
      builder.append(I18N.get("usermanager.field.name"), _nameField);
      builder.append(I18N.get("usermanager.field.group"), _groupField);
      builder.append(I18N.get("usermanager.field.comment"), _commentField);
      builder.appendSeparator(I18N.get("usermanager.section.roles"));
      JScrollPane roleScrollPane = new JScrollPane(_rolesList);
      // A span of 3 lets the role list cover the label column, the 4dlu gap and the field column.
      builder.append(roleScrollPane, 3);

      add(builder.getContainer(), BorderLayout.CENTER);
      // The toolbar's save button calls saveGroup on this pane.
      GroupDetailToolBar toolbar = new GroupDetailToolBar(this);
      add(toolbar, BorderLayout.EAST);
    }
    // Called after the children are swapped so that the new form is shown.
    updateUI();
  }
  
  /**
   * Clears the pane.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public void clear() throws SOAPException {
    _group = null;
    _user = null;
    // Only the form is removed; the cached _roles stay for the next show.
    removeAll();
    updateUI();
  }
  
  /**
   * Shows the details of the passed user.
   * @param user The usermodel.
   * @throws SOAPException Will be thrown in case of an exception.
   */
  public void show(UserInfo user) throws SOAPException {
    _group = null;
    _user = user;
    removeAll();
    if (user != null) {
      // There are eight rows: separator, name, group, comment, password, password repeat, roles
      // separator, and a growing row for the role list.
      FormLayout layout = new FormLayout("75px, 4dlu, fill:default:grow", "pref, pref, pref, pref, pref, pref, pref, fill:default:grow");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();

      _nameField = new JTextField(user.getName());

      _groupField = new JTextField(user.getGroupName());
      _groupField.setEditable(false);

      _commentField = new JTextField(user.getComment());
      _passwordField1 = new JPasswordField(user.getPassword());
      // Both password fields start with the stored password, so a form saved without edits passes
      // the match check in saveUser.
      _passwordField2 = new JPasswordField(user.getPassword());
      
      // The roles.
      DefaultListModel<JCheckBox> rolesModel = new DefaultListModel<>();
      for (int n = 0; n < _roles.length; n++) {
        JCheckBox checkBox = new JCheckBox(_roles[n].getName());
        if (containsRole(_user.getRoles(), _roles[n])) {
          checkBox.setSelected(true);
        }
        rolesModel.addElement(checkBox);
      }
      _rolesList = new CheckBoxList(rolesModel);
      _rolesList.setSelectionForeground(Color.BLACK);
      _rolesList.setSelectionBackground(new Color(221, 221, 221));
      
      builder.appendSeparator(I18N.get("usermanager.section.user"));
      builder.append(I18N.get("usermanager.field.name"), _nameField);
      builder.append(I18N.get("usermanager.field.group"), _groupField);
      builder.append(I18N.get("usermanager.field.comment"), _commentField);
      builder.append(I18N.get("usermanager.field.password"), _passwordField1);
      // The unlabeled second field is the repeat entry that saveUser compares with the first.
      builder.append("", _passwordField2);
      builder.appendSeparator(I18N.get("usermanager.section.roles"));
      JScrollPane roleScrollPane = new JScrollPane(_rolesList);
      builder.append(roleScrollPane, 3);

      add(builder.getContainer(), BorderLayout.CENTER);
      UserDetailToolBar toolbar = new UserDetailToolBar(this);
      add(toolbar, BorderLayout.EAST);
      
    }
    updateUI();
  }
  
  /**
   * Saves the changes of the selected group.
   */
  public void saveGroup() {
    try {
      // The finally block restores the default cursor on every path, including a validation
      // failure.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      
      String groupName = _nameField.getText();
      // A null old name sends the save to addGroup instead of updateGroup below.
      String oldGroupName = _group != null ? _group.getName() : null;
      if ((groupName != null) && (groupName.length() != 0)) {
        // The duplicate check runs only when the name changed; for example, renaming "a" to "b"
        // fails when "b" exists, while saving "a" again passes.
        if (!groupName.equals(oldGroupName) && _userPanel.groupExists(groupName)) {
          throw(new Exception(I18N.get("usermanager.error.groupexists", groupName)));
        }
      } else {
        // An empty name throws before any service call, so nothing is stored.
        throw(new Exception(I18N.get("usermanager.error.missingusername")));
      }

      // Role names are collected in check box order, which is the sorted order from refreshRoles.
      List<String> roles = new ArrayList<String>();
      for (int n = 0; n < _rolesList.getModel().getSize(); n++) {
        JCheckBox checkBox = _rolesList.getModel().getElementAt(n);
        if (checkBox.isSelected()) {
          roles.add(checkBox.getText());
        }
      }
      
      if (_group == null) {
        _group = new GroupInfo();
      }
      _group.setName(groupName);
      _group.setComment(_commentField.getText());
      _group.setParentName(_groupField.getText());
      // If no box is ticked, an empty array is stored.
      _group.setRoles(roles.toArray(new String[0]));

      if (oldGroupName != null) {
        // Updating under the old name makes a rename change the existing group rather than add a
        // second one.
        IOlapGUI.getInstance().getUserService().updateGroup(oldGroupName, _group);
      } else {
        IOlapGUI.getInstance().getUserService().addGroup(_group);
      }

      // Update the tree.
      IOlapGUI.getInstance().showStatus(I18N.get("usermanager.message.saveuser", _group.name));
      // The group name is passed with a null user name.
      _userPanel.refresh(_group.name, null);

    } catch (Throwable e) {
      // Any validation exception or service failure ends here and is shown to the user; nothing is
      // thrown on to the caller.
      IOlapGUI.getInstance().showError(I18N.get("usermanager.error.saveuser"), e);
    } finally {
      setCursor(Cursor.getDefaultCursor());
    }
  }

  /**
   * Saves the changes of the selected user.
   */
  public void saveUser() {
    try {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      
      String userName = _nameField.getText();
      if ((userName != null) && (userName.length() != 0)) {
        // As for groups, the existence check is skipped when the name is unchanged.
        if (!userName.equals(_user.getName()) && _userPanel.userExists(userName)) {
          throw(new Exception(I18N.get("usermanager.error.userexists", userName)));
        }
      } else {
        throw(new Exception(I18N.get("usermanager.error.missingusername")));
      }

      String password1 = new String(_passwordField1.getPassword());
      String password2 = new String(_passwordField2.getPassword());
      // The two entries are compared as plain strings; a mismatch throws before any service call.
      if (!password1.equals(password2)) {
        throw(new Exception(I18N.get("usermanager.error.passwordmismatch")));
      }

      List<String> roles = new ArrayList<String>();
      for (int n = 0; n < _rolesList.getModel().getSize(); n++) {
        JCheckBox checkBox = _rolesList.getModel().getElementAt(n);
        if (checkBox.isSelected()) {
          roles.add(checkBox.getText());
        }
      }
      
      // The old name is read before setName overwrites it, because updateUser needs the previous
      // key.
      String oldName = null;
      if (_user != null) {
        oldName = _user.getName();
      }
      if (_user == null) {
        _user = new UserInfo();
      }
      _user.setName(userName);
      _user.setGroupName(_groupField.getText());
      _user.setComment(_commentField.getText());
      _user.setPassword(password1);
      _user.setRoles(roles.toArray(new String[0]));

      if (oldName != null) {
        IOlapGUI.getInstance().getUserService().updateUser(oldName, _user);
      } else {
        IOlapGUI.getInstance().getUserService().addUser(_user);
      }

      // Update the tree.
      IOlapGUI.getInstance().showStatus(I18N.get("usermanager.message.saveuser", _user.name));
      // The user's group name and user name are passed on to the parent panel's refresh.
      _userPanel.refresh(_user.groupName, _user.name);
      
    } catch (Throwable e) {
      IOlapGUI.getInstance().showError(I18N.get("usermanager.error.saveuser"), e);
    } finally {
      setCursor(Cursor.getDefaultCursor());
    }
  }
  
  // ======================================================== private methods
  
  /**
   * Checks if the role is part of the user.
   * @param roles The list of roles belonging to the user.
   * @param role The role to be looked for.
   * @return True if the role is part of the user.
   */
  private boolean containsRole(String[] roles, RoleInfo role) {
    // The comparison is exact and case-sensitive; the first match returns true at once.
    for (int n = 0; n < roles.length; n++) {
      if (roles[n].equals(role.getName())) {
        return true;
      }
    }
    return false;
  }
}
