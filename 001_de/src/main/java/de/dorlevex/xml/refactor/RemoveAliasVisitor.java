package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.LinkexpressionType;

public class RemoveAliasVisitor extends Visitor {

	private String databaseName;
	private String aliasName;

	public RemoveAliasVisitor(String databaseName, String aliasName) {
		this.databaseName = databaseName;
		this.aliasName = aliasName;
	}
	
	@Override
	public boolean needsRefactoring(ConfigurationType config) {
		// If no database name is set OR if no alias name is set, skip deletion. 
		if (databaseName==null) return false;
		if (aliasName==null) return false;
		return true;
	}
	
	@Override
	public int refactor(DatabaseType parent, LinkType element) {
		if (!databaseName.equals(parent.getName())) return 0;
		// Remove the link if a source or target expression starts with the
		// alias, either plain (alias.) or quoted ('alias'.).
		boolean remove = false;
		for (LinkexpressionType e : element.getExpressions()) {
			String s = e.getSourceExpression();
			String t = e.getTargetExpression();
			if (s!=null) {
				if (s.startsWith(aliasName+".")) {
					remove = true;
					break;
				} else if (s.startsWith("'"+aliasName+"'.")) {
					remove = true;
					break;
				}
			}
			if (t==null) continue;
			if (t.startsWith(aliasName+".")) {
				remove = true;
				break;
			} else if (t.startsWith("'"+aliasName+"'.")) {
				remove = true;
				break;
			}
		}
		if (remove) {
			parent.getLinks().remove(element);
			return 1;
		}
		return 0;
	}

}
