/*
 * Counts the places that define a given level inside a named dimension: the dimension's
 * comma-separated level-names value and the levelName of its expression, time, number and SQL key
 * loaders. The dimension callback runs before that dimension's loaders and sets the flag the
 * loader callbacks check. So each definition found adds 1, and a level that is both listed and
 * used by a loader counts 2.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

import java.util.List;

public class CountLevelDefinitionsVisitor extends Visitor {

	private String dimensionName;
	private String levelName;
	/**
	 * Set on each dimension visit and read by the loader callbacks that run after it in the same
	 * walk.
	 */
	private boolean isCurrentDimension = false;

	public CountLevelDefinitionsVisitor(String dimensionName, String levelName) {
		this.dimensionName = dimensionName;
		this.levelName = levelName;
	}

	@Override
	public int refactor(ConfigurationType parent, DimensionType dimension) {
		// Should use xsi:type, but just use name matching
		isCurrentDimension = dimensionName.equals(dimension.getName());
		// A missing level-names value counts nothing, but the flag set above still applies to the
		// loaders.
		String levelNames = dimension.getLevelNames();
		if (isCurrentDimension && levelNames != null) {
			// Level names are a comma separated list
			if (levelNames.equals(levelName)) {
				return 1;
			}
			if (levelNames.endsWith(","+levelName)) {
				return 1;
			}
			if (levelNames.startsWith(levelName+",")) {
				return 1;
			}
			if (levelNames.contains(","+levelName+",")) {
				return 1;
			}
		}
		// This returns at most 1 per dimension, even if the name appears more than once in the
		// list.
		return 0;
	}

	// <expressionkeyloader levelName="..."/>
	@Override
	public int refactor(ExpressionkeyloaderType element) {
		if (isCurrentDimension && levelName.equals(element.getLevelName())) {
			return 1;
		}
		return 0;
	}

	// <timekeyloader levelName="..."/>
	@Override
	public int refactor(TimekeyloaderType element) {
		if (isCurrentDimension && levelName.equals(element.getLevelName())) {
			return 1;
		}
		return 0;
	}

	// <numberkeyloader levelName="..."/>
	@Override
	public int refactor(NumberkeyloaderType element) {
		if (isCurrentDimension && levelName.equals(element.getLevelName())) {
			return 1;
		}
		return 0;
	}

	// <sqlkeyloader levelName="..."/>
	@Override
	public int refactor(List<?> parent, SqlkeyloaderType element) {
		if (isCurrentDimension && levelName.equals(element.getLevelName())) {
			return 1;
		}
		return 0;
	}

}
