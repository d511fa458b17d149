package de.dorlevex.gui.util;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.ws.data.ModelInfo;
import de.dorlevex.ws.interfaces.QueryService;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Makes sure that a model runs on the server before it is queried.
 */
public final class ModelLoader {

	/** how long loadModel waits for a model to load, in seconds */
	private static final int TIMEOUT = 600;

	private static final Set<String> _loaded = Collections.synchronizedSet(new HashSet<String>());

	private ModelLoader() {
	}

	/**
	 * Starts the model if it doesn't run, and waits until it is loaded. Blocks: call it from a
	 * thread of its own.
	 * @return true if the model runs
	 */
	public static boolean loadModel(final String modelName) {
		try {
			final QueryService service = IOlapGUI.getInstance().getQueryService();
			ModelInfo info = service.getModelInfoExt(modelName, false);
			if (info.state == -1) {
				service.startModel(modelName);
			}
			for (int n = 0; info.state == -1 || info.progress > 0.0; n++) {
				if (n == TIMEOUT) {
					return false;
				}
				Thread.sleep(1000);
				info = service.getModelInfoExt(modelName, false);
			}
			_loaded.add(modelName);
			return true;
		} catch (final Exception e) {
			return false;
		}
	}

	/**
	 * @return true if loadModel has found the model running
	 */
	public static boolean isLoaded(final String modelName) {
		return _loaded.contains(modelName);
	}
}
