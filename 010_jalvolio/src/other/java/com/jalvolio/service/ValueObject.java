package com.jalvolio.service;

import java.util.HashMap;

/**
 * Base class for value objects that collect their attribute values by name
 * in a map instead of in dedicated fields.
 */
public abstract class ValueObject {
	
	/**
	 * Keys are attribute names; a repeated setValue replaces the earlier value.
	 */
	private HashMap<String, String> _values = new HashMap<String, String>();
	
	protected ValueObject() {		
	}
	
	protected void setValue(String name, String value) {
		_values.put(name, value);
	}
	
	/**
	 * Returns a hashmap of the attribute names and values
	 */
	public HashMap<String, String> getValues() {
		// Returns the live map, so changes made by callers are seen by this object.
		return _values;
	}
	
	public String toString() {
		return getClass().getName() + "(" + _values + ")";
	}
}
