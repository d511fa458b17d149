/*
 * Dialog for a query-language expression of a property: the base dialog shows the text beside a
 * query explorer tree of the named model. check sends the text to the server's query service and
 * rejects it unless the returned ExpressionInfo is a subtype of the type mapped from the property
 * type. getExpressionType does that mapping, and getTypeName turns it into the name shown in the
 * error message.
 */
package de.dorlevex.gui.property.editor.expression;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.PropertyTranslator;
import de.dorlevex.gui.explorer.models.QueryExplorerCellRenderer;
import de.dorlevex.gui.explorer.models.QueryExplorerModel;
import de.dorlevex.gui.property.editor.BasicEditorDialog;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.ExpressionInfo;
import de.dorlevex.xml.property.basic.PropertySource;

import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * Editor of an expression of the query language: beside the text, the model's dimensions,
 * colours, fonts and functions; the check asks the server whether the expression has the type
 * the property needs.
 */
public class ExpressionEditor extends BasicEditorDialog {

	private static final long serialVersionUID = 22L;

	private final String _modelName;

	private final int _propertyType;

	/**
	 * @param propertyType the property's PropertySource.TYPE_..._EXPRESSION
	 */
	public ExpressionEditor(final String propertyName, final String modelName, final String expression, final int propertyType) {
		super(IOlapGUI.getInstance().getContentFrame(), PropertyTranslator.translate(propertyName), expression);
		_modelName = modelName;
		_propertyType = propertyType;
	}

	/**
	 * @return the expression type (ExpressionInfo) that a property type asks for
	 */
	public static int getExpressionType(final int propertyType) {
		// Each typed expression property maps to the ExpressionInfo type of the same name; any
		// other property type maps to ANY.
		switch (propertyType) {
			case PropertySource.TYPE_KEY_EXPRESSION:
				return ExpressionInfo.KEY;
			case PropertySource.TYPE_VALUE_EXPRESSION:
				return ExpressionInfo.VALUE;
			case PropertySource.TYPE_STRING_EXPRESSION:
				return ExpressionInfo.STRING;
			case PropertySource.TYPE_BOOLEAN_EXPRESSION:
				return ExpressionInfo.BOOLEAN;
			case PropertySource.TYPE_NUMBER_EXPRESSION:
				return ExpressionInfo.NUMBER;
			case PropertySource.TYPE_DOUBLE_EXPRESSION:
				return ExpressionInfo.DOUBLE;
			case PropertySource.TYPE_INTEGER_EXPRESSION:
				return ExpressionInfo.INTEGER;
			case PropertySource.TYPE_COLOR_EXPRESSION:
				return ExpressionInfo.COLOR;
			default:
				return ExpressionInfo.ANY;
		}
	}

	public static String getTypeName(final int propertyType) {
		return ExpressionInfo.getTypeName(getExpressionType(propertyType));
	}

	@Override
	protected void check(final String expression) throws SOAPException {
		final ExpressionInfo info = IOlapGUI.getInstance().getQueryService().getExpressionInfo(_modelName, expression);
		// For example, a TYPE_COLOR_EXPRESSION property requires a COLOR result, so a text the
		// server types otherwise fails here, with the name of COLOR in the message.
		if (!info.checkSubtypeOf(getExpressionType(_propertyType))) {
			throw new SOAPException(I18N.get("properties.error.type", getTypeName(_propertyType)));
		}
	}

	@Override
	protected TreeModel getTreeModel() {
		// The tree is built for the same model that check queries, so the expressions offered
		// there belong to that model.
		return new QueryExplorerModel(_modelName, true);
	}

	@Override
	protected TreeCellRenderer getTreeCellRenderer() {
		return new QueryExplorerCellRenderer();
	}
}
