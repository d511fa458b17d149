/*
 * Rebuilds the fact map's dimension mappings for one dimension, in the same walk over keys and
 * loader contents that AutoMappingCheck uses. perform() first removes every mapping of that
 * dimension from the fact map. It then adds one mapping for each SQL key loader that has an
 * expression: a level mapping when the loader has a level name, or otherwise an attribute mapping
 * for its first unique attribute. A database mismatch, or a loader with neither, shows a message,
 * sets the shared _failed flag that ends the recursion, and puts the fact map's previous dimension
 * list back.
 */
package de.dorlevex.wb.config.cubes;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ConfigurationTypeContent;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderTypeContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Creates the automatic mapping for a factmap.
 */
public class AutoMappingFiller
{
	private ConfigurationType _config;
	private String _dimensionName;
	private SqlfactmapType _factMap;
	private boolean _failed;

	/**
	 * Create a mapping filler.
	 */
	public AutoMappingFiller(ConfigurationType config, SqlfactmapType factMap, String dimensionName)
	{
		_config = config;
		_factMap = factMap;
		_dimensionName = dimensionName;
	}

	/**
	 * Performs the mapping.
	 */
	public void perform()
	{
		// The snapshot is taken before removeOldMappings, so a rollback also brings back the
		// mappings removed there; it copies the list's references, not the mapping objects.
		List<SqldimensionType> backup = new ArrayList<SqldimensionType>(_factMap.getDimensions());
		_failed = false;
		// Removing first means running the filler twice gives one set of mappings, not a
		// duplicated one.
		removeOldMappings();
		for (ConfigurationTypeContent element : _config.getContent())
		{
			if (element instanceof DimensionType)
			{
				DimensionType dimension = (DimensionType) element;
				if (_dimensionName.equals(dimension.getName()))
				{
					perform(dimension);
				}
			}
		}
		// On failure, any mappings added before the failure are discarded too, and the contents
		// are restored in place in the list returned by getDimensions().
		if (_failed)
		{
			_factMap.getDimensions().clear();
			_factMap.getDimensions().addAll(backup);
		}
	}

	/**
	 * Performs update.
	 */
	private void perform(DimensionType dimension)
	{
		perform(dimension.getKeys());
		perform(dimension.getContent());
	}

	/**
	 * Performs update.
	 */
	private void perform(Collection<?> elements)
	{
		Iterator<?> i = elements.iterator();
		// Elements other than keys and SQL key loaders, such as attributes, pass through the loop
		// without effect.
		while (i.hasNext() && !_failed)
		{
			Object element = i.next();
			if (element instanceof KeyType)
			{
				KeyType key = (KeyType) element;
				perform(key.getContent());	
			}
			else if (element instanceof SqlkeyloaderType)
			{
				SqlkeyloaderType loader = (SqlkeyloaderType) element;
				String expression = loader.getExpression();
				// A loader without an expression gets no mapping, and its nested loaders are not
				// visited.
				if (expression == null)
				{
					continue;
				}
				String database = loader.getDatabase();
				// As in AutoMappingCheck, a null loader database counts as a mismatch.
				if (database == null || !database.equals(_factMap.getDatabase()))
				{
					IOlapGUI.getInstance().showMessage("Unable to create mapping", "At least one dimension level uses a different database than the cube");
					_failed = true;
					return;
				}
				boolean isMapped = false;
				// A level name takes priority; the attributes are only searched when the loader
				// has no level name.
				if (loader.getLevelName() == null)
				{
					for (SqlkeyloaderTypeContent content : loader.getContent())
					{
						if (content instanceof SqlattributeType)
						{
							SqlattributeType attribute = (SqlattributeType) content;
							// The unique flag matches "true" in any case, such as "TRUE"; a null
							// flag is not unique, because equalsIgnoreCase(null) returns false.
							if ("true".equalsIgnoreCase(attribute.getUnique()))
							{
								createAttributeMapping(attribute);
								isMapped = true;
								// Only the first unique attribute is mapped, even if the loader
								// has several.
								break;
							}
						}
					}
				}
				else
				{
					createLevelMapping(loader);
					isMapped = true;
				}
				if (!isMapped)
				{
					IOlapGUI.getInstance().showMessage("Unable to create mapping", "Please add level-names or unique attributes to all your dimension-loaders");
					_failed = true;
					return;
				}
				// Nested loaders under this loader get their own mappings, so one dimension can
				// add several entries.
				perform(loader.getContent());
			}
		}
	}

	/**
	 * Create mapping for attribute.
	 */
	private void createAttributeMapping(SqlattributeType attribute)
	{
		// An attribute mapping carries the attribute name but sets no level or where clause.
		SqldimensionType mapping = new SqldimensionType();
		mapping.setDimension(_dimensionName);
		mapping.setAttribute(attribute.getName());
		mapping.setExpression(attribute.getExpression());
		mapping.setNullId(attribute.getNullValue());
		mapping.setFormat(attribute.getFormat());
		mapping.setTrim(attribute.isTrim());
		_factMap.getDimensions().add(mapping);
	}

	/**
	 * Create a level dimension mapping.
	 */
	private void createLevelMapping(SqlkeyloaderType loader)
	{
		// A level mapping also copies the loader's where clause, which attribute mappings do not
		// have.
		SqldimensionType mapping = new SqldimensionType();
		mapping.setDimension(_dimensionName);
		mapping.setLevel(loader.getLevelName());
		mapping.setExpression(loader.getExpression());
		mapping.setWhere(loader.getWhere());
		mapping.setNullId(loader.getNullValue());
		mapping.setFormat(loader.getFormat());
		mapping.setTrim(loader.isTrim());
		_factMap.getDimensions().add(mapping);
	}

	/**
	 * Removes old mappings.
	 */
	private void removeOldMappings()
	{
		// Matches are collected first and removed afterwards, because removing from the list while
		// iterating over it would throw ConcurrentModificationException.
		List<SqldimensionType> old = new ArrayList<SqldimensionType>();
		Iterator<?> i = _factMap.getDimensions().iterator();
		while (i.hasNext())
		{
			// Every entry in the fact map's dimension list is assumed to be a SqldimensionType, or
			// the cast throws.
			SqldimensionType mapping = (SqldimensionType) i.next();
			if (_dimensionName.equals(mapping.getDimension()))
			{
				old.add(mapping);
			}
		}
		_factMap.getDimensions().removeAll(old);
	}
}
