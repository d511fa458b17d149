/*
 * Stand-in for the analytics server: a dimension of a loaded model, its members loaded from the
 * configuration. Static keys are taken as configured; number and time key loaders are computed;
 * SQL key loaders read their database through JDBC. The loaders placed directly in the dimension
 * load the children of its first key. Expression key loaders are not evaluated by the stand-in.
 */
package de.dorlevex.server.query;

import de.dorlevex.xml.data.config.DatabaseType;
import de.dorlevex.xml.data.config.DimensionType;
import de.dorlevex.xml.data.config.DimensionTypeContent;
import de.dorlevex.xml.data.config.KeyType;
import de.dorlevex.xml.data.config.KeyTypeContent;
import de.dorlevex.xml.data.config.KeyattributeType;
import de.dorlevex.xml.data.config.NumberkeyloaderType;
import de.dorlevex.xml.data.config.SqlattributeType;
import de.dorlevex.xml.data.config.SqlkeyloaderType;
import de.dorlevex.xml.data.config.SqlkeyloaderTypeContent;
import de.dorlevex.xml.data.config.TimeattributeType;
import de.dorlevex.xml.data.config.TimekeyloaderType;
import de.dorlevex.xml.data.config.TimekeyloaderTypeContent;
import de.dorlevex.server.Server;
import de.dorlevex.ws.data.AttributeInfo;
import de.dorlevex.ws.data.DimensionInfo;
import de.dorlevex.ws.data.LevelInfo;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Dimension {

	final String name;

	final boolean fact;

	final List<Member> roots = new ArrayList<Member>();

	final Map<String, Member> members = new LinkedHashMap<String, Member>();

	final List<String> levelNames = new ArrayList<String>();

	final List<Set<String>> levelAttributes = new ArrayList<Set<String>>();

	/** Attribute name to its declared type and its unique setting ("true", "false" or "auto"). */
	final Map<String, String[]> attributes = new LinkedHashMap<String, String[]>();

	final long lastRebuild = System.currentTimeMillis();

	private final DimensionType _config;

	private final Model _model;

	Dimension(DimensionType config, Model model) throws Exception {
		_config = config;
		_model = model;
		name = config.getName();
		fact = DimensionType.TYPE_FACT.equals(config.getType());
		if (config.getLevelNames() != null) {
			for (String levelName : config.getLevelNames().split(",")) {
				levelNames.add(levelName.trim());
			}
		}
		Member root = null;
		if (config.getKeys() != null) {
			for (KeyType key : config.getKeys()) {
				Member member = key(key, null);
				root = root == null ? member : root;
			}
		}
		for (DimensionTypeContent loader : config.getContent()) {
			loader(loader, root);
		}
		for (int n = 0; n < levelNames.size(); n++) {
			if (levelNames.get(n) == null) {
				levelNames.set(n, "Level " + n);
			}
		}
	}

	String caption() {
		return _config.getCaption() != null ? _config.getCaption() : name;
	}

	String defaultText(Member member) {
		Object text = member.attributes.get(_config.getDefaultTextAttribute());
		return text == null ? null : text.toString();
	}

	DimensionInfo info(boolean building) {
		DimensionInfo info = new DimensionInfo();
		info.name = name;
		info.caption = caption();
		info.factDimension = fact;
		info.building = building;
		info.keyCount = members.size();
		info.lastRebuild = lastRebuild;
		info.levels = new LevelInfo[levelNames.size()];
		for (int n = 0; n < info.levels.length; n++) {
			info.levels[n] = new LevelInfo();
			info.levels[n].name = levelNames.get(n);
		}
		List<AttributeInfo> attributeInfos = new ArrayList<AttributeInfo>();
		for (Map.Entry<String, String[]> attribute : attributes.entrySet()) {
			AttributeInfo attributeInfo = new AttributeInfo();
			attributeInfo.name = attribute.getKey();
			attributeInfo.unique = "auto".equals(attribute.getValue()[1]) ? isUnique(attribute.getKey())
					: "true".equals(attribute.getValue()[1]);
			attributeInfos.add(attributeInfo);
		}
		info.attributes = attributeInfos.toArray(new AttributeInfo[0]);
		return info;
	}

	/**
	 * Whether no two members hold the same value of the attribute.
	 */
	private boolean isUnique(String attribute) {
		Set<Object> values = new HashSet<Object>();
		for (Member member : members.values()) {
			if (member.attributes.containsKey(attribute) && !values.add(member.attributes.get(attribute))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The declared type of the attribute, with a capital first letter (e.g. "String").
	 */
	String attributeType(String attribute) {
		String[] declared = attributes.get(attribute);
		if (declared == null) {
			throw new IllegalArgumentException("Dimension " + name + " has no attribute " + attribute);
		}
		String type = declared[0] == null ? "string" : declared[0];
		return Character.toUpperCase(type.charAt(0)) + type.substring(1);
	}

	private Member key(KeyType key, Member parent) throws Exception {
		Member member = add(key.getId(), parent, key.getLevelName());
		for (KeyTypeContent content : key.getContent()) {
			if (content instanceof KeyType) {
				key((KeyType) content, member);
			} else if (content instanceof KeyattributeType) {
				KeyattributeType attribute = (KeyattributeType) content;
				attribute(member, attribute.getName(), attribute.getType(), attribute.getUnique(), attribute.getValue());
			} else {
				loader(content, member);
			}
		}
		return member;
	}

	private void loader(Object loader, Member parent) throws Exception {
		Tasks.check();
		if (loader instanceof NumberkeyloaderType) {
			NumberkeyloaderType numbers = (NumberkeyloaderType) loader;
			DecimalFormat format = new DecimalFormat(numbers.getFormat());
			for (long n = numbers.getMin(); n <= numbers.getMax(); n += Math.max(1, numbers.getStep())) {
				add(format.format(n), parent, numbers.getLevelName());
			}
		} else if (loader instanceof TimekeyloaderType) {
			time((TimekeyloaderType) loader, parent, null);
		} else if (loader instanceof SqlkeyloaderType) {
			sql((SqlkeyloaderType) loader, parent);
		} else {
			// An expression key loader, and any other loader type that reaches this branch, only
			// adds a warning to the model's log here and adds no members, while loading goes on
			// with the next loader; the analytics server evaluates such loaders.
			_model.log.add(Server.current(), QueryServer.WARN,
					"Model " + _model.name + ": the stand-in does not evaluate the expression key loaders of dimension " + name);
		}
	}

	/**
	 * Loads one member for each distinct value of the pattern over the days from start to stop
	 * (yyyy-MM-dd, default today, shifted by startshift and stopshift days). A nested time loader
	 * loads the children of each member from that member's days.
	 */
	private void time(TimekeyloaderType loader, Member parent, List<LocalDate> inherited) throws Exception {
		List<LocalDate> days = inherited;
		if (days == null || loader.getStart() != null) {
			days = new ArrayList<LocalDate>();
			LocalDate start = loader.getStart() == null ? LocalDate.now() : LocalDate.parse(loader.getStart());
			LocalDate stop = loader.getStop() == null ? LocalDate.now() : LocalDate.parse(loader.getStop());
			stop = stop.plusDays(loader.getStopshift());
			for (LocalDate day = start.plusDays(loader.getStartshift()); !day.isAfter(stop); day = day.plusDays(1)) {
				days.add(day);
			}
		}
		Locale locale = loader.getLanguage() == null ? Locale.getDefault() : new Locale(loader.getLanguage());
		SimpleDateFormat keyFormat = new SimpleDateFormat(loader.getPattern(), locale);
		Map<Member, List<LocalDate>> daysOfMember = new LinkedHashMap<Member, List<LocalDate>>();
		for (LocalDate day : days) {
			Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
			Member member = add(keyFormat.format(date), parent, loader.getLevelName());
			if (!daysOfMember.containsKey(member)) {
				daysOfMember.put(member, new ArrayList<LocalDate>());
				for (TimekeyloaderTypeContent content : loader.getContent()) {
					if (content instanceof TimeattributeType) {
						TimeattributeType attribute = (TimeattributeType) content;
						attribute(member, attribute.getName(), attribute.getType(), attribute.getUnique(),
								new SimpleDateFormat(attribute.getPattern(), locale).format(date));
					}
				}
			}
			daysOfMember.get(member).add(day);
		}
		for (TimekeyloaderTypeContent content : loader.getContent()) {
			if (content instanceof TimekeyloaderType) {
				for (Map.Entry<Member, List<LocalDate>> entry : daysOfMember.entrySet()) {
					time((TimekeyloaderType) content, entry.getKey(), entry.getValue());
				}
			}
		}
	}

	/**
	 * Loads one member for each row; the parent expression, if any, names the parent member,
	 * else the members are children of the passed parent.
	 */
	private void sql(final SqlkeyloaderType loader, final Member parent) throws Exception {
		DatabaseType database = _model.database(loader.getDatabase());
		final List<SqlattributeType> attributes = new ArrayList<SqlattributeType>();
		List<String> columns = new ArrayList<String>();
		columns.add(loader.getExpression());
		if (loader.getParent() != null) {
			columns.add(loader.getParent());
		}
		for (SqlkeyloaderTypeContent content : loader.getContent()) {
			if (content instanceof SqlattributeType) {
				attributes.add((SqlattributeType) content);
				columns.add(((SqlattributeType) content).getExpression());
			}
		}
		String order = loader.getOrder() == null ? null
				: loader.getOrder() + (loader.isOrderDescending() ? " DESC" : "");
		String sql = Databases.select(database, columns, loader.getWhere(), order);
		_model.databases.read(database, sql, new Databases.RowReader() {
			public void read(ResultSet row) throws Exception {
				String id = row.getString(1);
				id = id == null ? loader.getNullValue() : loader.isTrim() ? id.trim() : id;
				if (id == null) {
					return;
				}
				int column = 2;
				Member owner = parent;
				if (loader.getParent() != null) {
					Member named = members.get(row.getString(column++));
					owner = named != null ? named : parent;
				}
				Member member = add(id, owner, loader.getLevelName());
				for (SqlattributeType attribute : attributes) {
					attribute(member, attribute.getName(), attribute.getType(), attribute.getUnique(),
							row.getString(column++));
				}
			}
		});
		for (SqlkeyloaderTypeContent content : loader.getContent()) {
			if (content instanceof SqlkeyloaderType) {
				sql((SqlkeyloaderType) content, parent);
			}
		}
	}

	/**
	 * Adds a member, unless one with this id is there already, which is returned instead.
	 */
	private Member add(String id, Member parent, String levelName) {
		Member member = members.get(id);
		if (member != null) {
			return member;
		}
		member = new Member(this, id, parent);
		members.put(id, member);
		(parent == null ? roots : parent.children).add(member);
		while (levelNames.size() <= member.level) {
			levelNames.add(null);
		}
		while (levelAttributes.size() <= member.level) {
			levelAttributes.add(new LinkedHashSet<String>());
		}
		if (levelNames.get(member.level) == null) {
			levelNames.set(member.level, levelName);
		}
		return member;
	}

	private void attribute(Member member, String attribute, String type, String unique, Object value) {
		member.attributes.put(attribute, value);
		levelAttributes.get(member.level).add(attribute);
		if (!attributes.containsKey(attribute)) {
			attributes.put(attribute, new String[] { type, unique });
		}
	}
}
