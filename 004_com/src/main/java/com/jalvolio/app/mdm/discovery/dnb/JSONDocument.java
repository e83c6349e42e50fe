package com.jalvolio.app.mdm.discovery.dnb;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON response of the D&B API, parsed once; its top-level members are read as
 * {@link JSONElement}s.
 */
public class JSONDocument {
	private JSONElement _root;

	/**
	 * @param json the response text, which must be a JSON object
	 * @throws ParseException if the text is not a JSON object
	 */
	public JSONDocument(String json) throws ParseException {
		try {
			// A response that is a JSON array or a plain value fails here as well.
			_root = new JSONElement(new JSONObject(json));
		}
		catch (JSONException e) {
			// The JSON error becomes a ParseException at offset 0, so the offset does not show
			// where parsing failed.
			throw new ParseException(e.getMessage(), 0);
		}
	}

	/**
	 * The top-level member of the given name, or null when the document has no such object member.
	 */
	public JSONElement getElement(String name) {
		return _root.getElement(name);
	}

	public String toString() {
		return _root.toString();
	}
}
