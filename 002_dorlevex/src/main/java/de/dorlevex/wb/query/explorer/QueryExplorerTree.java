/*
 * Tree over the query model of one named model, with its root hidden and a query-specific cell
 * renderer.
 */
package de.dorlevex.wb.query.explorer;

import de.dorlevex.gui.explorer.ExplorerTree;
import de.dorlevex.gui.explorer.models.QueryExplorerCellRenderer;
import de.dorlevex.gui.explorer.models.QueryExplorerModel;
import de.dorlevex.gui.property.editor.expression.ComponentWrapper;

public class QueryExplorerTree extends ExplorerTree {

	private static final long serialVersionUID = 22L;

	private String _modelName;

	public QueryExplorerTree(String modelName) {
		super(new QueryExplorerModel(modelName));
		_modelName = modelName;
		setRootVisible(false);
		setCellRenderer(new QueryExplorerCellRenderer());
	}

	/**
	 * Returns the component wrapped by the selected node, or null when nothing is selected or the
	 * node is not a ComponentWrapper.
	 */
	public Object getData() {
		Object object = getLastSelectedPathComponent();
		if (object instanceof ComponentWrapper) {
			ComponentWrapper node = (ComponentWrapper) object;
			return node.getComponent();
		}
		return null;
	}

	public void removeData(Object data) {
	}

	/**
	 * Swaps in a freshly built model for the same name, so the tree reflects current model
	 * content.
	 */
	public void rebuild() {
		setModel(new QueryExplorerModel(_modelName));
	}
}
