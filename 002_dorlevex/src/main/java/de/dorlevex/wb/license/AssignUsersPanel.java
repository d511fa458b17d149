/*
 * Shows and edits the user names of a licence. Every change reads the names into a fresh list,
 * changes that list, writes it back to the licence as a new array and refreshes the list view.
 * assign offers only the server's users that are not yet named.
 */
package de.dorlevex.wb.license;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.ListDialog;
import de.dorlevex.lang.I18N;
import de.dorlevex.ws.data.LicenseInfo;
import de.dorlevex.ws.data.UserInfo;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lists the users assigned to a license; assigning and removing change the
 * license's users in place.
 */
public class AssignUsersPanel extends JPanel {

	private static final long serialVersionUID = 22L;

	private LicenseInfo _license;

	private JList<String> _list = new JList<String>();

	public AssignUsersPanel(LicenseInfo license) {
		super(new BorderLayout());
		_license = license;
		add(new JScrollPane(_list), BorderLayout.CENTER);
		add(new AssignUsersToolbar(this), BorderLayout.EAST);
		_list.setListData(getUsers().toArray(new String[0]));
	}

	/**
	 * Lets the user pick one of the server's users that the license doesn't
	 * name yet, and assigns it.
	 */
	public void assign() throws Exception {
		// Declared final so the dialog's listener can add to it once the user confirms a choice.
		final List<String> users = getUsers();
		List<String> names = new ArrayList<String>();
		for (UserInfo user : IOlapGUI.getInstance().getUserService().listUsers()) {
			// Skips names already assigned, so the same user is never offered twice.
			if (!users.contains(user.getName())) {
				names.add(user.getName());
			}
		}
		ListDialog dialog = new ListDialog(IOlapGUI.getInstance().getContentFrame(),
				I18N.get("assignusersdialog.toolbar.assign"), names.toArray(), null,
				new ListDialog.ListListener() {
					public void ok(Object item) {
						users.add((String) item);
						setUsers(users);
					}

					public void cancel() {
					}
				});
		dialog.setVisible(true);
	}

	public void removeSelectedAssignments() {
		List<String> users = getUsers();
		// Removes every selected name; with nothing selected, the list is stored unchanged.
		users.removeAll(_list.getSelectedValuesList());
		setUsers(users);
	}

	private List<String> getUsers() {
		List<String> users = new ArrayList<String>();
		// A licence without a user array yields an empty list.
		if (_license.users != null) {
			users.addAll(Arrays.asList(_license.users));
		}
		return users;
	}

	private void setUsers(List<String> users) {
		// Replaces the licence's array instead of changing it; for example, adding "b" to ["a"]
		// stores a new array ["a","b"].
		_license.users = users.toArray(new String[0]);
		_list.setListData(_license.users);
	}
}
