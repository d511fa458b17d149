/*
 * Checks, before an automatic mapping is built, that the named dimension can be mapped onto the
 * fact map: every SQL key loader with an expression must name the same database as the fact map,
 * and only keys, attributes and key loaders may appear in the dimension. perform() finds every
 * dimension in the configuration whose name equals the given one, then walks its keys and its
 * content recursively, going down into key contents and loader contents. The first problem shows a
 * message and sets _failed, which stops every loop still running in the recursion.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ConfigurationTypeContent;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;

import java.util.Collection;
import java.util.Iterator;

/**
 * Checks whether the automatic mapping can be created for a factmap.
 */
public class AutoMappingCheck
{
	private ConfigurationType _config;
	private String _dimensionName;
	private SqlfactmapType _factMap;
	/**
	 * Set on the first problem and reset at the start of each perform(), so one check object can
	 * be run again.
	 */
	private boolean _failed;

	/**
	 * Create a mapping check.
	 */
	public AutoMappingCheck(ConfigurationType config, SqlfactmapType factMap, String dimensionName)
	{
		_config = config;
		_factMap = factMap;
		_dimensionName = dimensionName;
	}

	/**
	 * Performs the mapping check.
	 */
	public void perform()
	{
		_failed = false;
		for (ConfigurationTypeContent element : _config.getContent())
		{
			if (element instanceof DimensionType)
			{
				DimensionType dimension = (DimensionType) element;
				// The dimension name must not be null, since equals is called on it; no dimension
				// matching means nothing is checked and _failed stays false.
				if (_dimensionName.equals(dimension.getName()))
				{
					perform(dimension);
				}
			}
		}
	}

	/**
	 * Check the dimension's levels.
	 */
	private void perform(DimensionType dimension)
	{
		// Keys are checked before the dimension's other content, and a failure in the keys stops
		// the content check through the loop condition.
		perform(dimension.getKeys());
		perform(dimension.getContent());
	}

	/**
	 * Check the given levels.
	 */
	private void perform(Collection<?> elements)
	{
		Iterator<?> i = elements.iterator();
		// Testing _failed here also stops this loop when a failure was set deeper in the
		// recursion.
		while (i.hasNext() && !_failed)
		{
			Object element = i.next();
			if (element instanceof KeyType)
			{
				KeyType key = (KeyType) element;
				perform(key.getContent());	
			}
			else if (element instanceof KeyattributeType || element instanceof SqlattributeType)
			{
				// Ignore
			}
			else if (!(element instanceof SqlkeyloaderType))
			{
				IOlapGUI.getInstance().showMessage("Unable to create mapping", "Automatic mapping is only available for dimension with SQL loaders");
				_failed = true;
			}
			else
			{
				SqlkeyloaderType loader = (SqlkeyloaderType) element;
				String expression = loader.getExpression();
				// A loader without an expression is skipped together with its nested content.
				if (expression == null)
				{
					continue;
				}
				String database = loader.getDatabase();
				// A loader without a database fails even when the fact map has none either,
				// because a null database counts as a mismatch.
				if (database == null || !database.equals(_factMap.getDatabase()))
				{
					IOlapGUI.getInstance().showMessage("Unable to create mapping", "At least one dimension level uses a different database than the cube");
					_failed = true;
					return;
				}
				// Nested loaders under this loader are checked the same way.
				perform(loader.getContent());
			}
		}
	}
}
