/*
 * Walks a configuration tree depth-first and hands each node, paired with its parent, to an
 * overload of the given Visitor. It adds up the int each call returns, so the total is the number
 * of matches or changes the visitor reported. Each parent is visited before its children, so a
 * visitor can keep state about the current context, such as which dimension it is inside. Most
 * child lists are copied before the loop. A visitor can then remove the node it is given from the
 * live parent object or list while the walk goes on.
 */
package de.dorlevex.xml.refactor;

import de.dorlevex.xml.data.config.ConfigurationType;
import de.dorlevex.xml.data.config.ConfigurationTypeContent;
import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.DimensionTypeContent;
import de.dorlevex.xml.data.config.ExpressionattributeType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderType;
import de.dorlevex.xml.data.config.ExpressionkeyloaderTypeContent;
import de.dorlevex.xml.data.config.FormulaType;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyTypeContent;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.config.LinkType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqldimensionType;
import de.dorlevex.xml.data.config.SqlfactType;
import de.dorlevex.xml.data.config.SqlfactmapType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderTypeContent;
import de.dorlevex.xml.data.config.StoreType;
import de.dorlevex.xml.data.config.StoredimensionType;
import de.dorlevex.xml.data.config.StorefactType;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderTypeContent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Restrictions This class has still a number of restriction:
 * <ul>
 * 	<li>xsi:type in ConfigurationType is ignored</li>
 * 	<li>xsi:type in DimensionType is ignored</li>
 * </ul>
 */
public class ConfigRefactorer {

	/**
	 * Entry point. If needsRefactoring says no, nothing is visited and 0 is returned. Otherwise
	 * the root itself is visited first, then its content in document order.
	 */
	public static int refactor(ConfigurationType config, Visitor visitor) {
		if (!visitor.needsRefactoring(config)) {
			return 0;
		}
		int refactored = visitor.refactor(config);
		// The copy lets a visitor remove the current element from config.getContent(), as
		// RemoveDatabaseVisitor does, while the loop goes on. A removed element is still descended
		// into, because the loop holds the copied reference.
		List<ConfigurationTypeContent> copy = new ArrayList<ConfigurationTypeContent>(config.getContent());
		// Only databases, dimensions, SQL fact maps and formulas are walked. Any other content
		// type is passed over without a visitor call.
		for (ConfigurationTypeContent element : copy) {
			if (element instanceof DatabaseType) {
				refactored += refactor(config, (DatabaseType) element, visitor);
			} else if (element instanceof DimensionType) {
				refactored += refactor(config, (DimensionType) element, visitor);
			} else if (element instanceof SqlfactmapType) {
				refactored += refactor(config, (SqlfactmapType) element, visitor);
			} else if (element instanceof FormulaType) {
				refactored += refactor(config, (FormulaType) element, visitor);
			}
		}
		return refactored;
	}

	private static int refactor(ConfigurationType config, DatabaseType element, Visitor visitor) {
		int refactored = visitor.refactor(config, element);
		// The links are copied so a visitor such as RemoveAliasVisitor can drop a link from
		// element.getLinks() while the remaining links are still visited.
		List<LinkType> copy = new ArrayList<LinkType>(element.getLinks());
		for (LinkType link : copy) {
			refactored += refactor(element, link, visitor);
		}
		return refactored;
	}
	
	private static int refactor(DatabaseType database, LinkType element, Visitor visitor) {
		return visitor.refactor(database, element);
	}

	private static int refactor(ConfigurationType config, FormulaType element, Visitor visitor) {
		return visitor.refactor(config, element);
	}

	/**
	 * The order is fixed: first the dimension itself, then the key from getKey() with getKeys() as
	 * its parent list, then each content entry in order.
	 */
	private static int refactor(ConfigurationType config, DimensionType dimension, Visitor visitor) {
		int refactored = visitor.refactor(config, dimension);
		refactored += refactor(dimension, dimension.getKeys(), dimension.getKey(), visitor);
		List<DimensionTypeContent> copy = new ArrayList<DimensionTypeContent>(dimension.getContent());
		for (DimensionTypeContent element : copy) {
			if (element instanceof KeyType) {
				// The live dimension.getContent() list is passed as the parent so a visitor can
				// remove this key or loader from the list that really holds it.
				refactored += refactor(dimension, dimension.getContent(), (KeyType) element, visitor);
			} else if (element instanceof SqlkeyloaderType) {
				refactored += refactor(dimension.getContent(), (SqlkeyloaderType) element, visitor);
			} else if (element instanceof TimekeyloaderType) {
				refactored += refactor((TimekeyloaderType) element, visitor);
			} else if (element instanceof ExpressionkeyloaderType) {
				refactored += refactor((ExpressionkeyloaderType) element, visitor);
			} else if (element instanceof NumberkeyloaderType) {
				refactored += refactor((NumberkeyloaderType) element, visitor);
			}
		}
		return refactored;
	}

