/*
 * Builds a lazily loaded tree of query-building items for an explorer panel. The items are the
 * model's dimensions, keys, levels, attributes, formula templates, colors, fonts and function
 * groups. The tree-model calls getChild, getChildCount and getIndexOfChild all go through
 * loadCachedNodes, which returns the stored child list for a node or else calls loadNodes once and
 * keeps its result. loadNodes picks one loader from the node kind: the root model name, a
 * localized category string, a ComponentWrapper type, or an AttributeCollection or
 * FormulaCollection. Most loaders query the query service and wrap each answer in a
 * ComponentWrapper that carries an expression object. A loader failure is reported through
 * showError and yields an empty child list, which is cached like any other result.
 */
package de.dorlevex.gui.explorer.models;

import de.dorlevex.gui.IOlapGUI;
import de.dorlevex.gui.component.AbstractTreeModel;
import de.dorlevex.gui.dnd.expressions.ColorExpression;
import de.dorlevex.gui.dnd.expressions.DimensionKeyExpression;
import de.dorlevex.gui.dnd.expressions.FontExpression;
import de.dorlevex.gui.dnd.expressions.KeyExpression;
import de.dorlevex.gui.dnd.expressions.TextExpression;
import de.dorlevex.gui.property.editor.HelpWrapper;
import de.dorlevex.gui.property.editor.expression.AttributeCollection;
import de.dorlevex.gui.property.editor.expression.ComponentWrapper;
import de.dorlevex.gui.property.editor.expression.FormulaCollection;
import de.dorlevex.lang.I18N;
import de.dorlevex.soap.client.SOAPException;
import de.dorlevex.ws.data.DimensionInfo;
import de.dorlevex.ws.data.FunctionInfo;
import de.dorlevex.ws.data.KeyInfo;
import de.dorlevex.ws.data.ModelInfo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class QueryExplorerModel extends AbstractTreeModel {

	/**
	 * Serves as the root object; loadNodes recognizes the root by reference (==), so only the
	 * exact String instance returned by getRoot matches, not an equal copy.
	 */
	private String _modelName;

	/**
	 * When true, the root gets a fourth category listing function groups.
	 */
	private boolean _showFunctions;

	/**
	 * Child lists keyed by parent node, looked up through the node's equals/hashCode. Nothing
	 * shown here removes entries, so each node's children are loaded at most once for the life of
	 * this model, including empty lists from failed loads.
	 */
	private Map<Object, List<Object>> _cache = new HashMap<Object, List<Object>>();

	/**
	 * Builds a model whose root has no functions category.
	 */
	public QueryExplorerModel(String modelName) {
		this(modelName, false);
	}

	public QueryExplorerModel(String modelName, boolean showFunctions) {
		_modelName = modelName;
		this._showFunctions = showFunctions;
	}

	public Object getRoot() {
		return _modelName;
	}

	/**
	 * The index must lie within the cached child list; List.get throws IndexOutOfBoundsException
	 * otherwise.
	 */
	public Object getChild(Object node, int index) {
		List<Object> subNodes = loadCachedNodes(node);
		return subNodes.get(index);
	}

	public int getChildCount(Object node) {
		return loadCachedNodes(node).size();
	}

	/**
	 * Returns -1 when the child is not in the cached list; the match uses equals.
	 */
	public int getIndexOfChild(Object node, Object child) {
		List<Object> subNodes = loadCachedNodes(node);
		return subNodes.indexOf(child);
	}

	/**
	 * Formula, color, attribute, text-attribute and font wrappers, and every HelpWrapper, are
	 * leaves. All other nodes report false, including the root, category strings, dimensions,
	 * levels, keys and function groups. Such a node can therefore show an empty expansion once its
	 * children turn out to be none.
	 */
	public boolean isLeaf(Object node) {
		if (node instanceof ComponentWrapper) {
			ComponentWrapper wrapper = (ComponentWrapper) node;
			if (wrapper.getType().equals(ComponentWrapper.TYPE_FORMULA) || wrapper.getType().equals(ComponentWrapper.TYPE_COLOR) || wrapper.getType().equals(ComponentWrapper.TYPE_ATTRIBUTE) || wrapper.getType().equals(ComponentWrapper.TYPE_TEXTATTRIBUTE) || wrapper.getType().equals(ComponentWrapper.TYPE_FONT)) {
				return true;
			}
		} else if (node instanceof HelpWrapper) {
			return true;
		}

		return false;
	}

	private List<Object> loadNodes(Object node) {

		// loadCachedNodes sets the wait cursor too; this inner finally resets it to default before
		// the outer finally does so again.
		IOlapGUI.getInstance().getExplorerPanel().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

		try {

			// node is model name: load category nodes
			if (node == _modelName) {
				// The insertion order here is the display order and the index order for getChild.
				List<Object> categories = new ArrayList<Object>();
				categories.add(I18N.get("explorer.model.query.model"));
				categories.add(I18N.get("explorer.model.query.fonts"));
				categories.add(I18N.get("explorer.model.query.colors"));
				if (_showFunctions) {
					categories.add(I18N.get("explorer.model.query.functions"));
				}
				return categories;
			}

			// node is model category: load dimension nodes
			if (node.equals(I18N.get("explorer.model.query.model"))) {
				return loadRootNodes();
			}

			// node is colors: load colors
			if (node.equals(I18N.get("explorer.model.query.colors"))) {
				return loadColorNodes();
			}

			// node is fonts: load fonts
			if (node.equals(I18N.get("explorer.model.query.fonts"))) {
				return loadFontNodes();
			}

			// node is functions: load function groups
			if (node.equals(I18N.get("explorer.model.query.functions"))) {
				return loadFunctionNodes();
			}

			// node is simple component wrapper: examine node type
			if (node instanceof ComponentWrapper) {
				ComponentWrapper wrapper = (ComponentWrapper) node;

				String type = wrapper.getType();
				Object component = wrapper.getComponent();
				if (type.equals(ComponentWrapper.TYPE_FACTDIMENSION)) {
					KeyExpression keyExpression = (KeyExpression) component;
					// A dimension wrapper's expression is the bare dimension name, as set in
					// loadRootNodes.
					return loadFactDimensionNodes(keyExpression.getExpression());
				} else if (type.equals(ComponentWrapper.TYPE_DIMENSION)) {
					KeyExpression keyExpression = (KeyExpression) component;
					return loadDimensionNodes(keyExpression.getExpression());
				} else if (type.equals(ComponentWrapper.TYPE_LEVEL)) {
					KeyExpression keyExpression = (KeyExpression) component;
					// A level wrapper holds the expression dimension::'level' plus its level
					// number, both set in loadDimensionNodes.
					return loadLevelEpressions(keyExpression.getExpression(), keyExpression.getLevel());
				} else if (type.equals(ComponentWrapper.TYPE_KEY)) {
					KeyExpression keyExpression = (KeyExpression) component;
					return loadKeyNodes(keyExpression.getExpression(), true);
				} else if (type.equals(ComponentWrapper.TYPE_FUNCTION_GROUP)) {
					// Function group wrappers are built without a component; their text is the
					// group name.
					return loadFunctions(wrapper.getText());
				}
			} else if (node instanceof AttributeCollection) {
				AttributeCollection collection = (AttributeCollection) node;
				return loadAttributes(collection.getDimension());
			} else if (node instanceof FormulaCollection) {
				FormulaCollection collection = (FormulaCollection) node;
				return loadDimensionEpressions(collection.getDimension());
			}

			// node type is invalid
			return new ArrayList<Object>();

		} catch (Exception e) {
			IOlapGUI.getInstance().showError(I18N.get("explorer.error.display"), e);
			return new ArrayList<Object>();
		} finally {
			IOlapGUI.getInstance().getExplorerPanel().setCursor(java.awt.Cursor.getDefaultCursor());
		}
	}

	/**
	 * Load all dimension nodes for model
	 * 
	 * @return model root nodes
	 * @throws SOAPException
	 *             in case of soap communication error
	 */
	private List<Object> loadRootNodes() throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		ModelInfo modelInfo = IOlapGUI.getInstance().getQueryService().getModelInfoExt(_modelName, false);
		// A null model info and a null dimension list are both turned into SOAPException, which
		// loadNodes reports as a display error.
		if (modelInfo == null) {
			throw new SOAPException("Unable to load infos for model " + _modelName);
		}
		if (modelInfo.dimensionInfos == null) {
			// The message carries the model's state and last message to help explain why
			// dimensions are absent.
			throw new SOAPException("Missing dimension infos for model " + _modelName + " (model state: " + modelInfo.state + " / " + modelInfo.lastMessage + ")");
		}
		for (DimensionInfo dimension : modelInfo.dimensionInfos) {

			// Fact and ordinary dimensions differ only in wrapper type. That type later routes
			// expansion to loadFactDimensionNodes or loadDimensionNodes.
			if (dimension.factDimension) {
				ComponentWrapper dimensionNode = new ComponentWrapper(dimension.caption, ComponentWrapper.TYPE_FACTDIMENSION, new DimensionKeyExpression(dimension.name));
				result.add(dimensionNode);
			} else {
				// add component wrapper for simple dimension
				ComponentWrapper dimensionNode = new ComponentWrapper(dimension.caption, ComponentWrapper.TYPE_DIMENSION, new DimensionKeyExpression(dimension.name));
				result.add(dimensionNode);
			}

		}

		return result;
	}

	/**
	 * Load child nodes for fact dimension:<br>
	 * <ul>
	 * <li>Members of the first level
	 * </ul>
	 * 
	 * @param dimension
	 *            fact dimension name
	 * @return fact dimension child nodes
	 * @throws SOAPException
	 *             in case of soap communication error
	 */
	private List<Object> loadFactDimensionNodes(String dimension) throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		// add nodes for first level keys
		KeyInfo[] facts = IOlapGUI.getInstance().getQueryService().calcKeys(null, _modelName, null, "LEVEL( " + dimension + ", 1 )", 1000);
		for (int n = 0; n < facts.length; n++) {

			// Unlike loadKeyNodes, the label is the bare id. The expression has the form
			// dimension:'id', so dimension Region with id North gives Region:'North'.
			ComponentWrapper rootNode = new ComponentWrapper(facts[n].id, ComponentWrapper.TYPE_KEY, new KeyExpression(facts[n].dimension + ":'" + facts[n].id + "'"));
			result.add(rootNode);
		}

		return result;
	}

	/**
	 * Uses cached nodes if possible
	 * 
	 * @param node
	 *            parent node
	 * @return sub nodes
	 */
	private List<Object> loadCachedNodes(Object node) {

		// Every cached value comes from loadNodes, which always returns a list, so null here means
		// the node has not been loaded yet.
		List<Object> result = _cache.get(node);
		if (result != null) {
			return result;
		}

		try {
			IOlapGUI.getInstance().getExplorerPanel().setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			result = loadNodes(node);
			// Stored even when empty, so a node with no children is not queried again.
			_cache.put(node, result);
		} finally {
			IOlapGUI.getInstance().getExplorerPanel().setCursor(java.awt.Cursor.getDefaultCursor());
		}

		return result;
	}

	/**
	 * Load child nodes for standard dimension:<br>
	 * <ul>
	 * <li>Root member (if present)
	 * <li>Sub levels
	 * <li>Attributes
	 * <li>Expressions
	 * </ul>
	 * 
	 * @param dimension
	 *            dimension name
	 * @return dimension child nodes
	 * @throws SOAPException
	 *             in case of soap communication error
	 */
	private List<Object> loadDimensionNodes(String dimension) throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		// add node for dimension root key
		KeyInfo[] root = IOlapGUI.getInstance().getQueryService().calcKeys(null, _modelName, null, "LEVEL( " + dimension + ", 0 )", 1);
		if (root.length > 0) {

			ComponentWrapper rootNode = new ComponentWrapper(root[0].id, ComponentWrapper.TYPE_KEY, new KeyExpression(root[0].dimension + ":'" + root[0].id + "'"));
			result.add(rootNode);
		}

		// add nodes for sub levels
		String[] levelNames = IOlapGUI.getInstance().getQueryService().calcValues(null, _modelName, null, new String[] { "LEVELNAMES( " + dimension + " )" }, 1000)[0].values;
		// Index 0 is skipped, leaving level 0 to the root key node above, and the array index
		// becomes the level number. For example, names [A, B, C] of dimension Geo give level nodes
		// B with Geo::'B', 1 and C with Geo::'C', 2.
		for (int n = 1; n < levelNames.length; n++) {
			ComponentWrapper levelNode = new ComponentWrapper(levelNames[n], ComponentWrapper.TYPE_LEVEL, new KeyExpression(dimension + "::'" + levelNames[n] + "'", n));
			result.add(levelNode);
		}

		// add attributes node
		AttributeCollection attributeNode = new AttributeCollection(I18N.get("explorer.model.query.attributes"), dimension);
		result.add(attributeNode);

		// add expressions node
		FormulaCollection formulaNode = new FormulaCollection(I18N.get("explorer.model.query.expressions"), dimension);
		result.add(formulaNode);

		return result;
	}

	/**
	 * Load child nodes for dimension formula node:<br>
	 * <ul>
	 * <li>Selected
	 * <li>Children
	 * <li>Family
	 * <li>All
	 * <li>Next
	 * <li>Parent
	 * <li>Prev
	 * <li>Ancestors
	 * <li>Leafs
	 * </ul>
	 * 
	 * @param dimension
	 *            dimension name
	 * @return dimension child nodes
	 * @throws SOAPException
	 *             in case of soap communication error
	 */
	private List<Object> loadDimensionEpressions(String dimension) throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		// selected node
		ComponentWrapper selectedNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.selected", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression(dimension));
		result.add(selectedNode);

		// children node
		ComponentWrapper childrenNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.children", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("CHILDREN( " + dimension + " )"));
		result.add(childrenNode);

		// family node
		ComponentWrapper familyNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.family", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("FAMILY( " + dimension + " )"));
		result.add(familyNode);

		// leafs node
		ComponentWrapper leafsNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.leafs", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("LEAFS( " + dimension + " )"));
		result.add(leafsNode);

		// parent node
		ComponentWrapper parentNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.parent", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("PARENT( " + dimension + " )"));
		result.add(parentNode);

		// ancestors node
		ComponentWrapper ancestorsNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.ancestors", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("ANCESTORS( " + dimension + " )"));
		result.add(ancestorsNode);

		// next node
		ComponentWrapper nextNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.next", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("NEXT( " + dimension + " )"));
		result.add(nextNode);

		// prev node
		ComponentWrapper prevNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.prev", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("PREV( " + dimension + " )"));
		result.add(prevNode);

		// all node
		ComponentWrapper allNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.all", dimension), ComponentWrapper.TYPE_FORMULA, new KeyExpression("ALL( " + dimension + " )"));
		result.add(allNode);

		return result;
	}

	/**
	 * Load child nodes for dimension attribute container node
	 * 
	 * @param expression
	 *            dimension name or level expression
	 * @return dimension attribute nodes
	 * @throws SOAPException
	 *             in case of soap communication error
	 */
	private List<Object> loadAttributes(String expression) throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		String[] attributes = null;

		// load dimension attribute names
		int index = expression.indexOf("::");
		if (index != -1) {
			String dimensionName = expression.substring(0, index);
			String levelName = expression.substring(index + 2);
			attributes = IOlapGUI.getInstance().getQueryService().calcValues(null, _modelName, null, new String[] { "DIMENSIONATTRIBUTENAMES( '" + dimensionName + "', " + levelName + " )" }, 1000)[0].values;
		} else {
			attributes = IOlapGUI.getInstance().getQueryService().calcValues(null, _modelName, null, new String[] { "DIMENSIONATTRIBUTENAMES( '" + expression + "', null )" }, 1000)[0].values;
		}

		// determine attribute type
		String[] types = new String[attributes.length];
		try {

			// All attributes go into one RETURNTYPE call, e.g. RETURNTYPE( Geo.Name, Geo.Size ),
			// which is read back as one type per attribute in the same order.
			StringBuffer buffer = new StringBuffer();
			buffer.append("RETURNTYPE( ");
			for (int n = 0; n < attributes.length; n++) {
				if (n > 0) {
					buffer.append(", ");
				}
				buffer.append(expression + "." + attributes[n]);
			}
			buffer.append(" )");

			types = IOlapGUI.getInstance().getQueryService().calcValues(null, _modelName, null, new String[] { buffer.toString() }, 1000)[0].values;
		} catch (Throwable e) {
			// ignore
			e.printStackTrace();
		}

		// add node for each attribute
		for (int n = 0; n < attributes.length; n++) {

			String attributeExpression = expression + "." + attributes[n];
			String text = attributes[n] + " [" + types[n] + "]";
			ComponentWrapper attributeNode = null;
			// Only a type equal to "String", ignoring case, gives a text attribute with a
			// TextExpression; any other type gives a KeyExpression.
			if ("String".equalsIgnoreCase(types[n])) {
				attributeNode = new ComponentWrapper(text, ComponentWrapper.TYPE_TEXTATTRIBUTE, new TextExpression(attributeExpression));
			} else {
				attributeNode = new ComponentWrapper(text, ComponentWrapper.TYPE_ATTRIBUTE, new KeyExpression(attributeExpression));
			}
			result.add(attributeNode);
		}

		return result;
	}

	/**
	 * Load level related expressions:<br>
	 * <ul>
	 * <li>Attributes
	 * <li>All
	 * <li>Next
	 * <li>Prev
	 * <li>First
	 * <li>Last
	 * <li>Reverse
	 * <li>Parent
	 * <li>Children
	 * </ul>
	 * 
	 * @param levelName
	 *            level name
	 * @param levelNo
	 *            level number
	 * @return level related expression nodes
	 * @throws SOAPException
	 *             in case of soap communication error
	 */
	private List<Object> loadLevelEpressions(String levelName, int levelNo) throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		// add attributes
		AttributeCollection attributeNode = new AttributeCollection(I18N.get("explorer.model.query.attributes"), levelName);
		result.add(attributeNode);

		// add all node
		ComponentWrapper levelNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.all", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("ALL( " + levelName + " )", 0));
		result.add(levelNode);

		// add next node
		ComponentWrapper nextNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.next", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("NEXT( " + levelName + " )", 0));
		result.add(nextNode);

		// add prev node
		ComponentWrapper prevNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.prev", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("PREV( " + levelName + " )", 0));
		result.add(prevNode);

		// add first node
		ComponentWrapper firstNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.first", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("FIRST( " + levelName + " )", 0));
		result.add(firstNode);

		// add last node
		ComponentWrapper lastNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.last", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("LAST( " + levelName + " )", 0));
		result.add(lastNode);

		// add reverse node
		ComponentWrapper reverseNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.reverse", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("REVERSE( " + levelName + " )", 0));
		result.add(reverseNode);

		// add parent node
		if (levelNo > 0) {
			ComponentWrapper parentNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.parent", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("PARENT( " + levelName + " )", 0));
			result.add(parentNode);
		}

		// children node
		ComponentWrapper childrenNode = new ComponentWrapper(I18N.get("explorer.model.query.expressions.children", levelName), ComponentWrapper.TYPE_FORMULA, new KeyExpression("CHILDREN( " + levelName + " )", 0));
		result.add(childrenNode);

		return result;
	}

	/**
	 * Load child nodes for all members of given key expression
	 * 
	 * @param keyExpression
	 *            key expression
	 * @param loadChildren
	 *            flag
	 * @return key node children
	 * @throws SOAPException
	 *             in case of soap communication error
	 */
	private List<Object> loadKeyNodes(String keyExpression, boolean loadChildren) throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		String expression = keyExpression;
		// The only caller passes true, so a key node lists the children of its key, e.g. CHILDREN(
		// Region:'North' ).
		if (loadChildren) {
			expression = "CHILDREN( " + expression + " )";
		}

		// get child key infos
		KeyInfo[] children = IOlapGUI.getInstance().getQueryService().calcKeys(null, _modelName, null, expression, 1000);

		// create component wrappers for each child
		for (int n = 0; n < children.length; n++) {

			String text = null;
			// The label is "defaultText [id]" when a default text exists, otherwise the id alone.
			if (children[n].defaultText != null) {
				text = children[n].defaultText + " [" + children[n].id + "]";
			} else {
				text = children[n].id;
			}

			ComponentWrapper keyNode = new ComponentWrapper(text, ComponentWrapper.TYPE_KEY, new KeyExpression(children[n].dimension + ":'" + children[n].id + "'"));
			result.add(keyNode);
		}

		return result;
	}

	private List<Object> loadColorNodes() throws SOAPException {

		List<Object> result = new ArrayList<Object>();

		// Unlike the other colors, NULL is passed unquoted.
		ComponentWrapper nullNode = new ComponentWrapper("NULL", ComponentWrapper.TYPE_COLOR, new ColorExpression("NULL"));
		result.add(nullNode);

		addColor(result, Color.WHITE, "WHITE");

		addColor(result, Color.LIGHT_GRAY, "LIGHT_GRAY");

		addColor(result, Color.GRAY, "GRAY");

		addColor(result, Color.DARK_GRAY, "DARK_GRAY");

		addColor(result, Color.BLACK, "BLACK");

		addColor(result, Color.RED, "RED");

		addColor(result, Color.PINK, "PINK");

		addColor(result, Color.ORANGE, "ORANGE");

		addColor(result, Color.YELLOW, "YELLOW");

		addColor(result, Color.GREEN, "GREEN");

		addColor(result, Color.MAGENTA, "MAGENTA");

		addColor(result, Color.CYAN, "CYAN");

		addColor(result, Color.BLUE, "BLUE");

		// After the 13 named constants comes a gray scale from white to black in steps of 17 per
		// channel.
		addColor(result, new Color(255, 255, 255), "#ffffff");
		addColor(result, new Color(238, 238, 238), "#eeeeee");
		addColor(result, new Color(221, 221, 221), "#dddddd");
		addColor(result, new Color(204, 204, 204), "#cccccc");
		addColor(result, new Color(187, 187, 187), "#bbbbbb");
		addColor(result, new Color(170, 170, 170), "#aaaaaa");
		addColor(result, new Color(153, 153, 153), "#999999");
		addColor(result, new Color(136, 136, 136), "#888888");
		addColor(result, new Color(119, 119, 119), "#777777");
		addColor(result, new Color(102, 102, 102), "#666666");
		addColor(result, new Color(85, 85, 85), "#555555");
		addColor(result, new Color(68, 68, 68), "#444444");
		addColor(result, new Color(51, 51, 51), "#333333");
		addColor(result, new Color(34, 34, 34), "#222222");
		addColor(result, new Color(17, 17, 17), "#111111");
		addColor(result, new Color(0, 0, 0), "#000000");

		return result;
	}

	private void addColor(Collection<Object> result, Color color, String name) {
		// Masking drops the alpha byte. Color.ORANGE (255, 200, 0) gives 0xffc800, so its
		// expression is '#FFC800'.
		int rgb = color.getRGB() & 0x00ffffff;
		String hex = Integer.toHexString(rgb);

		// pad to six hex digits
		hex = "000000".substring(0, 6 - hex.length()) + hex;

		ComponentWrapper node = new ComponentWrapper(name, ComponentWrapper.TYPE_COLOR, new ColorExpression("'#" + hex.toUpperCase() + "'"));
		result.add(node);
	}

	private List<Object> loadFontNodes() throws SOAPException {
		List<Object> result = new ArrayList<Object>();

		// load font names
		Set<String> fontNames = new TreeSet<String>();
		// Fonts come from the local graphics environment, not the query service. The TreeSet keeps
		// each family once, in sorted order.
		Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		for (int n = 0; n < fonts.length; n++) {
			fontNames.add(fonts[n].getFamily());
		}

		// create result nodes for all fonts
		Iterator<String> i = fontNames.iterator();
		while (i.hasNext()) {
			String fontName = i.next();

			// The family name is wrapped in single quotes to form the font expression.
			ComponentWrapper node = new ComponentWrapper(fontName, ComponentWrapper.TYPE_FONT, new FontExpression("'" + fontName + "'"));
			result.add(node);
		}

		return result;
	}

	private List<Object> loadFunctionNodes() throws SOAPException {

		// load function group names
		Set<String> groupNames = new TreeSet<String>();
		// The function list is fetched here and again in loadFunctions for each expanded group;
		// the TreeSet removes duplicate group names and sorts them.
		FunctionInfo[] functions = IOlapGUI.getInstance().getQueryService().listFunctions(_modelName);
		for (int n = 0; n < functions.length; n++) {
			FunctionInfo function = functions[n];
			groupNames.add(function.getGroup());
		}

		// create result nodes for all function groups
		List<Object> result = new ArrayList<Object>();
		Iterator<String> i = groupNames.iterator();
		while (i.hasNext()) {
			String groupName = i.next();

			ComponentWrapper groupNode = new ComponentWrapper(groupName, ComponentWrapper.TYPE_FUNCTION_GROUP);
			result.add(groupNode);
		}

		return result;
	}

	private List<Object> loadFunctions(String groupName) throws SOAPException {

		List<Object> result = new ArrayList<Object>();
		FunctionInfo[] functions = IOlapGUI.getInstance().getQueryService().listFunctions(_modelName);
		for (int n = 0; n < functions.length; n++) {
			FunctionInfo function = functions[n];
			// Keeps only the functions whose group equals the expanded group's text.
			if (function.getGroup().equals(groupName)) {
				// The function notation serves as both arguments of the help wrapper.
				HelpWrapper wrapper = new HelpWrapper(function.getNotation(), function.getNotation());
				result.add(wrapper);
			}
		}
		return result;
	}

}
