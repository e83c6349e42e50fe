package com.jalvolio.app.mdm.discovery.dnb;

/**
 * A state of a D&B country: the short code D&B expects in searches and its name.
 */
public class DNBState {
	private String _shortName;
	private String _name;

	/**
	 * DNBCountry.getStateCode matches the name ignoring case and returns the short name.
	 */
	public DNBState(String shortName, String name) {
		_shortName = shortName;
		_name = name;
	}

	public String getShortName() {
		return _shortName;
	}

	public String getName() {
		return _name;
	}

	public String toString() {
		return _name;
	}
}
