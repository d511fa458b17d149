/*
 * Runs model loading and tree construction off the calling thread, so the tab shows progress
 * messages while the named model loads. A failure at either step ends in a generic error message.
 */
package de.dorlevex.wb.query.explorer;

import de.dorlevex.gui.explorer.ExplorerTabPanel;
import de.dorlevex.gui.util.ModelLoader;
import de.dorlevex.lang.I18N;

public class QueryExplorerTab extends ExplorerTabPanel {

	private static final long serialVersionUID = 22L;

	private String _modelName;

	public QueryExplorerTab(String modelName) {
		_modelName = modelName;
		rebuild(false);
	}

	/**
	 * Each call starts a fresh thread that loads the model and then builds a new tree. A false
	 * load result is turned into an exception so that it ends in the same error message as any
	 * other failure.
	 */
	public void rebuild(boolean manualRefresh) {
		new Thread() {
			public void run() {
				try {
					showMessage(I18N.get("message.synchronize"));
					if (!ModelLoader.loadModel(_modelName)) {
						throw new Exception(I18N.get("error.loadmodel"));
					}
					showMessage(I18N.get("message.display"));
					QueryExplorerTree tree = new QueryExplorerTree(_modelName);
					showTree(tree);
				} catch (Throwable e) {
					showMessage(I18N.get("explorer.error.display"));
				}
			}
		}.start();
	}
}
