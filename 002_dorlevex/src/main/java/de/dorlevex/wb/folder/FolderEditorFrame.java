/*
 * Edits a repository folder's .info file in two tabs: the descriptive fields and an ordered list
 * of grant and deny rules. On opening, the accessinfo element is cut out of the file text and read
 * on its own, and the rest is unmarshalled as the info. The file stays locked until close. toXML
 * joins both parts back into one document. Its result right after loading is kept in _saved, so
 * hasChanged compares the current form against that baseline. The rule table and its toolbar work
 * directly on the shared _access object.
 */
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
 * Edits a folder: its title, icon, description and order, and the rules that
 * grant or deny access to what it holds, both kept in the folder's .info: an
 * info element holding an accessinfo element where the folder has rules.
 */
public class FolderEditorFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	/**
	 * Start and end markers used to find and cut out the accessinfo element by plain text search
	 * rather than by parsing.
	 */
	private static final String ACCESS_START = "<accessinfo";

	private static final String ACCESS_END = "</accessinfo>";

	/**
	 * Path of the folder's .info file; for example, folder "reports" gives "reports/.info".
	 */
	private String _infoFile;

	private InfoType _info;

	private AccessinfoType _access;

	/**
	 * The .info content as last loaded or saved, used as the baseline for hasChanged.
	 */
	private String _saved;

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
		RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
		// A folder without a .info file starts from an empty info here and, below, an empty rule
		// list.
		_info = new InfoType();
		_access = null;
		if (rs.resourceExists(_infoFile)) {
			byte[] content = rs.loadResource(_infoFile);
			_access = readAccess(content);
			String xml = new String(content, "UTF-8");
			int start = xml.indexOf(ACCESS_START);
			if (start >= 0) {
				// Removes the whole accessinfo element, from its start tag through its end tag, so
				// that the remaining text unmarshals as a plain info. For example,
				// "<info><title>A</title><accessinfo>…</accessinfo></info>" becomes
				// "<info><title>A</title></info>".
				xml = xml.substring(0, start) + xml.substring(xml.indexOf(ACCESS_END, start) + ACCESS_END.length());
			}
			_info = XMLHelper.unmarshal(xml, InfoType.class);
		}
		if (_access == null) {
			_access = new AccessinfoType();
		}
		// The lock is taken only after reading and is released again in close.
		rs.lockResource(_infoFile);
		// Built from the freshly loaded objects rather than the raw file, so formatting
		// differences alone never count as a change.
		_saved = toXML();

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
		// defaultTab chooses the opening tab: 0 for the info fields, 1 for the access rules.
		tabs.setSelectedIndex(defaultTab);
		setContentPane(tabs);
		setSize(600, 400);
	}

	/**
	 * Copies the form into _info, with empty text becoming null. It must run before each toXML so
	 * that the XML reflects what the user typed.
	 */
	private void readFields() {
		_info.setTitle(value(_title.getText()));
		_info.setIcon(value(_icon.getText()));
		_info.setDescription(value(_description.getText()));
		_info.setSortByFilename(_sortByFilename.isSelected());
	}

	/**
	 * The .info's content: the info with the access rules, if any, as its last child.
	 */
	private String toXML() throws Exception {
		String info = XMLHelper.marshalToString(_info);
		// Without rules, the .info holds no accessinfo element at all.
		if (_access.getContent().isEmpty()) {
			return info;
		}
		String access = XMLHelper.marshalToString(_access);
		int end = info.lastIndexOf("</info>");
		// Drops anything before the accessinfo start tag in the marshalled rules, such as an XML
		// declaration. The element is then inserted just before the info's last closing tag.
		return info.substring(0, end) + access.substring(access.indexOf(ACCESS_START)) + info.substring(end);
	}

	/**
	 * The access rules kept in a folder's .info, or null where it holds none.
	 * @param info The content of the .info file.
	 * @return The rules.
	 * @throws Exception Will be thrown if the rules can't be read.
	 */
	public static AccessinfoType readAccess(byte[] info) throws Exception {
		String xml = new String(info, "UTF-8");
		int start = xml.indexOf(ACCESS_START);
		if (start < 0) {
			return null;
		}
		// Cuts the text from the start tag to the end of the end tag and unmarshals only that
		// part.
		String element = xml.substring(start, xml.indexOf(ACCESS_END, start) + ACCESS_END.length());
		return XMLHelper.unmarshal(element, AccessinfoType.class);
	}

	private static String value(String text) {
		// Empty text maps to null, so empty fields are stored as null rather than as empty
		// strings.
		return text.length() == 0 ? null : text;
	}

	@Override
	public boolean stopEditing() throws Exception {
		// Commits an open cell edit so its value reaches the rule, and returns false if the editor
		// refuses the value.
		return !_table.isEditing() || _table.getCellEditor().stopCellEditing();
	}

	@Override
	public boolean hasChanged() throws Exception {
		readFields();
		return !toXML().equals(_saved);
	}

	@Override
	public boolean save() throws Exception {
		readFields();
		String xml = toXML();
		IOlapGUI.getInstance().getRepositoryService().storeResource(_infoFile, xml.getBytes("UTF-8"));
		// The stored text becomes the new baseline, so hasChanged is false until the next edit.
		_saved = xml;
		return true;
	}

	@Override
	public void close() throws Exception {
		// Releases the lock taken in the constructor.
		IOlapGUI.getInstance().getRepositoryService().unlockResource(_infoFile);
	}

	/**
	 * The grant and deny rules in their order: the first that matches decides.
	 */
	private class AccessTable extends MutableMultiplePropertyTable {

		private static final long serialVersionUID = 22L;

		AccessTable() {
			// The columns come from a grant source's properties, and the rows can hold either rule
			// type.
			super(null, new GrantPropertySource(new GrantType()).getProperties(), new Class<?>[] { GrantType.class, DenyType.class });
			setSources();
		}

		@Override
		public void setSources() {
			List<BasicPropertySource> sources = new ArrayList<BasicPropertySource>();
			// Wraps each rule in the source that matches its type, so grants and denies appear in
			// rule order.
			for (AccessRule rule : _access.getContent()) {
				sources.add(rule instanceof GrantType ? new GrantPropertySource((GrantType) rule) : new DenyPropertySource((DenyType) rule));
			}
			setSources(sources);
		}

		/**
		 * Left empty because rules are added through addRule, whose toolbar buttons choose the
		 * rule type.
		 */
		@Override
		public void addElement() {
		}

		void addRule(AccessRule rule) {
			// Appends at the end, so a new rule has the lowest priority until it is moved up.
			_access.getContent().add(rule);
			setSources();
		}

		@Override
		public List<?> getAllElements() {
			// The live rule list of _access, so any change made to it appears in the next toXML.
			return _access.getContent();
		}

		@Override
		public ImageIcon getIcon(PropertySource source) {
			// Grants show a check mark and denies show an error icon, matching the toolbar buttons
			// that add them.
			return IOlapGUI.loadIcon(source instanceof GrantPropertySource ? "icon_checkmark.gif" : "icon_error.gif");
		}
	}

	private class AccessToolBar extends BasicToolBar {

		private static final long serialVersionUID = 22L;

		AccessToolBar() {
			// A vertical bar placed to the right of the rule table.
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
