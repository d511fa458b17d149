/*
 * Gives the GUI property editors information about one model. The constructor starts a background
 * thread that either loads an existing model by name or sends the marshalled configuration to the
 * query service under a derived name, then fetches dimension details and fact key ids from the
 * server. Methods that read server data call checkModel first and throw until the loaded flag is
 * set. Methods that read the configuration object work at once. The flag is also set when loading
 * fails, so callers tell the two apart through getError or hasError, and stop and makeProductive
 * act on the server model under the same name.
 */
package de.dorlevex.wb.config;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.property.modelinfo.ModelInformation;
import de.dorlevex.gui.util.ModelLoader;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.wb.Workbench;
import de.dorlevex.ws.data.AttributeInfo;
import de.dorlevex.ws.data.DimensionInfo;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.ws.data.LevelInfo;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.data.validate.XMLValidationException;
import de.dorlevex.xml.util.XMLHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ModelInfoImpl implements ModelInformation {
	private String tempModelName;

	private ConfigurationType config;

	private DimensionInfo[] listedDimensions = null;

	private String[] facts = null;

	/**
	 * Volatile and written last by the loader thread, so a thread that reads true here also sees
	 * the values that thread stored earlier in listedDimensions, facts and error.
	 */
	private volatile boolean loaded = false;

	private Exception error;

	/**
	 * Information on a model that is already productive: the server is asked, nothing is built
	 */
	public ModelInfoImpl(String modelName) throws XMLValidationException {
		this(modelName, new ConfigurationType(), false);
	}

	public ModelInfoImpl(String modelName, ConfigurationType config)
			throws XMLValidationException {
		this(modelName, config, true);
	}

	private ModelInfoImpl(String modelName, ConfigurationType config, final boolean temporary)
			throws XMLValidationException {
		this.config = config;
		// A temporary model joins the given name, the user name and the current milliseconds with
		// "~", so "sales" for user "u" at 1000 becomes "sales~u~1000". A productive model keeps
		// its name unchanged.
		this.tempModelName = !temporary ? modelName : modelName + "~"
				+ IOlapGUI.getInstance().getUserName() + "~"
				+ System.currentTimeMillis();
		// The returned slot id is needed to hide this same progress indicator in the thread's
		// finally block.
		final long progressSlot = IOlapGUI.getInstance()
				.showDelayedProgress(!temporary ? I18N.get("message.synchronize") :
						I18N.get("configeditor.info.buildtempmodel", modelName));
		// Server work runs off the calling thread so the constructor returns immediately. Callers
		// poll isLoaded to learn when it is finished.
		new Thread() {
			public void run() {
				try {
					if (!temporary) {
						// A false result is turned into an exception so it takes the same error
						// path as a server failure.
						if (!ModelLoader.loadModel(tempModelName)) {
							throw new Exception(I18N.get("error.loadmodel"));
						}
					} else {
						String configXML = XMLHelper.marshalToString(config);
						// The following listDimensions and calcKeys calls query the model by the
						// same temporary name that is passed here.
						IOlapGUI.getInstance().getQueryService().checkModel(
								tempModelName, configXML);
					}
					listedDimensions = IOlapGUI.getInstance()
							.getQueryService().listDimensions(tempModelName);
					// The result array is sized from the keys returned, using the expression, null
					// arguments and count shown. If this call fails, facts stays null.
					KeyInfo[] factKeys = IOlapGUI
							.getInstance()
							.getQueryService()
							.calcKeys(
									null,
									tempModelName,
									null, // dimension
									"WITHOUT( FAMILY( FACTROOT() ), FACTROOT() )", // expression
									1000);
					facts = new String[factKeys.length];
					for (int n = 0; n < facts.length; n++) {
						facts[n] = factKeys[n].id;
					}
				} catch (Exception e) {
					// Stored before loaded is set in finally, so a waiter that sees loaded also
					// sees the error.
					error = e;
					Workbench
							.getInstance()
							.showError(
									"The configuration contains errors",
									e);
				} finally {
					IOlapGUI.getInstance().hideModalProgress(progressSlot);
					// Set in finally so that polling stops on failure as well as on success.
					loaded = true;
				}
			}
		}.start();
	}

	public String getModelName() {
		return tempModelName;
	}

	/**
	 * Scans the configuration content in order; name must not be null.
	 */
	public boolean isDatabaseDefined(String name) {
		for (Iterator<?> i = config.getContent().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof DatabaseType) {
				DatabaseType database = (DatabaseType) element;
				if (name.equals(database.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	public String[] listDimensions() throws XMLValidationException {
		// After a failed load, listedDimensions is null, and the resulting exception below yields
		// an empty array instead.
		checkModel();
		try {
			DimensionInfo[] dimensions = listedDimensions;
			String[] result = new String[dimensions.length];
			for (int n = 0; n < dimensions.length; n++) {
				result[n] = dimensions[n].name;
			}
			return result;
		} catch (Throwable e) {
			return new String[0]; // error occured because model not loaded or
			// defect
		}
	}

	private void checkModel() throws XMLValidationException {
		if (!loaded) {
			throw new XMLValidationException("Model not available");
		}
	}

	/**
	 * Works from the configuration, not the server, so it needs no loaded model. The first
	 * dimension with a matching name is used, and names from its content and keys go into a
	 * TreeSet, which sorts them and removes duplicates: "b", "a", "b" gives ["a", "b"]. An unknown
	 * dimension gives an empty array.
	 */
	public String[] listAttributes(String dimensionName)
			throws XMLValidationException {
		for (Iterator<?> i = config.getContent().iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof DimensionType) {
				DimensionType dimension = (DimensionType) element;
				if (dimensionName.equals(dimension.getName())) {
					Set<String> attributes = new TreeSet<>();
					listAttributes(dimension.getContent(), attributes);
					listAttributes(dimension.getKeys(), attributes);
					return attributes.toArray(new String[0]);
				}
			}
		}
		return new String[0];
	}

	public String[] listUniqueAttributes(String dimension)
			throws XMLValidationException {
		checkModel();
		if (listedDimensions == null) {
			return new String[0];
		}
		// Every server dimension with a matching name adds its unique attributes, in server order.
		List<String> result = new LinkedList<>();
		for (DimensionInfo info : listedDimensions) {
			if (info.getName().equals(dimension)) {
				for (AttributeInfo attribute : info.attributes) {
					if (attribute.isUnique())
						result.add(attribute.getName());
				}
			}
		}
		return result.toArray(new String[0]);
	}

	/**
	 * Walks the configuration tree recursively: keys and key loaders are descended into, the three
	 * attribute types add their names, and all other elements are ignored.
	 */
	private void listAttributes(Collection<?> elements, Set<String> attributes)
			throws XMLValidationException {
		for (Iterator<?> i = elements.iterator(); i.hasNext();) {
			Object element = i.next();
			if (element instanceof KeyType) {
				KeyType key = (KeyType) element;
				listAttributes(key.getContent(), attributes);
			} else if (element instanceof SqlkeyloaderType) {
				SqlkeyloaderType loader = (SqlkeyloaderType) element;
				listAttributes(loader.getContent(), attributes);
			} else if (element instanceof TimekeyloaderType) {
				TimekeyloaderType loader = (TimekeyloaderType) element;
				listAttributes(loader.getContent(), attributes);
			} else if (element instanceof KeyattributeType) {
				KeyattributeType attribute = (KeyattributeType) element;
				attributes.add(attribute.getName());
			} else if (element instanceof SqlattributeType) {
				SqlattributeType attribute = (SqlattributeType) element;
				attributes.add(attribute.getName());
			} else if (element instanceof TimeattributeType) {
				TimeattributeType attribute = (TimeattributeType) element;
				attributes.add(attribute.getName());
			}
		}
	}

	public String[] listFacts() throws XMLValidationException {
		checkModel();
		// Returns the shared array itself, which is null if loading failed.
		return facts;
	}

	public String[] listDatabases() {
		List<String> result = new ArrayList<String>();
		for (DatabaseType database : XMLHelper.filterContent(
				config.getContent(), DatabaseType.class)) {
			result.add(database.getName());
		}
		return result.toArray(new String[0]);
	}

	/**
	 * Returns the names of dimensions that come before the given one in configuration order. With
	 * A, B, C, asking for B gives [A], and an unknown name gives [A, B, C].
	 */
	public String[] listPreviousDimensions(String dimensionName)
			throws XMLValidationException {
		if (dimensionName == null) {
			throw new XMLValidationException(
					"No dimension defined for function 'listPreviousDimension'");
		}
		List<String> result = new ArrayList<String>();
		for (Iterator<?> i = config.getContent().iterator(); i.hasNext();) {
			Object element = i.next();
			if (!(element instanceof DimensionType)) {
				continue;
			}
			DimensionType prevDimension = (DimensionType) element;
			if (prevDimension.getName().equals(dimensionName)) {
				break;
			} else {
				result.add(prevDimension.getName());
			}
		}
		return result.toArray(new String[0]);
	}

	public void stop() {
		try {
			// Failures are shown to the user rather than thrown.
			IOlapGUI.getInstance().getQueryService().stopModel(tempModelName);
		} catch (SOAPException e) {
			Workbench.getInstance().showError("", e);
		}
	}

	/**
	 * Tests whether the server model still answers, using a simple key query whose result is
	 * discarded. Any throwable counts as failure.
	 */
	public boolean check() {
		try {
			IOlapGUI.getInstance().getQueryService().calcKeys(
					null,
					tempModelName,
					null, // dimension
					"FACTROOT()", // expression
					1000 // maxcount
					);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public Exception getError() {
		return error;
	}

	/**
	 * Uses the first server dimension with a matching name and returns its level names in server
	 * order.
	 */
	public String[] listLevels(String dimension) throws XMLValidationException {
		checkModel();
		if (listedDimensions == null) {
			return new String[0];
		}
		for (DimensionInfo info : listedDimensions) {
			if (info.name.equals(dimension)) {
				ArrayList<String> result = new ArrayList<String>();
				for (LevelInfo level : info.levels) {
					result.add(level.name);
				}
				return result.toArray(new String[0]);
			}
		}
		return new String[0];
	}

	public void makeProductive() throws SOAPException {
		int dimCount = IOlapGUI.getInstance().getQueryService()
				.makeModelProductive(tempModelName);
		// The status message appears only when at least one dimension was published.
		if (dimCount > 0) {
			IOlapGUI.getInstance().showStatus(
					((Integer) dimCount).toString()
							+ " dimenson(s) of model published");
		}
	}

	public boolean hasError() {
		if (error != null) {
			return true;
		}
		return false;
	}
}
