/*
 * Builds a form of the configuration's general settings and keeps it in step with the
 * configuration by accessing bean properties by name. For each name in PROPERTIES, the property
 * type decides the field: a check box for boolean and a text field for any other type. load copies
 * the values into the fields on construction and whenever the panel is shown. store converts a
 * field value, compares it with the current value and writes only a real change, after adding an
 * undo point.
 */
package de.dorlevex.wb.config.info;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.lang.I18N;
import de.dorlevex.wb.config.ConfigEditorPanel;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Tab of the config editor with the general settings of the model: timeouts,
 * limits, flags, preprocessor, global filter and licence code. Each change is
 * written to the configuration at once, after an undo point.
 */
public class ConfigSettingsPanel extends JPanel {

	public static final long serialVersionUID = 22L;

	/**
	 * Bean property names of the configuration in display order; each one, lower-cased, also forms
	 * its label key, so loadTimeout reads configeditor.settings.loadtimeout.
	 */
	private static final String[] PROPERTIES = { "loadTimeout", "queryTimeout", "idleTimeout", "errorTimeout",
			"maxResultSize", "maxSelectorSize", "buildOfflineStores", "autoStart", "useFastToDoLists",
			"useFastCalculation", "preprocessor", "globalFilter", "licenseCode" };

	private ConfigEditorPanel _editor;

	private Map<String, JComponent> _fields = new HashMap<String, JComponent>();

	public ConfigSettingsPanel(ConfigEditorPanel editor) throws Exception {
		super(new BorderLayout());
		_editor = editor;
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("150px, 4dlu, pref:grow", ""));
		builder.setDefaultDialogBorder();
		for (final String property : PROPERTIES) {
			Class<?> type = PropertyUtils.getPropertyType(editor.getConfiguration(), property);
			final JComponent field;
			// Only the primitive boolean type gets a check box; a property of the Boolean wrapper
			// type would get a text field.
			if (type == boolean.class) {
				final JCheckBox checkBox = new JCheckBox();
				checkBox.addActionListener(event -> store(property, checkBox.isSelected()));
				field = checkBox;
			} else {
				final JTextField textField = new JTextField();
				// Text is stored both on Enter and when the field loses focus; store ignores the
				// second call when nothing has changed.
				textField.addActionListener(event -> store(property, textField.getText()));
				textField.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent event) {
						store(property, textField.getText());
					}
				});
				field = textField;
			}
			_fields.put(property, field);
			builder.append(I18N.get("configeditor.settings." + property.toLowerCase()), field);
		}
		add(builder.getContainer(), BorderLayout.NORTH);
		// undo and redo replace the configuration (the editor's refresh then reloads the values); show them whenever the tab is shown
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent event) {
				load();
			}
		});
		load();
	}

	/**
	 * Shows the values of the current configuration
	 */
	public void load() {
		try {
			for (String property : PROPERTIES) {
				Object value = PropertyUtils.getProperty(_editor.getConfiguration(), property);
				JComponent field = _fields.get(property);
				if (field instanceof JCheckBox) {
					((JCheckBox) field).setSelected((Boolean) value);
				} else {
					((JTextField) field).setText(value == null ? "" : value.toString());
				}
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("configeditor.settings.error"), e);
		}
	}

	private void store(String property, Object value) {
		try {
			Object current = PropertyUtils.getProperty(_editor.getConfiguration(), property);
			// The current value's type decides the conversion: for an Integer property the text is
			// trimmed and parsed, so " 300 " becomes 300, and text that cannot be parsed ends in
			// the catch.
			if (current instanceof Integer) {
				value = Integer.valueOf(value.toString().trim());
			} else if ("".equals(value)) {
				value = null;
			}
			// A null-safe comparison: the undo point and the write happen only for a changed
			// value, so storing the same text again adds no undo point.
			if (value == null ? current != null : !value.equals(current)) {
				_editor.addUndoPoint();
				PropertyUtils.setProperty(_editor.getConfiguration(), property, value);
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("configeditor.settings.error"), e);
			// Reloading after a failure puts the current configuration values back into the
			// fields, replacing the rejected input.
			load();
		}
	}
}
