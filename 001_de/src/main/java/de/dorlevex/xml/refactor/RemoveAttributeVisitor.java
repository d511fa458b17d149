package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactmapType;

public class RemoveAttributeVisitor extends Visitor {

	private String dimensionName;
	private String attributeName;

	public RemoveAttributeVisitor(String dimensionName, String attributeName) {
		this.dimensionName = dimensionName;
		this.attributeName = attributeName;
	}

	@Override
	public boolean needsRefactoring(ConfigurationType config) {
		// If no dimension name is set OR if no attribute name is set, skip deletion. 
		if (dimensionName==null) return false;
		if (attributeName==null) return false;
		// Only remove references if the attribute is no longer defined
		CountAttributeDefinitionsVisitor v = new CountAttributeDefinitionsVisitor(dimensionName, attributeName);
		int definitions = ConfigRefactorer.refactor(config, v);
		if (definitions==0) return true;
		return false;
	}

	@Override
	public int refactor(ConfigurationType parent, DimensionType element) {
		// Should use xsi:type, but just use name matching
		if (dimensionName.equals(element.getName()) && attributeName.equals(element.getDefaultTextAttribute())) {
			element.setDefaultTextAttribute(null);
			return 1;
		}
		return 0;
	}

	@Override
	public int refactor(SqlfactmapType cube, SqldimensionType element) {
		if (dimensionName.equals(element.getDimension()) && attributeName.equals(element.getAttribute())) {
			cube.getDimensions().remove(element);
			return 1;
		}
		return 0;
	}

}
