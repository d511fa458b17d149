/*
 * Keeps one temporary server model matched to an editable configuration. reloadOnChange builds a
 * reduced copy of the configuration, marshals it, and compares the XML with the last XML checked.
 * A new ModelInfoImpl is started only if the XML changed, no model exists, or the running model
 * fails its check, and the old model is stopped on a background thread. makeModelProductive
 * publishes only when the current reduced XML equals the last checked one, so a configuration
 * passed to setConfiguration must be reloaded before it can be published.
 */
package de.dorlevex.wb.config;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ConfigurationTypeContent;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.IncludeType;
import de.dorlevex.xml.util.XMLHelper;

import java.util.Iterator;

import org.jibx.runtime.JiBXException;

public class TempModelController {

	private String _modelName;

	private ConfigurationType _config;

	private String _lastCheckedXML;

	private ModelInfoImpl modelInfo;

	public TempModelController(String modelName, ConfigurationType config) {
		_modelName = modelName;
		_config = config;
		// start the temporary model, so its information is there from the start
		try {
			// Does not wait, so construction returns while the model is built.
			reloadOnChange(false);
		} catch (Exception e) {
			// the tabs that need the model build it again and show the errors
		}
	}

	public void setConfiguration(ConfigurationType config) {
		_config = config;
	}

	@Override
	protected void finalize() throws Throwable {
		stopModel();
	}

	/**
	 * Clears the field first so the next reload builds a new model. The server stop then runs on
	 * its own thread.
	 */
	public void stopModel() throws SOAPException {
		if (modelInfo != null) {
			final ModelInfoImpl finalModelInfo = modelInfo;
			modelInfo = null;
			new Thread() {
				public void run() {
					finalModelInfo.stop();
				}
			}.start();
		}
	}

	public boolean reloadOnChange() throws Exception {
		return reloadOnChange(true);
	}

	/**
	 * With wait set, it first waits for any build in progress, ignoring its errors, and later
	 * blocks on the new build and rethrows its error wrapped. It returns true only when a new
	 * model was started: unchanged XML with a passing check gives false.
	 */
	public boolean reloadOnChange(boolean wait) throws Exception {
		boolean reloaded = false;
		try {
			if (wait) {
				try {
					waitForModel();
				} catch (Throwable e) {
					// continue
				}
			}
			ConfigurationType config = buildTempConfig(_config);
			String configXML = XMLHelper.marshalToString(config);
			// The server check runs only when the XML is unchanged and a model exists, because the
			// conditions before it short-circuit.
			if (_lastCheckedXML == null || !_lastCheckedXML.equals(configXML)
					|| modelInfo == null || !modelInfo.check()) {
				_lastCheckedXML = configXML;
				stopModel();
				modelInfo = new ModelInfoImpl(_modelName, config);
				if (wait)
					waitForModel();
				reloaded = true;
			}
		} catch (Exception e) {
			throw new Exception("The configuration contains errors", e);
		}
		return reloaded;
	}

	/**
	 * Polls every 250 ms; modelInfo must not be null.
	 */
	private void waitForModel() throws InterruptedException, Exception {
		while (!modelInfo.isLoaded()) {
			Thread.sleep(250);
		}
		Exception error = modelInfo.getError();
		if (error != null) {
			throw error;
		}
	}

	/**
	 * Keeps the load timeout, shares include and database elements with the source, and
	 * deep-copies dimensions so that clearing grants leaves the source's grants intact. Other
	 * content types are dropped.
	 */
	private static ConfigurationType buildTempConfig(ConfigurationType in)
			throws JiBXException {
		ConfigurationType config = new ConfigurationType();
		config.setLoadTimeout(in.getLoadTimeout());
		for (ConfigurationTypeContent element : in.getContent()) {
			if (element instanceof IncludeType
					|| element instanceof DatabaseType) {
				config.getContent().add(element);
			} else if (element instanceof DimensionType) {
				DimensionType dimension = (DimensionType) element;
				DimensionType newDimension = XMLHelper
						.copyObject(dimension);
				newDimension.getGrants().clear();
				config.getContent().add(newDimension);
			}
		}
		return config;
	}

	public boolean makeModelProductive() {
		try {
			ConfigurationType config = buildTempConfig(_config);
			// Validation happens before the comparison, so an invalid configuration is reported
			// and never published.
			config.validate();
			String configXML = XMLHelper.marshalToString(config);
			if (_lastCheckedXML != null && _lastCheckedXML.equals(configXML)) {
				try {
					if (modelInfo != null) {
						modelInfo.check();
						modelInfo.makeProductive();
					}
					// Reached also when no model info exists.
					return true;
				} catch (Throwable e) {
					IOlapGUI.getInstance().showError(
							"Unable to make temp-model productive", e);
				}
			}
		} catch (Exception e) {
			IOlapGUI.getInstance().showError(
					"Unable to make temp-model productive", e);
		}
		return false;
	}

	public ModelInformation getModelInformation() {
		return modelInfo;
	}

	/**
	 * Returns the XML of a copy of the first database with a matching name. If a model exists, the
	 * copy points at the temporary model's name. It returns null when no database matches or any
	 * step throws.
	 */
	public String getDatabaseXML(String name, boolean includeLinks) {
		try {
			for (Iterator<?> i = _config.getContent().iterator(); i.hasNext();) {
				Object element = i.next();
				if (element instanceof DatabaseType) {
					DatabaseType database = (DatabaseType) element;
					if (database.getName().equals(name)) {
						DatabaseType dbCopy = XMLHelper
								.copyObject(database);
						if (modelInfo != null) {
							dbCopy.setModel(modelInfo.getModelName());
						}
						return XMLHelper.marshalToString(dbCopy);
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
