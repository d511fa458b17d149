/*
 * Stand-in for the analytics server: the smallest evaluator of its formula language that covers
 * the expressions the workbench builds. It knows the functions of FUNCTIONS, key literals
 * dim:'id', levels dim::'level', a dimension name for its root members, attributes keys.name,
 * string and number literals, null, and the union a | b. Any other expression fails.
 */
package de.dorlevex.server.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Expression {

	/** Group and notation of each function the stand-in evaluates. */
	static final String[][] FUNCTIONS = {
			{ "Keys", "LEVEL( dimension, level )" },
			{ "Keys", "CHILDREN( keys )" },
			{ "Keys", "FAMILY( keys )" },
			{ "Keys", "FACTROOT()" },
			{ "Keys", "WITHOUT( keys, keys )" },
			{ "Lists", "DISTINCT( list )" },
			{ "Model", "LEVELNAMES( dimension )" },
			{ "Model", "DIMENSIONATTRIBUTENAMES( 'dimension', 'level' )" },
			{ "Model", "DIMENSIONNAME( keys )" },
			{ "Model", "ATTRIBUTENAMES( keys )" },
			{ "Model", "RETURNTYPE( expression, ... )" } };

	/** The result of an expression: its items (members, strings, numbers or null) and their type. */
	static final class Values {

		final List<Object> items;

		final String type;

		Values(List<Object> items, String type) {
			this.items = items;
			this.type = type;
		}
	}

	private final Model _model;

	private final String _text;

	private int _position;

	private Expression(Model model, String text) {
		_model = model;
		_text = text;
	}

	static Values evaluate(Model model, String text) {
		Expression expression = new Expression(model, text);
		Values result = expression.union();
		if (expression.next() != 0) {
			throw expression.syntaxError();
		}
		return result;
	}

	private Values union() {
		Values result = attribute();
		while (accept("|")) {
			Values next = attribute();
			List<Object> items = new ArrayList<Object>(result.items);
			items.addAll(next.items);
			result = new Values(items, result.type.equals(next.type) ? result.type : "Any");
		}
		return result;
	}

	private Values attribute() {
		Values result = primary();
		while (accept(".")) {
			String attribute = name();
			List<Object> items = new ArrayList<Object>();
			String type = null;
			for (Member member : members(result)) {
				type = member.dimension.attributeType(attribute);
				items.add(member.attributes.get(attribute));
			}
			result = new Values(items, type == null ? "Any" : type);
		}
		return result;
	}

	private Values primary() {
		char next = next();
		if (next == '\'') {
			return values("String", string());
		} else if (Character.isDigit(next) || next == '-') {
			int start = _position++;
			while (_position < _text.length() && (Character.isDigit(_text.charAt(_position)) || _text.charAt(_position) == '.')) {
				_position++;
			}
			String number = _text.substring(start, _position);
			try {
				return number.indexOf('.') == -1 ? values("Integer", Long.valueOf(number)) : values("Double", Double.valueOf(number));
			} catch (NumberFormatException e) {
				throw syntaxError();
			}
		}
		String name = name();
		if (name.equals("null")) {
			return values("Any", (Object) null);
		} else if (accept("(")) {
			if (!Arrays.stream(FUNCTIONS).anyMatch(function -> function[1].startsWith(name + "("))) {
				throw new IllegalArgumentException("The stand-in server does not evaluate " + name + "; it evaluates " + notations());
			}
			List<Values> arguments = new ArrayList<Values>();
			if (!accept(")")) {
				do {
					arguments.add(union());
				} while (accept(","));
				expect(")");
			}
			return call(name, arguments);
		} else if (accept("::")) {
			String level = string();
			Dimension dimension = dimension(name);
			int index = dimension.levelNames.indexOf(level);
			if (index == -1) {
				throw new IllegalArgumentException("Dimension " + name + " has no level " + level);
			}
			return values("Key", level(dimension, index).toArray());
		} else if (accept(":")) {
			String id = string();
			Member member = dimension(name).members.get(id);
			if (member == null) {
				throw new IllegalArgumentException("Unknown key " + name + ":'" + id + "'");
			}
			return values("Key", member);
		}
		return values("Key", dimension(name).roots.toArray());
	}

	private Values call(String function, List<Values> arguments) {
		List<Object> items = new ArrayList<Object>();
		String type = "String";
		if (function.equals("LEVEL") && arguments.size() == 2) {
			items.addAll(level(dimension(arguments.get(0)), ((Number) single(arguments.get(1))).intValue()));
			type = "Key";
		} else if (function.equals("CHILDREN") && arguments.size() == 1) {
			for (Member member : members(arguments.get(0))) {
				items.addAll(member.children);
			}
			type = "Key";
		} else if (function.equals("FAMILY") && arguments.size() == 1) {
			for (Member member : members(arguments.get(0))) {
				member.addFamily(items);
			}
			type = "Key";
		} else if (function.equals("FACTROOT") && arguments.isEmpty()) {
			for (Dimension dimension : _model.dimensions()) {
				if (dimension.fact) {
					items.addAll(dimension.roots);
				}
			}
			type = "Key";
		} else if (function.equals("WITHOUT") && arguments.size() == 2) {
			Set<Member> without = new HashSet<Member>(members(arguments.get(1)));
			for (Member member : members(arguments.get(0))) {
				if (!without.contains(member)) {
					items.add(member);
				}
			}
			type = "Key";
		} else if (function.equals("DISTINCT") && arguments.size() == 1) {
			items.addAll(new LinkedHashSet<Object>(arguments.get(0).items));
			type = arguments.get(0).type;
		} else if (function.equals("LEVELNAMES") && arguments.size() == 1) {
			items.addAll(dimension(arguments.get(0)).levelNames);
		} else if (function.equals("DIMENSIONATTRIBUTENAMES") && arguments.size() == 2) {
			Dimension dimension = dimension(arguments.get(0));
			Object level = single(arguments.get(1));
			int index = dimension.levelNames.indexOf(level);
			if (level != null && index == -1) {
				throw new IllegalArgumentException("Dimension " + dimension.name + " has no level " + level);
			}
			items.addAll(level == null ? dimension.attributes.keySet()
					: index < dimension.levelAttributes.size() ? dimension.levelAttributes.get(index) : Arrays.asList());
		} else if (function.equals("DIMENSIONNAME") && arguments.size() == 1) {
			for (Member member : members(arguments.get(0))) {
				items.add(member.dimension.name);
			}
		} else if (function.equals("ATTRIBUTENAMES") && arguments.size() == 1) {
			for (Member member : members(arguments.get(0))) {
				items.addAll(member.attributes.keySet());
			}
		} else if (function.equals("RETURNTYPE")) {
			for (Values argument : arguments) {
				items.add(argument.type);
			}
		} else {
			throw new IllegalArgumentException("Wrong arguments of " + function + " in " + _text);
		}
		return new Values(items, type);
	}

	static String notations() {
		List<String> notations = new ArrayList<String>();
		for (String[] function : FUNCTIONS) {
			notations.add(function[1]);
		}
		return String.join(", ", notations);
	}

	private List<Member> level(Dimension dimension, int level) {
		List<Member> result = new ArrayList<Member>();
		for (Member member : dimension.members.values()) {
			if (member.level == level) {
				result.add(member);
			}
		}
		return result;
	}

	private Dimension dimension(String name) {
		Dimension dimension = _model.dimension(name);
		if (dimension == null) {
			throw new IllegalArgumentException("Model " + _model.name + " has no dimension " + name);
		}
		return dimension;
	}

	/**
	 * The dimension that a dimension name, a string or the first key of the value stands for.
	 */
	private Dimension dimension(Values value) {
		Object first = single(value);
		return first instanceof Member ? ((Member) first).dimension : dimension(String.valueOf(first));
	}

	private Object single(Values value) {
		if (value.items.isEmpty()) {
			throw new IllegalArgumentException("Empty argument in " + _text);
		}
		return value.items.get(0);
	}

	private List<Member> members(Values value) {
		List<Member> result = new ArrayList<Member>();
		for (Object item : value.items) {
			if (!(item instanceof Member)) {
				throw new IllegalArgumentException("Keys expected in " + _text + ", not " + item);
			}
			result.add((Member) item);
		}
		return result;
	}

	private static Values values(String type, Object... items) {
		return new Values(new ArrayList<Object>(Arrays.asList(items)), type);
	}

	/**
	 * Skips blanks and returns the next character, or 0 at the end.
	 */
	private char next() {
		while (_position < _text.length() && Character.isWhitespace(_text.charAt(_position))) {
			_position++;
		}
		return _position < _text.length() ? _text.charAt(_position) : 0;
	}

	private boolean accept(String token) {
		next();
		if (_text.startsWith(token, _position)) {
			_position += token.length();
			return true;
		}
		return false;
	}

	private void expect(String token) {
		if (!accept(token)) {
			throw syntaxError();
		}
	}

	private String name() {
		next();
		int start = _position;
		while (_position < _text.length() && (Character.isLetterOrDigit(_text.charAt(_position)) || _text.charAt(_position) == '_')) {
			_position++;
		}
		if (start == _position) {
			throw syntaxError();
		}
		return _text.substring(start, _position);
	}

	private String string() {
		expect("'");
		StringBuilder result = new StringBuilder();
		while (_position < _text.length()) {
			char c = _text.charAt(_position++);
			if (c != '\'') {
				result.append(c);
			} else if (_text.startsWith("'", _position)) {
				result.append(c);
				_position++;
			} else {
				return result.toString();
			}
		}
		throw syntaxError();
	}

	private IllegalArgumentException syntaxError() {
		return new IllegalArgumentException("Syntax error at position " + (_position + 1) + " of " + _text);
	}
}
