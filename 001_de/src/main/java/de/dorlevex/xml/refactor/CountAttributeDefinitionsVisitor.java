/*
 * Counts how many SQL, time and expression attribute definitions with a given name exist inside a
 * named dimension. It is used through ConfigRefactorer, which visits each dimension before its
 * loaders. The dimension callback records whether the walk is inside the target dimension, and
 * each attribute callback adds 1 only while that flag is set.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;

public class CountAttributeDefinitionsVisitor extends Visitor {

	private String dimensionName;
	private String attributeName;
	/**
	 * Set by each dimension visit and read by the attribute callbacks that follow. It keeps its
	 * last value until the next dimension is visited.
	 */
	private boolean isCurrentDimension = false;

	public CountAttributeDefinitionsVisitor(String dimensionName, String attributeName) {
		this.dimensionName = dimensionName;
		this.attributeName = attributeName;
	}

	@Override
	public int refactor(ConfigurationType parent, DimensionType dimension) {
		// Should use xsi:type, but just use name matching
		isCurrentDimension = dimensionName.equals(dimension.getName());
		// A dimension is never counted itself. For example, with dimension "time" and attribute
		// "year", a sqlattribute named year counts only under a dimension named time.
		return 0;
	}

	// <sqlattribute name="..."/>
	@Override
	public int refactor(SqlkeyloaderType parent, SqlattributeType subElement) {
		if (isCurrentDimension && attributeName.equals(subElement.getName())) {
			return 1;
		}
		return 0;
	}

	// <timeattribute name="..."/>
	@Override
	public int refactor(TimekeyloaderType parent, TimeattributeType subElement) {
		if (isCurrentDimension && attributeName.equals(subElement.getName())) {
			return 1;
		}
		return 0;
	}

	// <expressionattribute name="..."/>
	@Override
	public int refactor(ExpressionkeyloaderType parent, ExpressionattributeType subElement) {
		if (isCurrentDimension && attributeName.equals(subElement.getName())) {
			return 1;
		}
		return 0;
	}

	// We will not consider usages like this:
	// <key default-text-attribute="..."/>
	// <keyattribute name="..."/>
}
