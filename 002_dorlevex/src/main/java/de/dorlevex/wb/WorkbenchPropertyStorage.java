package de.dorlevex.wb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The settings of the workbench (servers, window geometry), kept in the file
 * .dorlevex/workbench.properties in the user's home folder.
 */
public class WorkbenchPropertyStorage {

	private static WorkbenchPropertyStorage _instance = null;

	private File _file;

	private Properties _properties = new Properties();

	public static synchronized WorkbenchPropertyStorage getInstance() throws IOException {
		if (_instance == null) {
			_instance = new WorkbenchPropertyStorage(new File(System.getProperty("user.home"), ".dorlevex/workbench.properties"));
		}
		return _instance;
	}

	private WorkbenchPropertyStorage(File file) throws IOException {
		_file = file;
		if (file.exists()) {
			InputStream in = new FileInputStream(file);
			try {
				_properties.load(in);
			} finally {
				in.close();
			}
		}
	}

	public String getProperty(String key) {
		return _properties.getProperty(key);
	}

	/**
	 * Sets a value; null removes the key.
	 */
	public void setProperty(String key, String value) {
		if (value == null) {
			remove(key);
		} else {
			_properties.setProperty(key, value);
		}
	}

	public void remove(String key) {
		_properties.remove(key);
	}

	/**
	 * The keys as they are now: the caller may remove keys while it walks them.
	 */
	public Enumeration<String> propertyNames() {
		return Collections.enumeration(_properties.stringPropertyNames());
	}

	public void storeProperties() throws IOException {
		_file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(_file);
		try {
			_properties.store(out, null);
		} finally {
			out.close();
		}
	}
}
