package de.dorlevex.wb.config.datasource.erm;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.WbinfoType;

import java.util.Iterator;

/**
 * Store workbench-related information in a database config block.
 * Encode information as a string.
 */
public class InfoHelper {
	
	/**
	 * Get Wbinfo.
	 * 
	 * @param database config block
	 * @return Wbinfo
	 */
	@SuppressWarnings("unchecked")
	public static WbinfoType getInfo(DatabaseType database, String name) {
		Iterator<WbinfoType> i = database.getInfos().iterator();
		while (i.hasNext()) {
			WbinfoType info = i.next();
			if (info.getName().equals(name)) {
				return info;
			}
		}
		return null;
	}
	
	/**
	 * Get Wbinfo.
	 * 
	 * @param config configuration
	 * @return Wbinfo
	 */
	@SuppressWarnings("unchecked")
	public static WbinfoType getInfo(ConfigurationType config, String name) {
		Iterator<?> i = config.getContent().iterator();
		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof WbinfoType) {
				WbinfoType info = (WbinfoType) element;
				if (info.getName().equals(name)) {
					return info;
				}
			}
		}
		return null;
	}
	
	/**
	 * Remove infos with specific name.
	 * 
	 * @param database config block
	 * @param name infos name to remove
	 */
	public static void removeInfo(DatabaseType database, String name) {
		while (true) {
			WbinfoType oldInfo = getInfo(database, name);
			if (oldInfo == null) {
				break;
			}
			database.getInfos().remove(oldInfo);
		}
	}
	
	/**
	 * Remove infos with specific name.
	 * 
	 * @param config configuration
	 * @param name infos name to remove
	 */
	public static void removeInfo(ConfigurationType config, String name) {
		while (true) {
			WbinfoType oldInfo = getInfo(config, name);
			if (oldInfo == null) {
				break;
			}
			config.getContent().remove(oldInfo);
		}
	}

}
