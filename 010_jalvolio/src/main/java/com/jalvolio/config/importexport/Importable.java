package com.jalvolio.config.importexport;

import com.jalvolio.app.admin.util.ComponentDescription;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.xml.Element;

/**
 * Reads any encapsulated information from an XML document, and persists that object.
 */

public abstract class Importable extends ComponentDescription {

	private Group _group;
	private Element _root;
	private Message _dependencies;

	/**
	 * This constructor is package-private, so only classes in this package can extend Importable.
	 */
	Importable( String name, String type, Group group, Element root ) {
		super( name, type, true );
		_group = group;
		_root = root;
	}

	/**
	 * Returns the {@code Element} that holds the information for this importable.
	 * @return the Element root
	 */
	public Element getRoot() {
		return _root;
	}

	@Override
	public boolean isNew() {
		// Defined as the opposite of exists(), so a subclass controls both answers through
		// exists() alone.
		return !this.exists();
	}

	/**
	 * Null until a subclass calls setDependencies.
	 */
	public Message getDependencies() {
		return _dependencies;
	}

	protected void setDependencies( Message dependencies ) {
		_dependencies = dependencies;
	}

	protected Group getImportGroup() {
		return _group;
	}

	/**
	 * Persists {@code this} with the value(s) contained within the respective XML.
	 * @return the result of save
	 */
	public abstract ImportResult save();

	/**
	 * Determines whether {@code this} exists, or not.
	 * @return true, if this exists; false, if this does not
	 */
	protected abstract boolean exists();
	
	/**
	 * Returns the string representation of the XML being translated by this importable.
	 */
	@Override
	public String toString() {
		// Delegates to the root element, so a root must have been given to the constructor.
		return _root.toString();
	}

}
