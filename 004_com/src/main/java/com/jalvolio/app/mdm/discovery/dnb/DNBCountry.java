package com.jalvolio.app.mdm.discovery.dnb;

import java.util.ArrayList;
import java.util.List;

/**
 * A country of the D&B reference data: its D&B id, the code used in searches, its name and its
 * states. Countries sort by name.
 */
public class DNBCountry implements Comparable<DNBCountry> {
	private int _id;
	private String _code;
	private String _name;
	private List<DNBState> _states = new ArrayList<DNBState>();

	public DNBCountry(Integer id, String code, String name) {
		// The id is kept as an int, so a null id throws a NullPointerException here.
		_id = id.intValue();
		_code = code;
		_name = name;
	}

	public int getId() {
		return _id;
	}

	public String getCode() {
		return _code;
	}

	public String getName() {
		return _name;
	}

	public void addState(DNBState state) {
		_states.add(state);
	}

	/**
	 * The D&B code of the state with the given name, ignoring case, or null when the country has no
	 * such state.
	 */
	public String getStateCode(String stateName) {
		if (stateName == null) {
			return null;
		}
		for (DNBState state : _states) {
			// The first state whose name matches wins. Its short name is the code D&B expects.
			if (stateName.equalsIgnoreCase(state.getName())) {
				return state.getShortName();
			}
		}
		return null;
	}

	public int compareTo(DNBCountry other) {
		// String.valueOf lets a country without a name sort as the text "null" instead of
		// throwing.
		return String.valueOf(_name).compareToIgnoreCase(String.valueOf(other._name));
	}

	public String toString() {
		return _name;
	}
}
