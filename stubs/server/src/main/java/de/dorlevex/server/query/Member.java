/*
 * Stand-in for the analytics server: a member (key) of a dimension of a loaded model.
 */
package de.dorlevex.server.query;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Member {

	final Dimension dimension;

	final String id;

	final Member parent;

	final int level;

	final List<Member> children = new ArrayList<Member>();

	final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

	Member(Dimension dimension, String id, Member parent) {
		this.dimension = dimension;
		this.id = id;
		this.parent = parent;
		this.level = parent == null ? 0 : parent.level + 1;
	}

	/**
	 * Adds this member and all its descendants to the list, parents first.
	 */
	void addFamily(List<Object> result) {
		result.add(this);
		for (Member child : children) {
			child.addFamily(result);
		}
	}
}