	/**
	 * Recursive walk of a key. The parent argument is the live list that contains this key. Nested
	 * keys get key.getContent() as their parent, so removal works at any depth.
	 */
	private static int refactor(DimensionType dimension, List<?> parent, KeyType key, Visitor visitor) {
		int refactored = visitor.refactor(dimension, parent, key);
		List<KeyTypeContent> copy = new ArrayList<KeyTypeContent>(key.getContent());
		for (KeyTypeContent element : copy) {
			if (element instanceof KeyattributeType) {
				// Key attributes have no children, so the visitor is called with the owning key
				// and there is no further recursion.
				refactored += visitor.refactor(key, (KeyattributeType) element);
			} else if (element instanceof KeyType) {
				refactored += refactor(dimension, key.getContent(), (KeyType) element, visitor);
			} else if (element instanceof SqlkeyloaderType) {
				refactored += refactor(key.getContent(), (SqlkeyloaderType) element, visitor);
			} else if (element instanceof TimekeyloaderType) {
				refactored += refactor((TimekeyloaderType) element, visitor);
			} else if (element instanceof ExpressionkeyloaderType) {
				refactored += refactor((ExpressionkeyloaderType) element, visitor);
			} else if (element instanceof NumberkeyloaderType) {
				refactored += refactor((NumberkeyloaderType) element, visitor);
			}
		}
		return refactored;
	}

	private static int refactor(NumberkeyloaderType element, Visitor visitor) {
		return visitor.refactor(element);
	}

	/**
	 * The loader is visited before its attributes. Nested expression loaders recurse. The loop
	 * runs over element.getContent() directly rather than over a copy, unlike the list walks
	 * above.
	 */
	private static int refactor(ExpressionkeyloaderType element, Visitor visitor) {
		int refactored = visitor.refactor(element);
		for (ExpressionkeyloaderTypeContent subElement : element.getContent()) {
			if (subElement instanceof ExpressionattributeType) {
				refactored += visitor.refactor(element, (ExpressionattributeType) subElement);
			} else if (subElement instanceof ExpressionkeyloaderType) {
				refactored += refactor((ExpressionkeyloaderType) subElement, visitor);
			}
		}
		return refactored;
	}

	/**
	 * Same shape as the expression loader walk: the loader comes first, then its time attributes,
	 * and nested time loaders recurse. The loop runs over the content list itself, not a copy.
	 */
	private static int refactor(TimekeyloaderType element, Visitor visitor) {
		int refactored = visitor.refactor(element);
		for (TimekeyloaderTypeContent subElement : element.getContent()) {
			if (subElement instanceof TimeattributeType) {
				refactored += visitor.refactor(element, (TimeattributeType) subElement);
			} else if (subElement instanceof TimekeyloaderType) {
				refactored += refactor((TimekeyloaderType) subElement, visitor);
			}
		}
		return refactored;
	}

	/**
	 * The parent is the live list holding this loader: a dimension's content, a key's content, or
	 * an outer loader's content. For example, a SQL key loader nested inside another one is handed
	 * the outer loader's getContent(), so a visitor can remove it from exactly that list.
	 */
	private static int refactor(List<?> parent, SqlkeyloaderType element, Visitor visitor) {
		int refactored = visitor.refactor(parent, element);
		List<SqlkeyloaderTypeContent> copy = new ArrayList<SqlkeyloaderTypeContent>(element.getContent());
		for (Object subElement : copy) {
			if (subElement instanceof SqlattributeType) {
				refactored += visitor.refactor(element, (SqlattributeType)subElement);
			} else if (subElement instanceof SqlkeyloaderType) {
				refactored += refactor(element.getContent(), (SqlkeyloaderType) subElement, visitor);
			}
		}
		return refactored;
	}

	/**
	 * The cube is visited first, then its SQL dimensions, its SQL facts and its stores, each from
	 * its own copied list. If the visitor removes the cube from config here, its children are
	 * still visited.
	 */
	private static int refactor(ConfigurationType config, SqlfactmapType cube, Visitor visitor) {
		int refactored = visitor.refactor(config, cube);
		List<SqldimensionType> copy1 = new ArrayList<SqldimensionType>(cube.getDimensions());
		for (SqldimensionType element : copy1) {
			refactored += visitor.refactor(cube, element);
		}
		List<SqlfactType> copy2 = new ArrayList<SqlfactType>(cube.getFacts());
		for (SqlfactType element : copy2) {
			refactored += visitor.refactor(cube, element);
		}
		List<StoreType> copy3 = new ArrayList<StoreType>(cube.getStores());
		for (StoreType element : copy3) {
			refactored += refactor(element, visitor);
		}
		return refactored;
	}

	/**
	 * In the store-dimension and store-fact calls the child comes first and the store second, the
	 * reverse of the parent-first argument order used elsewhere here.
	 */
	private static int refactor(StoreType store, Visitor visitor) {
		int refactored = visitor.refactor(store);
		List<StoredimensionType> copy1 = new ArrayList<StoredimensionType>(store.getDimensions());
		for (StoredimensionType element : copy1) {
			refactored += visitor.refactor(element, store);
		}
		List<StorefactType> copy2 = new ArrayList<StorefactType>(store.getFacts());
		for (StorefactType element : copy2) {
			refactored += visitor.refactor(element, store);
		}
		return refactored;
	}
}
