/*
 * Holds one LDAP entry as its relative name, the context it was found under, and a map of
 * attribute names to string values. Search results are turned into string attributes when the
 * object is built, and getChildren uses the name and context to run a one-level search through an
 * LDAPConnection.
 */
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
 * Represents data for an LDAP object.
 *
 */
public class LDAPObject
{
	/**
	 * Used to spot binary attribute values by exact class comparison.
	 */
	private static final Class	s_byteArrayClass	= new byte[0].getClass();
	
	private String						_contextName;
	private String						_name;
	private HashMap<String, String>		_attributes;

	public LDAPObject(String contextName, String name)
	{
		_attributes = new HashMap<String, String>();
		_contextName = contextName;
		_name = name;
	}
	public LDAPObject(String contextName, SearchResult result)
	{
		_attributes = new HashMap<String, String>();
		_contextName = contextName;
		_name = result.getName();
		Attributes attributes = result.getAttributes();
		NamingEnumeration attributesEnum = attributes.getAll();
		try
		{
			while( attributesEnum.hasMore() )
			{
				Attribute attr = (Attribute) attributesEnum.next();
				String name = attr.getID();
				// Attribute.get returns a single value, so only one value of a multi-valued
				// attribute is kept.
				Object value = attr.get();
				String stringValue = null;
				if( value != null )
				{
					// Binary attribute values are converted to a string as-is;
					// all other values are trimmed.
					if( value.getClass() == s_byteArrayClass )
					{
						// Bytes are decoded with the platform default charset.
						stringValue = new String((byte[])value);
					}
					else
					{
						stringValue = value.toString().trim();
					}
				}
				// A null value is still stored, so containsAttribute reports true while
				// getAttribute returns null; a repeated name overwrites the earlier value.
				setAttribute(name, stringValue);
			}
		}
		catch( NamingException ex )
		{
			// Wrapped as a runtime exception because this constructor declares no checked
			// exceptions.
			throw new RMRuntimeException(ex);
		}
	}
	public boolean containsAttribute(String name)
	{
		return _attributes.containsKey(name);
	}
	public String getAttribute(String name)
	{
		return _attributes.get(name);
	}
	public Iterator getAttributeNames()
	{
		return _attributes.keySet().iterator();
	}
	public void setAttribute(String name, String value)
	{
		_attributes.put(name, value);
	}
	public LDAPObject[] getChildren(LDAPConnection con)
		throws LDAPException
	{
		return getChildren(con, null, null);
	}
	public LDAPObject[] getChildren(LDAPConnection con, String attribute, String value)
		throws LDAPException
	{
		// The child search base is the full name, e.g. "cn=a" under "ou=b" gives "cn=a,ou=b"; a
		// null attribute leaves the filter empty, which LDAPConnection replaces with
		// objectClass=*.
		return con.getObjects(_name + "," + _contextName, attribute, value, false);
	}
	public String getName()
	{
		return _name;
	}
	public String toString()
	{
		return _name + "," + _contextName + _attributes;
	}
}
