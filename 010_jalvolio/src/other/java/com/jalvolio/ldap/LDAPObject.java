package com.jalvolio.ldap;

import com.jalvolio.exception.RMRuntimeException;

import java.util.HashMap;
import java.util.Iterator;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * Snapshot of one directory entry: its name, its context and single string values per attribute.
 */
public class LDAPObject {

	////////////////////////////////////////////////////////////////////////////
	// attributes
	////////////////////////////////////////////////////////////////////////////
	
	private static final Class s_byteArrayClass = new byte[0].getClass();
	
	// the context in which this object was found in LDAP.  e.g., ou=domain, o=org, c=country
	private String _contextName;
	
	// the name of this object.  e.g., cn=johnsmith
	private String _name;
	
	// the LDAP attributes
	private HashMap<String,String> _attributes = new HashMap<String,String>();

	////////////////////////////////////////////////////////////////////////////
	// methods
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Create an LDAPObject in the provided LDAP context that is not backed by an actual LDAP entry.
	 * @param contextName the context in which this object lives
	 * @param name the name of this object
	 */
	public LDAPObject(String contextName, String name) {
		_contextName = contextName;
		_name = name;
	}
	
	/**
	 * Create an LDAP object from a Sun LDAP SearchResult object.
	 * @param contextName the context (string) in which this SearchResult was found
	 * @param result the SearchResult with which to initialize this object
	 */
	public LDAPObject(String contextName, SearchResult result) {
		_contextName = contextName;
		_name = result.getName();
		
		Attributes attributes = result.getAttributes();
		NamingEnumeration attributesEnum = attributes.getAll();

		try {
			while (attributesEnum.hasMore()) {
				Attribute attr = (Attribute)attributesEnum.next();
				// TODO: handle multi-valued attributes
				String name = attr.getID();
				// Only the first value of each attribute is kept.
				Object value = attr.get();
				String stringValue = null;
				if (value != null) {
					if (value.getClass() == s_byteArrayClass) {
						// Binary values are decoded with the platform default charset, and unlike
						// text values they are not trimmed.
						stringValue = new String((byte[])value);
					} else {
						// trim starting and ending spaces
						stringValue = value.toString().trim();
					}
				}
				
				// A null value is still stored, so containsAttribute returns true while
				// getAttribute returns null.
				setAttribute(name, stringValue);
			}
		} catch (NamingException e) {
			// this shouldn't happen since we go through the result of the search
			throw new RMRuntimeException(e);
		}
	}
	
	/**
	 * Return true if, and only if, this object contains the specified attribute
	 * @param name the name of the attribute to look for
	 * @return true if, and only if, this object contains the specified attribute
	 */
	public boolean containsAttribute(String name) {
		return _attributes.containsKey(name);
	}
	
	/**
	 * Get the requested attribute
	 * @param name the name of the attribute of interest
	 * @return the requested attribute, or null if no such attribute
	 */
	public String getAttribute(String name) {
		return _attributes.get(name);
	}
	
	/**
	 * Get an iterator over all attribute names.
	 * @return an iterator over String objects
	 */
	public Iterator getAttributeNames() {
		return _attributes.keySet().iterator();
	}
	
	/**
	 * Set an attribute of this LDAP object
	 * @param name the attribute of interest
	 * @param value the attribute's value, as a String
	 */
	public void setAttribute(String name, String value) {
		_attributes.put(name, value);
	}
		
	/**
	 * Get the children of this object.  Child objects are found by doing an immediate (non-recursive)
	 * LDAP search from this object
	 * @param con the connection to search with
	 * @return the child objects
	 */
	public LDAPObject[] getChildren(LDAPConnection con) throws LDAPException {
		return getChildren(con, null, null);
	}
	
	public LDAPObject[] getChildren(LDAPConnection con, String attribute, String value) throws LDAPException {
		// Builds the child search base from name plus context, e.g. "cn=group" + "," +
		// "ou=domain,o=org". The search is one level deep only.
		return con.getObjects(_name + "," + _contextName, attribute, value, false);
	}
	
	/**
	 * Get this object's name. You should be able to reconstruct the distinguished name by concatenating
	 * this object's name and this object's list of LDAP contexts.
	 * @return this object's name
	 */
	public String getName() {
		return _name;
	}
	
	/**
	 * Useful for simple debugging
	 */
	@Override
	public String toString() {
		// The map's text follows the context directly with no separator.
		return _name + "," + _contextName + _attributes;
	}
}
