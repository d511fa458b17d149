/*
 * Chooses the icon for each node of the query explorer tree. The base Swing renderer first sets
 * the row's text, colors and selection look, and this override then replaces only the icon. It
 * matches the node value against localized section labels first, then against wrapper classes, and
 * for component wrappers against their type string. Color entries get a swatch drawn from their
 * expression. A value that matches no branch keeps the icon the base renderer chose.
 */
package de.dorlevex.gui.explorer.models;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.dnd.expressions.ColorExpression;
import de.dorlevex.gui.dnd.expressions.FontExpression;
import de.dorlevex.gui.property.editor.HelpWrapper;
import de.dorlevex.gui.property.editor.expression.AttributeCollection;
import de.dorlevex.gui.property.editor.expression.ComponentWrapper;
import de.dorlevex.gui.property.editor.expression.FormulaCollection;
import de.dorlevex.gui.util.ExpressionHelper;
import de.dorlevex.lang.I18N;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class QueryExplorerCellRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;
	/**
	 * Icons are loaded once per renderer instance and reused for every row; the text-attribute
	 * icon loads the same image as the attribute icon.
	 */
	private Icon _modelIcon = IOlapGUI.loadIcon("icon_model.gif");
	private Icon _colorIcon = IOlapGUI.loadIcon("icon_colors.gif");
	private Icon _dimensionIcon = IOlapGUI.loadIcon("icon_dimension.gif");
	private Icon _levelIcon = IOlapGUI.loadIcon("icon_level.gif");
	private Icon _factIcon = IOlapGUI.loadIcon("icon_fact.gif");
	private Icon _keyIcon = IOlapGUI.loadIcon("icon_key.gif");
	private Icon _attributeIcon = IOlapGUI.loadIcon("icon_attribute.gif");
	private Icon _textAttributeIcon = IOlapGUI.loadIcon("icon_attribute.gif");
	private Icon _formulaIcon = IOlapGUI.loadIcon("icon_formula.gif");
	private Icon _fontIcon = IOlapGUI.loadIcon("icon_font.gif");

	/**
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// This call must come first because it resets text, icon and colors for this row; every
		// later setIcon only overwrites the icon it set.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);

		// Label nodes must hold exactly the strings I18N returns, or they fall through to the
		// instanceof checks; a null value throws here.
		if (value.equals(I18N.get("explorer.model.query.model"))) {
			setIcon(_modelIcon);
		} else if (value
				.equals(I18N.get("explorer.model.query.colors"))) {
			setIcon(_colorIcon);
		} else if (value.equals(I18N.get("explorer.model.query.fonts"))) {
			setIcon(_fontIcon);
		} else if (value.equals(I18N.get("explorer.model.query.functions"))) {
			setIcon(_formulaIcon);
		} else if (value instanceof FormulaCollection) {
			setIcon(_formulaIcon);
		} else if (value instanceof AttributeCollection) {
			setIcon(_attributeIcon);
		} else if (value instanceof HelpWrapper) {
			setIcon(_formulaIcon);
		} else if (value instanceof ComponentWrapper) {
			ComponentWrapper wrapper = (ComponentWrapper) value;
			String type = wrapper.getType();
			// A null type string throws here; fact dimensions and facts share one icon.
			if (type.equals(ComponentWrapper.TYPE_FACTDIMENSION)) {
				setIcon(_factIcon);
			} else if (type.equals(ComponentWrapper.TYPE_DIMENSION)) {
				setIcon(_dimensionIcon);
			} else if (type.equals(ComponentWrapper.TYPE_FACT)) {
				setIcon(_factIcon);
			} else if (type.equals(ComponentWrapper.TYPE_KEY)) {
				setIcon(_keyIcon);
			} else if (type.equals(ComponentWrapper.TYPE_LEVEL)) {
				setIcon(_levelIcon);
			} else if (type.equals(ComponentWrapper.TYPE_ATTRIBUTE)) {
				setIcon(_attributeIcon);
			} else if (type.equals(ComponentWrapper.TYPE_TEXTATTRIBUTE)) {
				setIcon(_textAttributeIcon);
			} else if (type.equals(ComponentWrapper.TYPE_FORMULA)) {
				setIcon(_formulaIcon);
			} else if (type.equals(ComponentWrapper.TYPE_FUNCTION_GROUP)) {
				setIcon(_formulaIcon);
			} else if (type.equals(ComponentWrapper.TYPE_COLOR)) {
				Object component = wrapper.getComponent();
				if (component instanceof ColorExpression) {
					ColorExpression expression = (ColorExpression) component;
					// The 16x16 swatch is filled with the decoded color by clearRect, then given a
					// black border; drawRect(0,0,15,15) covers pixels 0 to 15, so the border stays
					// inside the image. A new image is built each time this row is painted.
					BufferedImage image = new BufferedImage(16, 16,
							BufferedImage.TYPE_INT_RGB);
					Graphics2D gi = image.createGraphics();
					gi
							.setBackground(ExpressionHelper
									.decodeColorExpression(expression
											.getExpression()));
					gi.clearRect(0, 0, 16, 16);
					gi.setColor(Color.BLACK);
					gi.drawRect(0, 0, 15, 15);
					gi.dispose();
					setIcon(new ImageIcon(image));
				}

				// Only color entries take the wrapper's own text; all other nodes keep the text
				// the base renderer derived from the value.
				setText(wrapper.getText());
			} else if (type.equals(ComponentWrapper.TYPE_FONT)) {
				Object component = wrapper.getComponent();
				// For any other component the default leaf or folder icon stays.
				if (component instanceof FontExpression) {
					setIcon(_fontIcon);
				}
			}
		}

		// Swing paints every row with this one reused component.
		return this;
	}
}
