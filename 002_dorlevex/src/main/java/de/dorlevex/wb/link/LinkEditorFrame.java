/*
 * Edits a repository .link file through a form and a two-column parameter table. The file is
 * unmarshalled, its fields and parameters are copied into the widgets, and the file stays locked
 * until close. getLink rebuilds a link from the widgets. Its marshalled form right after loading
 * becomes the baseline _savedXML; hasChanged compares the current form against it and save stores
 * it. Each parameter row holds a name and that parameter's values joined by commas, which getLink
 * splits again.
 */
package de.dorlevex.wb.link;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.BasicToolBar;
import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.StringHelper;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.wb.query.SaveAsHelper;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.xml.data.link.LinkType;
import de.dorlevex.xml.data.link.ParameterType;
import de.dorlevex.xml.data.link.ValueType;
import de.dorlevex.xml.util.XMLHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Edits a link: the query it opens, its descriptive texts and the parameters
 * it hands on, each with its values separated by commas.
 */
public class LinkEditorFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	private String _fileName;

	/**
	 * The marshalled result of getLink as last loaded or saved. It is rebuilt through getLink
	 * rather than taken from the file, so only real edits differ from it.
	 */
	private String _savedXML;

	private JTextField _query = new JTextField();

	private JTextField _name = new JTextField();

	private JTextField _author = new JTextField();

	private JTextField _date = new JTextField();

	private JTextField _icon = new JTextField();

	private JTextArea _description = new JTextArea(3, 20);

	private JCheckBox _visible = new JCheckBox();

	/**
	 * Starts with no rows; each row holds a name and the comma-joined values.
	 */
	private DefaultTableModel _parameters = new DefaultTableModel(new String[] { I18N.get("linkeditor.parameter.name"), I18N.get("linkeditor.parameter.values") }, 0);

	private JTable _table = new JTable(_parameters);

	public LinkEditorFrame(String fileName) throws Exception {
		super(IOlapGUI.loadIcon("icon_link.gif"), fileName);
		if (Workbench.showExistingFrame(getTitle()))
			return;
		_fileName = fileName;
		RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
		byte[] data = rs.loadResource(fileName);
		LinkType link = XMLHelper.unmarshal(data, LinkType.class);
		// The lock is taken only after the file has been read and parsed, so a file that fails to
		// parse is not locked.
		rs.lockResource(fileName);
		_query.setText(link.getQuery());
		_name.setText(link.getName());
		_author.setText(link.getAuthor());
		_date.setText(link.getDate());
		_icon.setText(link.getIcon());
		_description.setText(link.getDescription());
		_visible.setSelected(link.isVisible());
		for (ParameterType parameter : link.getParameters()) {
			StringBuilder values = new StringBuilder();
			for (ValueType value : parameter.getValues()) {
				// Joins the values with commas and no spaces; for example, values "a" and "b"
				// become "a,b", and a parameter without values gives an empty cell.
				values.append(values.length() > 0 ? "," : "").append(value.getValue());
			}
			_parameters.addRow(new Object[] { parameter.getName(), values.toString() });
		}
		// Built after the table is filled, because getLink reads the table as well.
		_savedXML = XMLHelper.marshalToString(getLink());

		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("pref, 10px, pref:grow", ""));
		builder.setDefaultDialogBorder();
		builder.append(I18N.get("linkeditor.query"), _query);
		builder.append(I18N.get("property.query.multiplequery.name"), _name);
		builder.append(I18N.get("property.query.multiplequery.author"), _author);
		builder.append(I18N.get("property.query.multiplequery.date"), _date);
		builder.append(I18N.get("property.query.multiplequery.icon"), _icon);
		builder.append(I18N.get("property.query.multiplequery.description"), new JScrollPane(_description));
		builder.append(I18N.get("property.query.multiplequery.visible"), _visible);

		BasicToolBar toolBar = new BasicToolBar(BasicToolBar.VERTICAL);
		JButton addButton = toolBar.createButton(IOlapGUI.loadIcon("icon_add.gif"), I18N.get("linkeditor.toolbar.add"));
		toolBar.add(addButton);
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// New rows start with an empty name and empty values.
				_parameters.addRow(new Object[] { "", "" });
			}
		});
		JButton deleteButton = toolBar.createButton(IOlapGUI.loadIcon("icon_delete.gif"), I18N.get("general.delete"));
		toolBar.add(deleteButton);
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int[] rows = _table.getSelectedRows();
				// Removes rows from the highest selected index downwards, so earlier removals do
				// not shift the indices still to go. For example, with rows 1 and 3 selected, row
				// 3 is removed first, then row 1.
				for (int n = rows.length - 1; n >= 0; n--) {
					_parameters.removeRow(rows[n]);
				}
			}
		});

		JPanel parameterPanel = new JPanel(new BorderLayout());
		parameterPanel.add(new JScrollPane(_table), BorderLayout.CENTER);
		parameterPanel.add(toolBar, BorderLayout.EAST);
		JPanel content = new JPanel(new BorderLayout());
		content.add(builder.getPanel(), BorderLayout.NORTH);
		content.add(parameterPanel, BorderLayout.CENTER);
		setContentPane(content);
		setSize(600, 400);
	}

	private LinkType getLink() {
		// Creates a new link on each call, with empty text fields becoming null.
		LinkType link = new LinkType();
		link.setQuery(value(_query.getText()));
		link.setName(value(_name.getText()));
		link.setAuthor(value(_author.getText()));
		link.setDate(value(_date.getText()));
		link.setIcon(value(_icon.getText()));
		link.setDescription(value(_description.getText()));
		link.setVisible(_visible.isSelected());
		for (int row = 0; row < _parameters.getRowCount(); row++) {
			ParameterType parameter = new ParameterType();
			parameter.setName((String) _parameters.getValueAt(row, 0));
			// Splits the values cell back into separate values for this parameter.
			for (String text : StringHelper.splitString((String) _parameters.getValueAt(row, 1))) {
				ValueType value = new ValueType();
				value.setValue(text);
				parameter.getValues().add(value);
			}
			link.getParameters().add(parameter);
		}
		return link;
	}

	private static String value(String text) {
		return text.length() == 0 ? null : text;
	}

	@Override
	public boolean stopEditing() throws Exception {
		// Commits an open cell edit so the typed value is in the model before getLink reads it;
		// returns false if the editor refuses the value.
		return !_table.isEditing() || _table.getCellEditor().stopCellEditing();
	}

	@Override
	public boolean hasChanged() throws Exception {
		return !XMLHelper.marshalToString(getLink()).equals(_savedXML);
	}

	@Override
	public boolean save() throws Exception {
		String xml = XMLHelper.marshalToString(getLink());
		IOlapGUI.getInstance().getRepositoryService().storeResource(_fileName, xml.getBytes());
		// The stored text becomes the new baseline.
		_savedXML = xml;
		return true;
	}

	@Override
	public boolean saveAs() throws Exception {
		String newPath = SaveAsHelper.saveAs(_fileName, ".link");
		// A null path ends the call without any change and returns false.
		if (newPath == null) {
			return false;
		}
		// The old file's lock is released first, then the link is stored under the new path and
		// that file is locked, so the frame holds a lock only on the file it now edits.
		IOlapGUI.getInstance().getRepositoryService().unlockResource(_fileName);
		_fileName = newPath;
		save();
		IOlapGUI.getInstance().getRepositoryService().lockResource(_fileName);
		// The title follows the new path, just as the constructor uses the path as the title.
		setTitle(_fileName);
		return true;
	}

	@Override
	public void close() throws Exception {
		// Releases the lock on the current path, which after saveAs is the new one.
		IOlapGUI.getInstance().getRepositoryService().unlockResource(_fileName);
	}
}
