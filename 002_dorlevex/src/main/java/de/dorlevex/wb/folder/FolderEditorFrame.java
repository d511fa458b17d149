package de.dorlevex.wb.folder;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.Factory;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.xml.data.access.AccessRule;
import de.dorlevex.xml.data.access.AccessinfoType;
import de.dorlevex.xml.data.access.DenyType;
import de.dorlevex.xml.data.access.GrantType;
import de.dorlevex.xml.data.info.InfoType;
import de.dorlevex.xml.property.access.DenyPropertySource;
import de.dorlevex.xml.property.access.GrantPropertySource;
import de.dorlevex.xml.property.basic.BasicPropertySource;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Edits a folder: its title, icon, description and order, kept in the
 * folder's .info, and the rules that grant or deny access to what it holds,
 * kept in the folder's .access where the server reads them.
 */
public class FolderEditorFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	private String _infoFile;

	private String _accessFile;

	private InfoType _info;

	private AccessinfoType _access;

	private String _savedInfo;

	private String _savedAccess;

	private JTextField _title = new JTextField();

	private JTextField _icon = new JTextField();

	private JTextArea _description = new JTextArea(4, 20);

	private JCheckBox _sortByFilename = new JCheckBox();

	private AccessTable _table;

	public FolderEditorFrame(String folderName, int defaultTab) throws Exception {
		super(IOlapGUI.loadIcon("icon_edit.gif"), I18N.get("foldereditor.title", folderName));
		if (Workbench.showExistingFrame(getTitle()))
			return;
		_infoFile = folderName + "/.info";
		_accessFile = folderName + "/.access";
		RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
		_info = rs.resourceExists(_infoFile) ? (InfoType) XMLHelper.unmarshal(rs.loadResource(_infoFile), InfoType.class) : new InfoType();
		_access = rs.resourceExists(_accessFile) ? (AccessinfoType) XMLHelper.unmarshal(rs.loadResource(_accessFile), AccessinfoType.class) : new AccessinfoType();
		rs.lockResource(_infoFile);
		_savedInfo = XMLHelper.marshalToString(_info);
		_savedAccess = XMLHelper.marshalToString(_access);

		_title.setText(_info.getTitle());
		_icon.setText(_info.getIcon());
		_description.setText(_info.getDescription());
		_sortByFilename.setSelected(_info.isSortByFilename());
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("pref, 10px, pref:grow", ""));
		builder.setDefaultDialogBorder();
		builder.append(I18N.get("foldereditor.field.title"), _title);
		builder.append(I18N.get("foldereditor.field.icon"), _icon);
		builder.append(I18N.get("foldereditor.field.description"), new JScrollPane(_description));
		builder.append(I18N.get("foldereditor.field.sortbyfilename"), _sortByFilename);
		JPanel infoPanel = new JPanel(new BorderLayout());
		infoPanel.add(builder.getPanel(), BorderLayout.NORTH);

		_table = new AccessTable();
		JPanel accessPanel = new JPanel(new BorderLayout());
		accessPanel.add(Factory.createStrippedScrollPane(_table), BorderLayout.CENTER);
		accessPanel.add(new AccessToolBar(), BorderLayout.EAST);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(I18N.get("foldereditor.tab.info"), infoPanel);
		tabs.addTab(I18N.get("foldereditor.tab.access"), accessPanel);
		tabs.setSelectedIndex(defaultTab);
		setContentPane(tabs);
		setSize(600, 400);
	}

	private void readFields() {
		_info.setTitle(value(_title.getText()));
		_info.setIcon(value(_icon.getText()));
		_info.setDescription(value(_description.getText()));
		_info.setSortByFilename(_sortByFilename.isSelected());
	}

	private static String value(String text) {
		return text.length() == 0 ? null : text;
	}

	@Override
	public boolean stopEditing() throws Exception {
		return !_table.isEditing() || _table.getCellEditor().stopCellEditing();
	}

	@Override
	public boolean hasChanged() throws Exception {
		readFields();
		return !XMLHelper.marshalToString(_info).equals(_savedInfo) || !XMLHelper.marshalToString(_access).equals(_savedAccess);
	}

	/**
	 * Stores each of the two files that has changed.
	 */
	@Override
	public boolean save() throws Exception {
		readFields();
		RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
		String info = XMLHelper.marshalToString(_info);
		if (!info.equals(_savedInfo)) {
			rs.storeResource(_infoFile, XMLHelper.marshalToByteArray(_info));
			_savedInfo = info;
		}
		String access = XMLHelper.marshalToString(_access);
		if (!access.equals(_savedAccess)) {
			rs.storeResource(_accessFile, XMLHelper.marshalToByteArray(_access));
			_savedAccess = access;
		}
		return true;
	}

	@Override
	public void close() throws Exception {
		IOlapGUI.getInstance().getRepositoryService().unlockResource(_infoFile);
	}

	/**
	 * The grant and deny rules in their order: the first that matches decides.
	 */
	private class AccessTable extends MutableMultiplePropertyTable {

		private static final long serialVersionUID = 22L;

		AccessTable() {
			super(null, new GrantPropertySource(new GrantType()).getProperties(), new Class<?>[] { GrantType.class, DenyType.class });
			setSources();
		}

		@Override
		public void setSources() {
			List<BasicPropertySource> sources = new ArrayList<BasicPropertySource>();
			for (AccessRule rule : _access.getContent()) {
				sources.add(rule instanceof GrantType ? new GrantPropertySource((GrantType) rule) : new DenyPropertySource((DenyType) rule));
			}
			setSources(sources);
		}

		@Override
		public void addElement() {
		}

		void addRule(AccessRule rule) {
			_access.getContent().add(rule);
			setSources();
		}

		@Override
		public List<?> getAllElements() {
			return _access.getContent();
		}

		@Override
		public ImageIcon getIcon(PropertySource source) {
			return IOlapGUI.loadIcon(source instanceof GrantPropertySource ? "icon_checkmark.gif" : "icon_error.gif");
		}
	}

	private class AccessToolBar extends BasicToolBar {

		private static final long serialVersionUID = 22L;

		AccessToolBar() {
			super(VERTICAL);
			addButton("icon_checkmark.gif", "foldereditor.toolbar.addgrant", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					_table.addRule(new GrantType());
				}
			});
			addButton("icon_error.gif", "foldereditor.toolbar.adddeny", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					_table.addRule(new DenyType());
				}
			});
			addButton("icon_delete.gif", "general.delete", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					_table.removeElements();
				}
			});
			addButton("icon_up.gif", "foldereditor.toolbar.moveup", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					_table.moveUp();
				}
			});
			addButton("icon_down.gif", "foldereditor.toolbar.movedown", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					_table.moveDown();
				}
			});
		}

		private void addButton(String icon, String key, ActionListener listener) {
			JButton button = createButton(icon, I18N.get(key));
			button.addActionListener(listener);
			add(button);
		}
	}
}
