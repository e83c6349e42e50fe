package com.jalvolio.app.mdm.discovery.dnb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON object inside a D&B response, read member by member.
 */
public class JSONElement {
	private JSONObject _object;

	JSONElement(JSONObject object) {
		_object = object;
	}

	/**
	 * The member of the given name as an element, or null when it is missing or not an object.
	 */
	public JSONElement getElement(String name) {
		JSONObject child = _object.optJSONObject(name);
		return child == null ? null : new JSONElement(child);
	}

	/**
	 * The objects held by the member of the given name. The API gives a list with a single entry as
	 * the plain object instead of an array, so both forms are read; a missing member gives an empty
	 * list.
	 */
	public List<JSONElement> getElements(String name) {
		List<JSONElement> elements = new ArrayList<JSONElement>();
		JSONArray array = _object.optJSONArray(name);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				// Array entries that are not objects are skipped.
				JSONObject child = array.optJSONObject(i);
				if (child != null) {
					elements.add(new JSONElement(child));
				}
			}
		}
		else {
			JSONObject child = _object.optJSONObject(name);
			if (child != null) {
				elements.add(new JSONElement(child));
			}
		}
		return elements;
	}

	/**
	 * The member as text, or null when it is missing or JSON null.
	 */
	public String getString(String name) {
		// isNull is true for a missing member as well as JSON null, so optString's empty default
		// is never returned. Numbers and other values come back as their text.
		if (_object.isNull(name)) {
			return null;
		}
		return _object.optString(name);
	}

	/**
	 * The member as a number; text holding a number is accepted too.
	 *
	 * @throws org.json.JSONException if the member is missing or not a number
	 */
	public int getInt(String name) {
		return _object.getInt(name);
	}

	public String toString() {
		return _object.toString();
	}
}
