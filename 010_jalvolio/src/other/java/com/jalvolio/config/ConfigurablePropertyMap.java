/*
 * Maps configurable properties to values, but get first asks the application's security manager
 * using the key ref + "." + property name. Only when that yields nothing does get fall back to the
 * value stored in the map, then to the property default, then to false for boolean properties.
 * Typed getters cast the result of get. Every setter goes through put, which records changed
 * properties while tracking is on.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.personalization.BooleanPreference;
import com.jalvolio.personalization.MessagePreference;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ConfigurablePropertyMap extends HashMap<ConfigurableProperty, Object>
{
	private static final Logger s_log = Logger.getLogger(ConfigurablePropertyMap.class.getName());
	/**
	 * A null ref skips the security manager lookup, so values come only from the map and the
	 * defaults.
	 */
	private String _ref;
	private boolean _trackChanges;
	/**
	 * Created lazily on the first tracked put, so it stays null while tracking is off.
	 */
	private List<ConfigurableProperty> _modifiedProperties;

	public ConfigurablePropertyMap(String ref)
	{
		_ref = ref;
	}

	public void setRef(String ref)
	{
		_ref = ref;
	}

	public String getString(ConfigurableProperty property)
	{
		if (property instanceof MessageProperty)
			throw new RMRuntimeException("Attempt to get a string from a Message property: " + property.getComponentType()
					+ "." + property.getName());

		return (String)get(property);
	}

	public boolean getBoolean(ConfigurableProperty property)
	{
		return (Boolean)get(property);
	}

	public double getDouble(ConfigurableProperty property)
	{
		// A missing value reads as 0. getInt does the same.
		Double d = (Double) get(property);
		if (d == null)
			return 0;
		else
			return d;
	}

	public Message getMessage(ConfigurableProperty property)
	{
		return (Message) get(property);
	}

	public Date getDate(ConfigurableProperty property)
	{
		return (Date) get(property);
	}

	/**
	 * Any runtime parameter values that are set will automatically be resolved to the
	 * persistent instance via PersistentProxy
	 * 
	 * @return the persisent object referenced by the property (such as a subject), or null
	 * 			if there is no value stored or the runtime parameter value cannot be resolved
	 */

	public Persistent getPersistent(ConfigurableProperty property)
	{
		Object value = get(property);
		if (value == null)
			return null;

		// A proxy is resolved to an object of its own type. A resolve failure is logged and gives
		// null instead of throwing.
		if (value instanceof PersistentProxy)
		{
			PersistentProxy pp = (PersistentProxy) value;
			try
			{
				value = pp.resolve(pp.getType());
			}
			catch (RMException e)
			{
				s_log.error(e);
				return null;
			}
		}

		// Any other non-persistent value is rejected with RMRuntimeException.
		if (!(value instanceof Persistent))
			throw new RMRuntimeException();

		return (Persistent) value;
	}

	@Override
	public Object get(Object key)
	{
		if (!(key instanceof ConfigurableProperty))
			throw new RMRuntimeException();

		Object value = null;
		ConfigurableProperty property = (ConfigurableProperty) key;
		
		// Example: ref "grp1" and property "title" ask the security manager for "grp1.title".
		if (_ref != null)
		{
			Application app = Application.getInstance();
			
			// app may be null
			if (app != null)
			{
				ApplicationSecurityManager secMgr = app.getSecurityManager();
				if (secMgr != null)
					value = secMgr.getValue(_ref + "." + property.getName());
			}
		}

		// Expression.EVERYTHING from the security manager means no value and skips the fallback.
		// Only a null triggers the fallback.
		if (value == Expression.EVERYTHING)
			value = null;
		else if (value == null)
			value = getUnconfigured(property);

		return value;
	}

	public Object getUnconfigured(ConfigurableProperty property)
	{
		// Calls HashMap's get directly, so neither the security manager lookup nor recursion into
		// the overridden get happens here.
		Object value = super.get(property);

		if (value == null)
			value = property.getDefault();

		// Boolean properties and preferences without any value read as false, except
		// EnableTicketProperty, which stays null.
		if (value == null && !(property instanceof EnableTicketProperty))
		{
			if (property instanceof BooleanProperty || property instanceof BooleanPreference)
				value = false;
		}
		else if (value != null && (value instanceof String))
		{
			// Strings are trimmed, and a blank one, for example "  ", becomes null.
			value = ((String) value).trim();
			if (((String) value).length() == 0)
				value = null;
		}

		if (value == Expression.EVERYTHING)
			value = null;

		return value;
	}

	public void set(ConfigurableProperty property, Object value)
	{
		// Routes through put so the change is tracked.
		put(property, value);
	}

	public int getInt(ConfigurableProperty property)
	{
		Integer i = (Integer) get(property);

		if (i == null)
			return 0;

		return i;
	}

	public void setString(ConfigurableProperty property, String value)
	{
		// Message-valued properties and preferences reject plain Strings. Callers use setMessage
		// for them.
		if (!(property instanceof MessageProperty) && !(property instanceof MessagePreference))
			put(property, value);
		else
			throw new RMRuntimeException("Attempt to set a String value on a Message property/preference: "
					+ property.getComponentType() + "." + property.getName() + ", " + value);
	}

	public void setInt(ConfigurableProperty property, int value)
	{
		put(property, value);
	}

	public void setBoolean(ConfigurableProperty property, boolean value)
	{
		put(property, value);
	}

	public void setMessage(ConfigurableProperty property, Message value)
	{
		set(property, value);
	}

	public void setDate(ConfigurableProperty property, Date value)
	{
		set(property, value);
	}

	public void setDouble(ConfigurableProperty property, double value)
	{
		set(property, value);
	}

	/**
	 * Turns on tracking of modified properties, see {@link #getModifiedProperties()}
	 */

	public void setTrackChanges(boolean trackChanges)
	{
		_trackChanges = trackChanges;
	}

	@Override
	public Object put(ConfigurableProperty property, Object value)
	{
		if (_trackChanges)
		{
			if (_modifiedProperties == null)
				_modifiedProperties = new ArrayList<ConfigurableProperty>();

			// Each property is listed once, in the order of its first change.
			if (!_modifiedProperties.contains(property))
				_modifiedProperties.add(property);
		}

		return super.put(property, value);
	}

	public List<ConfigurableProperty> getModifiedProperties()
	{
		// With nothing tracked, a new empty list is returned. Otherwise the map's own list is
		// returned.
		if (_modifiedProperties == null)
			return new ArrayList<ConfigurableProperty>();

		return _modifiedProperties;
	}
}
