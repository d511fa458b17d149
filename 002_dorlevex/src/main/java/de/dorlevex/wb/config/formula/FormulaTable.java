/*
 * Shows the formulas of the configuration as table rows, one FormulaPropertySource for each
 * FormulaType found in the configuration's mixed content list, with the columns given by the
 * property array. New formulas are appended to that content list and the rows are rebuilt; undo
 * points are passed on to the config editor.
 */
package de.dorlevex.wb.config.formula;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.table.multiple.MutableMultiplePropertyTable;
import de.dorlevex.wb.config.ConfigEditorPanel;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.property.basic.PropertySource;
import de.dorlevex.xml.property.config.FormulaPropertySource;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class FormulaTable extends MutableMultiplePropertyTable {

	public static final long serialVersionUID = 22L;

	private static final PropertySource.Property[] _properties = new PropertySource.Property[] {
			FormulaPropertySource.PROPERTY_ACTIVE,
			FormulaPropertySource.PROPERTY_FACT,
			FormulaPropertySource.PROPERTY_MATCH,
			FormulaPropertySource.PROPERTY_EXPRESSION,
			FormulaPropertySource.PROPERTY_FAST_CALCULATION,
			FormulaPropertySource.PROPERTY_DESCRIPTION };

	private ConfigEditorPanel _editor;
	private ConfigurationType _configuration;

	public FormulaTable(ConfigEditorPanel editor, ConfigurationType configuration) {
		super(editor, _properties, new Class<?>[] { FormulaType.class });
		_editor = editor;
		_configuration = configuration;
		setSources();
	}

	@Override
	public void addElement() {
		// The new formula is appended with default values at the end of the content list;
		// setSources must run again because the rows are rebuilt from that list, not updated in
		// place.
		_configuration.getContent().add(new FormulaType());
		setSources();
	}

	@Override
	public List<?> getAllElements() {
		// Returns the whole content list, which holds every element kind and not only formulas.
		return _configuration.getContent();
	}

	@Override
	public void setSources() {
		List<FormulaPropertySource> sources = new ArrayList<FormulaPropertySource>();
		// Rows keep the order in which the formulas occur in the content list.
		for (FormulaType formula : XMLHelper.filterContent(_configuration.getContent(), FormulaType.class)) {
			sources.add(new FormulaPropertySource(formula));
		}
		setSources(sources);
	}

	@Override
	public void addUndoPoint() {
		_editor.addUndoPoint();
	}

	@Override
	public ImageIcon getIcon(PropertySource propertySource) {
		return IOlapGUI.loadIcon("icon_formula.gif");
	}
}
