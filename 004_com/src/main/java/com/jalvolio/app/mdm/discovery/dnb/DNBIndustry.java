package com.jalvolio.app.mdm.discovery.dnb;

/**
 * An industry of the D&B reference data (a "dnbicInfo" entry): its code and description. Industries
 * sort by description.
 */
public class DNBIndustry implements Comparable<DNBIndustry> {
	private String _code;
	private String _description;

	/**
	 * A missing member, or one that is JSON null, leaves the code or description null.
	 */
	public DNBIndustry(JSONElement element) {
		_code = element.getString("code");
		_description = element.getString("description");
	}

	public String getCode() {
		return _code;
	}

	public String getDescription() {
		return _description;
	}

	public int compareTo(DNBIndustry other) {
		// A missing description sorts as the text "null" rather than failing.
		return String.valueOf(_description).compareToIgnoreCase(String.valueOf(other._description));
	}

	public String toString() {
		return _description;
	}
}
