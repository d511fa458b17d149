/*
 * Shows the properties of one repository file in a read-only form. The file is loaded once and its
 * byte count gives the size, while the repository service supplies the lock, encryption and access
 * flags. Files ending in .query or .pivot are also parsed as a multiple query, and their
 * descriptive fields are added. Each call to one of the two append overloads adds one labelled
 * row: text as a label, a flag as a disabled check box.
 */
package de.dorlevex.wb.file;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.util.file.FileUtils;
import de.dorlevex.wb.BasicInternalFrame;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.interfaces.RepositoryService;
import de.dorlevex.xml.data.query.DescriptionType;
import de.dorlevex.xml.data.query.MultiplequeryType;
import de.dorlevex.xml.util.XMLHelper;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Shows where a repository file lies, its size, lock, encryption and the
 * user's right to change it; for a query also its name, author, date, model
 * and description.
 */
public class FileInfoFrame extends BasicInternalFrame {

	private static final long serialVersionUID = 22L;

	/**
	 * Shared by both append overloads; rows appear in the order the calls are made.
	 */
	private DefaultFormBuilder _builder = new DefaultFormBuilder(new FormLayout("pref, 10px, pref:grow", ""));

	public FileInfoFrame(String fileName) throws Exception {
		super(IOlapGUI.loadIcon("icon_info.gif"), I18N.get("fileinfo.title", fileName));
		if (Workbench.showExistingFrame(getTitle()))
			return;
		RepositoryService rs = IOlapGUI.getInstance().getRepositoryService();
		byte[] data = rs.loadResource(fileName);
		String lock = rs.getResourceLock(fileName);
		_builder.setDefaultDialogBorder();
		append("fileinfo.folder", FileUtils.getFolder(fileName));
		append("fileinfo.name", FileUtils.getFileName(fileName));
		// The size is the length of the loaded content in bytes.
		append("fileinfo.size", Integer.toString(data.length));
		// A file without a lock shows "-" in place of a holder.
		append("fileinfo.lock", lock == null ? "-" : lock);
		append("fileinfo.encrypted", rs.isEncrypted(fileName));
		append("fileinfo.access", rs.checkAccess("admin", fileName));
		// Only these two endings are parsed as queries; any other file shows just the general
		// rows.
		if (fileName.endsWith(".query") || fileName.endsWith(".pivot")) {
			MultiplequeryType query = XMLHelper.unmarshal(data, MultiplequeryType.class);
			DescriptionType description = XMLHelper.getElement(query.getContent(), DescriptionType.class);
			append("property.query.multiplequery.name", query.getName());
			append("property.query.multiplequery.author", query.getAuthor());
			append("property.query.multiplequery.date", query.getDate());
			append("property.query.multiplequery.model", query.getModel());
			// A query without a description element gets an empty label.
			append("property.query.multiplequery.description", description == null ? null : description.getValue());
		}
		setContentPane(new JScrollPane(_builder.getPanel()));
		setSize(400, 300);
	}

	private void append(String key, String value) {
		_builder.append(I18N.get(key), new JLabel(value));
	}

	private void append(String key, boolean value) {
		JCheckBox box = new JCheckBox("", value);
		// Disabled so the flag cannot be toggled, because the frame only displays values.
		box.setEnabled(false);
		_builder.append(I18N.get(key), box);
	}
}
