package com.jalvolio.or.expression;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.hibernate.Hibernate;

/**
 * Simple proxy in place of the real Persistent class. The object is only fetched when specifically asked using the
 * <code>resolve</code> method. If <code>resolve</code> is never called, there will be no infinite recursion in toString
 * for bidirectionally navigable Relationships.
 */

public class PersistentProxy extends RuntimeParameter
{
	private static final long serialVersionUID = -1573615549429025441L;

	/** Logger instance for this class. */
	private static final Logger s_log
		= Logger.getLogger(PersistentProxy.class.getName());

	/** The Metadata object for the type that is being proxied. */
	private BusinessObjectDefinition<? extends Persistent> _bod;

	/** Object key. */
	private Serializable _key;

	/**
	 * Constructor.
	 */
	public PersistentProxy(
			BusinessObjectDefinition<? extends Persistent> bod,
			Serializable key)
	{
		_bod = bod;
		_key = key;
	}

	/**
	 * Get the type of the object to which this proxy points.
	 */
	public Type getType()
	{
		return _bod;
	}

	/**
	 * Is this proxy pointing to a null value (i.e. matches no object)?
	 */
	public boolean isNull()
	{
		// A null key stands for "no object". In that case resolve() returns null without touching
		// persistence.
		if ( _key == null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Fetch the object pointed to by this proxy.
	 */
	@Override
	public Object resolve() throws RMException
	{
		if ( isNull()) // if there is no object involved, return null (value)
		{
			return null;
		}
		// Without a PersistenceService instance, resolve() returns null just as it does for a null
		// key. Callers therefore cannot tell the two cases apart from the result.
		if ( PersistenceService.getInstance() == null)
		{
			return null;
		}
		return PersistenceService.getInstance().
				load(_bod.getJavaClass(), _key);
	}

	/**
	 * Get the key of the object to which this proxy points (null if pointing to a null instance).
	 */
	public Serializable getKey()
	{
		return _key;
	}

	/**
	 * Get the string representation of the object to which this proxy points.
	 */
	public String toString()
	{
		// toString() calls resolve(), so it can trigger a database load. A load failure comes out
		// as an unchecked RMRuntimeException.
		s_log.debug("Persistent Proxy toString called.");
		try
		{
			Object o = resolve();
			if ( o == null)
			{
				return "PersistentProxy(" + _bod + ", null)";
			}
			return o.toString();
		}
		catch (RMException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Replace this proxy with the resolved object at deserialization.
	 * 
	 * @return the resolved object, or null if it could not be loaded
	 */
    public Object readResolve() throws ObjectStreamException
    {
		// Deserialising swaps the proxy for the loaded entity itself, so a reader receives a
		// Persistent object (or null), never a PersistentProxy. This depends on a persistence
		// service being available at read time.
		try
		{
			/** Resolve the class. */
			Persistent object = (Persistent) resolve();
			/** Ensure the required information has been loaded. */
			Hibernate.initialize(object);
			return object;
		}
		catch (RMException e)
		{
			// A load failure is turned into a null result rather than a stream error.
			return null;
		}
    }
}
