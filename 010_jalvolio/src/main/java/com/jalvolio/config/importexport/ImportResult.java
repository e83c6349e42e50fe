package com.jalvolio.config.importexport;

import com.jalvolio.i18n.Message;

/**
 * Contains all the information about the import of one certain record - whether
 * it was imported and if so, how; or why it wasn't imported.
 */

public class ImportResult {

	private String _name;
	private String _type;
	private boolean _success;
	private Message _resultDescription;
	private String _ref;

	/**
	 * Leaves the ref null, so getRef() returns null for results built this way.
	 */
	public ImportResult( String name, String type, boolean success, Message resultDescription ) {
		this(name, type, success, resultDescription, null);
	}

	public ImportResult( String name, String type, boolean success, Message resultDescription, String ref ) {
		_name = name;
		_type = type;
		_success = success;
		_resultDescription = resultDescription;
		_ref = ref;
	}

	public String getName() {
		return _name;
	}

	public String getType() {
		return _type;
	}

	/**
	 * When this is false, the result description is expected to say why the record was not
	 * imported.
	 */
	public boolean wasSuccessful() {
		return _success;
	}

	public Message getResultDescription() {
		return _resultDescription;
	}

	public String getRef() {
		return _ref;
	}

}
